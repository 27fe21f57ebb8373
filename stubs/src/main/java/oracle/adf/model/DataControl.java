// Stand-in for the ADF host's model API: only the members this project calls.
package oracle.adf.model;

/** The data control the host keeps in its binding context; it answers the binding calls. */
public interface DataControl extends oracle.binding.DataControl {
}
