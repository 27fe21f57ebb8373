/*
 * Adapts an Essbase query to the ADF binding layer, either as a flat rowset or as a cube. Most
 * work goes through the EssbaseDCDefinition received in initialize and its EssbaseQueryExecutor,
 * and initialize must run first. invokeOperation dispatches named operations: row and LOV fetches,
 * SetQueryParms (which rewrites the definition, the query and its bind variables), commits and
 * drill behavior. For cubes, pivot and drill only record a request and raise m_structureChanged,
 * and the next execute applies the recorded request to the MDX query. Cell edits pass through
 * setValue or setAttributeValue to the executor until cubicCommit writes them, and LOV models are
 * cached per dimension until a parameter change discards them.
 */
package oracle.essbasedcrt.adapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.naming.Context;

import oracle.adf.model.adapter.AbstractDefinition;
import oracle.adf.model.adapter.AdapterException;
import oracle.adf.model.binding.DCInvokeMethod;
import oracle.adf.model.binding.DCIteratorBinding;
import oracle.adf.model.cube.CubicDataAbstractImpl;
import oracle.adf.model.cube.EdgeCollection;
import oracle.adf.model.cube.QueryId;
import oracle.adf.model.cube.SortDefinition;
import oracle.adf.view.rich.model.ListOfValuesModel;
import oracle.adfinternal.model.adapter.url.resource.URLMessageArb;
import oracle.binding.AttributeContext;
import oracle.binding.DataControl;
import oracle.binding.DefinitionProviderDataControl;
import oracle.binding.OperationBinding;
import oracle.binding.OperationInfo;
import oracle.binding.RowContext;
import oracle.binding.TransactionalDataControl;
import oracle.binding.UpdateableDataControl;
import oracle.binding.meta.Definition;
import oracle.binding.meta.StructureDefinition;
import oracle.essbasedcrt.lov.EssbaseListOfValuesModel;
import oracle.jbo.uicli.binding.JUCtrlActionBinding;

public class EssbaseDataControl extends CubicDataAbstractImpl implements DataControl, DefinitionProviderDataControl,UpdateableDataControl,TransactionalDataControl 
{
    /**
     * Holds this class's fully qualified name as a string.
     */
    public static final String ESSBASE_DCPROVIDER = "oracle.essbasedcrt.adapter.EssbaseDataControl";
    /**
     * Assigned only in initialize, and only for an EssbaseDCDefinition; nearly every method
     * dereferences it, so calls made before such an initialize fail with a NullPointerException.
     */
    private EssbaseDCDefinition m_essbaseDef = null;
    /**
     * Copied from the definition once, in initialize; a later change to the definition's
     * connection name is not reflected here.
     */
    private String m_ConnectionName = null;
    /**
     * Raised by pivot, drill, SetQueryParms and cubicCommit, and lowered by execute, so each raise
     * yields exactly one STRUCTURE_CHANGED result.
     */
    private boolean m_structureChanged = false;
    /**
     * One cached model per dimension name, found by linear search; SetQueryParms swaps in a fresh
     * empty list whenever it changes the query or the structure.
     */
    private ArrayList<EssbaseListOfValuesModel> m_LOVModel = new ArrayList<EssbaseListOfValuesModel>();
    
    //Drill Work Flags
    private boolean m_drillInProgress = false;
    /**
     * Arguments of the latest drill call, kept until execute replays them; execute passes the
     * layer names, members, edge, layer, offset and state, but not the metadata or flags.
     */
    private String m_drillLayerNames[];
    private String m_drillMembers[];
    private Object m_drillMemberMetadata[];
    private DrillType m_drillFlags;
    private int m_drillEdge;
    private int m_drillLayer;
    /**
     * Kept as a long but narrowed to int in execute, so an offset above Integer.MAX_VALUE wraps,
     * e.g. 2147483648 becomes -2147483648.
     */
    private long m_drillOffset;
    private int m_drillState;
    
    //Pivot Work Flags
    private boolean m_pivotInProgress = false;
    /**
     * Arguments of the latest pivot call; execute uses the source and target layer names and the
     * flag's constant name.
     */
    private String m_pivotSourceLayerName;
    private int m_pivotTargetEdge;
    private String m_pivotTargetLayerName;
    private PivotType m_pivotFlags;
    
    /**
     * Returned by getDataProvider for cubic structures; the same map instance is reused, so each
     * rebuild overwrites the "Query" entry.
     */
    private HashMap m_wrapper = new HashMap();
    
    public EssbaseDataControl() 
    {
         System.out.println("Default Constructor of Essbase Adapter");
    }

