// Stand-in for the ADF host's business-components API: only the members this project calls.
package oracle.jbo;

public interface Variable {
    /** 0 when the variable is read-only. */
    int getUpdateableFlag();
}
