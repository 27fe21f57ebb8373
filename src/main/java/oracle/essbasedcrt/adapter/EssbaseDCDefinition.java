/*
 * Holds a data control's saved settings and builds the ADF structure definitions that describe its
 * query results, as a flat row set, a self-nested hierarchical row set or a cubic layout. Settings
 * come from an EssbaseDCModel, from setters or from XML read by loadFromMetadata, and getMetadata
 * writes them back under the same element and attribute names. getStructure chooses a builder from
 * m_structureType and m_hierarchicalEdge. Each builder caches its result in m_structDef until
 * resetStructureDefinition or removeStructureDef clears it. Dimension decorations and cube joins
 * carry binding container definitions, and the merge methods read rows through those definitions
 * into query results or pass them to the executor as parameters.
 */
package oracle.essbasedcrt.adapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import oracle.adf.model.BindingContext;
import oracle.adf.model.adapter.AbstractDefinition;
import oracle.adf.model.adapter.AdapterException;
import oracle.adf.model.adapter.dataformat.AccessorDef;
import oracle.adf.model.adapter.dataformat.AttributeDef;
import oracle.adf.model.adapter.dataformat.MethodDef;
import oracle.adf.model.adapter.dataformat.StructureDef;
import oracle.adf.model.adapter.utils.NodeAttributeHelper;
import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCBindingContainerDef;
import oracle.adf.model.binding.DCIteratorBinding;
import oracle.adf.model.cube.AttributeMap;
import oracle.adf.model.cube.CubicEdgeGenerationUtils;
import oracle.adf.model.cube.StrDefAttrMap;
import oracle.adf.model.utils.JSR227Util;
import oracle.adf.model.utils.StandardOperationDef;
import oracle.adf.share.ADFContext;
import oracle.adfinternal.model.adapter.url.resource.URLMessageArb;
import oracle.binding.DataControl;
import oracle.binding.meta.ParameterDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.essbasedcrt.model.EssbaseDCModel;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.mom.xml.ElementDefElement;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The builders reuse m_structDef once it is built, so later changes to the query, the type-1
 * dimension name or the decoration list do not reach the returned structures until m_structDef is
 * cleared. The executor is created lazily and shared by every method that runs or shapes queries.
 */
public class EssbaseDCDefinition extends AbstractDefinition {
    public static final String ESSBASE_NS = "http://xmlns.oracle.com/essbasedcrt/adapter/essbasedc";
    /**
     * These names are shared by getMetadata when it writes and by loadFromMetadata when it reads,
     * so renaming one stops saved definitions from loading that value. USERID, PASSWORD and HOST
     * are neither written nor read by those two methods.
     */
    public static final String ESSDEFINITION = "ESSDefinition";
    public static final String CONNECTION_NAME = "ConnectionName";
    public static final String NAME = "Name";
    public static final String QUERY = "Query";
    public static final String USERID = "UserId";
    public static final String PASSWORD = "Password";
    public static final String HOST = "Host";
    public static final String SSO = "SSO";
    public static final String APPLICATION = "Application";
    public static final String CUBE = "Cube";
    public static final String STRUCTURETYPE = "StructureType";
    public static final String HIERARCHICALEDGE = "HierarchicalEdge";
    public static final String TYPE1DIMNAME = "Type1DimName";
    public static final String DEFAULT_BINDVAR_VALUE = "DefaultBindVariableValue";
    public static final String ROOTPACKAGE = "RootPackage";

    /**
     * Attribute names read from each DimensionDecoration child element; ITERATORID is also read
     * from CubeJoin elements.
     */
    public static final String ITERATORID = "IteratorId";
    public static final String ITERATORMATCHINGATTRIBUTE = "IteratorMatchingAttribute";
    public static final String DIMENSIONNAME = "DimensionName";
    public static final String BINDVARNAME = "BindVariableName";
    public static final String DIMENSIONMATCHINGATTRIBUTE = "DimensionMatchingAttribute";
    public static final String ATTRIBUTELIST = "AttributeList";
    public static final String DATATYPELIST = "DataTypeList";

    /**
     * Values for m_structureType. getStructure treats ROWSET and ROWSET_TYPE1 alike and CUBIC on
     * its own, and returns null for any other value, HIERARCHICALROWSET and FEDERATEDROWSET
     * included. A hierarchical row set is chosen by a non-null m_hierarchicalEdge, not by this
     * constant.
     */
    public static final String ROWSET = "Rowset";
    public static final String ROWSET_TYPE1 = "Rowset_Type1";
    public static final String HIERARCHICALROWSET = "HierarchicalRowSet";
    public static final String CUBIC = "Cubic";
    public static final String FEDERATEDROWSET = "FederatedRowSet";

    private String m_rootDefName = null;//The m_rootDefName stores the id of the
    //DataControl's structure.
    private String m_connectionName = "Conn1";
    private String m_query = null;
    private String m_userId = null;
    /**
     * The user id, password, host and cluster are set only by the model constructor or the
     * setters, because getMetadata and loadFromMetadata leave them out.
     */
    private String m_pwd = null;
    private String m_host = null;
    private boolean m_sso = false;
    private String m_app = null;
    private String m_cube = null;
    private String m_cluster = null;
    /**
     * Cached root structure for every structure type. A null value means the next getStructure
     * call rebuilds, so every reset path clears it.
     */
    private StructureDef m_structDef = null;
    /**
     * getStructure and its builders call equals on this value, so it must not be null.
     * loadFromMetadata overwrites it with the saved StructureType attribute.
     */
    private String m_structureType =
        EssbaseDCDefinition.ROWSET; //Rowset, HierarchicalRowset, Cubic

    private ParameterDefinition[] m_params = null;
    /**
     * Replaced as a whole by setParamsMap. This class only stores it and hands it out through
     * getParamsMap.
     */
    private Map m_paramsMap = new HashMap();
    //This map contains a list of parameter names and values which could be a simple name-value string or
    //an object which is not String.
    private AttributeMap m_attrMap = null;
    /**
     * Holds one map per edge, taken from the cubic structure result. It is null until a cubic
     * structure is built.
     */
    private Map<String,String>[] m_edgeMap = null;
    /**
     * Maps structure names to definitions so getCubicStructure can return sub-structures by name.
     * The hierarchical builder creates it as well and registers its rows structure there.
     */
    private HashMap m_structureDefs = null;
    /**
     * Per-edge, per-layer property maps produced by getSupportedMetadata. Both reset methods null
     * it.
     */
    private Map<String,String>[][] m_metadata = null;
    
    /**
     * The whole result of the cubic structure generation, kept so callers can reach its attribute
     * and edge maps together.
     */
    private StrDefAttrMap m_strDefAttrMap = null;
    
    /**
     * Created on first use by getEssbaseQueryExecutor. resetQueryObjects sets it back to null,
     * which makes the next query start with a fresh executor.
     */
    private EssbaseQueryExecutor m_queryExecutor = null;
    
    //for DimensionDecoration
    private ArrayList m_dimDecorations = new ArrayList();
    private String m_hierarchicalEdge = null;
    private String m_type1DimName = null;
    //for defaultBindVarValue
    private String m_defaultBindVarsValue = null;
    
    /**
     * Per-dimension label settings, saved as CDF2MetaDataMap elements and searched by
     * getMetadataOptionQueryAttribute.
     */
    private ArrayList<EssbaseCDF2MetaDataMap> m_cubicMetaDataMap = new ArrayList<EssbaseCDF2MetaDataMap>();
    /**
     * Each join names an iterator whose rows mergeCubeJoinData appends to a query result.
     */
    private ArrayList<EssbaseCubeJoin> m_cubeJoins = new ArrayList<EssbaseCubeJoin>();
    /**
     * Prefix for every structure and method return name the row-set builders generate. For
     * example, root package "a.b.Sales" and name "Sales" give the root structure "a.b.Sales.Sales"
     * and the rows structure "a.b.Sales.rows".
     */
    private String m_rootPackage;
    private String m_userToken = null; 
    //for write back
    protected HashMap<String, Double> m_changedRows = new HashMap<String, Double>();
  
    //for Sort the query columns according to the App/Cube Outline
    private ArrayList<String> m_queryDimsInitialOrder = new ArrayList();