    /**
     * Any other definition type is ignored and the control stays uninitialized; the name gets a
     * random int that can be negative, e.g. "EssDC-1746".
     */
    public void initialize(AbstractDefinition dcDef) 
    {
        if(dcDef instanceof EssbaseDCDefinition)
        {    
            m_essbaseDef = (EssbaseDCDefinition)dcDef;
            m_ConnectionName = m_essbaseDef.getConnectionName();
            Random generator = new Random(); 
            String name = "EssDC" + generator.nextInt();
            setName(name);
        }
            
    }
    
    /**
     * Returns true only for a recognised operation name and false for a null action, null
     * operation info or unknown name; AdapterExceptions pass through unchanged, and any other
     * exception is wrapped in one.
     */
    public boolean invokeOperation(Map map, OperationBinding action) 
    {
        Context ctx = null;
        try 
        {
            if (action == null)
                return false;
            OperationInfo method = action.getOperationInfo();
            if (method == null)
                return false;
            // This name is matched case-sensitively, while IsContainer below is matched ignoring
            // case.
            if("adapter_execute".equals(method.getOperationName())) {
                    // getRows yields null for non-Rowset structures, and that null is handed to
                    // processResult as is.
                    ArrayList data = getRows();
                    processResult(data, map, action);
                    return true;
            }
            if ((method != null) && "IsContainer".equalsIgnoreCase(method.getOperationName())) {
                System.out.println("in IsContainer Call from invoke");
                return true;
            }     
            if (method != null && ("GetDimensionLOV".equals(method.getOperationName()))) {            
                // getDimensionLOV reads "DimensionName" from this map.
                Map actionMap = action.getParamsMap();    
                ArrayList data =  getDimensionLOV(actionMap);
                processResult(data, map, action);
                return true;
            } 
            // Reads a HashMap under "Parms"; each recognised control key is removed from that
            // caller-owned map once handled, so whatever remains is treated as bind-variable
            // values.
            if (method != null && ("SetQueryParms".equals(method.getOperationName()))) {
                Map curParms = action.getParamsMap();
                HashMap userParms = (HashMap)curParms.get("Parms");
                EssbaseQueryExecutor qryExecutor = m_essbaseDef.getEssbaseQueryExecutor();
                // Saves the current query as the base the very first time, so the reset below
                // always has something to restore.
                if(qryExecutor.getOriginalQuery() == null) {
                    String query = qryExecutor.getQuery();
                    qryExecutor.setOriginalQuery(query);
                }
                //Always reset to the original query before applying the parameters
                qryExecutor.setQuery(qryExecutor.getOriginalQuery());
                // A structure change drops pending cell edits; an altered query alone keeps them,
                // and under AutoCommit it writes them first.
                boolean isStructureChanged = false;
                boolean isAlteredQuery = false;
                if(userParms != null) {
                    String WBOption = "WritebackOption";
                    if(userParms.containsKey(WBOption)) {
                        String userWBOption = (String)(userParms.get(WBOption));
                        if(userWBOption != null) {
                            String oldWBOption = m_essbaseDef.getWBOption();
                            // Compared ignoring case; only a switch into or out of "Disabled"
                            // counts as a structure change, so moving between two other options
                            // just stores the new option.
                            if(!oldWBOption.equalsIgnoreCase(userWBOption)){ 
                                m_essbaseDef.setWBOption(userWBOption);
                                String disabled = "Disabled";
                                if(userWBOption.equalsIgnoreCase(disabled) || oldWBOption.equalsIgnoreCase(disabled))
                                    isStructureChanged = true;
                            }
                        }
                        // The key is removed even when its value is null, so it never reaches the
                        // bind-variable pass.
                        userParms.remove(WBOption);
                    }
                    String missingValue = "MissingValue";
                    if(userParms.containsKey(missingValue)) {
                        String missingLiteral = (String)(userParms.get(missingValue));
                        if(missingLiteral != null) {
                            String oldMissingLiteral = m_essbaseDef.getNullCellDisplayValue();
                            // Compared ignoring case, so changing "n/a" to "N/A" is not a change
                            // and keeps the old literal.
                            if(!oldMissingLiteral.equalsIgnoreCase(missingLiteral)){ 
                                m_essbaseDef.setNullCellDisplayValue(missingLiteral);
                                isStructureChanged = true;
                            }
                        }
                        userParms.remove(missingValue);
                    }
                    String userSSOToken = "UserSSOToken";
                    if(userParms.containsKey(userSSOToken)) {
                        String userToken = (String)(userParms.get(userSSOToken));
                        // Compared exactly; an identical token changes nothing and keeps pending
                        // edits.
                        if(userToken != null && !userToken.equals(m_essbaseDef.getUserToken())) {
                            m_essbaseDef.setUserToken(userToken);
                            isStructureChanged = true;
                        }
                        userParms.remove(userSSOToken);
                    }
                    String type1DimDef = "Type1Dim";
                    if(userParms.containsKey(type1DimDef)) {
                        String userType1DimDef = (String)(userParms.get(type1DimDef));
                        if(userType1DimDef != null) {
                            // A throwaway executor converts the name into the form genADFName
                            // produces before it is compared with the stored one.
                            EssbaseQueryExecutor qryExecutor1 = new EssbaseQueryExecutor();
                            userType1DimDef = qryExecutor1.genADFName(userType1DimDef);
                            if(!userType1DimDef.equals(m_essbaseDef.getType1DimName())) {
                                m_essbaseDef.setType1DimName(userType1DimDef);
                                isStructureChanged = true;
                            }
                        }
                        userParms.remove(type1DimDef);
                    }
                    String hierEdgeDef = "HierarchicalEdge";
                    if(userParms.containsKey(hierEdgeDef)) {
                        String userHierEdgeDef = (String)(userParms.get(hierEdgeDef));
                        if(userHierEdgeDef != null) {
                            EssbaseQueryExecutor qryExecutor1 = new EssbaseQueryExecutor();
                            userHierEdgeDef = qryExecutor1.genADFName(userHierEdgeDef);
                            if(!userHierEdgeDef.equals(m_essbaseDef.getHierarchicalEdge())) {
                                m_essbaseDef.setHierarchicalEdge(userHierEdgeDef);
                                isStructureChanged = true;
                            }
                        }
                        userParms.remove(hierEdgeDef);
                    }
                    String userApp = "UserApplication";
                    if(userParms.containsKey(userApp)) {
                        String userAppName = (String)(userParms.get(userApp));
                        // The application and cube names are compared exactly, and any difference
                        // counts as a structure change.
                        if(userAppName != null && !qryExecutor.getUserAppName().equals(userAppName)) {
                            qryExecutor.setUserAppName(userAppName);
                            isStructureChanged = true;
                        }
                        userParms.remove(userApp);
                    }
                    String userCube = "UserCube";
                    if(userParms.containsKey(userCube)) {
                        String userCubeName = (String)(userParms.get(userCube));
                        if(userCubeName != null && !qryExecutor.getUserCubeName().equals(userCubeName)) {
                            qryExecutor.setUserCubeName(userCubeName);
                            isStructureChanged = true;
                        }
                        userParms.remove(userCube);
                    }
                    String queryMode = "QueryMode";
                    if(userParms.containsKey(queryMode)) {
                        String userQueryMode = (String)(userParms.get(queryMode));
                        if(userQueryMode != null) {
                            // Normalised to two values: "METADATA" becomes "metadata", and
                            // anything else, e.g. "cells", becomes "data".
                            userQueryMode = userQueryMode.equalsIgnoreCase("metadata") ? ("metadata") : ("data");
                            if(!userQueryMode.equals(qryExecutor.getQueryMode())) {
                                qryExecutor.setQueryMode(userQueryMode);
                                isStructureChanged = true;
                            }
                        }
                        userParms.remove(queryMode);
                    }
                    // Puts and removes below go through the map returned by the executor, and the
                    // later bind-value pass reads the same map.
                    HashMap<String, BindVariableDef> bindVarMap = qryExecutor.getBindingVarList();
                    String userQueryDef = "UserQuery";
                    String userQueryParms = "UserQueryParms";
                    if(userParms.containsKey(userQueryDef)) {
                        String userQuery = (String)(userParms.get(userQueryDef));
                        // A new query replaces both the current and the original query, so later
                        // resets start from it; an unchanged query skips all bind-variable
                        // rebuilding.
                        if(userQuery != null && !qryExecutor.getQuery().equals(userQuery)) {
                            qryExecutor.setQuery(userQuery);
                            qryExecutor.setOriginalQuery(userQuery);
                            isAlteredQuery = true;
                            String[] queryParms = qryExecutor.getBindingVarFromMdxQuery();
                            if(userParms.containsKey(userQueryParms)) {
                                HashMap<String, BindVariableDef> userBindVarMap = (HashMap<String, BindVariableDef>)(userParms.get(userQueryParms));
                                for(Map.Entry<String, BindVariableDef> mapEntry : userBindVarMap.entrySet()) {
                                    String key = mapEntry.getKey();
                                    // Copies each supplied definition with its type; a null
                                    // default falls back to the key itself, e.g. key "Year" gets
                                    // default "Year".
                                    bindVarMap.put(key, new BindVariableDef(key, userBindVarMap.get(key).getType(), 
                                                                            userBindVarMap.get(key).getDefaultValue() != null ? 
                                                                            userBindVarMap.get(key).getDefaultValue() : key));
                                }
                                // With no variables in the new MDX every stored definition is
                                // dropped.
                                if(queryParms.length == 0) 
                                    bindVarMap.clear();
                                else { 
                                    int count = 0;                                   
                                    // Keys absent from the query are collected first and removed
                                    // after the loop, because removing while iterating keySet
                                    // would throw ConcurrentModificationException.
                                    ArrayList<String> unusedKeys = new ArrayList();
                                    for(String key : bindVarMap.keySet()) {
                                        for(int i = 0; i <= queryParms.length; i++) {
                                            // Reaching i == length means no query parameter
                                            // matched this key.
                                            if(i == queryParms.length) {                                    
                                                unusedKeys.add(key);   
                                                break;
                                            }
                                            if(queryParms[i].equals(key)) {                                    
                                                count++;
                                                break;                                    
                                            }
                                        }
                                    }
                                    if(count != queryParms.length){}
                                    for(int i = 0; i < unusedKeys.size(); i++)
                                        bindVarMap.remove(unusedKeys.get(i));
                                    }                                                        
                                }
                            // Keeps the definition's query in step with the executor's.
                            this.m_essbaseDef.setQuery(userQuery);                         
                        }
                    }
                    // These keys are removed so they are not read as bind-variable values below.
                    if(userParms.containsKey(userQueryDef))
                        userParms.remove(userQueryDef);
                    if(userParms.containsKey(userQueryParms))
                        userParms.remove(userQueryParms);
                    // Leftover entries set bind values only when the map is non-empty; with no
                    // definitions, all leftovers are ignored.
                    if(!userParms.isEmpty() &&!bindVarMap.isEmpty()) {
                        for(Map.Entry<String, Object> mapEntry : (Set<Map.Entry<String, Object>>) userParms.entrySet()) {
                            BindVariableDef curBindVariableDef = bindVarMap.get(mapEntry.getKey());
                            if(curBindVariableDef != null) {
                                // Only a differing value counts as an alteration, so resending the
                                // same values does not rebuild anything.
                                if(!curBindVariableDef.getUserValue().equals(mapEntry.getValue())) {
                                    curBindVariableDef.setUserValue(mapEntry.getValue());
                                    isAlteredQuery = true;
                                }
                            } else {
                                String key = mapEntry.getKey();
                                isAlteredQuery = true;    
                                // An unknown key becomes a new String variable whose default is
                                // the value's text, e.g. Integer 5 becomes "5".
                                bindVarMap.put(key, new BindVariableDef(key, "String", (mapEntry.getValue()).toString()));
                                }
                        }
                    }
                    if(isAlteredQuery || isStructureChanged == true) {                         
                        // Pending edits are discarded without being written; only the
                        // altered-query path under AutoCommit commits them.
                        if(isStructureChanged) 
                            m_essbaseDef.m_changedRows.clear();
                        else {
                            String wbOption = m_essbaseDef.getWBOption();
                            if(wbOption.equals("AutoCommit"))  
                                commitTransaction();                            
                        }
                        // Cached LOV models are dropped, the next execute reports a structure
                        // change, and the definition rebuilds its structure.
                        m_LOVModel = new ArrayList<EssbaseListOfValuesModel>();
                        m_structureChanged = true;
                        m_essbaseDef.resetStructureDefinition();
                        if(m_essbaseDef.getStructureType().equals("Cubic"))
                            clearCubic(action);   
                    }
                }
                return true;
            }         
            if((method != null) && "cubicCommit".equals(method.getOperationName())) {
                cubicCommit();
                return true;
            }
            // The behavior string goes to the executor unchecked and may be null.
            if((method != null) && "SetDrillBehavior".equals(method.getOperationName())) {
                Map actionMap = action.getParamsMap();
                String drillBehavior = (String)actionMap.get("DrillBehavior");
                EssbaseQueryExecutor qryExecutor = m_essbaseDef.getEssbaseQueryExecutor();
                qryExecutor.setDrillBehavior(drillBehavior);
                return true;
            }
            
            return false;
        } catch (AdapterException ae) {
            throw ae;
        } catch (Exception e) {
            throw new AdapterException(URLMessageArb.class, "50006").setCause(e);
        } finally {
            if (null != ctx) {
                try { ctx.close(); ctx = null; } catch (Exception e) {}
            }
        }
    }
    
