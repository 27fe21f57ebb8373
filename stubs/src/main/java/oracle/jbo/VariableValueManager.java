// Stand-in for the ADF host's business-components API: only the members this project calls.
package oracle.jbo;

public interface VariableValueManager {
    Variable[] getVariablesOfKind(String kind);

    /** null when there is no such variable. */
    Variable lookupVariable(String name);

    Variable addVariable(String name);

    Object getVariableValue(Variable variable);

    void setVariableValue(String name, Object value);
}
