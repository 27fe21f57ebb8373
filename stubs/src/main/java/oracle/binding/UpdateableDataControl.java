// Stand-in for the ADF host's binding API: only the members this project calls.
package oracle.binding;

public interface UpdateableDataControl {
}
