package oracle.essbasedcrt.example;

import java.beans.Beans;
import java.io.PrintStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringJoiner;
import java.util.TreeSet;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import com.essbase.api.base.IEssValueAny;

import oracle.adf.model.BindingContext;
import oracle.adf.model.DataControl;
import oracle.adf.model.adapter.AbstractDefinition;
import oracle.adf.model.adapter.DataControlFactoryImpl;
import oracle.adf.model.adapter.dataformat.AccessorDef;
import oracle.adf.model.adapter.dataformat.AttributeDef;
import oracle.adf.model.adapter.dataformat.MethodDef;
import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCInvokeMethod;
import oracle.adf.model.binding.DCInvokeMethodDef;
import oracle.adf.model.binding.DCIteratorBinding;
import oracle.adf.model.cube.CubicDataAbstractImpl.DrillType;
import oracle.adf.model.cube.CubicDataAbstractImpl.PivotType;
import oracle.adf.model.cube.EdgeCollection;
import oracle.adf.model.cube.QueryId;
import oracle.adf.share.ADFContext;
import oracle.adf.view.rich.model.AttributeCriterion;
import oracle.adf.view.rich.model.ColumnDescriptor;
import oracle.adf.view.rich.model.ListOfValuesModel;
import oracle.adf.view.rich.model.QueryDescriptor;
import oracle.adfdt.model.DataControlManager;
import oracle.binding.AttributeContext;
import oracle.binding.meta.StructureDefinition;
import oracle.dss.util.DataAccess;
import oracle.essbaseconnectionrt.EssbaseProvider;
import oracle.essbaseconnectionrt.pool.impl.OEssConnectionPoolManager;
import oracle.essbasedcrt.adapter.EssbaseDCDefinition;
import oracle.essbasedcrt.adapter.EssbaseQueryExecutor;
import oracle.essbasedcrt.adapter.OracleQueryExecutor;
import oracle.essbasedcrt.adapter.EssbaseDCService;
import oracle.essbasedcrt.adapter.EssbaseDataControl;
import oracle.essbasedcrt.adapter.EssbaseDataRow;
import oracle.essbasedcrt.mdx.impl.AxisTermImpl;
import oracle.essbasedcrt.mdx.impl.QueryTermImpl;
import oracle.essbasedcrt.mdx.parser.MDXParser;
import oracle.essbasedcrt.model.EssbaseDCModel;
import oracle.jbo.uicli.binding.JUCtrlActionBinding;

import org.apache.myfaces.trinidad.model.CollectionModel;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The host's part: loads one data control from a data-controls file and drives it the way a page
 * does, one command-line word after another, printing what comes back.
 * Arguments: the data-controls file, a data-control id, then words. A word takes its arguments from
 * the front of the queue; to add one, put it in the constructor and write its method.
 */
public class EssbaseExample {
    /** A word of the command line: takes its arguments from the front of the queue. */
    interface Word {
        void run(Deque<String> args) throws Exception;
    }

    /** The member metadata the grid prints for each member. */
    private static final String[] MEMBER_METADATA = { "value", "label", "indent", "drillState", "extent", "fullEssbaseName" };
    /** Who signs on to the server: -Dexample.user and -Dexample.password. */
    private static final String USER = System.getProperty("example.user", "admin");
    private static final String PASSWORD = System.getProperty("example.password", "password");

    /**
     * Insertion order keeps the unknown-word message listing words as they were registered.
     */
    private final Map<String, Word> m_words = new LinkedHashMap<>();
    private final String m_id;
    private final AbstractDefinition m_definition;
    private final DataControl m_dataControl;
    private final PrintStream m_out;
    /** The page's bindings: every action binding sits in this one container. */
    private final DCBindingContainer m_bindings = new DCBindingContainer();