    /**
     * Does nothing once the definition has a structure attribute map; the casts need a
     * DCInvokeMethod and a JUCtrlActionBinding, and a ClassCastException here is wrapped by
     * invokeOperation.
     */
    private void clearCubic(OperationBinding action) {
        if(m_essbaseDef.getStrDefAttrMap() != null)
            return;
        OperationInfo opInfo = action.getOperationInfo();
        DCInvokeMethod dcm = (DCInvokeMethod)opInfo;
        JUCtrlActionBinding actionBinding = (JUCtrlActionBinding) action;
        String isn = dcm.getDef().getInstanceName();
        // Takes the text between the first and second dots of the instance name, e.g. "a.b.c"
        // gives "b"; without a second dot, indexOf gives -1 and substring throws.
        isn = isn.substring(isn.indexOf('.') + 1);
        isn = isn.substring(0, isn.indexOf('.'));
        DCIteratorBinding dci = (DCIteratorBinding)actionBinding.getBindingContainer().get(isn);
        if (null != dci) {
            // Discards the iterator's rows and re-queries so the bound component picks up the new
            // structure.
            dci.clearForRecreate();
            dci.executeQuery();
        }
    }  
    
    /**
     * The request hooks do nothing, so drill, pivot and LOV state held in fields persists across
     * requests.
     */
    public void beginRequest(HashMap requestCtx) 
    {
        
    }

