// Stand-in for the ADF host's binding API: only the members this project calls.
package oracle.binding.meta;

import java.util.List;

public interface StructureDefinition extends Definition {
    String getFullName();

    List getAttributeDefinitions();

    List getAccessorDefinitions();

    List getOperationDefinitions();
}