    public static final String WBDISABLED = "Disabled";
    public static final String WBAUTOCOMMIT = "AutoCommit";
    public static final String WBMANUALCOMMIT = "ManualCommit";
    /**
     * The three accepted spellings, matched case-insensitively by setWBOption.
     */
    private static final String WB_OPTIONS[] = { WBDISABLED , WBAUTOCOMMIT , WBMANUALCOMMIT };
    
    /**
     * Stays ManualCommit until setWBOption receives one of the three option names.
     */
    private String writebackOption = WBMANUALCOMMIT;
    
    /**
     * Replaced only by non-empty strings, as setNullCellDisplayValue ignores "".
     */
    private String m_NullCellDisplayValue = "#Missing";
    
    /**
     * Leaves the name and settings at their defaults; loadFromMetadata or the setters must fill
     * them before structures are requested.
     */
    public EssbaseDCDefinition() {
    }

    public EssbaseDCDefinition(String name) {
      setName(name);
    }

    /**
     * Copies the model's settings one by one. The decorations, metadata maps, cube joins and
     * default bind value keep their empty defaults.
     */
    public EssbaseDCDefinition(EssbaseDCModel model) {
        setName(model.getDataControlId());
        m_connectionName = model.getConnectionId();
        m_query = model.getQuery();
        
        m_userId = model.getUserId();
        m_pwd= model.getPassword();
        m_host = model.getHost();
        m_cluster=model.getCluster();
        m_sso = model.isSso();
        m_app = model.getApplication();
        m_cube = model.getCubeName();
        m_structureType = model.getStructureType();
        m_hierarchicalEdge = model.getHierarchicalEdge();
        m_type1DimName = model.getType1DimName();
        
        // The root package name and the data control name are joined with no separator, so a root
        // package name of "pkg." with id "Sales" gives "pkg.Sales".
        m_rootPackage = model.getRootPackageName()+ this.getName();
    }

    /**
     * The six member properties are set only when the executor is created. Each executor made
     * after resetQueryObjects gets them again, and changes made to that list by other code survive
     * until the next reset.
     */
    public EssbaseQueryExecutor getEssbaseQueryExecutor() {
        
        if (m_queryExecutor==null)
        {
            m_queryExecutor=new EssbaseQueryExecutor(this);
            
            ArrayList<String> requiredProps = m_queryExecutor.getRequiredQueryProps();
            // The list is cleared before the six names are added, so whatever the executor held
            // there before is dropped.
            requiredProps.clear();
            requiredProps.add("MEMBER_NAME");
            requiredProps.add("MEMBER_UNIQUE_NAME");
            requiredProps.add("ANCESTOR_NAMES");
            requiredProps.add("GEN_NUMBER");
            requiredProps.add("LEVEL_NUMBER");
            requiredProps.add("SHARED_FLAG");
        }
        
        return m_queryExecutor;
    }
    
    /**
     * Returns the same name that getStructure() uses for its lookup.
     */
    public String getDCName() {
        return getName();
    }

    /**
     * The array is stored as given and returned unchanged by getParameters.
     */
    public void setParameters(ParameterDefinition[] params) {
        m_params = params;
    }

    public void setConnectionName(String name) {
        m_connectionName = name;
    }

    public void setQuery(String query) {
        m_query = query;
    }
    
    public void setUserId(String input){
        m_userId=input;
    }
    
    public void setPassword(String input){
        m_pwd=input;
    }
    
    public void setHost(String input){
        m_host=input;
    }
    
    public String getUserId(){
        return m_userId;
    }
    
    public String getPassword(){
        return m_pwd;
    }
    
    public String getHost(){
        return m_host;
    }
    
    public String getCluster(){
        return m_cluster;
    }
    
    public void setCluster(String input){
        m_cluster=input;
    }

    public String getApplication(){
        return m_app;
    }
    
    public void setApplication(String input){
        m_app=input;
    }
    
    public String getCube(){
        return m_cube;
    }
    
    public void setCube(String input){
        m_cube=input;
    }   
    
    public void setStructureType(String input) {
        m_structureType = input;
    }
        
    public String getStructureType() {
        return m_structureType;
    }

    @Override
    public boolean isSupported(String flag) {
        if ("_SupportsSortCollection".equals(flag)) {
            return true;
        } else {
            return super.isSupported(flag);
        }
    }

    public void setParamsMap(Map paramsMap) {
        m_paramsMap = paramsMap;
    }

    /**
     * Always true, whatever the structure type or state.
     */
    public boolean usePersistedStructure() {
        return true;
    }

    /**
     * Builds a standalone root element inside a new XMLDocument and returns it without attaching
     * it to that document. Optional settings are written only when non-null, and the name of each
     * attribute is the matching public constant. Decoration and cube-join elements are
     * deep-imported because appendChild rejects a node owned by another document. Each
     * CDF2MetaDataMap child keeps only the dimension, key value, long label and short label, so
     * the medium label read by getMetadataOptionQueryAttribute is not saved.
     */
    public Node getMetadata() {
        XMLDocument xDoc = new XMLDocument();
        Element metadata =
            xDoc.createElementNS(ESSBASE_NS, ESSDEFINITION);

        // Declares the namespace explicitly on the element so that the serialized output carries
        // the default namespace binding.
        metadata.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns",
                                ESSBASE_NS);

        metadata.setAttributeNS(null, CONNECTION_NAME, m_connectionName);
        
        // SSO is always written, as "true" or "false", so loading restores it even when it is
        // false.
        metadata.setAttributeNS(null, SSO, Boolean.toString(m_sso));

        if (getName() != null){
            metadata.setAttributeNS(null, NAME, this.getName());
        }

        if (m_query != null) {
            metadata.setAttributeNS(null, QUERY, m_query);
        }

        if (m_app != null) {
            metadata.setAttributeNS(null, APPLICATION, m_app);
        }

        if (m_cube != null) {
            metadata.setAttributeNS(null, CUBE, m_cube);
        }
        
        if (m_structureType!= null) {
            metadata.setAttributeNS(null, STRUCTURETYPE, m_structureType);
        }
        
        if (m_hierarchicalEdge!= null) {
            metadata.setAttributeNS(null, HIERARCHICALEDGE, m_hierarchicalEdge);
        }
        
        if (m_type1DimName!= null) {
            metadata.setAttributeNS(null, TYPE1DIMNAME, m_type1DimName);
        }
        
        if(m_defaultBindVarsValue!=null) {
            metadata.setAttributeNS(null, DEFAULT_BINDVAR_VALUE, m_defaultBindVarsValue);
        }
        
        // The stored elements are the ones captured by loadFromMetadata through setElement, so the
        // output repeats what was loaded for each decoration.
        for (int x = 0; x < m_dimDecorations.size(); x++) {
            DimensionDecoration curDimDec =
                (DimensionDecoration)m_dimDecorations.get(x);
            Element curElement = curDimDec.getElement();

            Node retNode = xDoc.importNode(curElement, true);
            metadata.appendChild(retNode);
        }
        
        for (int y = 0; y < m_cubicMetaDataMap.size(); y++) {
            EssbaseCDF2MetaDataMap curMap = m_cubicMetaDataMap.get(y);
            Element cubicMetadataMapElement =
                xDoc.createElementNS(ESSBASE_NS, "CDF2MetaDataMap");
            cubicMetadataMapElement.setAttributeNS(null, DIMENSIONNAME, curMap.getDimension());
            if (curMap.getMetadataValue()!= null){
              cubicMetadataMapElement.setAttributeNS(null, "KeyValue", curMap.getMetadataValue());
            }
            if (curMap.getMetadataLongLabel()!= null){
               cubicMetadataMapElement.setAttributeNS(null, "LongLabel", curMap.getMetadataLongLabel());
            }
            if (curMap.getMetadataShortLabel()!= null){
               cubicMetadataMapElement.setAttributeNS(null, "ShortLabel", curMap.getMetadataShortLabel());
            }
            metadata.appendChild(cubicMetadataMapElement);
        }
        
        for (int x = 0; x < m_cubeJoins.size(); x++) {
            EssbaseCubeJoin curCubeJoin =
                m_cubeJoins.get(x);
            Element curElement = curCubeJoin.getElement();

            Node retNode = xDoc.importNode(curElement, true);
            metadata.appendChild(retNode);
        }
        