    public void endRequest(HashMap requestCtx) 
    {
        
    }

    public boolean resetState() 
    {
        return false;
    }

    public String getName() 
    {
        // mName is inherited and is set through setName in initialize.
        return mName;
    }

    public void release() 
    {
    }

    /**
     * Cubic structures get the shared map; with no attribute map yet it is returned as it stands,
     * otherwise a fresh EdgeCollection is built on every call. Other structures get this object,
     * whose getChildren supplies the rows.
     */
    public Object getDataProvider() 
    {
        if(m_essbaseDef.getStructureType().equals("Cubic"))
        {
            if(m_essbaseDef.getStrDefAttrMap() == null)
                return m_wrapper;
            EssbaseDataAccess da = new EssbaseDataAccess(m_essbaseDef);
            EdgeCollection edgeCollection = new EdgeCollection(da,m_essbaseDef.getStrDefAttrMap());
            m_wrapper.put("Query", edgeCollection);
            return m_wrapper;
        } else {
                return this;
            }
    }
    
    public ArrayList getChildren() 
    {
        // Delegates to getRows, so non-Rowset structures produce null children.
        ArrayList retval = getRows();
        return retval;
    }
    
    /**
     * Returns null for non-Rowset structures; an error is thrown as an AdapterException. Federated
     * relational data and cube join data are merged into the rowset only when they are configured.
     */
    public ArrayList getRows() 
    {
        ArrayList retval = null;
        try
        {
            // Relational LOV parameters are processed before every fetch.
            m_essbaseDef.processRelationalLOVParms();
            EssbaseQueryExecutor queryExecutor = m_essbaseDef.getEssbaseQueryExecutor();
            if(m_essbaseDef.getStructureType().equals("Rowset")){
                ArrayList essbaseRowSetData = queryExecutor.getEssbaseQueryData();
                // Both merge steps are given the same list that is then returned.
                if(m_essbaseDef.getDimDecorations().size() > 0)                
                    m_essbaseDef.mergeFederatedRelationalData(essbaseRowSetData);                 
                if(m_essbaseDef.getCubeJoins().size() > 0)
                    m_essbaseDef.mergeCubeJoinData(essbaseRowSetData);
                retval = essbaseRowSetData;
            }            
        }
        catch (Exception metadataGen){
            throw new AdapterException(URLMessageArb.class, "50006").setCause(metadataGen);
        } 
        return retval;
    }
    