    EssbaseExample(String id, AbstractDefinition definition, DataControl dataControl, PrintStream out) {
        m_id = id;
        m_definition = definition;
        m_dataControl = dataControl;
        m_out = out;
        m_words.put("structure", args -> structure());
        m_words.put("rows", args -> rows());
        m_words.put("parms", this::parms);
        m_words.put("query", args -> print("SetEssbaseQuery", invoke("SetEssbaseQuery", params("UserQuery", args.pop()))));
        m_words.put("drillbehavior", args -> invoke("SetDrillBehavior", params("DrillBehavior", args.pop())));
        m_words.put("lov", this::lov);
        m_words.put("lovmodel", this::lovModel);
        m_words.put("sql", args -> sql(args.pop()));
        m_words.put("design", this::design);
        m_words.put("parse", this::parse);
        m_words.put("grid", args -> grid());
        m_words.put("drill", args -> {
            // Java evaluates arguments left to right, so the three pops read edge, layer and slice
            // in that order; execute then applies the recorded drill and reprints the grid.
            print("drill", drill(Integer.parseInt(args.pop()), Integer.parseInt(args.pop()), Integer.parseInt(args.pop())));
            execute();
        });
        m_words.put("pivot", this::pivot);
        m_words.put("targets", args -> m_out.println("getValidPivotTargets: "
                + Arrays.toString(cube().getValidPivotTargets(new QueryId(), args.pop(), PivotType.PIVOT_SWAP))));
        m_words.put("transform", this::transform);
        m_words.put("set", args -> {
            long row = Long.parseLong(args.pop());
            // The long[] holds the edge-0 (column) index first and the row second, although the
            // row is popped first: "set 3 1 42" sets column 1 of row 3 to "42", matching
            // cells[c][r] in grid.
            print("setValue", cube().setValue(new QueryId(), new long[] { Long.parseLong(args.pop()), row }, null, args.pop(), null));
        });
        m_words.put("setrow", args -> setRow(Integer.parseInt(args.pop()), args.pop(), args.pop()));
        m_words.put("commit", args -> commit());
        // The page's iterator over the cubic Query accessor; clearCubic recreates it after new parameters.
        m_bindings.put("QueryIterator", new DCIteratorBinding(null, null) {
            @Override
            public void clearForRecreate() {
                m_out.println("QueryIterator: clearForRecreate");
            }

            @Override
            public void executeQuery() {
                // Reading the edge count goes through the data access, which the transform word
                // relies on to make the shown grid's query run.
                m_out.println("QueryIterator: executeQuery, edges " + edges().getDataAccess().getEdgeCount());
            }
        });
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("arguments: <data-controls file> <data-control id> <word>...");
            System.exit(2);
        }
        // Rows.txt beside the data-controls file is registered before open, so the session-scope
        // binding context already exists when the data control is made.
        Path rows = Path.of(args[0]).resolveSibling("Rows.txt");
        if (Files.exists(rows)) {
            registerRows(rows);
        }
        // Everything after the first two arguments is a word or a word's argument; with none,
        // nothing runs.
        open(Path.of(args[0]), args[1], System.out).run(new ArrayDeque<>(Arrays.asList(args).subList(2, args.length)));
    }

    /**
     * Reads the file, instantiates the definition class the entry names, loads it from the entry's
     * Source element, registers its connection and makes the data control through the factory the
     * definition names.
     */
    public static EssbaseExample open(Path file, String id, PrintStream out) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        NodeList entries = factory.newDocumentBuilder().parse(file.toFile()).getElementsByTagName("DataControl");
        Element entry = null;
        for (int i = 0; i < entries.getLength() && entry == null; i++) {
            Element candidate = (Element) entries.item(i);
            // The loop ends at the first entry whose id matches, so a later entry with the same id
            // is ignored.
            entry = id.equals(candidate.getAttribute("id")) ? candidate : null;
        }
        if (entry == null) {
            throw new IllegalArgumentException("no data control " + id + " in " + file);
        }
        AbstractDefinition definition = (AbstractDefinition) Class.forName(entry.getAttribute("Definition"))
                .getDeclaredConstructor().newInstance();
        definition.loadFromMetadata(entry.getElementsByTagName("Source").item(0), new HashMap<>());
        register(((EssbaseDCDefinition) definition).getConnectionName());
        DataControlFactoryImpl dcFactory = (DataControlFactoryImpl) Class.forName(definition.getFactoryClassName())
                .getDeclaredConstructor().newInstance();
        return new EssbaseExample(id, definition, dcFactory.createDataControl(id, definition), out);
    }

    /** The named connection: the stand-in server on this machine, user and password from properties. */
    private static void register(String name) throws Exception {
        Context connections = ADFContext.getCurrent().getConnectionsContext();
        try {
            // The lookup only tests whether the name is bound; an existing binding is kept, so a
            // second open does not replace it.
            connections.lookup(name);
        } catch (NameNotFoundException e) {
            connections.bind(name, new EssbaseProvider(name, "localhost", "1423", USER, PASSWORD));
        }
    }

    /**
     * The rows of the host's other data controls, which the iterators of the entries' page definitions
     * serve: a binding context kept in the session scope under "data". The file holds blocks apart by
     * blank lines: a "DataControl.Collection" line, the attribute names, then one row a line ('|' apart).
     */
    public static BindingContext registerRows(Path file) throws Exception {
        BindingContext context = new BindingContext();
        // Comment lines starting with '#' go with their newline. Trimming first keeps leading or
        // trailing blank lines from making empty blocks; blocks are split on lines holding only
        // whitespace.
        for (String block : Files.readString(file).replaceAll("(?m)^#.*\\n", "").trim().split("\\n\\s*\\n")) {
            String[] lines = block.split("\\n");
            List<Object[]> rows = new ArrayList<>();
            for (int i = 2; i < lines.length; i++) {
                // A limit of -1 keeps trailing empty fields, so "a|b|" gives three values; the
                // header split below drops them.
                rows.add(lines[i].split("\\|", -1));
            }
            // The part before the first dot is the data control and the next part is the
            // collection; a line without a dot throws.
            String[] collection = lines[0].split("\\.");
            context.getRowSet(collection[0], collection[1]).setRows(lines[1].split("\\|"), rows);
        }
        ADFContext.getCurrent().getSessionScope().put("data", context);
        return context;
    }

    public void run(Deque<String> args) throws Exception {
        while (!args.isEmpty()) {
            String word = args.pop();
            Word action = m_words.get(word);
            if (action == null) {
                throw new IllegalArgumentException("unknown word " + word + "; words: " + m_words.keySet());
            }
            m_out.println("== " + word);
            // A word lacking its arguments fails at pop with NoSuchElementException.
            action.run(args);
        }
    }

    /** Runs an operation as a page's action binding does; returns what it published, or null. */
    public Object invoke(String operation, Map<String, Object> params) {
        Map<String, Object> published = new HashMap<>();
        DCInvokeMethod method = new DCInvokeMethod(operation,
                new DCInvokeMethodDef(m_id + ".QueryIterator." + operation));
        if (!m_dataControl.invokeOperation(published, new JUCtrlActionBinding(m_bindings, method, params))) {
            m_out.println(operation + ": not handled");
        }
        // Results are published under the operation's name; null when nothing was published.
        return published.get(operation);
    }

    public AbstractDefinition getDefinition() {
        return m_definition;
    }

    public DataControl getDataControl() {
        return m_dataControl;
    }

    static Map<String, Object> params(String name, Object value) {
        Map<String, Object> params = new HashMap<>();
        params.put(name, value);
        return params;
    }

    private void print(String operation, Object result) {
        m_out.println(operation + ": " + result);
    }

    /** Each structure the definition gives, by its name, then the definition written back. */
    private void structure() throws Exception {
        printStructure(m_definition.getStructure(), new HashSet<>());
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        StringWriter xml = new StringWriter();
        transformer.transform(new DOMSource(m_definition.getMetadata()), new StreamResult(xml));
        m_out.println("metadata: " + xml);
    }

    private void printStructure(StructureDefinition structure, Set<String> seen) {
        // The seen set stops structures that refer back to one another from recursing forever; an
        // unknown name yields null and is skipped.
        if (structure == null || !seen.add(structure.getFullName())) {
            return;
        }
        m_out.println("structure " + structure.getFullName());
        for (Object o : structure.getAttributeDefinitions()) {
            AttributeDef attribute = (AttributeDef) o;
            m_out.println("  attribute " + attribute.getName() + " : " + attribute.getJavaTypeName());
        }
        for (Object o : structure.getAccessorDefinitions()) {
            AccessorDef accessor = (AccessorDef) o;
            m_out.println("  accessor " + accessor.getName() + " -> " + accessor.getStructure().getFullName()
                    + (accessor.isCollection() ? " (collection)" : ""));
        }
        for (Object o : structure.getOperationDefinitions()) {
            MethodDef method = (MethodDef) o;
            StringJoiner parameters = new StringJoiner(", ", "(", ")");
            method.getParameters().forEach((name, type) -> parameters.add(name + " : " + type));
            m_out.println("  method " + method.getName() + parameters
                    + (method.getReturnType() == null ? "" : " : " + method.getReturnType()));
        }
        // Nested structures are printed only after this one's members, each structure in one
        // piece.
        for (Object o : structure.getAccessorDefinitions()) {
            printStructure(m_definition.getStructure(((AccessorDef) o).getStructure().getFullName()), seen);
        }
    }

    /**
     * As a host: the structure first, then the Execute operation and its rows (children indented),
     * columns in the structure's order.
     */
    public List<?> rows() {
        List<String> columns = columns();
        List<?> rows = (List<?>) invoke("adapter_execute", new HashMap<>());
        m_out.println("rows: " + (rows == null ? null : rows.size()));
        printRows(rows, columns, "  ");
        return rows;
    }

    /** The attribute names of the rows structure, in its order. */
    private List<String> columns() {
        List<String> columns = new ArrayList<>();
        StructureDefinition root = m_definition.getStructure();
        if (!root.getAccessorDefinitions().isEmpty()) {
            // The first accessor's structure is taken as the rows structure; with no accessors the
            // list stays empty.
            for (Object o : ((AccessorDef) root.getAccessorDefinitions().get(0)).getStructure().getAttributeDefinitions()) {
                columns.add(((AttributeDef) o).getName());
            }
        }
        return columns;
    }

    /** Columns in the given order, then the row's others; members and values before member properties. */
    private void printRows(List<?> rows, List<String> columns, String indent) {
        // A missing list, including a leaf row's absent "children", prints nothing.
        for (Object o : rows == null ? List.of() : rows) {
            Map<?, ?> row = (Map<?, ?>) o;
            List<Object> keys = new ArrayList<>(columns);
            // Only the given columns the row actually has are kept, in the structure's order.
            keys.retainAll(row.keySet());
            // Keys not named in columns follow in natural (TreeSet) order, so they must be
            // mutually comparable. The "children" list is printed here too before it is recursed
            // into.
            new TreeSet<Object>(row.keySet()).stream().filter(c -> !keys.contains(c)).forEach(keys::add);
            // List.sort is stable and false sorts before true, so values that are IEssValueAny
            // move to the end while everything else keeps the order built above.
            keys.sort(Comparator.comparing(c -> row.get(c) instanceof IEssValueAny));
            StringJoiner line = new StringJoiner(", ", indent, "");
            keys.forEach(c -> line.add(c + "=" + row.get(c)));
            m_out.println(line);
            printRows((List<?>) row.get("children"), columns, indent + "  ");
        }
    }

    /** SetQueryParms with the name=value pairs that follow; UserQueryParms is written as DefaultBindVariableValue. */
    private void parms(Deque<String> args) {
        HashMap<String, Object> parms = new HashMap<>();
        // Pairs are taken until the queue ends, the next token is a word, or it has no '='. The
        // limit of 2 keeps later '=' in the value: "A=x=y" gives A and "x=y".
        while (!args.isEmpty() && !m_words.containsKey(args.peek()) && args.peek().contains("=")) {
            String[] pair = args.pop().split("=", 2);
            // Only UserQueryParms is turned into a map; every other value stays a string.
            parms.put(pair[0], pair[0].equals("UserQueryParms") ? EssbaseDCModel.converBindVarStringToMap(pair[1]) : pair[1]);
        }
        m_out.println("Parms: " + parms);
        invoke("SetQueryParms", params("Parms", parms));
    }

    private void lov(Deque<String> args) {
        List<?> members = (List<?>) invoke("GetDimensionLOV", params("DimensionName", args.pop()));
        m_out.println("GetDimensionLOV: " + (members == null ? null : members.size()));
        printRows(members, List.of(), "  ");
    }

    /**
     * The list-of-values model of a dimension as an input field with a search popup uses it: its
     * items and table columns, auto-complete of a prefix, the search popup's query for it, selecting
     * the first row found, the recent items and the display value.
     */
    private void lovModel(Deque<String> args) {
        String dimension = args.pop();
        // The prefix is optional: when nothing or a word follows, the empty string is used.
        String prefix = args.isEmpty() || m_words.containsKey(args.peek()) ? "" : args.pop();
        ListOfValuesModel model = (ListOfValuesModel) invoke("GetListOfValuesModel", params("DimensionName", dimension));
        List<ColumnDescriptor> descriptors = model.getTableModel().getColumnDescriptors();
        // The first column descriptor names the attribute that members() reads from every row
        // printed below.
        String column = descriptors.get(0).getName();
        m_out.println("items: " + members(model.getItems(), column));
        StringJoiner columns = new StringJoiner(", ");
        descriptors.forEach(d -> columns.add(d.getName() + " (" + d.getLabel() + ")"));
        m_out.println("table columns: " + columns);
        List<?> completed = model.autoCompleteValue(prefix);
        m_out.println("autoCompleteValue \"" + prefix + "\": " + (completed == null ? null : members(completed, column)));
        QueryDescriptor query = model.getQueryDescriptor();
        AttributeCriterion criterion = (AttributeCriterion) query.getConjunctionCriterion().getCriterionList().get(0);
        ((List<Object>) criterion.getValues()).set(0, prefix);
        model.performQuery(query);
        CollectionModel table = model.getTableModel().getCollectionModel();
        List<Object> found = new ArrayList<>();
        for (int i = 0; i < table.getRowCount(); i++) {
            table.setRowIndex(i);
            found.add(table.getRowData());
        }
        m_out.println("performQuery \"" + prefix + "\": " + members(found, column));
        if (!found.isEmpty()) {
            // Only the first row found is selected, as a one-element view of the list.
            model.valueSelected(found.subList(0, 1));
            m_out.println("valueSelected: " + members(found.subList(0, 1), column));
        }
        m_out.println("recent items: " + members(model.getRecentItems(), column));
        print("GetLOVDisplayValue", invoke("GetLOVDisplayValue", params("DimensionName", dimension)));
    }

    /**
     * Parses an MDX query against app and cube (a connection of the pool), then prints the MDX the
     * term tree regenerates and each axis's dimensions, which the server tells.
     */
    private void parse(Deque<String> args) throws Exception {
        Properties props = new Properties();
        props.setProperty("applicationname", args.pop());
        props.setProperty("cubename", args.pop());
        props.setProperty("user", USER);
        props.setProperty("password", PASSWORD);
        MDXParser parser = new MDXParser(OEssConnectionPoolManager.getInstance().getConnection(props).getEssCube(),
                new StringReader(args.pop()));
        parser.setBindVariableMap(new HashMap<>());
        parser.parse();
        QueryTermImpl query = parser.getQueryTerm();
        m_out.println("parsed: " + query.toMDX());
        // The axis list may be null, and there is no where term when the query has no slicer.
        if (query.getSelectTerm().getAxisTerms() != null) {
            for (AxisTermImpl axis : query.getSelectTerm().getAxisTerms()) {
                m_out.println("axis " + axis.getEdgeNumber() + ": " + axis.getDimensions());
            }
        }
        if (query.getWhereTerm() != null) {
            m_out.println("slicer: " + query.getWhereTerm().getSlicerTerm().getDimensions());
        }
    }

    /** The rows OracleQueryExecutor gives for a select, from the database -Dessbasedcrt.jdbc.url names. */
    private void sql(String select) {
        // the user of the sample database example/markets.script
        OracleQueryExecutor qe = new OracleQueryExecutor("jdbc:oracle:thin:@localhost:1521:orcl", "scott", "<password>");
        List<?> rows = qe.executeQuery(select);
        qe.close();
        m_out.println("executeQuery: " + (rows == null ? null : rows.size()));
        printRows(rows, List.of(), "  ");
    }

    /**
     * The design-time host making a data control over app and cube: browses the server, checks the
     * names (this data control's is taken), reads the bind-variable string that may follow the
     * query, lists the query's columns, then builds a definition from the model and prints its
     * structure and the metadata the runtime loads.
     */
    private void design(Deque<String> args) throws Exception {
        EssbaseDCModel model = new EssbaseDCModel();
        model.setApplication(args.pop());
        model.setCubeName(args.pop());
        model.setQuery(args.pop());
        // A bind-variable string is consumed only when the next token starts with "Name:";
        // otherwise it stays for the next word.
        String bindVars = !args.isEmpty() && args.peek().startsWith("Name:") ? args.pop() : null;
        model.setHost("localhost");
        model.setUserId(USER);
        model.setPassword(PASSWORD);
        model.setConnectionId(((EssbaseDCDefinition) m_definition).getConnectionName());
        // The id joins application and cube without a separator: "Sample" and "Basic" give
        // "SampleBasic".
        model.setDataControlId(model.getApplication() + model.getCubeName());
        model.setRootPackageName("design.");
        // The design-time flag is global to the JVM; the finally resets it, so later words run at
        // runtime even when design throws.
        Beans.setDesignTime(true);
        try {
            m_out.println("applications: " + model.getEssbaseApplications());
            m_out.println("cubes of " + model.getApplication() + ": " + model.getEssbaseCubes(model.getApplication()));
            // Registering this data control's id makes the name check below report it as taken.
            DataControlManager.getInstance().addDataControl(new oracle.adfdt.model.objects.DataControl(m_id));
            for (String name : List.of(m_id, model.getDataControlId())) {
                m_out.println("data-control name " + name + (model.validateDataControlName(name) ? ": free" : ": taken"));
            }
            model.setBindVarMap(EssbaseDCModel.converBindVarStringToMap(bindVars));
            model.getBindVarMap().values().forEach(v -> m_out.println("bind variable " + v.getName() + " : "
                    + v.getType() + " = " + v.getDefaultValue()));
            ArrayList<String> columns = new ArrayList<>();
            ArrayList<String> types = new ArrayList<>();
            // Fills both lists in step, so types.get(i) is the type of columns.get(i).
            new EssbaseQueryExecutor(model).generateQueryMetadata(columns, types);
            for (int i = 0; i < columns.size(); i++) {
                m_out.println("column " + columns.get(i) + " : " + types.get(i));
            }
            EssbaseDCDefinition definition = new EssbaseDCDefinition(model);
            definition.setBindVarValue(bindVars);
            // A null data control suffices: structure() touches only the definition.
            new EssbaseExample(model.getDataControlId(), definition, null, m_out).structure();
        } finally {
            Beans.setDesignTime(false);
        }
    }

    private static List<Object> members(List<?> rows, String column) {
        List<Object> members = new ArrayList<>();
        rows.forEach(row -> members.add(((Map<?, ?>) row).get(column)));
        return members;
    }

    /** The control the definition made, which the cube view, row edits and commits talk to. */
    private EssbaseDataControl cube() {
        return ((EssbaseDCService) m_dataControl).getDataControl();
    }

    /** As a pivot table binds: the structure's Query accessor, then that entry of the data provider. */
    private EdgeCollection edges() {
        // The first accessor of the root is taken as the Query accessor; the data provider is a
        // map keyed by accessor name.
        AccessorDef query = (AccessorDef) m_definition.getStructure().getAccessorDefinitions().get(0);
        return (EdgeCollection) ((Map<?, ?>) m_dataControl.getDataProvider()).get(query.getName());
    }

    /**
     * The cubic grid as a pivot table reads it from the DataAccess: each edge's extent and layers,
     * each member (at its start slice) with its metadata, then the cells from getValues, one line
     * per row (* marks a cell the host may edit).
     */
    private void grid() throws Exception {
        DataAccess da = edges().getDataAccess();
        String[][] labels = new String[da.getEdgeCount()][];
        for (int e = 0; e < labels.length; e++) {
            StringJoiner layers = new StringJoiner(", ");
            for (int l = 0; l < da.getLayerCount(e); l++) {
                layers.add((String) da.getLayerMetadata(e, l, "layerName"));
            }
            labels[e] = new String[da.getEdgeExtent(e)];
            m_out.println("edge " + e + ": extent " + labels[e].length + ", layers " + layers);
            for (int s = 0; s < labels[e].length; s++) {
                StringJoiner label = new StringJoiner(" / ");
                for (int l = 0; l < da.getLayerCount(e); l++) {
                    label.add(String.valueOf(da.getMemberMetadata(e, l, s, "label")));
                    // A member that spans several slices is reported once, at its start slice. A
                    // layer-0 member over slices 0 to 2 prints its metadata at slice 0 only,
                    // though its label joins every slice's line.
                    if (da.getMemberStartSlice(e, l, s) == s) {
                        StringJoiner metadata = new StringJoiner(", ", "  slice " + s + " layer " + l + ": ", "");
                        for (String type : MEMBER_METADATA) {
                            metadata.add(type + "=" + da.getMemberMetadata(e, l, s, type));
                        }
                        m_out.println(metadata);
                    }
                }
                labels[e][s] = label.toString();
            }
        }
        // Start {0, 0} with sizes {columns, rows} asks for the whole grid, edge 0 first. The
        // result is indexed [column][row]. Reading labels[1] needs at least two edges.
        Map[][] cells = cube().getValues(new QueryId(), new long[2], null, new long[] { labels[0].length, labels[1].length });
        StringBuilder line = new StringBuilder(String.format("%-24s", ""));
        for (String column : labels[0]) {
            line.append(String.format("%14s", column));
        }
        m_out.println(line);
        for (int r = 0; r < labels[1].length; r++) {
            line = new StringBuilder(String.format("%-24s", labels[1][r]));
            for (int c = 0; c < labels[0].length; c++) {
                Map<?, ?> cell = cells[c][r];
                // A non-empty NullCellHolder text is shown instead of dataValue; every cell map
                // must carry that key, or toString fails on null.
                String text = cell.get("NullCellHolder").toString();
                line.append(String.format("%14s", (text.isEmpty() ? cell.get("dataValue") : text)
                        + (Boolean.TRUE.equals(cell.get("isUpdatable_flag")) ? "*" : "")));
            }
            m_out.println(line);
        }
    }

    /** execute applies what drill or pivot recorded; then the grid. */
    private void execute() throws Exception {
        print("execute", cube().execute(new QueryId()).getCode());
        grid();
    }

    /**
     * Asks for a drill of the member at an edge, layer and slice: the layer names and member values
     * from layer 0 to the drilled layer, and the member's drill state (2, drilled, asks for a collapse).
     */
    public boolean drill(int edge, int layer, int slice) throws Exception {
        DataAccess da = edges().getDataAccess();
        // Layer names and member values run from layer 0 through the drilled layer, hence layer +
        // 1 entries.
        String[] layers = new String[layer + 1];
        String[] members = new String[layer + 1];
        for (int l = 0; l <= layer; l++) {
            layers[l] = (String) da.getLayerMetadata(edge, l, "layerName");
            members[l] = (String) da.getMemberMetadata(edge, l, slice, "value");
        }
        // A drill state of 2 (drilled) asks for a collapse and any other state for an expand. A
        // null state fails on unboxing.
        int state = (Integer) da.getMemberMetadata(edge, layer, slice, "drillState");
        return cube().drill(new QueryId(), layers, members, null,
                state == 2 ? DrillType.DRILL_COLLAPSE : DrillType.DRILL_EXPAND, edge, layer, slice, state);
    }

    /** pivot <sourceLayer> <targetLayer> SWAP|MOVE_BEFORE|MOVE_AFTER, onto the target layer's edge. */
    private void pivot(Deque<String> args) throws Exception {
        String source = args.pop();
        String target = args.pop();
        // The word becomes the enum name: "SWAP" gives PIVOT_SWAP; any other suffix makes valueOf
        // throw.
        PivotType type = PivotType.valueOf("PIVOT_" + args.pop());
        // The attribute map gives the target layer name an array whose first element is its edge.
        int targetEdge = edges().getStrDefAttrMap().getAttributeMap().get(target)[0];
        print("pivot", cube().pivot(new QueryId(), source, targetEdge, target, type));
        execute();
    }

    /**
     * transform <edge> <layer> <add|remove|swap> <dimension> <member> [<slicer member>]: the query
     * transformQuery writes for the grid shown (swap takes the slicer member of the layer swapped out).
     */
    private void transform(Deque<String> args) throws Exception {
        int edge = Integer.parseInt(args.pop());
        int layer = Integer.parseInt(args.pop());
        // add, remove and swap become 0, 1 and 2; an unknown word passes -1 on.
        int operation = List.of("add", "remove", "swap").indexOf(args.pop());
        String dimension = args.pop();
        String member = args.pop();
        edges().getDataAccess().getEdgeCount(); // the grid the page shows: its query has run
        // The slicer member is popped only for swap, so swap takes one more argument than add or
        // remove.
        print("transformQuery", cube().transformQuery(edge, layer, operation, dimension, member, null,
                operation == 2 ? args.pop() : null, null));
    }

    /**
     * Edits an attribute of a row: the row as the host wraps it (which attributes it may edit, also
     * returned), then setAttributeValue.
     */
    public List<String> setRow(int rowIndex, String attribute, String value) {
        List<String> columns = columns();
        // Runs the query again to fetch the row; an index outside the rows throws.
        Map<?, ?> row = (Map<?, ?>) ((List<?>) invoke("adapter_execute", new HashMap<>())).get(rowIndex);
        EssbaseDataRow dataRow = new EssbaseDataRow();
        // The column names fix the attribute order, so isAttributeUpdateable(i) refers to
        // columns.get(i).
        dataRow.setDataProvider(row, columns.toArray(new String[0]));
        List<String> updateable = new ArrayList<>();
        for (int i = 0; i < columns.size(); i++) {
            if (dataRow.isAttributeUpdateable(i)) {
                updateable.add(columns.get(i));
            }
        }
        m_out.println("isAttributeUpdateable: " + updateable);
        // The context carries only the attribute name and the row map that setAttributeValue
        // needs.
        print("setAttributeValue " + attribute, cube().setAttributeValue(new AttributeContext() {
            public String getAttributeName() {
                return attribute;
            }

            public Object getRowDataProvider() {
                return row;
            }
        }, value));
        return updateable;
    }

    /** The cubic structure's cubicCommit operation; for rows, the Commit operation's commitTransaction. */
    private void commit() {
        // A cubic structure commits through its declared operation, like a page's button; a rows
        // structure commits directly on the control.
        if (EssbaseDCDefinition.CUBIC.equals(((EssbaseDCDefinition) m_definition).getStructureType())) {
            invoke("cubicCommit", new HashMap<>());
        } else {
            cube().commitTransaction();
        }
        m_out.println("committed");
    }
}
