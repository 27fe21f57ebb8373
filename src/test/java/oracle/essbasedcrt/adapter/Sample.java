package oracle.essbasedcrt.adapter;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import oracle.adf.model.adapter.dataformat.AccessorDef;
import oracle.adf.model.adapter.dataformat.StructureDef;
import oracle.essbasedcrt.example.EssbaseExample;

/** An entry of the sample data-controls file, loaded and driven as the example host does. */
final class Sample {
    final EssbaseExample host;
    final EssbaseDCDefinition def;

    Sample(String id) throws Exception {
        // Host output goes to a null stream, so tests print nothing.
        host = EssbaseExample.open(Path.of("example/DataControls.xml"), id, new PrintStream(OutputStream.nullOutputStream()));
        def = (EssbaseDCDefinition) host.getDefinition();
    }

    Object invoke(String operation, String param, Object value) {
        Map<String, Object> params = new HashMap<>();
        params.put(param, value);
        return host.invoke(operation, params);
    }

    List<EssbaseHierarchyStructureMap> rows() {
        // The cast is unchecked; an empty parameter map runs the query as configured.
        return (List<EssbaseHierarchyStructureMap>) host.invoke("adapter_execute", new HashMap<>());
    }

    /** SetQueryParms with the given name, value pairs. */
    void parms(Object... pairs) {
        HashMap<String, Object> parms = new HashMap<>();
        // Pairs are read two at a time: an odd count throws ArrayIndexOutOfBoundsException, and a
        // non-String name throws ClassCastException.
        for (int i = 0; i < pairs.length; i += 2) {
            parms.put((String) pairs[i], pairs[i + 1]);
        }
        invoke("SetQueryParms", "Parms", parms);
    }

    /** The structure the root's first accessor leads to: the rows. */
    StructureDef rowStructure() {
        // Assumes the root has at least one accessor; an empty list throws.
        return ((AccessorDef) def.getStructure().getAccessorDefinitions().get(0)).getStructure();
    }

    /** Some columns of a row, as text joined by '|'. */
    static String line(Map row, String... columns) {
        StringJoiner line = new StringJoiner("|");
        for (String column : columns) {
            // A column the row lacks shows as "null", because String.valueOf is used rather than
            // skipping it.
            line.add(String.valueOf(row.get(column)));
        }
        return line.toString();
    }

    /** One column of the rows, as text. */
    static List<String> column(List<? extends Map> rows, String column) {
        List<String> values = new ArrayList<>();
        rows.forEach(row -> values.add(String.valueOf(row.get(column))));
        return values;
    }
}