     /**
      * Returns null for a null name and for the definition's own qualified name, e.g.
      * "model.Sales" for root package "model" and name "Sales"; any other name is looked up as a
      * structure, and the int argument is ignored.
      */
     public Definition getDefinition(String name, int whoknows) 
    {
        if (null == name){
            return null;
        }       
        String dcName = getEssbaseDef().getRootPackage() + "." + getEssbaseDef().getName();
        if (dcName.equals(name))
            return null;

        StructureDefinition strDef = m_essbaseDef.getStructure(name);
        return strDef;                
    }
   
    /**
     * Always reports the query as ready.
     */
    public boolean prepare(QueryId id, State state) 
    {
        return true;
    }
    
    /**
     * Applies the pivot recorded earlier, then the recorded drill, both against the stored query.
     * The flags are cleared before the work starts, so a failed transform is thrown as an
     * AdapterException but not retried.
     */
    public ExecutionResult execute(QueryId id) 
    {
        // When both a pivot and a drill are pending, the pivot is applied first and the drill
        // works on the pivoted query.
        if(m_structureChanged){
            m_structureChanged = false;
            if(m_pivotInProgress)
            {
                m_pivotInProgress = false;
                EssbaseQueryExecutor qryExec = m_essbaseDef.getEssbaseQueryExecutor();
                if(qryExec.getOriginalQuery() == null) {
                    String query = qryExec.getQuery();
                    qryExec.setOriginalQuery(query);
                }
                try
                {
                    // The enum constant's name is passed, e.g. "PIVOT_SWAP".
                    String pivotType = m_pivotFlags.name();
                    String newQuery = qryExec.createMdxPivotFromTuples(m_pivotSourceLayerName, m_pivotTargetLayerName, pivotType);
                    // Both holders get the new query and the structure is rebuilt so later
                    // metadata reflects the pivot.
                    m_essbaseDef.setQuery(newQuery);
                    m_essbaseDef.getEssbaseQueryExecutor().setQuery(newQuery);    
                    m_essbaseDef.resetStructureDefinition();
                    
                }
                catch (Exception unableToPivot)
                {
                    throw new AdapterException(URLMessageArb.class, "50006").setCause(unableToPivot);
                }
            }
            if(m_drillInProgress)
            {

                m_drillInProgress = false;

                EssbaseQueryExecutor qryExec = m_essbaseDef.getEssbaseQueryExecutor();
                if(qryExec.getOriginalQuery() == null) {
                    String query = qryExec.getQuery();
                    qryExec.setOriginalQuery(query);
                }
                try {
                    // Unlike the pivot branch, no setQuery or structure reset happens here; the
                    // drill's effect rests entirely on this executor call.
                    qryExec.createMdxDrillFromTuplesToTuples(m_drillLayerNames, 
                                                             m_drillMembers, 
                                                             m_drillEdge, 
                                                             m_drillLayer,
                                                             new Long(m_drillOffset).intValue(), 
                                                             m_drillState);
                }
                catch (Exception unableToDrill) {
                    throw new AdapterException(URLMessageArb.class, "50006").setCause(unableToDrill);
                }
            }

            // STRUCTURE_CHANGED is also returned when the flag came from SetQueryParms or a commit
            // with no pending pivot or drill.
            return new ExecutionResult(ExecutionResult.Code.STRUCTURE_CHANGED);
        } 
        return new ExecutionResult(ExecutionResult.Code.STRUCTURE_NOT_CHANGED);
    }
    