        if (m_rootPackage != null) {
            metadata.setAttributeNS(null, ROOTPACKAGE, m_rootPackage);
        }
        return metadata;
    }

    /**
     *  Clears out the structure definition and metadata and releases the dimension decoration iterators,
     *  so that the next call to getStructure(String id) will generate a new structure definition.
     */
    public void resetStructureDefinition() {
        // Every builder tests m_structDef for null, so clearing it is what forces a rebuild. The
        // maps cleared next were derived from the old layout and would otherwise be returned with
        // the new structure.
        m_structDef = null;
        m_attrMap = null;
        m_edgeMap = null;
        m_structureDefs = null;
        m_metadata = null;
        // The executor is created lazily here as well, so a reset before the first query or after
        // resetQueryObjects works.
        getEssbaseQueryExecutor().resetQueryStructures();
        
        // Releases the iterator of each decoration. The next merge or LOV pass then calls
        // getRowSetIterator on the decoration again.
        for (int i=0; i<m_dimDecorations.size(); i++) 
        {
            DimensionDecoration curDD = (DimensionDecoration)m_dimDecorations.get(i);
            curDD.releaseVOIterator();
        }
    }

    /**
     *  Clears out the query executor and metadata so that the data control re-issues its queries.
     */
    public void resetQueryObjects(){
        // The cached structures stay in place. Only the executor and the supported metadata are
        // dropped, so the next getEssbaseQueryExecutor call creates a new executor with the
        // default property list.
        m_metadata = null;
        m_queryExecutor=null;
    
        for (int i=0; i<m_dimDecorations.size(); i++) 
        {
            DimensionDecoration curDD = (DimensionDecoration)m_dimDecorations.get(i);
            curDD.releaseVOIterator();
        }
    }

    @Override
    public StructureDefinition getStructure() {
        // getStructure(getDCName()) runs first for every type, so the cubic build also happens
        // here. For CUBIC the result is wrapped: with name "Sales", a structure "SalesQueryDef"
        // gets one single-valued accessor "Query" that points to the cubic root and is flagged
        // isCDFQuery.
        StructureDef retval = null;
        StructureDef temp= (StructureDef) getStructure(getDCName());
        if (m_structureType.equals(CUBIC)) {
            retval = new StructureDef(getName()+"QueryDef");
            String id = "Query";
            boolean isCollection = false;
            AccessorDef acc = new AccessorDef(id, retval, temp, isCollection);
                  acc.addProperty("isCDFQuery", true);
            retval.addAccessor(acc);
        } else {
           retval=temp;
        }
        return retval;
    }
    
    @Override    
    public StructureDefinition getStructure(String structureName) {
        StructureDefinition retval = null;
        // Get structure definition with result of the metadata call
        if (m_structureType.equals(ROWSET) || m_structureType.equals(ROWSET_TYPE1)) 
        {
            if (m_hierarchicalEdge == null) { //RowSet structure
                retval = getRowSetStructure(structureName);
            } else { //HierarchicalRowSet structure
                retval = getHierarchicalRowSetStructure(structureName);
            }  
        }
        if (m_structureType.equals(CUBIC)) { //Cubic structure
            retval = getCubicStructure(structureName);   
        }
        
        return retval;
    }
    
    /**
     * Builds the root structure with one collection accessor "rows" that leads to a row structure.
     * That row structure holds one attribute per query column, then the attributes of every
     * decoration's iterator, the standard navigation operations and, on the root, the
     * query-setting methods. If the executor fails, m_structDef is set back to null before the
     * exception is rethrown, so the half-built root is not cached and the next call retries. All
     * failures reach the caller as an AdapterException with code 50000.
     */
    public StructureDefinition getRowSetStructure(String structureName) {
        StructureDefinition retval = null;
        // Get structure definition with result of the metadata call
        try {
            if (m_structDef == null && m_connectionName != null) {
                // m_structDef is assigned before the executor call so that the row structure can
                // be created as its child.
                String rootStructureName =m_rootPackage +"."+ getName();
                m_structDef = new StructureDef(rootStructureName);
                String rowsStructureName =m_rootPackage +".rows";
                StructureDef rowStruct =
                    new StructureDef(rowsStructureName, m_structDef);
                    ArrayList cols = new ArrayList();
                    ArrayList colDataTypes = new ArrayList();
                    try {
                        EssbaseQueryExecutor queryExecutor = getEssbaseQueryExecutor();
                        // A type-1 dimension name switches to the executor's type-1 metadata call.
                        // Both calls fill cols and colDataTypes as parallel lists.
                        if (m_type1DimName != null){
                            queryExecutor.generateQueryMetadataType1(cols, colDataTypes, m_type1DimName);
                        }
                        else {
                            queryExecutor.generateQueryMetadata(cols, colDataTypes);
                        } 
                    } catch (Exception metadataGen) {
                        metadataGen.printStackTrace();
                        m_structDef = null;
                        throw metadataGen;
                    }

                    // Column i takes its type from colDataTypes at index i, so both lists must
                    // have the same length.
                    for (int colCnt = 0; colCnt < cols.size(); colCnt++) {
                        String colName = (String)cols.get(colCnt);
                        String colType = (String)colDataTypes.get(colCnt);
                        // Double columns get false for both flags and every other column gets true
                        // for both. The type match ignores case.
                        if(colType.equalsIgnoreCase("java.lang.Double")){
                            AttributeDef colDef =
                                new AttributeDef(colName, rowStruct, colType,
                                                 false, false);
                            rowStruct.addAttribute(colDef);
                        }
                        else {
                            AttributeDef colDef =
                                new AttributeDef(colName, rowStruct, colType,
                                                 true, true);
                            rowStruct.addAttribute(colDef);
                        }
                    }
                    AccessorDef rows = new AccessorDef("rows", m_structDef, rowStruct, true);
                    m_structDef.addAccessor(rows);
                    //add attributes for DimensionDecoration
                    for (int x = 0; x < m_dimDecorations.size(); x++) {
                        DimensionDecoration curDimDec =
                            (DimensionDecoration)m_dimDecorations.get(x);
                        if(curDimDec.getBindVarName()!=null){
                            if (curDimDec.getBindVarName().equals("")){
                            
                            }
                        }
                        ArrayList attributeList =
                            curDimDec.getIteratorAttributes();
                        ArrayList attributeDataTypeList =
                            curDimDec.getIteratorAttributesDataTypes();
                        // The attribute names and data types are parallel lists: name y gets type
                        // y.
                        for (int y = 0; y < attributeList.size(); y++) {
                            String curAttr = (String)attributeList.get(y);
                            String dataType =
                                (String)attributeDataTypeList.get(y);
                            AttributeDef colDef =
                                new AttributeDef(curAttr, rowStruct, dataType,
                                                 true, true);
                            rowStruct.addAttribute(colDef);
                        }
                    }
                  // Execute, First, Previous, Next, Last and Commit go on the row structure, not
                  // on the root.
                  addStandardOperations(rowStruct);
                  
                  //add setEssbaseQuery.
                  addSetQueryFromInput(m_structDef, rowStruct);
                  
            }
            // A match on either the full or the short name returns the root. Any other name
            // returns the structure behind the first accessor, which is the "rows" accessor
            // because it is the only one the builder adds.
            if (m_structDef.getFullName().equals(structureName) ||
                m_structDef.getName().equals(structureName)) {
                retval = m_structDef;
            } else {
              Iterator accessors = m_structDef.getAccessorDefinitions().iterator();
              Object firstAccessor = accessors.next();
              if (firstAccessor instanceof AccessorDef){
                AccessorDef rowsAccessor = (AccessorDef) firstAccessor;
                retval = rowsAccessor.getStructure();
              }
                
            }
        } catch (Exception e) {
            throw new AdapterException(URLMessageArb.class,
                                       "50000").setCause(e);
        }
        return retval;
    }
    
    /**
     * The wrapper name built by getStructure() gets a new empty StructureDef on each call. Any
     * other name triggers a single cubic build, then a lookup in m_structureDefs for a generated
     * sub-structure, and falls back to the root. Failures become an AdapterException with code
     * 50000.
     */
    public StructureDefinition getCubicStructure(String structureName) {
            try {
                if (structureName.equals(getName() + "QueryDef")){
                    StructureDef dummyStructureDef=new StructureDef(structureName);
                    return dummyStructureDef;}
                
                if (m_structDef == null) {
                    m_structDef = createDVTStructureDefinition();
                }
                
                // m_structureDefs is filled by createDVTStructureDefinition, so after a cubic
                // build it holds the generated output structures by name.
                StructureDefinition sd = (StructureDefinition)m_structureDefs.get(structureName);
                if (sd != null){return sd;}
                
                return m_structDef;
              } catch (Exception e) {
                throw new AdapterException(URLMessageArb.class,
                                           "50000").setCause(e);
              }
    }
    
    /**
     * Adds six standard operations and sets each one's parent to the given structure so that it
     * belongs to that structure.
     */
    private void addStandardOperations(StructureDef input){
    StandardOperationDef opDef =
        JSR227Util.createExecuteAction();
    opDef.setParent(input);
    input.addMethod(opDef);

    opDef = JSR227Util.createFirstAction();
    opDef.setParent(input);
    input.addMethod(opDef);

    opDef = JSR227Util.createPreviousAction();
    opDef.setParent(input);
    input.addMethod(opDef);

    opDef = JSR227Util.createNextAction();
    opDef.setParent(input);
    input.addMethod(opDef);

    opDef = JSR227Util.createLastAction();
    opDef.setParent(input);
    input.addMethod(opDef);

    opDef = JSR227Util.createCommitAction();
    opDef.setParent(input);
    input.addMethod(opDef);
    }
    
    /**
     * Adds six methods to the given structure, each return name prefixed with the root package,
     * for example "a.b.Sales.SetQueryParms". GetDimensionLOV's return name is ReturnDimensionLOV,
     * unlike its method name. GetLOVDisplayValue takes no parameter, and GetListOfValuesModel has
     * no rows return type set. The hierarchical builder passes the root itself as rows.
     */
    private void addSetQueryFromInput(StructureDef input, StructureDef rows){
      MethodDef mdef = new MethodDef("SetEssbaseQuery", input, "boolean");
      mdef.setReturnName(m_rootPackage + "." + "SetEssbaseQuery");
      mdef.setReturnType(rows, true);
      mdef.addParameter("UserQuery", "String");
      input.addMethod(mdef);

      MethodDef mdef1 = new MethodDef("SetQueryParms", input, "boolean");
      mdef1.setReturnName(m_rootPackage + "." + "SetQueryParms");
      mdef1.setReturnType(rows, true);
      mdef1.addParameter("Parms", "java.util.Map");
      input.addMethod(mdef1);
      
      MethodDef mdef2 = new MethodDef("GetDimensionLOV", input, "Collection");
      mdef2.setReturnName(m_rootPackage + "." + "ReturnDimensionLOV");
      mdef2.setReturnType(rows, true);
      mdef2.addParameter("DimensionName", "String");
      input.addMethod(mdef2);
      
      MethodDef mdef3 = new MethodDef("GetLOVDisplayValue", input, "String");
      mdef3.setReturnName(m_rootPackage + "." + "GetLOVDisplayValue");
      mdef3.setReturnType(rows, true);
      input.addMethod(mdef3);
      
      MethodDef mdef4 = new MethodDef("GetListOfValuesModel", input, "ListOfValuesModel");
      mdef4.setReturnName(m_rootPackage + "." + "GetListOfValuesModel");
      mdef4.addParameter("DimensionName", "String");
      input.addMethod(mdef4);
      
      MethodDef mdef5 = new MethodDef("SetDrillBehavior", input, "boolean");
      mdef5.setReturnName(m_rootPackage + "." + "SetDrillBehavior");
      mdef5.setReturnType(rows, true);
      mdef5.addParameter("DrillBehavior", "String");
      input.addMethod(mdef5);
    }
    
    /**
     * Scans the node's children. The one named ESSDefinition, matched case-insensitively, supplies
     * the scalar settings, and the children of every child are then searched for
     * DimensionDecoration, CDF2MetaDataMap and CubeJoin elements, matched case-sensitively. Each
     * setting is overwritten with whatever the helper returns for its attribute, except SSO, which
     * changes only when the attribute is present. Decorations, maps and joins are appended to the
     * existing lists, so loading twice duplicates them.
     */
    public void loadFromMetadata(Node node, Map params) {
        try {
            try {
              NodeList listChld = node.getChildNodes();
                int cnt = listChld.getLength();
                for (int i = 0; i < cnt; i++) {
                    Node chld = listChld.item(i);
                    if (ESSDEFINITION.equalsIgnoreCase(chld.getNodeName())) {
                        NodeAttributeHelper attribs =
                            new NodeAttributeHelper(chld.getAttributes());

                        setName(attribs.getValue(NAME));
                        
                        m_connectionName = attribs.getValue(CONNECTION_NAME);
                        
                        String sso=attribs.getValue(SSO);
                        if(sso!=null){
                            m_sso=Boolean.parseBoolean(sso);
                        }
                        
                        m_query = attribs.getValue(QUERY);
                        
                        m_app = attribs.getValue(APPLICATION);
                        
                        m_cube = attribs.getValue(CUBE);
                        
                        m_structureType = attribs.getValue(STRUCTURETYPE);
                        
                        m_hierarchicalEdge = attribs.getValue(HIERARCHICALEDGE);
                        
                        m_type1DimName = attribs.getValue(TYPE1DIMNAME);
                        
                        m_defaultBindVarsValue = attribs.getValue(DEFAULT_BINDVAR_VALUE);
                        
                        m_rootPackage = attribs.getValue(ROOTPACKAGE);
                    }
                    // This inner scan runs for every child node, not only for the ESSDefinition
                    // element.
                    NodeList childNodes = chld.getChildNodes();
                    for (int y = 0; y < childNodes.getLength(); y++) {
                        Node curNode = childNodes.item(y);
                        String nodeName = curNode.getNodeName().toString();
                        if (nodeName.equals("DimensionDecoration")) {
                          DimensionDecoration newDimensionDecoration = new DimensionDecoration();
                            m_dimDecorations.add(newDimensionDecoration);
                            NodeAttributeHelper dimDefAttribs =
                                new NodeAttributeHelper(curNode.getAttributes());
                                newDimensionDecoration.setIteratorID(dimDefAttribs.getValue(ITERATORID));
                                newDimensionDecoration.setIteratorMatchingAttribute(dimDefAttribs.getValue(ITERATORMATCHINGATTRIBUTE));
                                newDimensionDecoration.setBindVarName(dimDefAttribs.getValue(BINDVARNAME));
                                newDimensionDecoration.setDimensionName(dimDefAttribs.getValue(DIMENSIONNAME));
                                newDimensionDecoration.setDimensionMatchingAttribute(dimDefAttribs.getValue(DIMENSIONMATCHINGATTRIBUTE));
                                newDimensionDecoration.setAttributeList(dimDefAttribs.getValue(ATTRIBUTELIST));
                                newDimensionDecoration.setAttributeDataTypeList(dimDefAttribs.getValue(DATATYPELIST));
                            
                            // The first child must be the binding container definition element. A
                            // text node such as whitespace in that position fails this cast, and
                            // the exception surfaces as an AdapterException with code 50005.
                            Element curPageDefElement =
                                (Element)curNode.getFirstChild();
                            ElementDefElement defelement =
                                new ElementDefElement(curPageDefElement);
                            DCBindingContainerDef def =
                                new DCBindingContainerDef();
                            def.loadFromXML(defelement);
                            newDimensionDecoration.setDCBindingContainerDef(def);
                            // The element is kept so that getMetadata can write the decoration
                            // back out unchanged.
                            newDimensionDecoration.setElement((Element)curNode);
                            }
                        if (nodeName.equals("CDF2MetaDataMap")){
                            
                            EssbaseCDF2MetaDataMap curMap =new EssbaseCDF2MetaDataMap();
                            // The map is added before its fields are set; the list holds the same
                            // object, so the later setters still reach it.
                            addCubicMetaDataMap(curMap);
                            NodeAttributeHelper mapAttribs =
                                new NodeAttributeHelper(curNode.getAttributes());
                            curMap.setDimension(mapAttribs.getValue(DIMENSIONNAME));
                            curMap.setMetadataValue(mapAttribs.getValue("KeyValue"));
                            curMap.setMetadataLongLabel(mapAttribs.getValue("LongLabel"));
                            curMap.setMetadataShortLabel(mapAttribs.getValue("ShortLabel"));
                        } 
                        if (nodeName.equals("CubeJoin")) {
                            EssbaseCubeJoin newCubeJoin = new EssbaseCubeJoin();
                            m_cubeJoins.add(newCubeJoin);
                            NodeAttributeHelper cubeJoinAttribs =
                                new NodeAttributeHelper(curNode.getAttributes());
                                newCubeJoin.setIteratorID(cubeJoinAttribs.getValue(ITERATORID));
                                newCubeJoin.setMergeDimensionName(cubeJoinAttribs.getValue("MergeDimensionName"));

                            Element curPageDefElement =
                                (Element)curNode.getFirstChild();
                            ElementDefElement defelement =
                                new ElementDefElement(curPageDefElement);
                            DCBindingContainerDef def =
                                new DCBindingContainerDef();
                            def.loadFromXML(defelement);
                            newCubeJoin.setDCBindingContainerDef(def);
                            // The element is stored so that getMetadata can import it again when
                            // saving.
                            newCubeJoin.setElement((Element)curNode);
                            }
                        }
                }
            } catch (AdapterException ae) {
                throw ae;
            } catch (Exception e) {
                throw new AdapterException(URLMessageArb.class,
                                           "50005").setCause(e);
            }
        } finally {
        }
    }

    /**
     * Each call creates a new data control and initializes it with this definition object, so
     * every control made here uses the same definition state.
     */
    public DataControl createDataControl() {
        EssbaseDataControl dataControl = new EssbaseDataControl();        
        dataControl.initialize(this);
        return dataControl;
    }

    /**
     * The same fixed type string is returned for every instance.
     */
    public String getAdapterType() {
        return "oracle.essbase.URLDataControl";
    }

    /**
     * Returns the array stored by setParameters, or null if none was set.
     */
    public ParameterDefinition[] getParameters() {
        return m_params;
    }

    public Map getParamsMap() {
        return m_paramsMap;
    }

    public String getConnectionName() {
        return m_connectionName;
    }

    public String getQuery() {
        return m_query;
    }

    @Override
    public boolean isStructureDirty(boolean refresh) {
        // XXX - Need to do a better job in telling DC if refresh
        // is required (on a per structure basis).
        return refresh;
    }
    
    public void setRootStructureName(String rootDefName) {
        m_rootDefName = rootDefName;
    }

    /**
     * The data control name becomes the default on the first call and is then kept, so a later
     * setName does not change a root name that was already returned.
     */
    public String getRootStructureName() {
        if (m_rootDefName == null)
            m_rootDefName = getName();
        return m_rootDefName;
    }

    /**
     * Clears only the cached root; unlike resetStructureDefinition it keeps the maps and the
     * executor's query structures.
     */
    public void removeStructureDef() {
        m_structDef = null;
    }

    /**
     * Gets a layout from the executor, with one row per edge holding that edge's layers. It then
     * builds default property maps for each edge and layer, adds two properties, lets the executor
     * fill in their values and generates the ADF structures from the result. Four methods are
     * added to the generated root. The output structure map, attribute map and edge map are stored
     * for later lookups. An executor failure becomes an AdapterException with code 50000.
     */
    public StructureDef createDVTStructureDefinition() {
        String[][] layout = null;
        try {
            //retrieve a layout of the ESSBASE query results
            EssbaseQueryExecutor queryExecutor=getEssbaseQueryExecutor();
            layout = queryExecutor.generateCubicQueryLayout();
        } catch (Exception metadataGen) {
            throw new AdapterException(URLMessageArb.class, "50000").setCause(metadataGen);
        }

        // Both arrays have one slot per edge of the layout, and the call below fills them.
        Map<String,String>[] edgeAttrs = new HashMap[layout.length];
        Map<String,String>[][] supportedLayerMetadata = new Map[layout.length][];
        //get the metadata properties supported for the retrieved layout.  
        Map<String,String>[][] supportedMetadata = CubicEdgeGenerationUtils.getDefaultMetadata(layout, null, edgeAttrs, supportedLayerMetadata);
        //add the Essbase specific properties
        for (int i = 0; i < supportedMetadata.length; i++) {
            for (int j = 0; j < supportedMetadata[i].length; j++) {
                // The layer maps use property names as keys, so these two names join the default
                // properties for every edge and layer.
                supportedMetadata[i][j].put("shortName", null);
                supportedMetadata[i][j].put("fullEssbaseName", null);
                
            }
        }
        
        //retrieve the metadata for the given layout
        try {
            getEssbaseQueryExecutor().getQueryProperties(supportedMetadata);
        } catch (Exception metadataGen) {
            throw new AdapterException(URLMessageArb.class, "50000").setCause(metadataGen);
        }
        
        //create the associated ADF DVT structure definitions
        StrDefAttrMap retVal = CubicEdgeGenerationUtils.createStructureDefinition(getName(), "Query", layout, supportedMetadata, supportedLayerMetadata, edgeAttrs);
        
        Map<String,StructureDef> structureMap = null;

        StructureDef strDef =(StructureDef)retVal.getStructureDefinition();
        // Return names are the root name with the method name added, with no separator.
        MethodDef mdef=new MethodDef("SetEssbaseQuery", strDef, "boolean");
        mdef.setReturnName(strDef.getName() + "SetEssbaseQuery");
        mdef.addParameter("UserQuery", "String");
        strDef.addMethod(mdef);
        
        MethodDef mdef1=new MethodDef("SetQueryParms", strDef, "boolean");
        mdef1.setReturnName(strDef.getName() + "SetQueryParms");
        mdef1.addParameter("Parms", java.util.Map.class.getName());
        strDef.addMethod(mdef1);
        
        // cubicCommit is created without a declared return type and takes no parameters.
        MethodDef mdef2 = new MethodDef("cubicCommit", strDef);
        mdef2.setReturnName(strDef.getName() + "cubicCommit");
        strDef.addMethod(mdef2); 

        MethodDef mdef3 = new MethodDef("SetDrillBehavior", strDef, "boolean");
        mdef3.setReturnName(strDef.getName() + "SetDrillBehavior");
        mdef3.addParameter("DrillBehavior", "java.lang.String");
        strDef.addMethod(mdef3);
        
        structureMap = retVal.getOutputStructureDefMap();
        
        // A new map replaces the old one, so names from an earlier layout are not kept.
        m_structureDefs = new HashMap();
        Set<String> keySet = structureMap.keySet();
        Iterator<String> iter = keySet.iterator();
        String key = null;
        while (iter.hasNext()){
        key = iter.next();
        m_structureDefs.put(key, structureMap.get(key));
        
        }
        setAttributeMap(retVal.getAttributeMap());
        setEdgeMap(retVal.getEdgeAttrMap());
        setStrDefAttrMap(retVal);
        return strDef;
    }

    public void setAttributeMap(AttributeMap attrMap) {
        m_attrMap = attrMap;
    }

    public AttributeMap getAttributeMap() {
        return m_attrMap;
    }

    public void setEdgeMap(Map<String,String>[] edgeMap) {
        m_edgeMap = edgeMap;
    }

    public Map<String,String>[] getEdgeMap() {
        return m_edgeMap;
     }
    
    //this method is to initiate the metadataOption based on the layer information of the retrieved data
    protected Map<String,String>[][] getSupportedMetadata(String[][] layout, Map<String,String>[] edgeAttrs) {
        
        if (layout == null) {
            return null;
        }

        Map<String,String>[][] retMap = new Map[layout.length][];

        for (int e = 0; e < layout.length; e++) {
            if (edgeAttrs != null && edgeAttrs.length > e) {
                edgeAttrs[e] = new HashMap<String,String>();
                edgeAttrs[e].put(CubicEdgeGenerationUtils.ATTRIBUTE_USAGE_EDGE_NUMBER, CubicEdgeGenerationUtils.ATTRIBUTE_USAGE_EDGE_NUMBER);
                edgeAttrs[e].put(CubicEdgeGenerationUtils.ATTRIBUTE_USAGE_EDGETYPE, CubicEdgeGenerationUtils.ATTRIBUTE_USAGE_EDGETYPE);
                edgeAttrs[e].put(CubicEdgeGenerationUtils.ATTRIBUTE_USAGE_EXTENT, CubicEdgeGenerationUtils.ATTRIBUTE_USAGE_EXTENT);
                edgeAttrs[e].put(CubicEdgeGenerationUtils.ATTRIBUTE_USAGE_SYMMETRIC, CubicEdgeGenerationUtils.ATTRIBUTE_USAGE_SYMMETRIC);
            }
            if (layout[e] != null) {
                retMap[e] = new Map[layout[e].length];
                // for each layout[e][l] retrieve the associated metadata property map for the layer member
                for (int l = 0; l < layout[e].length; l++) {
                    retMap[e][l] = new HashMap<String,String>();
                    retMap[e][l].put("value", null);
                    retMap[e][l].put("label", null); 
                    retMap[e][l].put("extent", null); 
                    retMap[e][l].put("startSlice", null);
                    retMap[e][l].put("indent", null);
                    retMap[e][l].put("drillState", null);
                    retMap[e][l].put("ANCESTOR_NAMES", null);
                    retMap[e][l].put("layerName", null);
                    retMap[e][l].put("layerLabel", null);
                    retMap[e][l].put("dimCanPivot", null);
                    retMap[e][l].put("dimLongPluralName", null);
                    retMap[e][l].put("dimIsMeasure", null);
                }
            }
        }
        
        m_metadata = retMap;
        
        return retMap;
    }
    
    /**
     * Returns null before getSupportedMetadata has run and after either reset.
     */
    public Map<String,String>[][] getSupportedMetadataMap() {
        return m_metadata;
    }
    
    
    /**
     * Builds the root with a collection accessor "children" that leads to a row structure. The row
     * structure has its own "children" accessor pointing back to itself, so a tree of any depth
     * fits one definition. The rows structure is also registered in m_structureDefs under its full
     * name. On a metadata failure m_structDef goes back to null before the rethrow. A name lookup
     * that misses returns the row structure through the first accessor.
     */
    public StructureDefinition getHierarchicalRowSetStructure(String structureName) {
        StructureDefinition retval = null;
        // Get structure definition with result of the metadata call
        try {
            if (m_structDef == null && m_connectionName != null) {
                m_structureDefs = new HashMap();
                String rootStructureName = m_rootPackage+ "." + getName();
                m_structDef = new StructureDef(rootStructureName);
                ArrayList cols = new ArrayList();
                ArrayList colDataTypes = new ArrayList();
                try {
                    EssbaseQueryExecutor queryExecutor = getEssbaseQueryExecutor();
                    if (m_type1DimName != null){
                        queryExecutor.generateQueryMetadataType1(cols, colDataTypes, m_type1DimName);
                    }
                    
                    else {
                        queryExecutor.generateQueryMetadata(cols, colDataTypes);
                    } 
                } catch (Exception metadataGen) {
                    metadataGen.printStackTrace();
                    m_structDef = null;
                    throw metadataGen;
                }
                String rowsStructureName =m_rootPackage +".rows";
                StructureDef rowStruct =
                   new StructureDef(rowsStructureName, m_structDef);
                // Registering the rows structure here replaces any map left from an earlier build,
                // because m_structureDefs was just recreated.
                m_structureDefs.put(rowsStructureName, rowStruct);
        

                    for (int colCnt = 0; colCnt < cols.size(); colCnt++) {
                        String colName = (String)cols.get(colCnt);
                        String colType = (String)colDataTypes.get(colCnt);
                        // Numeric cells are marked false/false while other columns are marked
                        // false/true in the attribute definition flags.
                        if(colType.equalsIgnoreCase("java.lang.Double")){
                            AttributeDef colDef =
                                new AttributeDef(colName, rowStruct, colType,
                                                 false, false);
                            rowStruct.addAttribute(colDef);
                        }
                        else {
                            AttributeDef colDef =
                                new AttributeDef(colName, rowStruct, colType,
                                                 false, true);
                            rowStruct.addAttribute(colDef);
                        }
                    }
                    AccessorDef rows = new AccessorDef("children", m_structDef, rowStruct, true);
                    m_structDef.addAccessor(rows);
                    // The self-referencing accessor lets every row carry child rows of the same
                    // shape.
                    AccessorDef rows1 = new AccessorDef("children", rowStruct, rowStruct, true);
                    rowStruct.addAccessor(rows1);
                    //add attributes for DimensionDecoration without bind variable
                    for (int x = 0; x < m_dimDecorations.size(); x++) {
                        DimensionDecoration curDimDec =
                            (DimensionDecoration)m_dimDecorations.get(x);
                        // Decorations with a non-empty bind variable name add no columns here.
                        // processRelationalLOVParms passes the values of any decoration with a
                        // non-null bind variable name to the executor.
                        if(curDimDec.getBindVarName()!=null ){
                            if (curDimDec.getBindVarName().equals("")){
                                
                            }
                            else {continue;}
                        }
                        ArrayList attributeList =
                            curDimDec.getIteratorAttributes();
                        ArrayList attributeDataTypeList =
                            curDimDec.getIteratorAttributesDataTypes();
                        for (int y = 0; y < attributeList.size(); y++) {
                            String curAttr = (String)attributeList.get(y);
                            String dataType =
                                (String)attributeDataTypeList.get(y);
                            // Any attribute whose name contains ROWID in any case is left out, for
                            // example "RowId" or "X_ROWID". mergeFederatedRelationalData applies
                            // the same filter, so the declared columns match the merged values.
                            if (curAttr.toUpperCase().indexOf("ROWID")<0){
                            AttributeDef colDef =
                                new AttributeDef(curAttr, rowStruct, dataType,
                                                 false, false);
                            rowStruct.addAttribute(colDef);
                            }
                        }
                    }
                  addStandardOperations(rowStruct);

                  //Add essbase method.
                  addSetQueryFromInput(m_structDef, m_structDef);
            }
            if (m_structDef.getFullName().equals(structureName) ||
                m_structDef.getName().equals(structureName)) {
                retval = m_structDef;
            } else {
                Iterator accessors = m_structDef.getAccessorDefinitions().iterator();
                Object firstAccessor = accessors.next();
                if (firstAccessor instanceof AccessorDef){
                    AccessorDef rowsAccessor = (AccessorDef) firstAccessor;
                    retval = rowsAccessor.getStructure();
                }
                
            }
        } catch (Exception e) {
            throw new AdapterException(URLMessageArb.class,
                                       "50000").setCause(e);
        }
        return retval;
    }
    

    public void setStrDefAttrMap(StrDefAttrMap strDefAttrMap) {
        m_strDefAttrMap = strDefAttrMap;
    }

    public StrDefAttrMap getStrDefAttrMap() {
        return m_strDefAttrMap;
    }
    
    
    /**
     * Stores the caller's list itself, so later changes to that list are seen here.
     */
    public void setDimDecorations(ArrayList dimDecorations) {
        m_dimDecorations = dimDecorations;
    }

    public ArrayList getDimDecorations() {
        return m_dimDecorations;
    }
    
    public void setHierarchicalEdge(String hierarchicalEdge) {
        m_hierarchicalEdge = hierarchicalEdge;
    }

    public String getHierarchicalEdge() {
        return m_hierarchicalEdge;
    }
    
    public void setType1DimName(String type1DimName) {
        m_type1DimName = type1DimName;
    }

    public String getType1DimName() {
        return m_type1DimName;
    }
    
    /**
     * Adding does not check for duplicates, and removing drops the first equal element.
     */
    public void addDimensionDecoration(DimensionDecoration input) {
        m_dimDecorations.add(input);
    }

    public void removeDimensionDecoration(DimensionDecoration input) {
      m_dimDecorations.remove(input);
    }

    
    ////Set EssbaseCDF2MetaDataMap.
    ////
    public void setCubicMetaDataMap(ArrayList<EssbaseCDF2MetaDataMap> m_cubicMetaDataMap) {
        // Stores the caller's list itself; getMetadata and the label lookup read it directly.
        this.m_cubicMetaDataMap = m_cubicMetaDataMap;
    }

    public ArrayList<EssbaseCDF2MetaDataMap> getCubicMetaDataMap() {
        return m_cubicMetaDataMap;
    }
    
    public void addCubicMetaDataMap(EssbaseCDF2MetaDataMap input) {
        m_cubicMetaDataMap.add(input);
    }
    
    public void removeCubicMetaDataMap(EssbaseCDF2MetaDataMap input) {
    m_cubicMetaDataMap.remove(input);
    }

    /**
     * Stores the caller's list itself; mergeCubeJoinData walks it in order.
     */
    public void setCubeJoins(ArrayList<EssbaseCubeJoin> m_cubeJoins) {
        this.m_cubeJoins = m_cubeJoins;
    }

    public ArrayList<EssbaseCubeJoin> getCubeJoins() {
        return m_cubeJoins;
    }
    
    public void addCubeJoin(EssbaseCubeJoin input) {
        m_cubeJoins.add(input);
    }
    
    public void removeCubeJoin(EssbaseCubeJoin input) {
    m_cubeJoins.remove(input);
    }

    ///Appends the rows of each cube join iterator to the essbase result set.
    protected void mergeCubeJoinData(ArrayList essbaseResultSet) {
        // Joins are processed in list order, so each join's rows come after those of the previous
        // join.
        for (int i = 0; i<m_cubeJoins.size(); i++) {
            EssbaseCubeJoin curCubeJoin = m_cubeJoins.get(i);
            String iteratorID = curCubeJoin.getIteratorID();
            
            DCBindingContainerDef curDCBCD = curCubeJoin.getDCBindingContainerDef();
               Map sessionScope;
               try {
                 sessionScope = ADFContext.getCurrent().getSessionScope();}
               catch (UnsupportedOperationException ex) {
                 //ADFContext not available, typically in a Swing environment
                 sessionScope = null;
               }
            // When no ADFContext is available sessionScope stays null, and so does the binding context.
            BindingContext curBC = sessionScope != null ? (BindingContext)sessionScope.get("data") : null;
            // A new binding container is created from the stored definition on every call; none is
            // kept between merges.
            DCBindingContainer bindingContainer = curDCBCD.createBindingContainer(curBC, null,iteratorID);
            DCIteratorBinding curDCIB = bindingContainer.findIteratorBinding(curCubeJoin.getIteratorID());
            RowSetIterator originalRSI = curDCIB.getRowSetIterator();
            // A secondary iterator is used so the bound iterator's current row is left unchanged;
            // it is closed once its rows are appended.
            RowSetIterator curRSI = originalRSI.getRowSet().createRowSetIterator(null);
            // Row validation is switched off on the secondary iterator so that stepping through
            // rows does not trigger row validation.
            curRSI.setRowValidation(false);
            oracle.jbo.AttributeDef[] attributeList = curDCIB.getAttributeDefs();
            //for each record in the query result (first level iteration)
            
            
            for(;curRSI.hasNext();){
                Row curRow = curRSI.next();
                EssbaseHierarchyStructureMap dataHolder = new EssbaseHierarchyStructureMap();
                
                // Every attribute defined on the iterator binding is copied under its own name,
                // including null values.
                for (int x = 0; x<attributeList.length; x++) {
                    oracle.jbo.AttributeDef curAttribute = attributeList[x];
                    String attributeName = curAttribute.getName();
                    Object curValue = curRow.getAttribute(attributeName);
                    dataHolder.put(attributeName, curValue);
                }
                essbaseResultSet.add(dataHolder);
                
            }
            curRSI.closeRowSetIterator();
        }
    }
    
    /**
     * Builds one map per decoration that groups result rows by their value for that decoration's
     * dimension matching attribute. Rows with East, East and West give {East: [r1, r2], West:
     * [r3]}. Rows lacking the attribute are grouped under a null key. Each row must be a HashMap,
     * and the matching value must be a String or null, or the casts throw.
     */
    public HashMap[] buildHashMapLookUpStructures(ArrayList essbaseResultSet)   {
        HashMap[] mergingHashMaps = new HashMap[m_dimDecorations.size()] ;
        for (int mergeCnt = 0; mergeCnt<m_dimDecorations.size(); mergeCnt++) {
            mergingHashMaps[mergeCnt] = new HashMap();}
    
    for (int rowCnt = 0; rowCnt<essbaseResultSet.size(); rowCnt++) {
            HashMap curEssbaseRow = (HashMap)essbaseResultSet.get(rowCnt);
            for (int mergeCnt = 0; mergeCnt<m_dimDecorations.size(); mergeCnt++) {
                DimensionDecoration curDimDecoration = (DimensionDecoration)m_dimDecorations.get(mergeCnt);
                String matchingDimensionAttribute = curDimDecoration.getDimensionMatchingAttribute();
                HashMap curMergeHashMap = mergingHashMaps[mergeCnt];
                String hashKey = (String)curEssbaseRow.get(matchingDimensionAttribute);
                // An existing key collects further rows in result order; a new key starts a
                // one-row list.
                if (curMergeHashMap.containsKey(hashKey)) {
                    ArrayList hashingValue = (ArrayList)curMergeHashMap.get(hashKey);
                    hashingValue.add(curEssbaseRow);
                    
                }   else {
                    ArrayList newHashingValue = new ArrayList();
                    newHashingValue.add(curEssbaseRow);
                    curMergeHashMap.put(hashKey, newHashingValue);
                }
            }
        }
    
    return mergingHashMaps;
    
    }
    
    /**
     * For each decoration with a non-null bind variable name, reads every row of its iterator and
     * collects the non-null matching attribute values as strings, in row order and with duplicates
     * kept. The values are passed to the executor under the bind variable name. An iterator with
     * no rows passes a zero-length array. The executor's query structures are reset once at the
     * end, and only if some decoration was handled.
     */
    public void processRelationalLOVParms(){
        boolean resetQueryStructures=false;
        for (int i=0; i<m_dimDecorations.size(); i++) 
        {
            DimensionDecoration curDD = (DimensionDecoration)m_dimDecorations.get(i);
            if (curDD.getBindVarName() != null) {
                resetQueryStructures=true;
                String curBindVar = curDD.getBindVarName();
                String matchAttr = curDD.getIteratorMatchingAttribute();
                // This call also creates the executor if needed, which keeps m_queryExecutor
                // non-null for setRelationalLOVParm below in the same pass.
                RowSetIterator originalRSI = curDD.getRowSetIterator(getEssbaseQueryExecutor().getBindingVarsMap());
                // A secondary iterator is walked so that the decoration iterator's current row
                // stays put; it is closed after use.
                RowSetIterator curRSI = originalRSI.getRowSet().createRowSetIterator(null);
                    
                //The IteratorBinding associated with this search option contains one or more dependent bind variables.
                //Pull the values from the contained iterator and store them in order to be added to the essbase query.
                ArrayList<String> attributeValues = new ArrayList<String>();
                    for(;curRSI.hasNext();) {
                        Row curRow = curRSI.next();
                        Object curValue = curRow.getAttribute(matchAttr);
                        if (curValue != null) {
                            attributeValues.add(curValue.toString());
                        }
                    }
                        
                String lovKeys[] = new String[attributeValues.size()];
                for (int x=0; x<attributeValues.size(); x++) {
                    String curLOV = attributeValues.get(x);
                    lovKeys[x] = curLOV;
                }
                // A later decoration with the same bind variable name is passed to the executor
                // under that name again.
                m_queryExecutor.setRelationalLOVParm(curBindVar, lovKeys);
                curRSI.closeRowSetIterator();
            }
        }
        if (resetQueryStructures) {
            // Runs only when at least one decoration was handled, so the executor has been created
            // by then.
            m_queryExecutor.resetQueryStructures();
        }
    }
    
    /**
     * Converts the dimension to its ADF name and uses the first metadata map for that dimension.
     * "displayName" and "label" both return the long label, "mediumName" the medium label and
     * "shortName" the short label, all matched case-insensitively. If no map matches, the type is
     * unknown or the label is null, the ADF name itself is returned. For example, type "LABEL"
     * with no long label returns the converted dimension name.
     */
    public String getMetadataOptionQueryAttribute(String curDim, String type){
        
        String retval = null;
        curDim = getEssbaseQueryExecutor().getADFName(curDim);
        EssbaseCDF2MetaDataMap curMetadataMap = null;
        for (int i=0;  i<m_cubicMetaDataMap.size(); i++)
        {
            EssbaseCDF2MetaDataMap tempMap = m_cubicMetaDataMap.get(i);
            if (tempMap.getDimension().equals(curDim)) {
                curMetadataMap = tempMap;
                break;}
        }
        if (curMetadataMap!= null) {
            if(type.equalsIgnoreCase("displayName")){retval = curMetadataMap.getMetadataLongLabel();}
            if(type.equalsIgnoreCase("label")){retval = curMetadataMap.getMetadataLongLabel();}
            if(type.equalsIgnoreCase("mediumName")){retval = curMetadataMap.getMetadataMediumLabel();}
            if(type.equalsIgnoreCase("shortName")){retval = curMetadataMap.getMetadataShortLabel();}
        }
        if (retval==null) {retval = curDim;}
        return retval;
    }
    
    
    /**
     * Sets the value that getMetadata saves as DefaultBindVariableValue and that loadFromMetadata
     * restores.
     */
    public void setBindVarValue(String m_bindVarsValue) {
        this.m_defaultBindVarsValue = m_bindVarsValue;
    }

    public String getBindVarValue() {
        return m_defaultBindVarsValue;
    }
    
    /**
     * For each decoration, builds a lookup of its iterator rows keyed by the matching attribute's
     * text, with the first row winning for each key. It also collects that iterator's attribute
     * names without the ROWID-like ones. processEssbaseRows then copies the matched values into
     * every level of the result tree.
     */
    protected void mergeFederatedRelationalData(ArrayList essbaseResultSet) {
        ArrayList relAttrList = new ArrayList();

        String matchAttr[] = new String[m_dimDecorations.size()];
        String dimName[] = new String[m_dimDecorations.size()];
        HashMap lookupHashMaps[] = new HashMap[m_dimDecorations.size()];
        for (int i=0; i< m_dimDecorations.size(); i++) {
            DimensionDecoration dimDec = (DimensionDecoration)m_dimDecorations.get(i);
            // The lookup reads m_queryExecutor directly, so the executor must already exist before
            // this merge runs.
            lookupHashMaps[i] = buildHashMapLookUpStructure(dimDec);
            dimName[i] = dimDec.getDimensionName();
            matchAttr[i] = dimDec.getDimensionMatchingAttribute();
            
            
            ArrayList dimAttrList = new ArrayList();
            oracle.jbo.AttributeDef[] attrList = dimDec.getRowSetIteratorAttributes();
            for (int j=0; j< attrList.length; j++) {
                if (attrList[j].getName().toUpperCase().indexOf("ROWID")<0){
                    dimAttrList.add(attrList[j].getName());
                }
            }

            relAttrList.add(dimAttrList);
        }
        
        processEssbaseRows(essbaseResultSet, matchAttr, relAttrList, lookupHashMaps, dimName);
    }
    
    /**
     * Handles one tree level. For each row and each decoration, it finds the matching relational
     * row and copies its attributes in under "dimension_attribute" keys, so dimension Market with
     * attribute Manager gives "Market_Manager". It gathers the children of all rows at this level
     * and then recurses once on that combined list, which makes the walk level by level. The
     * recursion depth equals the tree depth. The match and previous-value arrays are new on every
     * call, and k equal to 0 forces a fresh lookup for the first row of each level.
     */
    private void processEssbaseRows(ArrayList rows, String matchAttr[], ArrayList relAttrList, HashMap[] lookupHashMaps, String[] dimName) {
        
        ArrayList children = new ArrayList();
        Row matchRow[] = new Row[m_dimDecorations.size()];
        Object prevValue[] = new Object[m_dimDecorations.size()];
        for (int k=0; k< rows.size(); k++) {

            EssbaseHierarchyStructureMap curRow = (EssbaseHierarchyStructureMap)rows.get(k);
          
            // Children are collected before this level is processed; the rows they point to are
            // processed only in the next call.
            ArrayList cur = curRow.getChildren();
            for (int j=0; j<cur.size(); j++) {
                children.add(cur.get(j));
            }
            
            for (int i=0; i<m_dimDecorations.size(); i++) {
                Object curValue = java.util.Objects.toString(curRow.get(matchAttr[i]), null);
                // Rows are compared by their toString form, a null match value finding no row, and
                // the lookup is only redone when the value changes from the previous row, so
                // sorted input avoids repeated hash lookups.
                if (k==0 || !java.util.Objects.equals(curValue, prevValue[i])) {
                    
                    matchRow[i] = (Row)lookupHashMaps[i].get(curValue);
                }
                prevValue[i] = curValue;
                // A row with no match keeps its existing values and gets no decoration keys.
                if (matchRow[i] != null) {
                    ArrayList curAttrList = (ArrayList)relAttrList.get(i);
                    for (int j=0; j<curAttrList.size(); j++) {
                        String curAttrName = (String)curAttrList.get(j);
                        Object curAttrValue = matchRow[i].getAttribute(curAttrName);
                        curRow.put(dimName[i] + "_" + curAttrName, curAttrValue);
                    }
                }
            }
        }
        // The recursion ends at the first level whose rows have no children, which includes an
        // empty input list.
        if (children.size() == 0)
            return;
        processEssbaseRows(children, matchAttr, relAttrList,  lookupHashMaps, dimName);
    }
    
    /**
     * Keys rows by the text form of the iterator matching attribute, which matches the text
     * comparison in processEssbaseRows. Rows with a null key are skipped, and for a repeated key
     * the first row is kept. m_queryExecutor is read directly, so the executor must already exist
     * when this runs.
     */
    private HashMap buildHashMapLookUpStructure(DimensionDecoration curDD)   {
        RowSetIterator originalRSI = curDD.getRowSetIterator(m_queryExecutor.getBindingVarsMap());
        RowSetIterator curRSI = originalRSI.getRowSet().createRowSetIterator(null);
        HashMap mergingHashMap = new HashMap();
        String relAttr = curDD.getIteratorMatchingAttribute();
        
        while (curRSI.hasNext()){
            Row curRow = curRSI.next();
            Object rdbKey = curRow.getAttribute(relAttr);
            if (rdbKey != null) {
                String hashKey = rdbKey.toString(); 
                if (!mergingHashMap.containsKey( hashKey )) {
                    mergingHashMap.put(hashKey, curRow);
                } 
            }
        }
        curRSI.closeRowSetIterator();
        return mergingHashMap;
    }
    
    /**
     * The token is only stored here and returned by getUserToken.
     */
    public void setUserToken(String token) {
        m_userToken = token;
    }
     
    public String getUserToken() {
        return m_userToken;
    }

    /**
     * getMetadata saves this flag as the SSO attribute.
     */
    public void setSso(boolean s) {
        m_sso = s;
    }
    
    public boolean isSso(){
        return m_sso;
    }

    /**
     * Changing the root package after a row-set structure is built leaves the cached names
     * unchanged until a reset.
     */
    public void setRootPackage(String rootPackage) {
        m_rootPackage = rootPackage;
    }
     
    public String getRootPackage() {
        return m_rootPackage;
    }
    
    /**
     * Reports the factory class that the framework uses for this definition.
     */
    public String getFactoryClassName() {
        return EssbaseDataControlFactory.class.getName();
    }
    
      /**
       * Empties the old list first, so a caller still holding the list from
       * getQueryDimsInitialOrder sees it emptied. The stored list is then a shallow copy of the
       * argument, so later changes to the caller's list are not seen here.
       */
      protected void setQueryDimsInitialOrder(ArrayList<String> dims){
          m_queryDimsInitialOrder.clear();
          m_queryDimsInitialOrder = (ArrayList<String>)dims.clone();
      }
      public ArrayList<String> getQueryDimsInitialOrder(){
          return m_queryDimsInitialOrder;
      }
      
      
    
    /**
     * Stores the canonical spelling on a case-insensitive match, so "autocommit" becomes
     * "AutoCommit". Null or any unknown value leaves the current option unchanged.
     */
    public void setWBOption(String option) {
        for (int i=0;  i<WB_OPTIONS.length; i++) {
            if (WB_OPTIONS[i].equalsIgnoreCase(option)) {
                writebackOption = WB_OPTIONS[i];
                break;
            }
        }
    }

    public String getWBOption() {
        return writebackOption;
    }
    
    /**
     * An empty string is ignored and the previous value is kept. A null argument throws a
     * NullPointerException at the equals call.
     */
    public void setNullCellDisplayValue (String value) {
        if (!value.equals("")){
            m_NullCellDisplayValue= value;
        }
    }
    public String getNullCellDisplayValue (){
        return m_NullCellDisplayValue;
    }
      
}
