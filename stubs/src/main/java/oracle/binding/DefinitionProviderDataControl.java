// Stand-in for the ADF host's binding API: only the members this project calls.
package oracle.binding;

import oracle.binding.meta.Definition;

public interface DefinitionProviderDataControl {
    Definition getDefinition(String name, int type);
}