    /**
     * For a non-swap, a layout {{"Year"},{"Market","Product"}} refuses a move of "Year" but
     * accepts "Market"; if the layout cannot be generated the error is printed and the pivot is
     * still recorded.
     */
    public boolean pivot(QueryId id, String sourceLayerName, int targetEdge, String targetLayerName, 
                         PivotType flags) 
    {
        
        // Only a swap may move a dimension that is alone in its layout row
        if(!flags.toString().equals("PIVOT_SWAP")) { 
            try
            {
                String[][] layout = m_essbaseDef.getEssbaseQueryExecutor().generateCubicQueryLayout();
                for(int i = 0; i<layout.length; i++)
                {
                    String[] curLayer = layout[i];
                    for (int j = 0; j<curLayer.length; j++)
                    {
                        String curDim = curLayer[j];
                        if(sourceLayerName.equals(curDim) && curLayer.length == 1)
                            return false;
                    }
                }
            }
            catch (Exception unableToPivot)
            {
                unableToPivot.printStackTrace();
            }
        }
        // Only records the request; the query changes on the next execute, and targetEdge is
        // stored but not passed on.
        m_structureChanged = true;
        m_pivotInProgress = true;
        m_pivotSourceLayerName = sourceLayerName;
        m_pivotTargetEdge = targetEdge;
        m_pivotTargetLayerName = targetLayerName;
        m_pivotFlags = flags;
        return true;
    }
	
    /**
     * Returns false when the names and members are null or differ in length, yet the request is
     * still recorded and replayed by execute.
     */
    public boolean drill(QueryId id, String[] layerNames, String[] members, Object[] memberMetadata, 
                         DrillType flags, int edge, int layer, long offset, int drillState) 
    {
        boolean retval = true;
        if (layerNames == null || members == null || layerNames.length != members.length)
            retval = false;
        m_structureChanged = true;
        m_drillInProgress = true;
        m_drillLayerNames = layerNames;
        m_drillMembers = members;
        m_drillMemberMetadata = memberMetadata;
        m_drillFlags = flags;
        m_drillEdge = edge;
        m_drillLayer = layer;
        m_drillOffset = offset;
        m_drillState = drillState;
        return retval;
    }
 
    /**
     * Flattens the layout row by row, leaving out the source, e.g. {{"Year"},{"Market","Product"}}
     * with source "Market" gives ["Year","Product"]. It returns null when nothing remains or the
     * layout fails, and ignores the flags.
     */
    public String[] getValidPivotTargets(QueryId id, String sourceLayerName, PivotType flags)
    {
        String[] retval = null;
        ArrayList<String> targetDimensions = new ArrayList<String>();
        try {
            String[][] layout = m_essbaseDef.getEssbaseQueryExecutor().generateCubicQueryLayout();
            for(int i = 0; i<layout.length; i++)
            {
                String[] curLayer = layout[i];
                for (int j = 0; j<curLayer.length; j++)
                {
                    String curDim = curLayer[j];
                    if(!sourceLayerName.equals(curDim))
                    {
                        targetDimensions.add(curDim);
                    }
                }
            }
            if(targetDimensions.size() > 0) {
            retval = new String[targetDimensions.size()];
                for(int i = 0; i<targetDimensions.size(); i++)
                {
                    String curTarget = targetDimensions.get(i);
                    retval[i] = curTarget;
                }
            }
        } catch (Exception getLayers)
        {
            getLayers.printStackTrace();    
        }
        return retval;
    }
    
