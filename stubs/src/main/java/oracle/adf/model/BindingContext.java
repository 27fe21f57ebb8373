// Stand-in for the ADF host's model API: only the members this project calls.
package oracle.adf.model;

/** The host's binding context, kept in the session scope under "data". */
public class BindingContext {
}
