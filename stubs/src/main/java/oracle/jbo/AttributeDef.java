// Stand-in for the ADF host's business-components API: only the members this project calls.
package oracle.jbo;

public interface AttributeDef {
    String getName();
}