    /**
     * Only member metadata gets a non-null answer; every other property, known or not, yields
     * null.
     */
    public Object getProperty(QueryId id, String property, Object data) 
    {
        Object retval = null;
        if ("propertySupportedDataType".equals(property))
        {
            return null;
        }     
        else if ("propertySupportedMemberMetadata".equals(property))
        {
            return m_essbaseDef.getSupportedMetadataMap();
        }  
        else if ("propertySupportedLayerMetadata".equals(property))
        {
            return null;
        }    
        else if ("propertyState".equals(property))
        {
            return null;
        }    
        return retval;
    }
    
    /**
     * A failure to retrieve the values is thrown as an AdapterException.
     */
    public Map[][] getValues(QueryId id, long[] locations, Map<String,Object>[] keyPath , long[] count) 
    {
        Map[][] retval = null;
        try
        {
            EssbaseQueryExecutor queryExecutor = m_essbaseDef.getEssbaseQueryExecutor();
            // The keyPath is ignored; cells are addressed by locations and count alone.
            retval = queryExecutor.getCubicValuesData(locations,count);   
        }
        catch (Exception dataRetrivalError)
        {
            throw new AdapterException(URLMessageArb.class, "50006").setCause(dataRetrivalError);
        }
        return retval;
    }
    
    /**
     * Always declines, so key paths set by the binding layer are not applied.
     */
    public boolean setKeypath(QueryId id, int edge, Map<String,Object> keyPath) 
    {
        return false;
    }
    
    /**
     * Does nothing when there are no pending changes. The structure is reset even when the update
     * fails; the changed rows are cleared only once they are written, so a failed update is thrown
     * as an AdapterException and its edits stay pending for the next commit.
     */
    public void cubicCommit() 
    {    
        // Nothing is written or reset when no edits are pending, so m_structureChanged is left
        // untouched as well.
        if(m_essbaseDef.m_changedRows.isEmpty()) { 
            return;
        }
        System.out.println("Commit called"); 
        try {
            m_essbaseDef.getEssbaseQueryExecutor().updateEssbaseDataValues();      
            m_essbaseDef.m_changedRows.clear();
        } catch(Exception e) {
            throw new AdapterException(URLMessageArb.class, "50006").setCause(e);
        } finally { 
            // Raising the flag here too makes the next execute report a structure change whether
            // or not the write succeeded.
            m_structureChanged = true;
            m_essbaseDef.resetStructureDefinition();}
        
    }
    
  /**
   * Returns false when the option is exactly "Disabled"; otherwise the executor decides, and an
   * exception is printed and reported as false rather than thrown.
   */
  public boolean setValue(QueryId id, long[] position, Map<String,Object> keyPath,Object value, Object type) 
  {
      String wbOption = m_essbaseDef.getWBOption(); 
      if(wbOption.equals("Disabled")) { 
          return false;
      } 
      try {
          return m_essbaseDef.getEssbaseQueryExecutor().applyCubicCellChange(position, value);
      } catch (Exception e) {
          e.printStackTrace();
      }     
      return false;  
  }
  
  /**
   * Unlike setValue, this returns true when writeback is disabled, and the edit is dropped. A
   * failing change is thrown as an AdapterException.
   */
  public boolean setAttributeValue(AttributeContext ctx, Object value) {
      String wbOption = m_essbaseDef.getWBOption(); 
      if(wbOption.equals("Disabled")) { 
          return true;
      } 
      try {
          String attributeName = ctx.getAttributeName();
          // The row provider must be an EssbaseHierarchyStructureMap; any other type raises a
          // ClassCastException, which is wrapped like other failures.
          EssbaseHierarchyStructureMap curRow = (EssbaseHierarchyStructureMap)ctx.getRowDataProvider();
          return m_essbaseDef.getEssbaseQueryExecutor().applyRowSetCellChange(curRow, attributeName, value);
      } catch (Exception e) {
          throw new AdapterException(URLMessageArb.class, "50006").setCause(e);
      }     
  }
  
  public Object createRowData(RowContext ctx) 
  {
      // No new rows are created; removeRowData below likewise always declines.
      return null;
  }

  public Object registerDataProvider(RowContext ctx)
  {
      // Hands back the row's own provider, which must be an EssbaseHierarchyStructureMap.
      EssbaseHierarchyStructureMap curDataProvider = (EssbaseHierarchyStructureMap)ctx.getRowDataProvider();
      return curDataProvider;
  }
  
  public boolean removeRowData(RowContext ctx) 
  {
     return false;
  }
  
  public void validate() 
  {
    // Validation only prints; no values are checked.
    System.out.println("Validate is called");
  }

  public boolean isTransactionDirty() 
  {
    System.out.println("Here");
    // Always reports clean, even when the definition holds pending changed rows.
    return false;
  }

  public void rollbackTransaction() 
    {
    // Only prints; pending changed rows are left in place.
    System.out.println("Here");
  }

  public void commitTransaction() 
    {
      // Also reached from SetQueryParms under AutoCommit when only the query was altered.
      cubicCommit();
  }

  public boolean sort(QueryId id, SortDefinition SortDefinition) 
  {
      // Sorting is always declined.
      return false;
  }  
   
  /**
   * Sets both the definition's and the executor's query and resets query objects but not the
   * structure definition; the original query is left alone, so if one was saved, the next
   * SetQueryParms restores it over this query.
   */
  public boolean setQuery(String newQuery)
  {
      m_essbaseDef.setQuery(newQuery);
      m_essbaseDef.getEssbaseQueryExecutor().setQuery(newQuery);
      m_essbaseDef.resetQueryObjects();
      return true;
  }
  
  public String transformQuery(int edge,int layer,int addRemoveSwap,String dimName, String mbrName,String swapTargetDim,String swapTargetmbrName, HashMap slicerMembers) throws Exception{
      EssbaseQueryExecutor qe = m_essbaseDef.getEssbaseQueryExecutor();     
      // Saves the first query as the original before any transform, like SetQueryParms does;
      // exceptions from the transform reach the caller unwrapped.
      if(qe.getOriginalQuery() == null)
          qe.setOriginalQuery(qe.getQuery());
      return qe.transformQuery(edge, layer, addRemoveSwap, dimName, mbrName, 
                               swapTargetDim, swapTargetmbrName, slicerMembers);
  }
  
  /**
   * Returns null for non-Rowset structures; an error is thrown as an AdapterException. The
   * parameter map must contain "DimensionName".
   */
  public ArrayList getDimensionLOV(Map userParms) { 
      ArrayList retval = null;
      // Read outside the try, so a null map fails with an unwrapped NullPointerException.
      String dimensionName = (String)userParms.get("DimensionName");  
      try
      {
          m_essbaseDef.processRelationalLOVParms();
          EssbaseQueryExecutor queryExecutor = m_essbaseDef.getEssbaseQueryExecutor();
          if(m_essbaseDef.getStructureType().equals("Rowset")){
              retval = queryExecutor.getDimensionLOVData(dimensionName);
          }            
      }
      catch (Exception metadataGen){
          throw new AdapterException(URLMessageArb.class, "50006").setCause(metadataGen);
      } 
      return retval;      
  }

//Accessor and Mutator Methods
public EssbaseDCDefinition getEssbaseDef() {
    return m_essbaseDef;
}

    /**
     * Returns the cached model for the dimension when there is one, ignoring the columns passed
     * now; otherwise it creates and caches a model with these columns.
     */
    public ListOfValuesModel getListOfValuesModel(String dimensionName, ArrayList<String> displayColumns, 
                                                  String returnColumn) {
        EssbaseListOfValuesModel retval = null;
        for(int i = 0; i < m_LOVModel.size(); i++) {
            EssbaseListOfValuesModel curModel = m_LOVModel.get(i);
            if(curModel.getDimension().equals(dimensionName)) {
                retval = curModel;
                break;
            }
        }                
        if(retval == null) {
            retval = new EssbaseListOfValuesModel(this, dimensionName,displayColumns,returnColumn);
            m_LOVModel.add(retval); 
        }
        return retval;
    }
    
    /**
     * Shares the cache with the list-based overload, so a model created by either is returned by
     * both.
     */
    public ListOfValuesModel getListOfValuesModel(String dimensionName, LinkedHashMap<String,String> displayColumns, 
                                                  String returnColumn) {
        EssbaseListOfValuesModel retval = null;
        for(int i = 0; i < m_LOVModel.size(); i++) {
            EssbaseListOfValuesModel curModel = m_LOVModel.get(i);
            if(curModel.getDimension().equals(dimensionName)) {
                retval = curModel;
                break;
            }
        }                
        if(retval == null) {
            retval = new EssbaseListOfValuesModel(this, dimensionName,displayColumns,returnColumn);
            m_LOVModel.add(retval); 
        }
        return retval;
    }
    
    /**
     * Null when no model exists for the dimension yet, including right after SetQueryParms
     * replaced the cache.
     */
    public String getLOVDisplayValue(String dimensionName) { 
        String retval = null;
            for(int i = 0; i < m_LOVModel.size(); i++) {
                EssbaseListOfValuesModel curModel = m_LOVModel.get(i);
                if(curModel.getDimension().equals(dimensionName)) {
                    retval = curModel.getCurrentValue();
                    break;
                }
            }
        return retval;
    }
}
