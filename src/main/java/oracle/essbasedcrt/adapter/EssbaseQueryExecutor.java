package oracle.essbasedcrt.adapter;

import com.essbase.api.base.EssException;
import com.essbase.api.base.IEssBaseObject;
import com.essbase.api.base.IEssIterator;
import com.essbase.api.base.IEssValueAny;
import com.essbase.api.dataquery.IEssCubeView;
import com.essbase.api.dataquery.IEssMdAxis;
import com.essbase.api.dataquery.IEssMdCluster;
import com.essbase.api.dataquery.IEssMdDataSet;
import com.essbase.api.dataquery.IEssMdMember;
import com.essbase.api.dataquery.IEssOpMdxQuery;
import com.essbase.api.datasource.IEssCube;
import com.essbase.api.datasource.IEssOlapApplication;
import com.essbase.api.datasource.IEssOlapServer;
import com.essbase.api.metadata.IEssMember;
import com.essbase.api.metadata.IEssMemberSelection;

import java.beans.Beans;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.naming.NamingException;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.essbaseconnectionrt.EssbaseProvider;
import oracle.essbaseconnectionrt.pool.IOEssConnection;
import oracle.essbaseconnectionrt.pool.impl.OEssConnectionPoolManager;
import oracle.essbasedcrt.mdxquery.MdxQuery;
import oracle.essbasedcrt.mdxquery.MdxQueryException;
import oracle.essbasedcrt.model.EssbaseDCModel;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.common.JboNameUtil;
import oracle.jdeveloper.rescat2.RescatContextRegistry;

/**
 * One instance holds one query, its cached result and its name maps, and its methods read and
 * replace these fields without synchronization. The Essbase session is taken from the pool in
 * initialize and handed back in the finally blocks of executeEssbaseQuery and
 * updateEssbaseDataValues, so fields such as m_conn and m_cubeview still hold the last session's
 * objects after it is released.
 */
public class EssbaseQueryExecutor {
    /**
     * Pooled connection from the last initialize call; closeConnection hands it back to the pool
     * but does not clear the field.
     */
    private IOEssConnection m_conn = null;
    private IEssOlapServer m_server = null;
    private IEssCubeView m_cubeview = null;
    /**
     * Server version as a three-digit integer from versionStringToInt, compared against
     * BARNES_VERSION to decide whether ASO updatable members can be worked out.
     */
    private Integer m_essVersion = null;
    /**
     * Copied from the connection; when true, members are told apart by unique names, so update
     * keys, member selections and display names use qualified forms.
     */
    private boolean m_allowNonUnique = false;
    /**
     * Cached result of the last query; null means not yet run or invalidated, and many accessors
     * then call executeEssbaseQuery before reading it.
     */
    private IEssMdDataSet m_mddata = null;
    /**
     * Connection defaults for the no-argument constructor; the definition constructor blanks the
     * user, password and server, and the model constructor copies its own values.
     */
    private String m_userName = "admin";
    private String m_password = "password-placeholder";
    private String m_olapSvrName = "localhost";
    /**
     * Cluster name; when non-blank and not at design time, initialize asks the pool for the
     * cluster instead of server:port.
     */
    private String m_cluster = null;
    private String m_appName = null;
    private String m_cubeName = null;
    /**
     * Query text used for the next run; bind variables stay in it as %name% markers because
     * executeEssbaseQuery restores the text after substitution.
     */
    private String m_query = null;
    /**
     * Query as first given; getWithClause reads its WITH section and calls trim on it, so it must
     * be set before any drill, pivot or transform call.
     */
    private String m_origQuery = null;
    private String m_returnType = "Rowset";
    /**
     * Definition behind the data control, supplying the write-back option, null-cell display text,
     * pending changes and decorations; null after the model constructor, which makes queries
     * dataless.
     */
    private EssbaseDCDefinition m_essbaseDef = null;    
    /**
     * True only for an ASO query whose slicer members all passed the level-0, no-formula check in
     * setUpdatableMembers; isCellUpdatable then checks each cell's members against
     * m_updatableMembers.
     */
    private boolean m_isASOandUpdatable = false;
    private boolean m_isBSO = false;
    /**
     * Members found updatable by getASOMemberProperties, stored as plain names or, when non-unique
     * names are allowed, as unique names.
     */
    private ArrayList<String> m_updatableMembers = new ArrayList<String>();    
    /**
     * Bind variable name to its definition; a definition's user value takes precedence over its
     * default when the query is rewritten.
     */
    private HashMap<String, BindVariableDef> m_bindingVarMap = new HashMap<String, BindVariableDef>();    
    /**
     * Dimension property names that addPropertiesToQuery adds to every axis; getRequiredQueryProps
     * returns this live list so callers can fill it before execution.
     */
    private ArrayList<String> m_requiredQueryProps = new ArrayList<String>();    
    /**
     * Either DRILL_BACK or DRILL_REPLACE; setDrillBehavior switches between them and
     * getMemberDrillState hides the drilled state under DRILL_REPLACE.
     */
    private String m_drillBehavior ="DRILL_BACK";
    /**
     * Query saved on switching to DRILL_REPLACE and run again on switching back to DRILL_BACK.
     */
    private String m_drillBackQry = null;
    /**
     * Port joined to the server as server:port; this default remains when no named connection
     * supplies one.
     */
    private String m_portno = "1423";    
    /**
     * Marker around bind variable names in MDX text; the parsing methods below use the same
     * character literally.
     */
    final static public String BINDVARIABLE="%";    
    
    /**
     * Essbase name to generated ADF attribute name; genADFName keeps the values distinct, the
     * metadata generators clear the map, and the drill rewrite reverses it to restore Essbase
     * names.
     */
    private Map<String, String> m_ESStoADFAttrNames = new HashMap<String, String>();
    /**
     * ADF column name of a Type1 member to its display name, used to put the Essbase member back
     * into update keys.
     */
    private Map<String, String> m_ADFtoESSType1MbrNames = new HashMap<String, String>();
    /**
     * Dimension order for building update keys, taken from the definition so keys keep the same
     * order while changes are pending.
     */
    private ArrayList<String> m_dimensionOrder = new ArrayList<String>();     
    /**
     * Encoded server version 931, that is 9, 3, 1 under versionStringToInt's scheme, from which
     * ASO updatable members are computed.
     */
    private static final int BARNES_VERSION = 931;
    private static final ADFLogger adflogger = ADFLogger.createADFLogger(EssbaseQueryExecutor.class.getName());
    /**
     * Which edges of the parsed query carried NON EMPTY: 1 for columns, 2 for rows, 3 for both;
     * counted in addPropertiesToQuery and reapplied when drill, pivot and transform rebuild the
     * query.
     */
    private int m_nonEmptyKeywordEdges = 0;
    private String m_connName = null;
    /**
     * Pool settings as strings, passed unchanged to the pool manager as properties.
     */
    private String m_poolSize = null;
    private String m_maxIdleTime = null;
    private String m_retryTime = null; 
    /**
     * Application and cube handles from the last connection; m_essCube is used for member
     * selections and data updates.
     */
    private IEssOlapApplication m_essApplication = null;
    private IEssCube m_essCube=null;
    /**
     * Set by setQueryMode; when true the query runs without cell data and update metadata is
     * skipped.
     */
    private boolean m_metadataOnly = false;

    /**
     * Sets only a sample query; connection fields keep their initial values and m_essbaseDef stays
     * null.
     */
    public EssbaseQueryExecutor() {
      m_query="SELECT CrossJoin([Measures].CHILDREN , " + 
               "[Market].CHILDREN) on columns, [Product].Levels(0)" + 
               ".Members DIMENSION PROPERTIES [Product].[Intro Date] " + 
               "on rows from Sample.Basic";
      
    }
    
    /**
     * Builds the executor from a data control definition, taking query, application, cube,
     * structure type and bind variable defaults from it and the server details from the named
     * connection.
     */
    public EssbaseQueryExecutor(EssbaseDCDefinition dcStructure)
    {
        /* Get the query and execute it.*/
        m_query = dcStructure.getQuery();
        // Blanked so that only the named connection supplies credentials and server; if the lookup
        // fails they stay empty.
        m_userName = "";
        m_password = "";
        m_olapSvrName = "";
        m_appName = dcStructure.getApplication();
        m_cubeName = dcStructure.getCube();
        m_returnType = dcStructure.getStructureType();
        String bindVarDefaultValue = dcStructure.getBindVarValue();
        m_bindingVarMap = EssbaseDCModel.converBindVarStringToMap(bindVarDefaultValue);
        m_essbaseDef = dcStructure;
        // Runs last so the looked-up values replace the blanks set above.
        getRuntimeConnectionInfo(dcStructure);
        
    }

    /**
     * Fills server, credentials, port, pool settings and cluster from a named EssbaseProvider
     * connection; a null or empty name, an unknown name or a naming error leaves the fields as
     * they are.
     */
    private void getRuntimeConnectionInfo(EssbaseDCDefinition dcStructure) {
        // get connection id and environment for use at runtime to lookup connection
        String lConnName = dcStructure.getConnectionName();
        if (lConnName != null && lConnName.length() != 0 ) {
            try {
             Object obj = null;       
             // At design time the name is resolved in the active JDeveloper workspace, at run time
             // in the ADF connections context.
             if (Beans.isDesignTime()) {
                 obj = RescatContextRegistry.getInstance().getActiveWorkspaceContext().getConnectionContext().lookup(lConnName);
             } else  {
                  obj = ADFContext.getCurrent().getConnectionsContext().lookup(lConnName);
             }
             // Any other kind of object, or null, counts as not found.
             if (obj instanceof EssbaseProvider) {
             EssbaseProvider ds = (EssbaseProvider)obj;
             m_olapSvrName = ds.getOlapSvr();
             m_userName = ds.getUserName();
             m_password = ds.getPassword();
             m_portno = ds.getPortno();
             m_connName = ds.getName();
             m_poolSize = ds.getPoolSize();
             m_maxIdleTime = ds.getMaxIdleTime();
             m_retryTime = ds.getRetryTime();
             m_cluster = ds.getCluster();
             } else {
               System.out.println("Connection not found:" + lConnName);  
               return;
             }  
                
        } catch(NamingException e) {
            // Naming failures are printed and swallowed, so the constructor still completes with
            // blank connection fields.
            System.out.println("Problem in accessing Connection:" + lConnName);    
            System.out.println("NamingException:" + e );
            return;
        }                   
     }
    }
        
    
    /**
     * Builds the executor from a model that carries the connection details directly, with a fixed
     * pool of one connection, 3600 idle and 10 retry; m_essbaseDef is left null, and initialize
     * only reads it outside design time.
     */
    public EssbaseQueryExecutor(EssbaseDCModel dcModel){
      m_query = dcModel.getQuery();
      m_userName = dcModel.getUserId();
      m_password = dcModel.getPassword();
      m_olapSvrName = dcModel.getHost();
      m_appName = dcModel.getApplication();
      m_cubeName = dcModel.getCubeName();
      m_portno = dcModel.getPortNo();
      m_bindingVarMap = dcModel.getBindVarMap();
      m_connName = dcModel.getConnectionId();
      m_poolSize = "1";
      m_maxIdleTime = "3600";
      m_retryTime = "10";
      m_cluster = dcModel.getCluster();
    }

    /*Accessor and mutator methods for retreiving and setting the query*/
    public String getQuery(){
        return m_query;
    }
    
    /**
     * Replacing the text does not drop m_mddata; call resetQueryStructures for the new query to be
     * run by the lazy readers.
     */
    public void setQuery(String input){
        m_query=input;
    }

    public String getOriginalQuery(){
        return m_origQuery;
    }
    
    public void setOriginalQuery(String input){
        m_origQuery=input;
    }
        
    /* Returns an empty list. */    
    public ArrayList getQueryMetadata(){
            ArrayList retval = new ArrayList();
            return retval;
        }
    
    /*connect to the Essbase Server and application through the connection pool.*/    
    public void initialize() throws EssException{
            // Asks the pool for a connection and copies its cube view, server, storage type, name
            // uniqueness, version, application and cube into fields. Any failure from the pool or
            // the version parse comes back as an EssException carrying only the message.
            m_conn = null;
            m_server = null;
            
            Properties pro = new Properties();
// at run time a configured cluster is used, otherwise server and port

            if (!Beans.isDesignTime() && m_cluster!= null && !m_cluster.trim().equals("")) {
                pro.setProperty("cluster", m_cluster);
            }
            else{
                pro.setProperty("server", m_olapSvrName+ ":" + m_portno);
            }
            // Properties.setProperty rejects null values, so pool size, idle time, retry time and
            // connection name must have been filled by a constructor or a connection lookup.
            pro.setProperty("poolsize", m_poolSize);
            pro.setProperty("maxidletime", m_maxIdleTime);
            pro.setProperty("retrytime", m_retryTime);
            pro.setProperty("connectionname",m_connName);
            // Authentication is chosen in order: SSO, then a user token passed as the user, then
            // user and password; design time always uses user and password.
            if (!Beans.isDesignTime() && m_essbaseDef.isSso()) {
                pro.setProperty("authenticationmode", "SSO");
            } else if (!Beans.isDesignTime() && m_essbaseDef.getUserToken() != null) {
                    pro.setProperty("authenticationmode", "TOKEN");
                 pro.setProperty("user",m_essbaseDef.getUserToken());   
            } else {                        
                pro.setProperty("authenticationmode", "STANDARD");
                pro.setProperty("user",m_userName);
                pro.setProperty("password",m_password);
            }

            try {
            if(m_appName!=null){
                pro.setProperty("applicationname",m_appName);
                pro.setProperty("cubename", m_cubeName);
            } 
                                    
                m_conn = OEssConnectionPoolManager.getInstance().getConnection(pro);
                m_cubeview = m_conn.getCubeView();
                m_server = m_conn.getServer();
                m_isBSO = m_conn.isBSO();
                m_allowNonUnique = m_conn.isAllowNonUnique();
                // Parsing happens inside the try, so a malformed version string surfaces as
                // EssException too.
                m_essVersion = versionStringToInt(m_conn.getEssVersion());
                m_essApplication = m_conn.getEssApplication();
                m_essCube = m_conn.getEssCube();
            } catch(Exception badPool){
                throw new EssException(badPool.getMessage());
            }
        }
        
    /*release the connection back to the pool*/
    public void closeConnection(){
            // Failures are printed rather than thrown so the finally blocks calling this cannot
            // replace a query or update error with a release error.
            try{
                if(m_conn!=null){
                OEssConnectionPoolManager.getInstance().releaseConnection(m_conn);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        
    /**
     * Appends column names and Java type names to the two parallel lists for a flat rowset: for
     * each non-slicer axis in result order, each dimension followed by one column per dimension
     * property, then each slicer dimension, then DataValue (Double) and DataValue_NullCellHolder
     * (String). For example columns Measures and rows Product with one property give Measures,
     * Product, the generated name for the property, DataValue and DataValue_NullCellHolder, all
     * strings except DataValue.
     */
    public void generateQueryMetadata(ArrayList colNames, ArrayList colDataTypes) throws Exception {
        // Cleared so names are regenerated in this order; the counter suffixes genADFName adds
        // depend on which names were registered first.
        m_ESStoADFAttrNames.clear();
        // Runs the query only when no result is cached; a result from an older query must be
        // dropped with resetQueryStructures first.
        if (m_mddata == null) {
            executeEssbaseQuery();
        }

        IEssMdAxis[] axes = m_mddata.getAllAxes();
        int nAxes = axes.length;
        
        IEssMdAxis slicerAxis = null;
    
        for (int axisInd = 0; axisInd < nAxes; axisInd++) {
            if (axes[axisInd].isSlicerAxis()) {
                slicerAxis = axes[axisInd] ;
                break;
            }
        }
                
        for(int axisInd=0; axisInd<nAxes; axisInd++){
            IEssMdAxis axis = axes[axisInd];
            if(!axis.isSlicerAxis()){
                IEssMdMember[] dims = axis.getAllDimensions();
                for(int axisDimInd=0; axisDimInd<dims.length; axisDimInd++){
                    IEssMdMember dim = dims[axisDimInd];
                    String dimName = dim.getName();
                    String dimAttrName = genADFName(dimName);
                    colNames.add(dimAttrName);
                    colDataTypes.add("java.lang.String");
                    
                    int propscnt = dim.getCountProperties();
                    for (int propInd = 0; propInd < propscnt; propInd++) {
                        String dimPropName = dim.getPropertyName(propInd);
                        // Property columns use the Essbase dimension name and property name joined
                        // by an underscore, passed through genADFName to get a valid, distinct
                        // attribute name.
                        String DCName = genADFName(dim.getName() + "_" + dimPropName);
                        colNames.add(DCName);
                        colDataTypes.add("java.lang.String");
                    }
                }
            }
        }
        // Slicer dimensions become columns; their properties only get ADF names registered.
        if (slicerAxis !=null) {
            IEssMdMember[] dims = slicerAxis.getAllDimensions();
            for(int axisDimInd=0; axisDimInd<dims.length; axisDimInd++) {
                    IEssMdMember dim = dims[axisDimInd];
                    String dimName = dim.getName();
                    String dimAttrName = genADFName(dimName);
                    colNames.add(dimAttrName);
                    colDataTypes.add("java.lang.String");
                    
                    int propscnt = dim.getCountProperties();
                    for (int propInd = 0; propInd < propscnt; propInd++){
                         String dimPropName = dim.getPropertyName(propInd);
                         genADFName(dim.getName() + "_" + dimPropName);                              
                    }
            }           
        }
        // The value columns come last; the holder carries the configured display text for missing,
        // no-access or meaningless cells and is empty otherwise.
        colNames.add("DataValue");
        colDataTypes.add("java.lang.Double");
        colNames.add("DataValue_NullCellHolder");
        colDataTypes.add("java.lang.String");            
    }

  /* Generate metadata information (column names and data types) for a Type1 DataControl
    @param colNames - The output string list containing the column names
    @param colDataTypes - The output string list containing the column data types
    @param type1DimName - The name of the Type1 dimension
  */
  public void generateQueryMetadataType1(ArrayList colNames, ArrayList colDataTypes, String type1DimName) throws Exception
  {
    // Unlike generateQueryMetadata, the Type1 dimension contributes no column of its own: each
    // distinct member on it becomes a Double column plus a _NullCellHolder column, and no
    // DataValue columns are added. Both maps are cleared so the Type1 column-to-member mapping
    // matches the new column set.
    m_ESStoADFAttrNames.clear();
    m_ADFtoESSType1MbrNames.clear();
    if(m_mddata == null)
      executeEssbaseQuery();

    // Get the output axes for the grid.
    IEssMdAxis[] axes = m_mddata.getAllAxes();
    int nAxes = axes.length;
    
    // Locate the slicer axis.
    IEssMdAxis slicerAxis = null;
    for (int axisInd = 0; axisInd < nAxes; axisInd++)
    {
        if (axes[axisInd].isSlicerAxis())
        {
            slicerAxis = axes[axisInd] ;
            break;
        }
    }
    
    // Build the metadata for the non-slicer axes.    
    for(int axisInd=0; axisInd<nAxes; axisInd++)
    {
        // Get the next axis.
        IEssMdAxis axis = axes[axisInd];
        if(!axis.isSlicerAxis())
        {
            // Process all of the dimensions on the axis.
            IEssMdMember[] dims = axis.getAllDimensions();
            for(int axisDimInd=0; axisDimInd<dims.length; axisDimInd++)
            {
                // Generate DCName for the current dimension.
                IEssMdMember dim = dims[axisDimInd];
                // type1DimName is an ADF name, so the dimension is compared after conversion to
                // its generated name.
                String dimName = genADFName(dim.getName());

                // Process the Type1 dimension differently.
                if(dimName.equals(type1DimName))
                {
                    // Iterate over all the tuples on the axis and extract names of the Type1 measures.
                    for(int tupleCnt = 0;tupleCnt < axis.getTupleCount();tupleCnt++)
                    {
                      // The member is taken at the dimension's position in the tuple, the same
                      // index it has in getAllDimensions.
                      IEssMdMember[] curTuple  = axis.getAllTupleMembers(tupleCnt);
                      IEssMdMember curMember = curTuple[axisDimInd];
                      // Display names use an underscore as separator, so a shared member becomes
                      // parent_member and, with non-unique names, the whole ancestor path is
                      // prefixed; the map keeps this display name for rebuilding update keys.
                      String displayMbrName = genDfltDisplayMbrName(curMember, "_");
                      String curMemberName = genADFName(displayMbrName);

                      // Add the type1 measure name to the column names and data types only if it wasn't already added.
                      m_ADFtoESSType1MbrNames.put(curMemberName, displayMbrName);
                      // A member repeated across tuples, e.g. one measure under every row of a
                      // nested axis, yields its columns once; the map entry is simply rewritten
                      // with the same value.
                      if(!colNames.contains(curMemberName))
                      {
                        colNames.add(curMemberName);
                        colDataTypes.add("java.lang.Double");
                        colNames.add(curMemberName + "_" + "NullCellHolder");
                        colDataTypes.add("java.lang.String");
                      }
                    }
                }
                // If this is not Type1 dimension
                else
                {
                  // Add the dimension name to the column names.
                  String dimAttrName = getADFName(dimName);
                  colNames.add(dimAttrName);
                  colDataTypes.add("java.lang.String");

                  // Add the dimension properties to the column names.
                  int propscnt = dim.getCountProperties();
                  for (int propInd = 0; propInd < propscnt; propInd++)
                  {
                    String dimPropName = dim.getPropertyName(propInd);
                    String DCName = genADFName(dim.getName() + "_" + dimPropName);
                    colNames.add(DCName);
                    colDataTypes.add("java.lang.String");
                  }
                }
            }
        }
    }
    
    // Build the metadata for the slicer axis.
    if (slicerAxis !=null) 
    {
      // Process all of the dimensions on the axis.
      IEssMdMember[] dims = slicerAxis.getAllDimensions();
      for(int axisDimInd=0; axisDimInd<dims.length; axisDimInd++) 
      {
        // Add dimension name to the column names.
        IEssMdMember dim = dims[axisDimInd];
        String dimName = dim.getName();
        String dimAttrName = genADFName(dimName);
        colNames.add(dimAttrName);
        colDataTypes.add("java.lang.String");

        // Register ADF names for the dimension properties.         
        int propscnt = dim.getCountProperties();
        for (int propInd = 0; propInd < propscnt; propInd++)
        {
          String dimPropName = dim.getPropertyName(propInd);          
          genADFName(dim.getName() + "_" + dimPropName);                              
        }
      }
    }    
  }

    /* 
     * Fetches the metadata for the query, querying Essbase if there is no result yet.
     */
    public String[][] generateCubicQueryLayout() throws Exception{
        // Returns one array per grid axis holding the ADF names of its dimensions, columns first
        // and rows second, e.g. {{Measures}, {Market, Product}}, and registers slicer dimension
        // names without returning them. More than two grid axes is rejected with an exception.
        String[][] retval = null;
        try {
            m_ESStoADFAttrNames.clear();
            if(m_mddata==null){
                // At run time relational LOV parameters are processed before the first execution,
                // and only when no result is cached.
                if(!Beans.isDesignTime()){
                    m_essbaseDef.processRelationalLOVParms() ;    
                }
                executeEssbaseQuery();
            }

            IEssMdAxis[] axes = m_mddata.getAllAxes();
            int nAxes = axes.length;
            Vector gridAxes = new Vector();
            Vector gridAxesLayerCount = new Vector();
            Vector resultSetOffset = new Vector();
            IEssMdAxis slicer = null;
            // Axes are split into grid axes, kept in result order, and the slicer; the first grid
            // axis fills slot 0 and the second slot 1.
            for(int axisInd=0; axisInd<nAxes; axisInd++){
                IEssMdAxis axis = axes[axisInd];
                if(!axis.isSlicerAxis()){
                    gridAxes.add(axis);     
                    IEssMdMember[] dims = axis.getAllDimensions();
                    gridAxesLayerCount.add(new Integer(dims.length));
                    resultSetOffset.add(new Integer(axisInd));
                }else{
                    slicer = axis;
                }   
              }
            /* Only query shapes with at most two grid axes are supported. */
            
            if(gridAxes.size()>2)
                throw new Exception("Query Shape Not Supported");
            if(gridAxes.size()==2){     
                Integer columns=(Integer)gridAxesLayerCount.get(0);
            }else{
                Integer columns=(Integer)gridAxesLayerCount.get(0);
                retval = new String[1][columns.intValue()];
            }
                       
            retval= new String[gridAxes.size()][];
           
            // Index 0 always holds the first grid axis, so a single-axis query yields a
            // one-element array of column dimensions.
            IEssMdAxis columnsAxis=(IEssMdAxis)gridAxes.get(0);
            IEssMdMember[] colDims = columnsAxis.getAllDimensions();
            retval[0] = new String[colDims.length];
            for(int axisDimInd=0; axisDimInd<colDims.length; axisDimInd++){
                IEssMdMember dim = colDims[axisDimInd];
                String dimName = dim.getName();
                String dimAttrName = genADFName(dimName);
                retval[0][axisDimInd]=dimAttrName;
            }
            if(gridAxes.size()==2){
                IEssMdAxis rowAxis=(IEssMdAxis)gridAxes.get(1);
                IEssMdMember[] rowDims = rowAxis.getAllDimensions();
                retval[1] = new String[rowDims.length];
                for(int axisDimInd=0; axisDimInd<rowDims.length; axisDimInd++){
                    IEssMdMember dim = rowDims[axisDimInd];
                    String dimName = dim.getName();
                    String dimAttrName = genADFName(dimName);
                    retval[1][axisDimInd]=dimAttrName;
                }
            }
            // Slicer names are only registered, so later getADFName lookups translate them.
            if (slicer !=null) {
                IEssMdMember[] slicerDims = slicer.getAllDimensions();
                for(int axisDimInd=0; axisDimInd<slicerDims.length; axisDimInd++) {
                    IEssMdMember dim = slicerDims[axisDimInd];
                    String dimName = dim.getName();
                    genADFName(dimName);    
                    }           
                }
            } catch (Exception badQuery){
                System.out.println("bad query");
                throw badQuery;
            }
        return retval;
    }
    
    /**
     * Runs the current query and caches the result in m_mddata, making at most two attempts; the
     * second happens only at run time when the first fails with an EssException and the pool
     * reports that the connection's cluster node changed. Each attempt opens a pooled connection
     * and releases it in finally, and m_query is put back to its text before substitution, so bind
     * markers survive for the next run.
     */
    public void executeEssbaseQuery() throws EssException {
                                
        // i counts attempts, 0 for the first and 1 for the retry; the loop normally ends early
        // through return or throw.
        for (int i = 0; i <= 1; i++) {           
            if (i == 1) System.out.println("Second attempt to execute query");
            
            boolean isClusterNodeChanged = false;
            // Saved so the finally block can undo the substitution and property injection whatever
            // the outcome.
            String originalQuery = m_query;
            try {
                initialize();
                
                // Bind variables from m_bindingVarMap are substituted by MdxQuery before the
                // properties are added.
                MdxQuery queryGenerator = new MdxQuery(m_bindingVarMap, m_query);
                m_query = queryGenerator.substituteWithData();
                
                // Combine all dimension property names together. 
                m_query = addPropertiesToQuery();
                
                boolean bDataLess = false;
                boolean bNeedCellAttributes = false;
                boolean bHideData = true;
                
                // Cell attributes are requested only for BSO cubes, whose updatability
                // isCellUpdatable later reads per cell with isReadOnlyCell.
                if (m_isBSO) {
                    bNeedCellAttributes = true;
                }
                // Without a definition, or in metadata mode, the query is dataless: only axes come
                // back, and cell attributes are turned off as well.
                if ((m_essbaseDef == null) || (m_metadataOnly)) {
                    bDataLess = true;
                    bNeedCellAttributes = false;
                }
                
                IEssOpMdxQuery op = m_cubeview.createIEssOpMdxQuery();
                op.setQuery(bDataLess, bHideData, m_query, bNeedCellAttributes, 
                            IEssOpMdxQuery.EEssMemberIdentifierType.NAME);
                op.setXMLAMode(false);

                m_cubeview.performOperation(op);
                // The data set is taken after the operation and the field keeps it after finally
                // releases the connection.
                m_mddata = m_cubeview.getMdDataSet();
                
                // Runs while this attempt's connection is still held, before finally releases it.
                if (m_essbaseDef != null && !m_metadataOnly) {
                // not required for metadata-only queries
                    gatherMetadataForUpdate();
                }
            }
            catch (EssException e) {
                // Only a first-attempt failure at run time asks the pool whether the server behind
                // m_conn changed; errors from that check are ignored and count as no change.
                if (!Beans.isDesignTime()) {
                    if (i == 0) {
                        if (m_conn != null) {
                            try {
                                isClusterNodeChanged = 
                                        OEssConnectionPoolManager.getInstance().isServerChanged(m_conn);
                            } catch (Exception ee) {
                            //do nothing
                            }
                        }
                    }
                }
                // Without a node change the failure is logged, its native code, message and the
                // substituted query are printed, and it is rethrown; a second-attempt failure
                // always ends here.
                if (!isClusterNodeChanged) {
                    adflogger.logp(Level.WARNING, EssbaseQueryExecutor.class.getName(), 
                          "executeEssbaseQuery", e.getMessage(), e);
                    int essbaseCode = e.getNativeCode();
                    String essbaseMessage = e.getNativeMessage();
                    System.out.println("Essbase Error Code: " + essbaseCode);
                    System.out.println("Essbase Error: " + essbaseMessage);
                    System.out.println("Essbase Query: " + m_query);
                    throw e;
                }
            }
            finally {
                // Runs on success, on failure and before a retry, so every attempt releases its
                // connection and the next one starts from the unsubstituted query.
                closeConnection();
                m_query = originalQuery;
            }
            // retry only when the cluster node changed
            if (!isClusterNodeChanged ) {
                // Success ends the loop here; only a failure with a node change falls through to
                // the second attempt.
                return;
            } 
        }           
    }

/* Parse through the query and get the dimension names in the order they appear in the query. */
  private ArrayList<String> getQueryDimsOrder() throws EssException
  {
    // Lists dimension names axis by axis in the order getAllAxes returns them, the slicer axis
    // included; this becomes the default order of update keys.
    ArrayList<String> queryDimsOrder = new ArrayList<String>();
    
    // Get all of the axes in the query (Columns, Rows, Pages...).
    IEssMdAxis[] axes = m_mddata.getAllAxes();
    
    // Process each axis in the query.
    for(int axisInd = 0; axisInd < axes.length; axisInd++)
    {
      // Get the next axis.
      IEssMdAxis axis = axes[axisInd];

      // Get all of the dimensions on the axis.      
      IEssMdMember[] dims = axis.getAllDimensions();                

      for(int axisDimInd = 0; axisDimInd < dims.length; axisDimInd++)
      {
        // Process each dimension on the axis.
        IEssMdMember dim = dims[axisDimInd];
        String dimName = dim.getName();
        
        queryDimsOrder.add(dimName);
      }
    }
    return(queryDimsOrder);
  }

  /* Determine the updatable members list.*/
  private void gatherMetadataForUpdate() throws EssException {
      
      // Open a member selection object
      IEssMemberSelection theMemSel = null;
      // Opens a member selection for the duration of the check and closes it in finally. Nothing
      // changes unless the cube is BSO or the server is at least BARNES_VERSION, and write-back is
      // not Disabled; then the updatable list and flag are reset, and for ASO cubes recomputed.
      // BSO cubes leave m_isASOandUpdatable false and rely on per-cell read-only flags.
      try {
        theMemSel = m_essCube.openMemberSelection("Updatable Metadata MemSel");
        if (m_isBSO || m_essVersion.intValue() >= BARNES_VERSION) {
            String wbOption=this.m_essbaseDef.getWBOption();
            if (!wbOption.equals("Disabled")) {
                m_updatableMembers.clear();
                m_isASOandUpdatable = false;                
                // The test above lets BSO cubes through at any version, so the ASO branch checks
                // the version again.
                if ((!m_isBSO) && (m_essVersion.intValue() >= BARNES_VERSION)) {
                  // obtain the list of updatable members
                  m_isASOandUpdatable = setUpdatableMembers(theMemSel);                  
                  }   
            }
        }
      } catch (EssException x){
          throw x;
      } finally {
        theMemSel.close();
      }
  }

  /**
   * Decides whether an ASO query can take updates and fills m_updatableMembers. The slicer tuple
   * is checked first: a calculated member, or any slicer member that is not level 0 without a
   * formula, makes the whole query read-only (false). Members of every other tuple are then looked
   * up in batches, and those that fail only stay out of the updatable list, so their cells become
   * read-only while the result stays true.
   */
  private boolean setUpdatableMembers(IEssMemberSelection theMemSel) throws EssException {
      // Obtain unique members being currently retrieved on the grid for filtering
      ArrayList<String> mbrNames = new ArrayList<String>();
      ArrayList<String> mbrUniqueNames = new ArrayList<String>();
      IEssMdAxis[] axes = m_mddata.getAllAxes();
      int nAxes = axes.length;
      
      int mbrCount = 0;
      // Grid members are sent to the server in selections of at most this many new names.
      int maxSelSize = 5000;
      IEssMdAxis slicer = null; 
      for(int axisInd=0; axisInd<nAxes; axisInd++){
        IEssMdAxis axis = axes[axisInd];
        if(axis.isSlicerAxis()){
            slicer=axes[axisInd];
            break;
        }   
      }
      // Start with slicer - it has fewer members / no limit on memselsize
      if (slicer != null) {
        // obtain tuple members and process.
        IEssMdMember[] currMbrArray = slicer.getAllTupleMembers(0);
          for (int mbrInd = 0; mbrInd < currMbrArray.length; mbrInd++) {
              IEssMdMember currMbr = currMbrArray[mbrInd];
              // calculated members in the slicer make the query not updatable
              if (currMbr.isCalced()) return false;
              int retval = processMemberforUpdate(currMbr, mbrNames, mbrUniqueNames);
              // A -1 means a same-named member with a different unique name is already in the
              // batch; the batch is flushed, which empties both lists, and the member is added
              // again to the fresh batch.
              if (retval == -1) {
                  boolean result = getASOMemberProperties(mbrNames, mbrUniqueNames, theMemSel);
                  if (!result) return false;
// If there was an error (-1) we now allow that to be the candidate member ( not accurate but 
// not breaking either.                  
                  retval = processMemberforUpdate(currMbr, mbrNames, mbrUniqueNames);                  
              }   
          }
          // Process remaining list of members
          if (!mbrNames.isEmpty()) {
              // The remaining slicer members are checked; a failure here also makes the query not
              // updatable.
              boolean result = getASOMemberProperties(mbrNames, mbrUniqueNames,theMemSel);
              if (!result) return false;
          }
      }
      
      mbrNames.clear();
      mbrUniqueNames.clear();
      // Process member from all tuples on other axes for unique member names.
      for(int axisInd=0; axisInd<nAxes; axisInd++) {
          IEssMdAxis axis = axes[axisInd];
          if(!axis.isSlicerAxis()){
            int nTuples = axis.getTupleCount();
            for (int tupleInd = 0; tupleInd < nTuples; tupleInd++) {
                IEssMdMember[] currMbrArray = axis.getAllTupleMembers(tupleInd);
                int nMbrs = currMbrArray.length;
                for (int mbrInd = 0; mbrInd < nMbrs; mbrInd++) {
                    IEssMdMember currMbr = currMbrArray[mbrInd];
                    // Calculated members on the grid are skipped rather than failing the query, so
                    // they never reach m_updatableMembers and any cell using them becomes
                    // read-only in isCellUpdatable.
                    if (currMbr.isCalced()) continue;
                    int retval = processMemberforUpdate(currMbr, mbrNames, mbrUniqueNames);   
                    // On a conflict the batch is flushed and restarted with this member; the
                    // result of that flush is ignored here.
                    if (retval == -1) {
                        getASOMemberProperties(mbrNames, mbrUniqueNames, theMemSel);                              
                        retval = processMemberforUpdate(currMbr, mbrNames, mbrUniqueNames);
                        mbrCount =1;                        
                    }
                    // mbrCount counts new names in the current batch; at maxSelSize the batch is
                    // flushed and the member re-added, since the flush empties the lists that
                    // already held it.
                    if (retval == 1) {
                        if (++mbrCount >= maxSelSize) {
                            getASOMemberProperties(mbrNames, mbrUniqueNames, theMemSel);
                            retval = processMemberforUpdate(currMbr, mbrNames, mbrUniqueNames);
                            mbrCount = 1;
                        }
                    }
                }
            }
          }
      }
      // Flushes the last partial batch.
      if (!mbrNames.isEmpty()) {
          getASOMemberProperties(mbrNames, mbrUniqueNames,theMemSel);
      }
    return true;
  }
  
  /*
   * -1 applies to dealing with duplicates and special checks on query shape
   *  -1 = Conflict
   *  0 = Exists
   *  1 = New
   */
  private int processMemberforUpdate(IEssMdMember currMbr, ArrayList<String> mbrNames, ArrayList<String> mbrUniqueNames) throws EssException {
        // Adds a member to the current batch and reports whether it was new, already present or in
        // conflict. Without non-unique names only plain names are compared and -1 never occurs;
        // otherwise the two lists run in parallel, and a name already present with a different
        // unique name, such as one name under two parents, is a conflict and is not added.
        String currMbrName = currMbr.getName();
        if (!m_allowNonUnique) {
            if (mbrNames.contains(currMbrName)) return 0;
            mbrNames.add(currMbrName);
            return 1;           
        }   
        String currMbrUniqueName= getMemberNameForAPI(currMbr);      
        if (mbrNames.contains(currMbrName)) {
            int position = mbrNames.indexOf(currMbrName);
            // Check if unique name is the same.            
            if (!currMbrUniqueName.equals(mbrUniqueNames.get(position))) {
              return -1;
            }
            return 0; //exists                 
        } 
        mbrNames.add(currMbrName);
        mbrUniqueNames.add(currMbrUniqueName);
        return 1;        
  }
  
  /**
   * Looks up every batched member in one member selection and records in m_updatableMembers those
   * at level 0 without a formula. Returns false if any returned member fails that test. Both lists
   * are emptied before returning, which callers rely on to start the next batch.
   */
  private boolean getASOMemberProperties(ArrayList<String> mbrNames, ArrayList<String> mbrUniqueNames, IEssMemberSelection theMemSel) throws EssException {
    boolean allUpdatable = true;  
    // Gather metadata information for ASO cube.  
        String fieldSelStr = 
                "<OutputType Binary <SelectMbrInfo (MemberName, MemberLevel, MemberFormula )";
        String mbrSelStr = "";
        // Builds a comma-separated list of quoted names, e.g. A and B give "A", "B"; unique names
        // are sent instead when non-unique names are allowed.
        for (int i = 0; i < mbrNames.size(); i++) {
            if (!m_allowNonUnique) {
                mbrSelStr += "\"" + mbrNames.get(i) + "\"";    
            } else {
                mbrSelStr += "\"" + mbrUniqueNames.get(i) + "\"";    
            }
            if (i < mbrNames.size() -1 ) {
                mbrSelStr += ", ";    
            }
        }
        theMemSel.executeQuery(fieldSelStr,mbrSelStr );    
// Fetch iterator and filter
      IEssIterator mbrIter = theMemSel.getMembers();
      int iterCount = mbrIter.getCount();
      // Only IEssMember objects from the result are examined; other objects are skipped.
      for(int iterInd = 0; iterInd < iterCount; iterInd++) {
          IEssBaseObject currObj = mbrIter.getAt(iterInd);
          if (currObj instanceof IEssMember)  {
              IEssMember currMbr = (IEssMember)currObj;
              // only level 0 members without formula are updatable
              if (currMbr.getLevelNumber() == 0 && currMbr.getFormula() == null ) {
                // With non-unique names the returned plain name is mapped back to the unique name
                // at the same batch position, so the list holds the same form getMemberNameForAPI
                // produces for grid members.
                String currMbrName = currMbr.getName();
                if (!m_allowNonUnique) {
                    m_updatableMembers.add(currMbrName);
                }  else {
                    int pos = mbrNames.indexOf(currMbrName);
                    m_updatableMembers.add(mbrUniqueNames.get(pos));
                    }
                }   else allUpdatable = false;
            }
        }
        mbrNames.clear();
        mbrUniqueNames.clear();
        return allUpdatable;
  }  
    
  /*return the number of edges in the result set*/
    public int getEdgeCnt(){
        // Counts non-slicer axes, running the query first if needed; a failure is printed and
        // yields the count reached so far, 0 if the query could not run.
        int retval=0;
        try {
            if(m_mddata==null)
                executeEssbaseQuery();
            IEssMdAxis[] axes = m_mddata.getAllAxes();
            int nAxes = axes.length;
            for(int axisInd=0; axisInd < nAxes; axisInd++){
                IEssMdAxis axis = axes[axisInd];
                if(!axis.isSlicerAxis()){
                    retval++;    
                }
            }   
        }catch(Exception e){
            e.printStackTrace();
        }
        return retval;
    }   
  
  /*return the size of an edge*/  
    public int getEdgeExtent(int curEdgeOffset){
        // Returns the tuple count of the grid axis at curEdgeOffset, counting only non-slicer axes
        // so 0 is the first grid axis and 1 the second; any failure, including an offset past the
        // last grid axis, is printed and gives 0.
        int retval=0;
        try {
            if(m_mddata==null)
                executeEssbaseQuery();
            IEssMdAxis[] axes = m_mddata.getAllAxes();
            int nAxes = axes.length;
            Vector activeEdges = new Vector();
            for(int axisInd=0; axisInd<nAxes; axisInd++){
                IEssMdAxis axis = axes[axisInd];
                if(!axis.isSlicerAxis()){
                    activeEdges.add(axis);    
                }
            }   
            IEssMdAxis curEdge = (IEssMdAxis)activeEdges.get(curEdgeOffset);
            retval = curEdge.getTupleCount();
        }catch(Exception e){
            e.printStackTrace();
        }
        return retval;
    }   
    
    public int getEdgeLayerCnt(int curEdgeOffset){
        // Same axis selection as getEdgeExtent, returning how many dimensions (layers) are nested
        // on that axis.
        int retval=0;
        try {
            if(m_mddata==null)
                executeEssbaseQuery();
            IEssMdAxis[] axes = m_mddata.getAllAxes();
            int nAxes = axes.length;
            Vector activeEdges = new Vector();
            for(int axisInd=0; axisInd<nAxes; axisInd++){
                IEssMdAxis axis = axes[axisInd];
                if(!axis.isSlicerAxis()){
                    activeEdges.add(axis);    
                }
            }   
            IEssMdAxis curEdge = (IEssMdAxis)activeEdges.get(curEdgeOffset);
            retval = curEdge.getDimensionCount();
        }catch(Exception e){
            e.printStackTrace();
        }
        return retval;
    }   

  public String getEdgeLayerKeyName(int curEdgeOffset, int curLayerOffset) {
    // Returns the ADF name of the dimension at layer curLayerOffset on the given grid axis; before
    // a metadata generator has registered it the Essbase name comes back, and errors give null.
    String retval = null;
    try {
        if (m_mddata == null)
            executeEssbaseQuery();
            IEssMdAxis[] axes = m_mddata.getAllAxes();
            int nAxes = axes.length;
            Vector activeEdges = new Vector();
            for (int axisInd = 0; axisInd < nAxes; axisInd++) {
                IEssMdAxis axis = axes[axisInd];
                if (!axis.isSlicerAxis()) {
                    activeEdges.add(axis);
                }
            }
            IEssMdAxis curEdge = (IEssMdAxis)activeEdges.get(curEdgeOffset);
            IEssMdMember curDim = curEdge.getAllDimensions()[curLayerOffset];
            retval = getADFName(curDim.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retval;
    }
    
    public int getMemberExtent(int curEdgeOffset, int layerOffset, int sliceOffset) {
        // Counts how many consecutive tuples share the member at sliceOffset on every layer from 0
        // through layerOffset, starting from the first tuple of that run as found by
        // getMemberStartSlice; this is the span of a header cell. For tuples (A, x), (A, y), (B,
        // x), slice 1 at layer 0 starts at 0 and counts 2, stopping at B.
        int memberExtent = 0;
        try {
            if (m_mddata == null)
                executeEssbaseQuery();
            IEssMdAxis[] axes = m_mddata.getAllAxes();
            int nAxes = axes.length;
            Vector activeEdges = new Vector();
            for (int axisInd = 0; axisInd < nAxes; axisInd++) {
                IEssMdAxis axis = axes[axisInd];
                if (!axis.isSlicerAxis()) {
                    activeEdges.add(axis);
                }
            }
            int startSlice = getMemberStartSlice(curEdgeOffset, layerOffset,  sliceOffset);
            IEssMdAxis curEdge = (IEssMdAxis)activeEdges.get(curEdgeOffset);
            
            int nTuples = curEdge.getTupleCount();           
            for (int tupleInd = startSlice; tupleInd < nTuples; tupleInd++) {
                for (int layer = 0; layer <= layerOffset; layer++) {
                //CR:  this does not handle hanging nested
    // We know this works for non-hanging/aligned hierarchies
                    IEssMdMember stMbr = curEdge.getAllTupleMembers(sliceOffset)[layer];
                    String startMbrName = getMemberNameForAPI(stMbr);
                    IEssMdMember curMbr = curEdge.getAllTupleMembers(tupleInd)[layer];
                    String curMbrName = getMemberNameForAPI(curMbr);
                    if (!curMbrName.equals(startMbrName))
                        return memberExtent;
                }
                memberExtent++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return memberExtent;
    }

    /**
     * Walks back from sliceOffset to the first tuple that differs on any layer up to layerOffset
     * and returns the index after it, or 0 when the run reaches the first tuple or an error
     * occurs. With (A, x), (A, y), (B, x), slice 2 at layer 0 returns 2 and slice 1 returns 0.
     */
    public int getMemberStartSlice(int curEdgeOffset, int layerOffset, int sliceOffset) {
        try {
            if (m_mddata == null)
                executeEssbaseQuery();
            IEssMdAxis[] axes = m_mddata.getAllAxes();
            int nAxes = axes.length;
            Vector activeEdges = new Vector();
            for (int axisInd = 0; axisInd < nAxes; axisInd++) {
                IEssMdAxis axis = axes[axisInd];
                if (!axis.isSlicerAxis()) {
                    activeEdges.add(axis);
                }
            }
            IEssMdAxis curEdge = (IEssMdAxis)activeEdges.get(curEdgeOffset);
            for (int tupleInd = sliceOffset; tupleInd >= 0; tupleInd--) {
                for (int layer = 0; layer <= layerOffset; layer++) {
                //CR: this does not handle hanging nested
    // We know this works for non-hanging/aligned hierarchies
                    IEssMdMember stMbr = curEdge.getAllTupleMembers(sliceOffset)[layer];
                    String startMbrName = getMemberNameForAPI(stMbr);
                    IEssMdMember curMbr = curEdge.getAllTupleMembers(tupleInd)[layer];
                    String curMbrName = getMemberNameForAPI(curMbr);
                    if (!curMbrName.equals(startMbrName))
                        return tupleInd + 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Returns the member at layer layerOffset of tuple sliceOffset on grid axis edgeOffset, with
     * grid axes counted as in getEdgeExtent; failures are printed and give null.
     */
    private IEssMdMember getMemberFromOffsets(int edgeOffset, int layerOffset, int sliceOffset) {
        IEssMdMember retval = null;
        try {
            if (m_mddata == null)
                executeEssbaseQuery();
            IEssMdAxis[] axes = m_mddata.getAllAxes();
            int nAxes = axes.length;
            Vector activeEdges = new Vector();
            for (int axisInd = 0; axisInd < nAxes; axisInd++) {
                IEssMdAxis axis = axes[axisInd];
                if (!axis.isSlicerAxis()) {
                    activeEdges.add(axis);
                }
            }
            IEssMdAxis curEdge = (IEssMdAxis)activeEdges.get(edgeOffset);
            IEssMdMember[] dimMembers = curEdge.getAllTupleMembers(sliceOffset);
            retval = dimMembers[layerOffset];                      
            return retval;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retval;
    }
  
  
   /**
    * Display name of the member at the offsets with a dot as separator, e.g. a shared member Cola
    * under Colas shows as Colas.Cola.
    */
   public String getMemberName(int edgeOffset, int layerOffset, int sliceOffset) {
       String name="";
           try {
               IEssMdMember curDimMember = getMemberFromOffsets(edgeOffset, layerOffset, sliceOffset);
               name+= genDfltDisplayMbrName(curDimMember,".");
           } catch (Exception e) {
                e.printStackTrace();            
           }
       return name;
   }

    /**
     * Builds a bracketed path from the root ancestor down to the member; splitAncestors returns
     * the nearest ancestor first, so they are appended from the last element backwards, e.g.
     * [Product].[Colas].[Cola], and a member without ancestor names gives just [Cola].
     */
    public String getMemberFullName(int edgeOffset, int layerOffset, int sliceOffset) {
        String name="";
            try {
                IEssMdMember curDimMember = getMemberFromOffsets(edgeOffset, layerOffset, sliceOffset);
                String ancestors = "";
                String[] mbrs = splitAncestors(curDimMember);
                if (mbrs!=null) {
                  for (int i=mbrs.length-1 ; i>=0; i--) {
                    name+= "["+mbrs[i]+"]" + "."; 
                  }
                }
                name += "[" +getMemberProperty(curDimMember,"MEMBER_NAME") + "]";
            } catch (Exception e) {
                e.printStackTrace();            
                }
            return name;
    }

/**
 * Builds the name shown for a member, normally its MEMBER_NAME. When non-unique names are not
 * allowed a shared member is prefixed with its nearest ancestor and the separator, e.g.
 * Colas_Cola; when they are allowed and the unique name differs from the name, the whole ancestor
 * path is prefixed root first, e.g. Product_Colas_Cola. Errors are printed and leave whatever was
 * built, usually the plain name.
 */
private String genDfltDisplayMbrName(IEssMdMember curDimMember, String separator) {
        String retval="";
        try {
            String mbrName=getMemberProperty(curDimMember, "MEMBER_NAME");
            retval=mbrName;
        if (!m_allowNonUnique) {
            if(getMemberProperty(curDimMember, "SHARED_FLAG").equalsIgnoreCase("true")){
                String[] mbrs = splitAncestors(curDimMember);
                retval=mbrs[0] + separator + retval;
            }   
        } 
        String mbrUnName = getMemberProperty(curDimMember, "MEMBER_UNIQUE_NAME");
        if (m_allowNonUnique && !mbrUnName.equals(mbrName)) {
            // we consider dupicates if Unique name is different from name
            String ancestors = "";
            String[] mbrs = splitAncestors(curDimMember);
            if (mbrs!=null) {
              for (int i=mbrs.length-1 ; i>=0; i--) {
                ancestors += mbrs[i] + separator; 
              }
            }
            retval = ancestors + retval;
        }
      }catch(Exception e){
        e.printStackTrace();
      }  
        return retval;
    }

    /*
     * @param: ancMbr - potential ancestor
     * @param: descMbr - member to which descdant is to be checked
     */
    private boolean isMemberDescendant(IEssMdMember ancMbr, IEssMdMember descMbr){
      // Decides ancestry from ANCESTOR_NAMES alone: the descendant's list, nearest first, must be
      // longer than the candidate's, hold the candidate's name at the position where the
      // candidate's own ancestors begin, and end with exactly the candidate's ancestors. With
      // Colas having [Product] and Diet Cola having [Diet, Colas, Product], position 3 - 1 - 1 = 1
      // holds Colas and the tail [Product] matches, so it is a descendant.
      String[] splitDescMbrAncestors = splitAncestors(descMbr);
      int descMbrLength;
      if(splitDescMbrAncestors != null) {
        descMbrLength = splitDescMbrAncestors.length;
      }
      else{
        descMbrLength = 0;
      }
        String [] splitAncMbrAncestors = splitAncestors(ancMbr);
        int ancMbrLength;
        if(splitAncMbrAncestors != null){
          ancMbrLength = splitAncMbrAncestors.length;
        }else{
          ancMbrLength = 0;          
        }
        // A member with no more ancestors than the candidate cannot be below it; a missing list
        // counts as length 0 and also ends here.
        if(descMbrLength <= ancMbrLength){
          return false;
        }
        if(!splitDescMbrAncestors[descMbrLength - ancMbrLength - 1].equals(getMemberProperty(ancMbr, "MEMBER_NAME"))){
          return false;
        }
        for(int pos = 0; pos < ancMbrLength; pos++){
          int pos1 = pos + descMbrLength - ancMbrLength;
          if(!(splitDescMbrAncestors[pos1].equals(splitAncMbrAncestors[pos]))){
            return false;
          }
        }
        return true;
      }

    /*1 - IS drillable
      -1 - drilled
      0 - not drillable
    */
    public int getMemberDrillState(int edge, int layer, int offset){
        // Classifies the member at the offsets: 0 if it is level 0, 1 if it has children, -1 if
        // children already follow it on the edge with the same outer members. The scan moves
        // forward over repeats of the member and stops at the first tuple that is neither the
        // member nor one of its descendants; a descendant with matching outer layers means the
        // member was drilled. Under DRILL_REPLACE -1 is reported as 0.
        int retval = 0;
        try{
           IEssMdMember mbr = getMemberFromOffsets(edge, layer, offset);
           String levelNumber = getMemberProperty(mbr, "LEVEL_NUMBER");
           Integer hasChildren = new Integer(levelNumber);
           // LEVEL_NUMBER above 0 means the member has children; when the property is not in the
           // result getMemberProperty supplies "0", so the member counts as not drillable.
           if (hasChildren.intValue() > 0) { 
               retval = 1; //isDrillable
               String mbrName= getMemberNameForAPI(mbr);
                for(int i = offset + 1; i < getEdgeExtent(edge); i++){
                  IEssMdMember curMbr = getMemberFromOffsets(edge, layer, i);
                  String curMbrName= getMemberNameForAPI(curMbr);      
                  boolean isMember = curMbrName.equals(mbrName);
                  boolean isDescendant = false;
                  //supress query if Member Name = tuple Name
                  if(!isMember){
                   isDescendant = isMemberDescendant(mbr, curMbr);
                  }
                  if (!isMember && !isDescendant) break; //Not drillable, seen end of children.
                  // Outer layers must match too: the same member under a different outer member,
                  // e.g. Colas under West after Colas under East, belongs to another block.
                  boolean isSameonLeft = true;
                  for(int j = 0; j < layer ; j++){
                    IEssMdMember dimMbr1 = getMemberFromOffsets(edge, j, offset);
                    IEssMdMember dimMbr2 = getMemberFromOffsets(edge, j, i);
                    String mbr1 = getMemberNameForAPI(dimMbr1);
                    String mbr2 = getMemberNameForAPI(dimMbr2);
                    if(!mbr1.equals(mbr2)) {
                        isSameonLeft=false;
                        break;
                    }   
                  }
                  if (isDescendant) {
                    if (isSameonLeft) {
                        retval = -1;
                    }
                    break; //We are done                    
                  } else {
                    if (!isSameonLeft) break; // only relevant for the member itself, not descendants
                  }
                  
                }          
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        if (getDrillBehavior().equals("DRILL_REPLACE") 
            && retval == -1) retval = 0;
        
        return retval;
    }

    /**
     * Returns a window of cell maps indexed [column][row] over the first two grid axes, clamped to
     * the axis sizes. Each map holds isUpdatable_flag, dataValue and NullCellHolder; a pending
     * change in m_changedRows overrides the cube value and clears the holder.
     */
    public Map[][] getCubicValuesData(long[] position, long[] count ) throws EssException {
        // determine if the requested data is within bounds of query 
        long columnCnt = Math.min(getEdgeExtent(0) - position[0], count[0]);
        // The window is clipped on both axes: with 10 column tuples, position 8 and count 5,
        // columnCnt is min(10 - 8, 5) = 2; getEdgeExtent runs the query first if needed.
        long rowCnt = Math.min(getEdgeExtent(1) - position[1], count[1]);
        Map[][] retval = new Map[new Long(columnCnt).intValue()][new Long (rowCnt).intValue()];
        try {
            if(m_mddata==null){
                executeEssbaseQuery();
            }
            // Set default dimension ordering for ASO cubes if not already defined
            // m_changedRows is a persistent hash map that contains all pending/committed changes.
            // Live/Forced Submit has no explicit Commit to clear out this persistent cache
            if(m_essbaseDef.m_changedRows.isEmpty()){
                // While no changes are pending the dimension order is taken from the current
                // result; once changes exist the stored order is kept so new keys line up with
                // recorded ones.
                ArrayList<String> dims = getQueryDimsOrder();
                m_essbaseDef.setQueryDimsInitialOrder(dims);
            }
            m_dimensionOrder = m_essbaseDef.getQueryDimsInitialOrder();
            /*
             * Assume 2 axes: the first non-slicer axis is columns, the next one rows.
             */
            IEssMdAxis[] axes = m_mddata.getAllAxes();
            IEssMdAxis columns = null;
            IEssMdAxis rows = null;
            // The first non-slicer axis becomes columns and any later one rows.
            for(int axisInd=0; axisInd<axes.length; axisInd++){
                IEssMdAxis axis = axes[axisInd];
                if(!axis.isSlicerAxis()){
                    if(columns==null){
                        columns=axis;
                    }else{
                        rows=axis;          
                    }
                }
            }
            int colStart = (int)position[0];
            int rowStart = (int)position[1];
                for(int i = 0; i < rowCnt; i++){
                    int curRow = rowStart + i;
                    // Cells are laid out row by row with columns varying fastest, so the cell at
                    // row r, column c has ordinal r * columnTupleCount + c; with 4 column tuples,
                    // row 2 column 1 is ordinal 9.
                    int curCursorPos = ((curRow) ) * columns.getTupleCount() + colStart;
                    for(int j = 0; j<columnCnt; j++){
                      int curCol = colStart + j;
                      // The key is the cell's members in the stored dimension order, each quoted
                      // by formatKeyforUpdate, e.g. "Jan" "Sales" "East" with trailing spaces,
                      // matching how applyCubicCellChange records edits.
                      ArrayList<String> keyMembers = getCubicMbrDimValsInDfltOrder(curCol, columns, curRow, rows);
                      StringBuffer keyBuff = new StringBuffer();
                      for(int k = 0; k<keyMembers.size(); k++){
                        keyBuff.append(formatKeyforUpdate(keyMembers.get(k)));
                      }
                      String key = keyBuff.toString();
                        boolean isUpdatable=true;
                        HashMap dataHolder=new HashMap();
                        isUpdatable = isCellUpdatable(curCursorPos + j, keyMembers);
                        dataHolder.put("isUpdatable_flag", isUpdatable);
                        if(!m_essbaseDef.m_changedRows.containsKey(key)){
                            //By default, we will always use the missing cell value for consitency with rowsets and
                            // tuple values mode
                            double val=0d;
                            String nullCellValue = m_essbaseDef.getNullCellDisplayValue();
                            // Missing, no-access and meaningless cells report 0 with the
                            // configured null-cell text; real values clear the text.
                            if(!(m_mddata.isMissingCell(curCursorPos + j) || m_mddata.isNoAccessCell(curCursorPos + j)
                                                        || m_mddata.isMeaninglessCell(curCursorPos + j))) {
                                val=m_mddata.getCellValue(curCursorPos + j);
                                nullCellValue = "";
                            }
                            dataHolder.put("dataValue", val);
                            dataHolder.put("NullCellHolder", nullCellValue);
                        }else{
                            dataHolder.put("dataValue", m_essbaseDef.m_changedRows.get(key));
                            dataHolder.put("NullCellHolder", "");                            
                        }
                  retval[j][i] = dataHolder;
                  }
                }          
        }catch (Exception e){
            throw e;
        }
        return retval;
    }

  /**
   * Turns per-dimension member lists into an MDX set. One dimension gives {a, b}; several
   * dimensions of one member each, none ending in .children, give a single tuple {(a, b, c)};
   * otherwise a right-nested CrossJoin, e.g. [[a1, a2], [b], [c]] gives CrossJoin({a1, a2},
   * CrossJoin({b}, {c})).
   */
  private String buildCrossJoin(List<List<String>> dims) throws Exception {
    int numDims = dims.size();
    
    /* If only one dimension, build a non-crossjoin set and return */
    if (numDims == 1) {
      StringBuilder nonCJSet = new StringBuilder("{");
      List<String> onlyDim = dims.get(0);
      int onlyDimSize = onlyDim.size();
      for (int i = 0; i < onlyDimSize; i++) {
        nonCJSet.append(onlyDim.get(i));
        if (i < onlyDimSize - 1)
          nonCJSet.append(", ");
      }
      nonCJSet.append("}");
      return nonCJSet.toString();
    }

    /*
       For purely tuples, write the tuple syntax directly instead of
       a crossjoin expression.
     */
    boolean isJustTuple = true;

    for (int i = 0; i < numDims; i++) {
      List<String> curDim = dims.get(i);
      if (curDim.size() > 1) { //inner list should only contain one member
        isJustTuple = false;
        break;
      }
      // The .children check is case-sensitive, so only that exact spelling forces a CrossJoin.
      String firstMbr = curDim.get(0);
      if (firstMbr.endsWith(".children")) {
        isJustTuple = false;
        break;
      }
    }
    if (isJustTuple) {
      StringBuilder tuple = new StringBuilder("(");
      for (int i = 0; i < numDims; i++) {
        List<String> curDim = dims.get(i);
        String mbrName = curDim.get(0); //only 1 member in this dim
        tuple.append(mbrName);
        if (i < numDims - 1)
          tuple.append(", ");
      }
      tuple.append(")");
      tuple.insert(0, "{");
      tuple.append("}");
      return tuple.toString();
    }
    StringBuilder cj = new StringBuilder("CrossJoin(");
    for (int i = 0; i < numDims; i++) {
      cj.append("{");
      List<String> curDim = dims.get(i);
      int numMbrs = curDim.size();
      for (int j = 0; j < numMbrs; j++) {
        String mbrName = curDim.get(j);
        cj.append(mbrName);
        if (j < numMbrs - 1)
          cj.append(", ");
      }
      cj.append("}");
      // Each dimension before the last two opens a nested CrossJoin, the second-to-last is
      // followed by a comma, and the last closes numDims - 1 parentheses.
      if (i < numDims - 2) {
        cj.append(", CrossJoin(");
      } else if (i == numDims - 2) {
        cj.append(", ");
      } else {//append extra ")" that are needed for nesting CrossJoins
        for (int k = 0; k < numDims - 1; k++)
          cj.append(")");
      }
    }
    return cj.toString();
  }

  
    /**
     * Splits m_query on % and keeps every second token, so text between a pair of markers counts
     * as a name: "select %a%, %b% from" yields a and b. A trailing token without a partner is
     * dropped.
     */
    public String[] getBindingVarFromMdxQuery() {
        ArrayList<String> lBindingVars = new ArrayList();
        Scanner scanner = new Scanner(m_query);
        scanner.useDelimiter("%");
        while (scanner.hasNext()) {
            String bindingVar = scanner.next(); 
            //ignore replacement variables
            if (!scanner.hasNext()) break;
            bindingVar = scanner.next();
            lBindingVars.add(bindingVar);
        }
        scanner.close();
        return lBindingVars.toArray(new String[lBindingVars.size()]);
    }

    /**
     * Drops the first quoted name and the character after its closing quote: for "Colas" "Product"
     * followed by a space, the closing quote at index 6 gives start 8 and leaves "Product" plus
     * the space, and repeating gives an empty string. Null or empty input is returned as is.
     */
    private String stripOneAncestor(String ancestor){
      if(ancestor == null || ancestor.length() == 0){
        return ancestor;
      }
      int indx = ancestor.indexOf("\"", 1) + 2;
      String remainder = ancestor.substring(indx);
      return remainder;
    }

    /**
     * Writes current bind values into m_query in place of every %name% marker and drops the cached
     * result so the next read runs the query again. Once replaced, the markers are gone from
     * m_query, so later changes to the values no longer reach this text.
     */
    public void replaceBindingVariablesWithNewValues() {
        String newMdxQuery = m_query;
        for (Map.Entry<String, BindVariableDef> mapEntry : m_bindingVarMap.entrySet()){
            String key = mapEntry.getKey();                                
            Object dataVal = mapEntry.getValue().getDefaultValue();
            // The value used is the user value, else the default, else the variable's own name; it
            // is cast to String for the replacement.
            if(dataVal == null) dataVal = key;
            String bindVariable = "%" + key + "%";
            if (newMdxQuery.indexOf(bindVariable) >=0) {
              BindVariableDef curBindVariableDef = m_bindingVarMap.get(key);
              if(curBindVariableDef != null){
                Object userVal = curBindVariableDef.getUserValue();
                newMdxQuery = newMdxQuery.replace(bindVariable, (String)(userVal != null ? userVal : dataVal));
              }
            }
        }
        m_query = newMdxQuery;
        m_mddata = null;
    }

  /**
   * Returns the live map, so changes made by the caller affect later substitutions.
   */
  public HashMap<String, BindVariableDef> getBindingVarList() {
    return m_bindingVarMap;
  }

  public void setBindingVarList(HashMap<String, BindVariableDef> input) {
    m_bindingVarMap = input;
  }
  
  /**
   * Forces the next lazy read to run the query again; the name maps and the query text are kept.
   */
  public void resetQueryStructures(){
      m_mddata = null;
  }

    /**
     * Replaces every delimited parameter, whatever its name, with defaultParm, one at a time from
     * the left: "a %x% b %y%" with % and 1 becomes "a 1 b 1". Delimiters must come in pairs; a
     * lone one makes substring fail.
     */
    public String replaceBindParm(String query, String findString, String defaultParm) {
        while (query.indexOf(findString) >= 0) {
            String workingQuery = query;
            int firstOccuranceOffset = workingQuery.indexOf(findString);
            int secondOccuranceOffset = workingQuery.indexOf(findString,firstOccuranceOffset + 1);
            String parm = workingQuery.substring(firstOccuranceOffset + findString.length(), secondOccuranceOffset);
            String parmString = findString + parm + findString;
            // quote and quoteReplacement make the parameter and its value literal, so regex
            // characters or $ in them are not interpreted.
            query = workingQuery.replaceFirst(Pattern.quote(parmString), Matcher.quoteReplacement(defaultParm));
        }
        return query;
    }
    
    /**
     * Finds bind variable names between pairs of the delimiter, which is applied as a
     * case-insensitive regex. A name counts only when the characters just outside the markers are
     * separators, brackets or whitespace and brackets pair up: {[%Mkt%]} yields Mkt, while x%Mkt%y
     * or [%Mkt%} do not. Any non-empty text between two consecutive markers must be a valid bind
     * variable name, otherwise MdxQueryException is thrown.
     */
    public ArrayList<String> getBindVarKeys(String currentQuery, String delimiter) {
        ArrayList<String> lBindingVars = new ArrayList();
        // Padding with spaces gives markers at either end of the query a neighbouring character to
        // test.
        String query = " " + currentQuery + " ";
        
        Pattern pattern = Pattern.compile(delimiter, Pattern.CASE_INSENSITIVE);
        
        String charPattern = "[/,\\+\\-\\.\\*\\(\\)\\[\\]\\{\\}\\s]";
        
        int offset=0;
        while (offset < query.length() - 2) {
            // The search restarts one character before offset so the character preceding the next
            // marker is still in the split text.
            int start = offset == 0 ? offset : offset - 1;
            String[] split1 = pattern.split(query.subSequence(start, query.length()), 2);
            if (split1.length > 1){
                if (split1[0].length() == 0) {
                    offset += delimiter.length();
                    continue;
                }
                offset += split1[0].length() + delimiter.length();
                String[] split2 = pattern.split(split1[1], 2);
                if (split2.length > 1){
                    if (split2[0].length() == 0) {
                        offset += 2*delimiter.length();
                        continue;
                    }
                    if (!JboNameUtil.isBindVarNameValid(split2[0]))
                        throw new MdxQueryException("Invalid bind variable name '" + split2[0] + "'");
                    
                    // followedChar is the first character after the closing marker and
                    // precededChar the last one before the opening marker.
                    String followedChar = split2[1].substring(0, 1);
                    String precededChar = split1[0].substring(split1[0].length() - 1, split1[0].length());
                    if (!followedChar.matches(charPattern) || !precededChar.matches(charPattern)) {
                            offset += split2[0].length() - 1;
                            continue;
                    }
                    if ((precededChar.equals("[") && !followedChar.equals("]")) ||
                        (followedChar.equals("]") && !precededChar.equals("[")) ||
                        (precededChar.equals("{") && !followedChar.equals("}")) ||
                        (followedChar.equals("}") && !precededChar.equals("{"))) {
                            offset += split2[0].length() - 1;
                            continue;
                    }
                    lBindingVars.add(split2[0]);
                    offset += split2[0].length() + delimiter.length();
                }
                else
                    break;
            }
            else
                break;
            
        }
        return lBindingVars;
    }

    /**
     * Returns one property of the member at the offsets through getMemberProperty; any failure
     * yields null.
     */
    public String getMemberMetadataOption(int edgeOffset, int layerOffset, int sliceOffset, String metadataOption) {
        String retval = null;
        try {
            IEssMdMember curDimMember = getMemberFromOffsets(edgeOffset, layerOffset, sliceOffset);
            retval = getMemberProperty(curDimMember, metadataOption);
            return retval;
        } catch (Exception e) {

        }
        return retval;
    }

    /**
     * Returns a member property as text. If the result carries the property, typed values are
     * converted, a typed null giving "0", "false" or the member name for strings, while a NULL
     * type or missing value keeps the default. Otherwise the property is looked up in the
     * dimension's relational decorations. Exceptions are swallowed and leave the default or null.
     */
    public String getMemberProperty(IEssMdMember dimMember, String property) {
        String retval = null;
        try {
            String[] dimProps = dimMember.getPropertyNames();
            boolean dimPropFound = false;
            for (int i = 0; i < dimProps.length; i++) {
                String curDimProp = dimProps[i];
                if (curDimProp.equals(property)) {
                    dimPropFound = true;
                    break;
                }
            }
            // Defaults before lookup: "0" for LEVEL_NUMBER and GEN_NUMBER, an empty string for
            // SHARED_FLAG and ANCESTORS_NAMES (names compared ignoring case), the member name for
            // anything else.
            if ((property.equalsIgnoreCase("LEVEL_NUMBER")) || (property.equalsIgnoreCase("GEN_NUMBER"))) {
                retval = "0";
            }
            else if ((property.equalsIgnoreCase("SHARED_FLAG")) || (property.equalsIgnoreCase("ANCESTORS_NAMES"))) {
                retval = "";
            }
            else {
                retval = dimMember.getName();
            }
            if (dimPropFound) {
                IEssValueAny curPropValue = dimMember.getPropertyValueAny(property);
                IEssValueAny.EEssDataType propType = dimMember.getPropertyDataType(property);
                if ((propType != IEssValueAny.EEssDataType.NULL) && (curPropValue != null)) {
                    Object curPropValueValue =  curPropValue.getObject();            
                    if (propType == IEssValueAny.EEssDataType.STRING) {
                        if (curPropValueValue == null)
                            retval = dimMember.getName();
                        else {
                            retval = curPropValue.getString();
                        }
                    } else if (propType == IEssValueAny.EEssDataType.SHORT) {
                        if (curPropValueValue == null) {
                            retval = "0";
                        } else {
                            short essbaseValue = curPropValue.getShort();
                            retval = Short.toString(essbaseValue);
                        }
                    } else if (propType == IEssValueAny.EEssDataType.LONG) { 
                        if (curPropValueValue == null) {
                            retval = "0";
                        } else {
                            long essbaseValue = curPropValue.getLong();
                            retval = Long.toString(essbaseValue);
                        }
                    } else if (propType == IEssValueAny.EEssDataType.INT) { 
                        if (curPropValueValue == null) {
                            retval = "0";
                        } else {
                            int essbaseValue = curPropValue.getInt();
                            retval = Integer.toString(essbaseValue);
                        }
                    } else if (propType == IEssValueAny.EEssDataType.FLOAT) { 
                        if (curPropValueValue == null) {
                            retval = "0";
                        } else {
                            float essbaseValue = curPropValue.getFloat();
                            retval = Float.toString(essbaseValue);
                        }
                    } else if (propType == IEssValueAny.EEssDataType.DOUBLE) {
                        if (curPropValueValue == null) {
                            retval = "0";
                        } else {
                            double essbaseValue = curPropValue.getDouble();
                            retval = Double.toString(essbaseValue);
                        }
                    } else if (propType == IEssValueAny.EEssDataType.BOOLEAN) { 
                        if (curPropValueValue == null) {
                            retval = "false";
                        } else {
                            boolean essbaseValue = curPropValue.getBoolean();
                            retval = Boolean.toString(essbaseValue);
                        }
                    }
                }
                return retval;
            } else {
                // Look the property up in the relational decorations of the dimension.
                String curDim = getADFName(dimMember.getDimension().getName());
                // A decoration applies when its dimension name equals the member's dimension in
                // ADF form and it lists an attribute named dimension_property, compared ignoring
                // case.
                ArrayList dimDecorations =m_essbaseDef.getDimDecorations();
                for (int i = 0; i < dimDecorations.size(); i++) {
                    DimensionDecoration dimDec = (DimensionDecoration)dimDecorations.get(i);
                    if (dimDec.getDimensionName().equals(curDim)) {                
                        ArrayList attrs = dimDec.getIteratorAttributes();
                        for (int j = 0; j < attrs.size(); j++) {
                            String curAttr = (String)attrs.get(j);
                            String metadataOptionWithDim = curDim + "_" + property;
                            if (curAttr.equalsIgnoreCase(metadataOptionWithDim)) {
                                // The relational rows are filtered by the decoration's match
                                // attribute against the member name, and the first row with a
                                // value for the property wins; otherwise the default is returned.
                                RowSetIterator rsi = dimDec.getRowSetIterator(getBindingVarsMap());
                                String rdbMatchAttr = dimDec.getIteratorMatchingAttribute();
                                Row[] matchedRows = rsi.getFilteredRows(rdbMatchAttr, dimMember.getName());
                                for (int k = 0; k < matchedRows.length; k++) {
                                    String firstMatch = matchedRows[k].getAttribute(property).toString();
                                    if (firstMatch != null) {
                                        retval = firstMatch;
                                        return retval;
                                    }
                                    
                                }                            
                                return retval;
                            }
                        }
                    }
                }
            }
            
        } catch (Exception e) {

        }
        return retval;
    }

    /**
     * Returns the Essbase name of the dimension at layerOffset on grid axis edgeOffset; only a
     * slicer in first position is skipped, by shifting the index by one. Failures print a message
     * and give null.
     */
    public String getLayerDimensionName(int edgeOffset, int layerOffset) {
        String retval = null;
        try {
            if(m_mddata==null)
                executeEssbaseQuery();

            IEssMdAxis[] axes = m_mddata.getAllAxes();
            IEssMdAxis axis = axes[0];
            if(axis.isSlicerAxis()){
                axis = axes[edgeOffset + 1];
            }
            else{
                axis = axes[edgeOffset];
            }
            IEssMdMember[] dims = axis.getAllDimensions();
            //nested dims
            IEssMdMember requestedDim =  dims[layerOffset];
            retval = requestedDim.getName();
        } catch (Exception badQuery){
            System.out.println("bad query");
        }
        return retval;
    }

    /**
     * Maps Columns, Rows or Page to a grid position and returns the single dimension on that axis,
     * or null if the axis nests more than one dimension, no axis matches, or the query fails.
     */
    public String getHierarchicalEdgeDimension(String selectedEdge) {
        String retval = null;
        try {
            if(m_mddata==null)
                executeEssbaseQuery();
            IEssMdAxis[] axes = m_mddata.getAllAxes();
            int axesOffset=-1;
            if(selectedEdge.equals("Columns")){
                axesOffset = 0;
            }
            if(selectedEdge.equals("Rows")){
                axesOffset = 1;
            }
            if(selectedEdge.equals("Page")){
                axesOffset = 2;
            }       
            int axesCount = -1;
            IEssMdAxis hierarchicalAxis = null;
            for(int i=0; i<axes.length; i++){
                IEssMdAxis curAxis = axes[i];
                if(curAxis.isSlicerAxis()){
                    axesCount++;
                }else{
                    if(axesCount==axesOffset){
                        hierarchicalAxis=curAxis;
                        break;
                    }
                    axesCount++;                
                }   
            }           
            if(hierarchicalAxis!=null){
                IEssMdMember[] dims = hierarchicalAxis.getAllDimensions();
                if(dims.length>1){
                    retval = null;
                    return retval;
                }   
                IEssMdMember dim = dims[0];
                retval = dim.getName();
            }  
        } catch (Exception badQuery){
            System.out.println("No Edge Found");
        }
        return retval;
    }
    
 /** Splits off the part of the query up to the next axis specification ("on ...").
  * Returns the part before it, the rest and the axis specification, or only the
  * input if no axis specification is found.
  */
    private ArrayList<String> extractEdgeFromQuery(String toProcess) {
        // Splits the query at its first axis clause, such as " on columns," or " on axis(1) from",
        // matched case-insensitively after whitespace or a closing bracket. With "SELECT {[A]} on
        // columns, {[B]} on rows from X.Y" it returns "SELECT {[A]} ", " {[B]} on rows from X.Y"
        // and "on columns,". The character matched before "on" stays with the first part, which is
        // why the offsets carry +1.
        Pattern onPattern = Pattern.compile("[\\s\\)\\}\\]]on\\s+((rows|columns|pages|\\d{1,2}|sections|chapters)|(axis\\s*\\(\\s*\\d{1,2}\\s*\\)))((\\s*,)|(\\s+from))", Pattern.CASE_INSENSITIVE);
        String onStrings[] = onPattern.split(toProcess, 2);
        ArrayList<String> retVal = new ArrayList();
        // No clause, or nothing after it, returns just the input as one element, which ends the
        // caller's loop.
        if ((onStrings.length == 2) && (onStrings[1].length()>0)) { //string terminated by ON ROWS
            String splitter = toProcess.substring(onStrings[0].length()+1, toProcess.length() - onStrings[1].length());
            retVal.add(toProcess.substring(0, onStrings[0].length()+1));
            retVal.add(onStrings[1]);
            retVal.add(splitter);    
            // If the edge text contains NON EMPTY, the axis clause decides the count: columns or
            // axis 0 adds 1, rows or axis 1 adds 2, so both give 3; other axes add nothing.
            Pattern nonEmpty = Pattern.compile("((select\\s+)|(\\s*))non\\s+empty",Pattern.CASE_INSENSITIVE);
            String[] nonEmptySplit = nonEmpty.split(retVal.get(0).trim(), 2);
            if(nonEmptySplit.length==2){
                Pattern columns = Pattern.compile("columns|axis\\s*\\(\\s*0\\s*\\)|\\s0[\\s,]",Pattern.CASE_INSENSITIVE);
                String[] columnsSplit = columns.split(retVal.get(2),2);
                if(columnsSplit.length==2){
                    m_nonEmptyKeywordEdges++;
                }
                else{
                    Pattern rows = Pattern.compile("rows|axis\\s*\\(\\s*1\\s*\\)|\\s1[\\s,]",Pattern.CASE_INSENSITIVE);
                    String[] rowsSplit = rows.split(retVal.get(2),2);
                    if(rowsSplit.length==2){
                        m_nonEmptyKeywordEdges++;
                        m_nonEmptyKeywordEdges++;
                    }                    
                }
            }
        } else            
            retVal.add(toProcess); //terminating nature of string not as expected
        return retVal;
    } 

    /*
     * Adds the required dimension properties to each axis of the query and to
     * the slicer, and records which edges carry a NON EMPTY keyword.
     */        
    private String addPropertiesToQuery() {
        // Returns m_query with every required property added to each axis and, if there is a WHERE
        // clause, to the slicer; with no required properties the query is returned as is. A
        // leading WITH section is copied through, then axes are cut off one by one with
        // extractEdgeFromQuery up to the clause ending in from, after which the cube and WHERE
        // part are handled. It also recounts m_nonEmptyKeywordEdges, except when it returns early.
        int propNum;
        
        // If there are no properties to add to the query, just return the original query.
        if(m_requiredQueryProps.size() == 0)
          return(m_query);

        // Get all the dimension property names required by the query and convert them to lowercase for case-insenstive searches.
        String[] lcPassedProps = new String[m_requiredQueryProps.size()];
        // Lower-cased copies let addPropertiesToEdge spot required properties already listed on an
        // edge.
        for(propNum = 0; propNum < m_requiredQueryProps.size(); propNum++)        
          lcPassedProps[propNum] = m_requiredQueryProps.get(propNum).toLowerCase();
        
        // rslt is where result string is accumulated.
        StringBuilder rslt = new StringBuilder();
        // endOfQuery saves the query section with slicer info., cutting it from query
        StringBuilder endOfQuery = new StringBuilder();
        // Buffer with current query string
        StringBuilder curString = new StringBuilder();
        
        String query = m_query.trim();
        
        // Check for WITH clause and cut it out if present, so to prepare for SELECT clause processing.
        if (query.toUpperCase().startsWith("WITH")) {
          // Cut out everything before first select statement.
            Pattern onFirstSelect = Pattern.compile("select[\\s\\(\\{\\[]", Pattern.CASE_INSENSITIVE);
            // Everything before the first SELECT, the WITH section, is copied unchanged to the
            // result and only the rest is parsed.
            String[] onSelect = onFirstSelect.split(m_query, 2);
          
            if ((onSelect.length == 2) && (onSelect[1].length() > 0)) {
              rslt.append(onSelect[0]);
              curString.append(m_query.substring(onSelect[0].length(), m_query.length()));
            }
            else
              curString.append(m_query);    
        }    
        else
          curString.append(m_query);
        
        m_nonEmptyKeywordEdges = 0;
        
        // On each iteration just cut-out the information related to the next edge (columns, rows..).
        while (true)
        {
          ArrayList<String> result = extractEdgeFromQuery(curString.toString());
          if (result.size() == 3) {
          // Add properties to the current edge.
            StringBuilder onString = addPropertiesToEdge(result.get(0), lcPassedProps);
            
            rslt.append(onString);
            
            // Add the axis specification.
            rslt.append(" ");
            // Each edge is rebuilt as its text plus properties, a space, then its axis clause,
            // e.g. "SELECT {[A]}  DIMENSION PROPERTIES p on columns,".
            rslt.append(result.get(2));
          
            // Continue with the rest of the query
            curString.replace(0, curString.length(), result.get(1));
            
            // If cur axis is last one we are done, and the rest contains everything after "from"
            if (result.get(2).toLowerCase().endsWith("from")) {//If "from" is found, we hit end
                // The clause ending in from closes the axis list; the text after it, the cube name
                // and an optional WHERE, is set aside for the slicer step.
                endOfQuery.append(result.get(1));
                break;
            }
          }
          else {
            rslt.append(result.get(0));
            break;
          }
        }
        
        // Add dimension properties to the slicer
        boolean bHasWhere = false;
        // Properties go to the slicer only when a WHERE surrounded by whitespace follows from.
        Pattern wherePattern = Pattern.compile("[\\s]where[\\s]", Pattern.CASE_INSENSITIVE);
        String[] whereStrings = wherePattern.split(endOfQuery.toString());
        if (whereStrings.length > 1) bHasWhere = true; 
        
        if (bHasWhere) {
            // A CELL PROPERTIES section has to stay last, so the text is cut at the first "cell",
            // properties are added to the part before it, and CELL plus the remainder is appended
            // again.
            Pattern propsPattern = Pattern.compile("cell", Pattern.CASE_INSENSITIVE);
            String[] cellPropStrings = propsPattern.split(endOfQuery.toString());
            
            if (cellPropStrings.length > 1) {
                endOfQuery = new StringBuilder(cellPropStrings[0]);
                endOfQuery = addPropertiesToEdge(endOfQuery.toString(), lcPassedProps);
                endOfQuery.append(" CELL ");
                endOfQuery.append(cellPropStrings[1]);
            } else {
                endOfQuery = addPropertiesToEdge(endOfQuery.toString(), lcPassedProps);
            }
        }
        //Slicer might or might not be present
        rslt.append(" " + endOfQuery);
        
        return rslt.toString();
    }
    
    /*
     * Helper method to add to query passed in properties.
     * All properties will be appended to existing properties and passed in as a 
     * StringBuilder
     * Query properties will be sorted in the order of the passed in Properties
     * First the passed in properties will be added to each edge so that the first passed in
     * Property will come out to be the left most property on the edge.
     */
    private StringBuilder addPropertiesToEdge(String edge, String[] lcPassedProps) {
        // Adds the required properties to one edge. Without a PROPERTIES keyword it appends "
        // DIMENSION PROPERTIES p1, p2". Otherwise it rebuilds the list with the required
        // properties first, then each existing entry whose lower-cased text contains none of them:
        // required [P1] and existing "x, P1" give "... PROPERTIES P1, x".
        Pattern propsPattern = Pattern.compile("properties", Pattern.CASE_INSENSITIVE);
        Pattern commaPattern = Pattern.compile("[,]");
        StringBuilder edgeString = new StringBuilder();
        edgeString.append(edge);
        String[] propStrings = propsPattern.split(edgeString);
        int propNum;

        if (propStrings.length == 1) {
            edgeString.append(" DIMENSION PROPERTIES");
            for (propNum = 0; propNum < m_requiredQueryProps.size(); propNum++) {
                edgeString.append(" " + m_requiredQueryProps.get(propNum));
                if (propNum < m_requiredQueryProps.size() - 1) 
                    edgeString.append(",");
            }
        } else {
            // Handle case where query specifies DimProp for edge.
            edgeString = new StringBuilder(propStrings[0] + "PROPERTIES");
            List<String> allProps = new ArrayList<String>(m_requiredQueryProps);

            String[] commaStrings = commaPattern.split(propStrings[1]);
            for (int k = 0; k < commaStrings.length; k++) {
                commaStrings[k] = commaStrings[k].trim();
                String curPropLC = commaStrings[k].toLowerCase();
                
                boolean bFound = false;
                for(String lcPassedProp : lcPassedProps) {
                  // Containment rather than equality also drops existing entries that include a
                  // required name, e.g. [Product].[MEMBER_NAME] when MEMBER_NAME is required.
                  if(curPropLC.contains(lcPassedProp))
                  {
                    bFound = true;
                    break;
                  }
                }
                if(!bFound)
                  allProps.add(commaStrings[k]);
            }

            // Add all of the merged properties.
            for (propNum = 0; propNum < allProps.size(); propNum++) {
                edgeString.append(" " + allProps.get(propNum));
                if (propNum < allProps.size() - 1) 
                    edgeString.append(",");
            }
        }
        
        return edgeString;
    }

  /**
   * Returns the live list; properties added to it apply from the next executeEssbaseQuery.
   */
  public ArrayList<String> getRequiredQueryProps() {
    return (m_requiredQueryProps);
  }

  /**
   * Distinct names found by getBindVarKeys with % as delimiter; MdxQueryException from that method
   * passes through.
   */
  public HashSet<String> getAllBindVariables() {
    HashSet<String> retval = new HashSet<String>();
    ArrayList<String> bindVariables = getBindVarKeys(m_query, "%");
    retval.addAll(bindVariables);
    return retval;
  }

    /**
     * Rewrites the query to expand or collapse the member at (edge, layer, offset), stores it in
     * the definition and in m_query, runs it and returns the text. The drillState argument is
     * replaced: 1 (expand) when the member is drillable, 2 (collapse) otherwise. The drilled axis
     * comes from the in-place or replace generator, the other axes from their clusters, and the
     * slicer follows as WHERE; a slicer is taken to be the first axis.
     */
    public String createMdxDrillFromTuplesToTuples(String[] dimNames, String[] mbrNames, int edge, int layer,  int offset, int drillState) throws Exception{
        int whichDrill = getMemberDrillState(edge, layer, offset);
        if(whichDrill==1){
            drillState = 1;
        }else{
            drillState=2;
        }       
        IEssMdAxis[] axes = m_mddata.getAllAxes();
        int nAxes = axes.length;
        boolean hadSlicer = axes[0].isSlicerAxis();
        ArrayList<StringBuffer> edgeQueryParts = new ArrayList<StringBuffer>();
        //a query may or may not have a slicer axis
        // the slicer axis will be first if it exists
        int axisIndexStartPosition = 0;
        int drillEdge = edge;
        if(hadSlicer){
            axisIndexStartPosition=1;
            drillEdge++;
        }   
        for(int axisIndex = axisIndexStartPosition; axisIndex<nAxes; axisIndex++){
            // each edge has its own portion of the MDX query
            StringBuffer curEdgeQueryPart = new StringBuffer();
            edgeQueryParts.add(curEdgeQueryPart);           
            // which edge we are we dealing with
            IEssMdAxis curAxis = axes[axisIndex];           
            // is this the edge being drilled
            if (axisIndex == drillEdge) {
                String drillBehavior = getDrillBehavior();
                StringBuffer des = null;
                // DRILL_REPLACE keeps only the children of the member on this edge; the in-place
                // generator keeps the rest of the edge around them.
                if (drillBehavior.equals("DRILL_REPLACE")) {
                    des = generateReplaceDrillEdgeSyntax(curAxis, dimNames, mbrNames, offset, layer, drillState, edge);
                } else {
                    des = generateInplaceDrillEdgeSyntax(curAxis, dimNames, mbrNames, offset, layer, drillState, edge);    
                }
                curEdgeQueryPart.append(des);
            }
            else{
                // Untouched axes are rebuilt as a union of their clusters' cross joins, in cluster
                // order.
                IEssMdCluster[] axisClusters = curAxis.getAllClusters();
                for (int clusterIndex = 0; clusterIndex < axisClusters.length; clusterIndex++) {
                    IEssMdCluster curCluster = axisClusters[clusterIndex];
                  StringBuffer clusterQueryPart = generateClusterCrossJoin(curCluster);
                  if(clusterQueryPart.length()>0){
                    if(curEdgeQueryPart.length() == 0){
                      curEdgeQueryPart.append("{");
                    }
                    else{
                      curEdgeQueryPart.append(",\n");
                    }                          
                    curEdgeQueryPart.append(clusterQueryPart);
                  }
                }
                curEdgeQueryPart.append("}");
              }
            // NON EMPTY is put back on the first grid axis for counts 1 or 3 and on the second for
            // 2 or 3, as recorded when the query was parsed.
            if((axisIndex - axisIndexStartPosition) == 0 &&
                 (m_nonEmptyKeywordEdges == 1 || m_nonEmptyKeywordEdges == 3) ||
               (axisIndex - axisIndexStartPosition) == 1 && 
                 (m_nonEmptyKeywordEdges == 2 || m_nonEmptyKeywordEdges == 3)){
                    curEdgeQueryPart.insert(0, " NON EMPTY ");
            }
        }
       
        StringBuffer query=new StringBuffer();
        query.append("Select \n");
        //non-slicer axes will always begin at 0
        for(int edgeIndex=0; edgeIndex<edgeQueryParts.size(); edgeIndex++){
            if(edgeIndex>0){
                query.append(",\n");
            }   
            StringBuffer curEdgeSyntax = edgeQueryParts.get(edgeIndex);
            query.append(curEdgeSyntax);
            // Properties of the matching original axis are re-added so the new result carries the
            // same attributes.
            IEssMdAxis axis=null;
            if(edgeIndex==0){
                if(hadSlicer){
                    axis=axes[1];                
                }
                else{
                    axis=axes[0];
                }
            }
            if(edgeIndex==1){
                if(hadSlicer){
                    axis=axes[2];                
                }
                else{
                    axis=axes[1];
                }
            }   
            
            StringBuffer dimProps = buildProperties(axis);

            if (dimProps.length()>0) {
                query.append(dimProps);
            }
            if(edgeIndex == 0)
                query.append(" on columns ");
            if(edgeIndex == 1)
                query.append(" on rows ");
            if(edgeIndex > 1)
                query.append(" on " + edgeIndex + " ");
        }
        // The cube is named from the application and cube fields, not from the original FROM
        // clause.
        query.append(" \n from [" + m_appName + "]" + ".[" + m_cubeName+"]");
        // Add the slicer axis if it exists
        if (hadSlicer) {
            IEssMdAxis slicerAxis = axes[0];
            IEssMdCluster[] axisClusters = slicerAxis.getAllClusters();
            StringBuffer slicerQueryPart = new StringBuffer();
            for (int clusterIndex = 0; clusterIndex < axisClusters.length; clusterIndex++) {
                IEssMdCluster curCluster = axisClusters[clusterIndex];
                StringBuffer clusterQueryPart = generateClusterCrossJoin(curCluster);
                if (slicerQueryPart.length() == 0) {
                    slicerQueryPart.append("{");
                    } else {
                        slicerQueryPart.append(",\n");
                    }
                    slicerQueryPart.append(clusterQueryPart);
            }
            slicerQueryPart.append("}");
            query.append(" \n where ");
            query.append(slicerQueryPart);

            StringBuffer dimProps = buildProperties(slicerAxis);
            if (dimProps.length() > 0) {
                query.append(dimProps);
            }           
        }
        String qryStr=query.toString();

        // replace generated ADF names by the Essbase names
        Set<Map.Entry<String, String>> entrySet = m_ESStoADFAttrNames.entrySet();
        // Generated ADF names are turned back into Essbase names across the whole text with
        // replaceAll, so each ADF name is used as a pattern and every occurrence is replaced.
        Iterator<Map.Entry<String, String>> entryIt = entrySet.iterator();
        while (entryIt.hasNext()) {
            Map.Entry<String, String> entry = entryIt.next();
            String realName = entry.getKey(); 
            String modifiedName = entry.getValue();
            qryStr=qryStr.replaceAll(modifiedName, realName);
        }

        // The WITH section of the original query is prepended so its definitions remain available
        // to the rebuilt query.
        qryStr = getWithClause() + qryStr;
        // The definition's structure is reset and the query run at once, so m_mddata reflects the
        // drilled layout when this returns.
        m_essbaseDef.setQuery(qryStr);
        setQuery(qryStr);
        m_essbaseDef.resetStructureDefinition();
        executeEssbaseQuery();
  
        return qryStr;
    }
    
    /**
     * Writes a cluster as MDX: one dimension gives its member set, several give right-nested
     * crossjoins, e.g. sets {a}, {b}, {c} give crossjoin({a},crossjoin({b},{c})). Errors are
     * printed and return what was built.
     */
    private StringBuffer generateClusterCrossJoin(IEssMdCluster curCluster){
        StringBuffer clusterQueryPart = new StringBuffer();
        try {
            if (curCluster.getDimensionCount() == 1) {
                IEssMdMember[] dimMembers = curCluster.getAllDimensionMembers(0);
                StringBuffer dimMemberSetSyntax = generateDimMemberSetSyntax(dimMembers);
                clusterQueryPart.append(dimMemberSetSyntax);
            } else {
                for(int dimIndex=0; dimIndex<curCluster.getDimensionCount(); dimIndex++){
                    IEssMdMember[] dimMembers = curCluster.getAllDimensionMembers(dimIndex);
                    StringBuffer dimMemberSetSyntax = generateDimMemberSetSyntax(dimMembers);
                    if(clusterQueryPart.length()==0)        
                        clusterQueryPart.append("crossjoin(").append(dimMemberSetSyntax);            
                    else{
                        if((clusterQueryPart.length())>0 && (dimIndex < (curCluster.getDimensionCount()-1))){
                            clusterQueryPart.append(",crossjoin(").append(dimMemberSetSyntax);
                        }
                        else{
                            clusterQueryPart.append(",").append(dimMemberSetSyntax);            
                        }   
                    }   
                }   
                // One closing parenthesis per crossjoin opened, that is the dimension count minus
                // one.
                for(int dimIndex=0; dimIndex<curCluster.getDimensionCount()-1;dimIndex++){
                    clusterQueryPart.append(")");
                }   
            }   
        } catch (Exception e) {
            e.printStackTrace();
        }       
        return clusterQueryPart;
    }

    /**
     * Writes the members as {m1,m2} using MDX-formatted qualified names.
     */
    private StringBuffer generateDimMemberSetSyntax(IEssMdMember[] dimMembers){
        StringBuffer memberSetSyntax = new StringBuffer();
        try {
            for(int memberIndex = 0; memberIndex < dimMembers.length; memberIndex++ ){
                IEssMdMember curMember = dimMembers[memberIndex];
                if(memberSetSyntax.length()==0){
                    memberSetSyntax.append("{");
                }
                else{
                    memberSetSyntax.append(",");
                }   
                String fullyQualifiedName= getMemberNameForMDX(curMember);
                memberSetSyntax.append(fullyQualifiedName);
            }
            memberSetSyntax.append("}");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return memberSetSyntax;
    }
        
    /*
    * Returns "end:descendants": the index after the last following tuple that repeats
    * the member, and the number of its descendants that follow.
    */
    private String getDrilledMembersCount(int edge, int layer, int offset) throws Exception {
        // Scans forward from offset and returns "end:count": end is the index just past the tuples
        // that repeat the member with the same outer members, count the number of descendant
        // tuples that follow. For a one-layer edge Colas, Cola, Diet Cola, Root Beer and offset 0
        // it returns "1:2". A repeat after descendants, a tuple that is neither, or different
        // outer members stops the scan.
        int i = offset + 1; //currMbr index
        int endOfMember = offset + 1;
        int descendantsSize = 0;
        IEssMdMember mbr =    getMemberFromOffsets(edge, layer, offset);
        String mbrName= getMemberNameForAPI(mbr);
        while(i < getEdgeExtent(edge)){
            IEssMdMember curMbr = getMemberFromOffsets(edge, layer, i);
            String curMbrName= getMemberNameForAPI(curMbr);      
            boolean isMember = mbrName.equals(curMbrName);
            boolean isDescendant = false;
              if(!isMember){
               isDescendant = isMemberDescendant(mbr, curMbr);
              }
              if (!isMember && !isDescendant) {
                  break; //Not drillable, seen end of children.
                }
              boolean isSameonLeft = true;
              for(int j = 0; j < layer ; j++){
                IEssMdMember dimMbr1 = getMemberFromOffsets(edge, j, offset);
                IEssMdMember dimMbr2 = getMemberFromOffsets(edge, j, i);
                String mbr1 = getMemberNameForAPI(dimMbr1);
                String mbr2 = getMemberNameForAPI(dimMbr2);
                if(!mbr1.equals(mbr2)){
                  isSameonLeft = false;
                  break;
                }
              }
              if(isMember && descendantsSize > 0) {
                  break;
              }
              if(isSameonLeft) {
                if(isMember){
                  endOfMember++;
                }
                else{
                  descendantsSize++;
                }
                i++;
              } else {
                  break;
              }
        }
            
        String drillMmbrsCount = endOfMember + ":" + descendantsSize;
        return drillMmbrsCount;
    }

    /**
     * Rebuilds the drilled axis as a union of three parts: the tuples before the member's block
     * unchanged, a generate clause for the drilled block, and the tuples after it, with the block
     * and its descendant tuples located by getDrilledMembersCount. Collapsing (drillState 2) keeps
     * the member's own tuples and drops the descendants; expanding (1) replaces the block with
     * generate(drilldownmember(...), ...) so the member and each child get the inner layers of the
     * block.
     */
    private StringBuffer generateInplaceDrillEdgeSyntax(IEssMdAxis drillEdge, String[] drillDims, String[] drillMbrs, int offset, int layer, int drillState, int edge){
        StringBuffer edgeSyntax = new StringBuffer();   
        int drillTupleAt = offset;
        try {
            ArrayList<String> tuplesBeforeDrilledMember = new ArrayList<String>();
            ArrayList<String> tuplesAfterDrilledMember = new ArrayList<String>();
            ArrayList<String> tuplesOfDrilledMember = new ArrayList<String>();  // list of children that constitute the member 
            int numTuples = drillEdge.getTupleCount();
            int tupleIndex;
            // Tuples before offset keep all layers; startPos 0 writes the whole tuple.
            for(tupleIndex = 0; tupleIndex < offset; tupleIndex++){
                IEssMdMember[] curTuple = drillEdge.getAllTupleMembers(tupleIndex);
                String curTupleSyntax = generateTupleSyntax(curTuple, 0);
                tuplesBeforeDrilledMember.add(curTupleSyntax);
            }                       
            String value = getDrilledMembersCount(edge, layer, offset);
            int colonIndex = value.indexOf(":");
            String drillStartIndexStr = value.substring(0, colonIndex);
            int drillStartIndex = Integer.parseInt(drillStartIndexStr);
            String numTuplesDrilledStr = value.substring(colonIndex+1);
            int numTuplesDrilled = Integer.parseInt(numTuplesDrilledStr);
            
            if(drillState == 2){
                // Add the first slice of nTree (which contains the drilled member)
                for (; tupleIndex < drillStartIndex; tupleIndex++) {
                    IEssMdMember[] curTuple = drillEdge.getAllTupleMembers(tupleIndex);
                    String curTupleSyntax = generateTupleSyntax(curTuple, 0);
                    tuplesBeforeDrilledMember.add(curTupleSyntax);
                }
                // Skipping the descendant tuples removes an earlier expansion, so collapsing
                // leaves only the member's own tuples.
                tupleIndex += numTuplesDrilled;
            } else {
                if (drillState == 1) {
                    // Add the slice that is drilled
                    for (; tupleIndex < drillStartIndex; tupleIndex++) {
                        IEssMdMember[] curTuple = drillEdge.getAllTupleMembers(tupleIndex);
                        // Only the layers inside the drilled one are kept, e.g. drilling layer 0
                        // on a (Product, Market) edge keeps the Market part of each tuple.
                        String curTupleSyntax = generateTupleSyntax(curTuple, layer + 1);
                        tuplesOfDrilledMember.add(curTupleSyntax);
                    }
                    // Existing descendants are skipped because the generate clause produces them
                    // again.
                    tupleIndex += numTuplesDrilled; //skip the drilled descendants
                }
            }

                // Add the rest of the tuples
                while(tupleIndex < numTuples){
                    IEssMdMember[] curTuple = drillEdge.getAllTupleMembers(tupleIndex);
                    String curTupleSyntax = generateTupleSyntax(curTuple, 0);
                    tuplesAfterDrilledMember.add(curTupleSyntax);
                    tupleIndex++;
                }       
                // Example: on a one-dimension edge (Colas), (Root Beer), expanding Colas gives
                // {generate(drilldownmember({[Colas]},{[Colas]}), {[Product].currentmember}),
                // {([Root Beer])}}, line breaks and spacing aside.
                edgeSyntax.append("{");

                /*Add previous members as is */

                if(tuplesBeforeDrilledMember.size()>0){
                    for(int index=0; index<tuplesBeforeDrilledMember.size(); index++){
                        String curTupleSyntax = tuplesBeforeDrilledMember.get(index);
                        if(index==0){
                            edgeSyntax.append("{");
                        }
                        else{
                            edgeSyntax.append(",");                
                        }   
                        edgeSyntax.append(curTupleSyntax);
                    }
                    edgeSyntax.append("}");
                }
                StringBuffer generateClause = new StringBuffer();
                /*for the drilled member, construct a generate statement with a cross join
                 * of the known members being drilled and the inner members
                */
                if(tuplesOfDrilledMember.size()>0){
                    StringBuffer drillSet = new StringBuffer();
                    for(int index=0; index<tuplesOfDrilledMember.size(); index++){
                        String curTupleSyntax = tuplesOfDrilledMember.get(index);
                        if(index==0){
                            drillSet.append("{");
                        }
                        else{
                            drillSet.append(",");                
                        }   
                        drillSet.append(curTupleSyntax);
                    }
                    drillSet.append("}");
                    // The tuple at the original offset supplies the outer members fixed in the
                    // crossjoin and the drilled member itself.
                    IEssMdMember[] drillTuple = drillEdge.getAllTupleMembers(drillTupleAt); //offset
                    IEssMdMember curDrillMember=drillTuple[layer];
                    String fullMemberName = getMemberNameForMDX(curDrillMember);

                    if(tuplesBeforeDrilledMember.size()>0){
                        generateClause.append(",");
                    }
                    // drilldownmember of the member with itself gives the member followed by its
                    // children, and generate builds the tuples for each of them.
                    generateClause.append("\n generate(drilldownmember({");
                    generateClause.append(fullMemberName).append("},{").append(fullMemberName).append("}),");
                    generateClause.append("\n");
                    
                    // the current drill is being done on the edge as a whole and not on the members previously drilled
                    for(int drillMemberIndex=0; drillMemberIndex<drillDims.length; drillMemberIndex++){
                        // drillDims[i] is paired with position i of the drilled tuple: outer
                        // dimensions are fixed to that tuple's members and the last one iterates
                        // with currentmember.
                        String curDim=drillDims[drillMemberIndex];
                        IEssMdMember curMember = drillTuple[drillMemberIndex];
                        if(drillMemberIndex > 0){
                            generateClause.append(", \n");
                        }
                        if(drillMemberIndex < (drillDims.length-1)){
                            generateClause.append("crossjoin(");
                            String fullyQualifiedName= getMemberNameForMDX(curMember);
                            generateClause.append("{").append(fullyQualifiedName).append("}");
                            }
                        else{
                            // we are at the last member, and if it is the only member being drilled
                            if(drillDims.length == drillEdge.getDimensionCount()){
                                // When the drill dimensions cover the whole edge no inner layers
                                // remain; otherwise the current member is crossed with the saved
                                // inner parts.
                                generateClause.append("{[").append(curDim).append("].currentmember} \n");
                            }
                            else{
                                    generateClause.append("crossjoin({[").append(curDim).append("].currentmember} \n");
                                    generateClause.append(",").append(drillSet);
                            }
                        }
                    }
                    // Closes the crossjoins opened for the outer dimensions, then the one around
                    // currentmember if inner layers exist, then generate.
                    for(int drillMemberIndex=0; drillMemberIndex<drillDims.length -1; drillMemberIndex++){
                        generateClause.append(")");
                    }
                    if(drillEdge.getDimensionCount()>drillDims.length){
                        generateClause.append(")"); //insert the end of cross join after the drill
                    }
                   generateClause.append(")");
                   edgeSyntax.append(generateClause);
                }

                if(tuplesAfterDrilledMember.size()>0){
                    edgeSyntax.append(", \n");
                    for(int index=0; index<tuplesAfterDrilledMember.size(); index++){
                        String curTupleSyntax = tuplesAfterDrilledMember.get(index);
                        if(index==0){
                            edgeSyntax.append("{");
                        }
                        else{
                            edgeSyntax.append(",");                
                        }   
                        edgeSyntax.append(curTupleSyntax);
                    }
                    edgeSyntax.append("}");
                }

                edgeSyntax.append("}");   
                } catch (Exception e) {
                e.printStackTrace();
                }
            return edgeSyntax;
    }


  /**
   * Builds the whole drilled axis under DRILL_REPLACE:
   * generate(except(drilldownmember({m},{m}),{(m)}), ...) lists only the children of m, crossed
   * with the outer members and the inner layers of m's own block, and the rest of the edge is not
   * kept. m is written as [dim].[member] from the last entries of drillDims and drillMbrs. Errors
   * are printed and give whatever was built.
   */
  private StringBuffer generateReplaceDrillEdgeSyntax(IEssMdAxis drillEdge, String[] drillDims, String[] drillMbrs, int offset, int layer, int drillState, int edge){
    StringBuffer generateClause = new StringBuffer();
    try {
        int drillLayerIndex = drillMbrs.length - 1;
        String drillMbrName = drillMbrs[drillLayerIndex];
        String drillDimName = drillDims[drillLayerIndex];
        ArrayList<String> tuplesOfDrilledMember = new ArrayList<String>();  // list of children that constitute the member 
        int tupleIndex;
       
        //get the members being replaced
        String value = getDrilledMembersCount(edge, layer, offset);
        int colonIndex = value.indexOf(":");
        String drillStartIndexStr = value.substring(0, colonIndex);
        int drillStartIndex = Integer.parseInt(drillStartIndexStr);

            // Only the member's own block, from offset to the end index reported by
            // getDrilledMembersCount, supplies the inner layers.
            for(tupleIndex = offset; tupleIndex < drillStartIndex; tupleIndex++){
            IEssMdMember[] curTuple = drillEdge.getAllTupleMembers(tupleIndex);
              String curTupleSyntax = generateTupleSyntax(curTuple, layer + 1);
              tuplesOfDrilledMember.add(curTupleSyntax);
              }
        if(tuplesOfDrilledMember.size()>0){
          StringBuffer drillSet = new StringBuffer();
          for(int index=0; index<tuplesOfDrilledMember.size(); index++){
            String curTupleSyntax = tuplesOfDrilledMember.get(index);
            if(index==0){
              drillSet.append("{");
            }
            else{
             drillSet.append(",");                
            }   
            drillSet.append(curTupleSyntax);
            }
          drillSet.append("}");
          StringBuffer fullMemberName = new StringBuffer();
          fullMemberName.append("[").append(drillDimName).append("].[").append(drillMbrName).append("]");
            
          generateClause.append("\n generate( except( drilldownmember( {");
          generateClause.append(fullMemberName).append("},{").append(fullMemberName).append("}),");
          generateClause.append("{(").append(fullMemberName).append(")}),");
          generateClause.append("\n");
                
          // the current drill is being done on the edge as a whole and not on the members previously drilled
          for(int drillMemberIndex=0; drillMemberIndex<drillDims.length; drillMemberIndex++){
            String curDim = drillDims[drillMemberIndex];
            String curMbr = drillMbrs[drillMemberIndex];
            if(drillMemberIndex > 0){
              generateClause.append(", \n");
            }
            if(drillMemberIndex < (drillDims.length-1)){
              generateClause.append("crossjoin(");
              // Outer dimensions are fixed to the passed member names here, not to the tuple's
              // members.
              generateClause.append("{[").append(curDim).append("].[").append(curMbr).append("]}");
            }
            else{
            // we are at the last member, and if it is the only member being drilled
              if(drillDims.length == drillEdge.getDimensionCount()){
                generateClause.append("{[").append(curDim).append("].currentmember} \n");
            }
            else{
              generateClause.append("crossjoin({[").append(curDim).append("].currentmember} \n");
              generateClause.append(",").append(drillSet);
            }
            }
          }
          for(int drillMemberIndex=0; drillMemberIndex<drillDims.length -1; drillMemberIndex++){
            generateClause.append(")");
          }
          if(drillEdge.getDimensionCount()>drillDims.length){
            generateClause.append(")"); //insert the end of cross join after the drill
          }
          generateClause.append(")");
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
      return generateClause;
  }

  /**
   * Writes the members from startPos on as (a,b) using MDX-formatted names.
   */
  private String generateTupleSyntax(IEssMdMember[] dimMembers, int startPos){
      StringBuffer tupleSyntax = new StringBuffer();
      try {
      for(int memberIndex = startPos; memberIndex < dimMembers.length; memberIndex++ ){
          IEssMdMember curMember = dimMembers[memberIndex];
          if(tupleSyntax.length()==0){
              tupleSyntax.append("(");
          }
          else{
              tupleSyntax.append(",");
          }   
        String fullyQualifiedName= getMemberNameForMDX(curMember);
          tupleSyntax.append(fullyQualifiedName);
      }
      tupleSyntax.append(")");
      } catch (Exception e) {
          e.printStackTrace();
      }       
    return tupleSyntax.toString();
  }
  
  
  //CR: differentiate m_essbaseDef from curernt Query as one attribute 
  //how to show slicer information is not clear and for this method, the slicer does not change
    public String transformQuery(int edge,int layer, int addRemoveSwap, String dimName, String mbrName, String swapTargetDim, String swapTargetmbrName, HashMap slicerMembers) throws Exception {
        // Rebuilds the query after moving a dimension between an edge and the slicer.
        // addRemoveSwap 0 brings dimName onto the edge at layer with member mbrName, 1 moves the
        // dimension at layer to the slicer with mbrName, 2 puts dimName in its place and sends the
        // old one to the slicer with swapTargetmbrName, and 3 keeps the edges and takes slicer
        // members from slicerMembers. Both edges are wrapped in Hierarchize, NON EMPTY is restored
        // from the parsed flags, and the text is returned without being run.
        int ADD = 0;
        int REMOVE = 1;
        int SWAP = 2;
        int REPLACESLICERVALUE = 3;
        
        IEssMdAxis[] axes = m_mddata.getAllAxes();
        int nAxes = axes.length;
        boolean hasSlicer = false;
        
        for (int axisInd = 0; axisInd < nAxes; axisInd++) {
            if (axes[axisInd].isSlicerAxis()) {
                hasSlicer = true;
            }
        }
        IEssMdAxis rowAxis = null; 
        IEssMdAxis colAxis = null; 
        IEssMdAxis slicerAxis = null; 

        StringBuilder rowAxisSB = new StringBuilder(256);
        StringBuilder colAxisSB = new StringBuilder(256);
        StringBuilder slicerAxisSB = new StringBuilder(256);

        String curTuples = null;
        StringBuffer curProps = null;
        // A slicer, when present, is taken as the first axis, with columns and rows as the next
        // two.
        if (hasSlicer) {
            slicerAxis = axes[0];
            colAxis = axes[1];
            rowAxis = axes[2];
        }
        else {
            colAxis = axes[0];
            rowAxis = axes[1];
        }

        // Only the edge being changed is rewritten; the other keeps its tuples, and
        // REPLACESLICERVALUE leaves both as they are.
        if (edge == 0 && addRemoveSwap != REPLACESLICERVALUE) {
                     curTuples=
                             buildTransformedTuples(colAxis,
                                                    layer,
                                                    addRemoveSwap, mbrName);}
        else { 
            curTuples = buildTuples(colAxis);
            }

        curProps = buildProperties(colAxis);
        // For ADD and SWAP on this edge the five standard member properties of dimName are
        // appended.
        if (edge == 0 && (addRemoveSwap == ADD || 
                    addRemoveSwap == SWAP)) {
            curProps.append(",").append("[").append(dimName).append("].MEMBER_UNIQUE_NAME");
            curProps.append(",").append("[").append(dimName).append("].MEMBER_NAME");
            curProps.append(",").append("[").append(dimName).append("].ANCESTOR_NAMES");
            curProps.append(",").append("[").append(dimName).append("].LEVEL_NUMBER");
            curProps.append(",").append("[").append(dimName).append("].SHARED_FLAG");
        }
        // For REMOVE and SWAP every comma-separated piece naming [dimName] is dropped; if the
        // first piece, which carries the DIMENSION PROPERTIES keyword, was among them, the keyword
        // is inserted again.
        if (edge == 0 && addRemoveSwap > 0 && 
            addRemoveSwap != REPLACESLICERVALUE) {
            String dimString = "[" + dimName + "]";
            String[] origProps = curProps.toString().split(",");
            
            StringBuffer newProps = new StringBuffer();
            for (int i=0; i<origProps.length; i++) {
                String curProp = origProps[i];

                if (curProp.indexOf(dimString) < 0) {
                    if (newProps.length() >0) {
                        newProps.append(",");
                    }
                    newProps.append(curProp);
                }
            }
            curProps = newProps;
            if (curProps.length() > 0 && curProps.indexOf("DIMENSION PROPERTIES") < 0) {
                curProps.insert(0, "DIMENSION PROPERTIES ");
            }
        }
        colAxisSB.append(" Hierarchize({ " + curTuples + " })").append(curProps);
        if (edge == 1 && addRemoveSwap != REPLACESLICERVALUE){
            curTuples = 
                buildTransformedTuples(rowAxis, 
                                       layer, 
                                       addRemoveSwap, mbrName);
        }
         else {
          curTuples = buildTuples(rowAxis);
        }
        
        curProps = buildProperties(rowAxis);
        if (edge == 1 && (addRemoveSwap == ADD || 
                    addRemoveSwap == SWAP)) {
            curProps.append(",").append("[").append(dimName).append("].MEMBER_UNIQUE_NAME");
            curProps.append(",").append("[").append(dimName).append("].MEMBER_NAME");
            curProps.append(",").append("[").append(dimName).append("].ANCESTOR_NAMES");
            curProps.append(",").append("[").append(dimName).append("].LEVEL_NUMBER");
            curProps.append(",").append("[").append(dimName).append("].SHARED_FLAG");
        }
        if (edge == 1 && addRemoveSwap > 0 && 
                addRemoveSwap != REPLACESLICERVALUE) {
            String dimString = "[" + dimName + "]";
            String[] origProps = curProps.toString().split(",");
            
            StringBuffer newProps = new StringBuffer();
            for (int i=0; i<origProps.length; i++) {
                String curProp = origProps[i];

                if (curProp.indexOf(dimString) < 0) {
                    if (newProps.length() >0) {
                        newProps.append(",");
                    }
                    newProps.append(curProp);
                }
            }
            curProps = newProps;
            if (curProps.length() > 0 && curProps.indexOf("DIMENSION PROPERTIES") < 0) {
                curProps.insert(0, "DIMENSION PROPERTIES ");   
            }
        }
        rowAxisSB.append(" Hierarchize({ " + curTuples + " })" + curProps);

        IEssMdAxis axisToModify = null;
        if (edge == 0) {
            axisToModify = colAxis;
        }
        else if (edge == 1) {
            axisToModify = rowAxis;
        }
        String dimToAddToSlicer = null; 
        String dimToRemoveFromSlicer = null; 
        IEssMdMember[] dims = null;
        
        // A null map is replaced by an empty one so buildSlicer can look members up without
        // checks.
        if (slicerMembers == null) slicerMembers = new HashMap();
        
        // ADD takes the dimension off the slicer together with its properties.
        if (addRemoveSwap == ADD) {
            dims = axisToModify.getAllDimensions();
             dimToRemoveFromSlicer = dimName;
            // Build the slicer
            curTuples = buildSlicer(slicerAxis, 
                                    dimToRemoveFromSlicer, 
                                    null, null,slicerMembers);
            curProps = buildProperties(slicerAxis);
            // Remove dimension property since dropping dimension from slicer.
            String dimString = "[" + dimName + "]";
            String[] origProps = curProps.toString().split(",");
            
            StringBuffer newProps = new StringBuffer();
            for (int i=0; i<origProps.length; i++) {
                String curProp = origProps[i];

                if (curProp.indexOf(dimString) < 0) {
                    if (newProps.length() >0) {
                        newProps.append(",");
                    }
                    newProps.append(curProp);
                }
            }
            curProps = newProps;
            if (curProps.length() > 0 && curProps.indexOf("DIMENSION PROPERTIES") < 0) {
                curProps.insert(0, "DIMENSION PROPERTIES ");   
            }
            
            slicerAxisSB.append(curTuples + curProps);
        } else if (addRemoveSwap == REMOVE) {
            // REMOVE puts the edge dimension at layer on the slicer with mbrName and asks for its
            // unique name; if no slicer member would remain, no WHERE is written.
            dims = axisToModify.getAllDimensions();
            dimToAddToSlicer = dims[layer].getName();
            String memberName = mbrName;
            curTuples = 
                    buildSlicer(slicerAxis, null, dimToAddToSlicer, 
                                memberName, slicerMembers);
            if (curTuples.length() > 0) {
                curProps = buildProperties(slicerAxis);
                curProps.append(",").append("["+dimToAddToSlicer+"]").append(".MEMBER_UNIQUE_NAME");
                slicerAxisSB.append(curTuples + curProps);
            }
        } else if (addRemoveSwap == SWAP) {
            // SWAP takes dimName off the slicer and puts the old edge dimension there with
            // swapTargetmbrName.
            dims = axisToModify.getAllDimensions();
            dimToAddToSlicer = dims[layer].getName();
            dimToRemoveFromSlicer = dimName;
            curTuples = buildSlicer( slicerAxis, dimToRemoveFromSlicer, 
                                     dimToAddToSlicer, 
                                     swapTargetmbrName, slicerMembers);
            
            if (slicerAxis != null) {
                curProps = buildProperties(slicerAxis);
                curProps.append(",").append("["+dimToAddToSlicer+"]").append(".MEMBER_UNIQUE_NAME");
                
                String dimString = "[" + dimName + "]";
                String[] origProps = curProps.toString().split(",");
                
                StringBuffer newProps = new StringBuffer();
                for (int i = 0; i < origProps.length; i++) {
                    String curProp = origProps[i];
                    
                    if (curProp.indexOf(dimString) < 0) {
                        if (newProps.length() > 0) {
                            newProps.append(",");
                        }
                        newProps.append(curProp);
                    }
                }
                curProps = newProps;
                if (curProps.length() > 0 && curProps.indexOf("DIMENSION PROPERTIES") < 0) {
                    curProps.insert(0, "DIMENSION PROPERTIES ");
                }
                slicerAxisSB.append(curTuples + curProps);
            } else {
                slicerAxisSB.append(curTuples);
            }
        } else if (addRemoveSwap == REPLACESLICERVALUE) {
// For member selection - the slicer axis already holds all members of the current selection
            curTuples = buildSlicer(slicerAxis, null, null, null, slicerMembers);
            if (slicerAxis != null) {
                curProps = buildProperties(slicerAxis);
                slicerAxisSB.append(curTuples + curProps);
            } else {
                slicerAxisSB.append(curTuples);
            }
        }
        
        StringBuilder qry = new StringBuilder(1024);
        qry.append(getWithClause());
        qry.append("SELECT ");
        if (m_nonEmptyKeywordEdges == 1 || m_nonEmptyKeywordEdges == 3)
            qry.append("NON EMPTY ");
        qry.append(colAxisSB + " ON COLUMNS,");
        if (m_nonEmptyKeywordEdges == 2 || m_nonEmptyKeywordEdges == 3)
            qry.append(" NON EMPTY ");
        qry.append(rowAxisSB + " ON ROWS");
       
        if(slicerAxisSB.length()>0){
            qry.append(" WHERE " + slicerAxisSB);
            // When the slicer has no property list, MEMBER_UNIQUE_NAME is requested by default.
            if (slicerAxisSB.indexOf("DIMENSION PROPERTIES") < 0) {
                qry.append(" DIMENSION PROPERTIES MEMBER_UNIQUE_NAME");
            }
        }
        return qry.toString();
    }
 
    /**
     * Writes every tuple of the axis as (a,b), joined by ", ", with MDX-formatted names.
     */
    private String buildTuples(IEssMdAxis axis) throws Exception {
        StringBuilder sb = new StringBuilder(1024);
        int nTuples = axis.getTupleCount();
        for (int tupleInd = 0; tupleInd < nTuples; tupleInd++) {
            sb.append("(");
            IEssMdMember[] mbrs = axis.getAllTupleMembers(tupleInd);
            int nMbrs = mbrs.length;
            for (int mbrInd = 0; mbrInd < nMbrs; mbrInd++) { 
                // CR: what about for hanging indicator
                IEssMdMember curMember = mbrs[mbrInd];
                String memberUniqueName= getMemberNameForMDX(curMember);
                sb.append(memberUniqueName);
                if (mbrInd < nMbrs -1) {
                    sb.append(",");
                }
            }
            sb.append(")");
            if (tupleInd < nTuples -1) {
                sb.append(", ");
            }
        } 
        return sb.toString();
    }

    /**
     * Writes the single slicer tuple: members of slicer tuple 0 in order, leaving out dimToRemove
     * and using slicerMembers[dimension] instead where present, then mbrToAdd at the end if
     * dimToAdd is set. Returns an empty string if no member remains, and just the formatted
     * mbrToAdd, without parentheses, when there is no slicer axis.
     */
    private String buildSlicer(IEssMdAxis axis, String dimToRemove, 
                               String dimToAdd, String mbrToAdd,
                               HashMap slicerMembers) throws Exception {
        StringBuilder sb = new StringBuilder(1024);
        Map bindVars = getBindingVarsMap();
        int numMbrsAdded = 0;
        int dimToRemoveIndex=-1;
        if (axis!=null) {
            IEssMdMember[] dims = axis.getAllDimensions();
            for (int i=0; i<dims.length; i++) {
                if (dims[i].getName().equals(dimToRemove))  {
                    dimToRemoveIndex = i;
                    break;
                }
            }
            sb.append("(");
            IEssMdMember[] mbrs = axis.getAllTupleMembers(0);
            int nMbrs = mbrs.length;
            for (int mbrInd = 0; mbrInd < nMbrs; mbrInd++) {
                if (mbrInd == dimToRemoveIndex){
                    continue;
                }
                String dimName = dims[mbrInd].getName();
                String mbrName = mbrs[mbrInd].getName();
                bindVars.remove(dimName);
                bindVars.put(dimName, mbrName);
                // A caller-supplied member is expected as a unique or qualified name; it is only
                // brought into MDX form here.
                if (slicerMembers.containsKey(dimName)) {
                    //The member has to be passed in a fully qualified form;
                    String memberUniqueNameInput = (String)slicerMembers.get(dimName);
                    sb.append(convertNameToMDXFormat(memberUniqueNameInput));                       
                }
                else {
                    IEssMdMember curMember = mbrs[mbrInd];
                    String memberName = getMemberNameForMDX(curMember);
                    sb.append(memberName);
                }   
        
                numMbrsAdded++;
                if (mbrInd < nMbrs -1) {
                    sb.append(",");
                }
            }
            // Removing the last member leaves the comma written after the member before it, which
            // is deleted: (A,B,C) without C becomes (A,B before the closing parenthesis.
            if (dimToRemoveIndex == nMbrs-1 && numMbrsAdded >0) {
                sb.delete(sb.length()-1, sb.length());
            }
            if (dimToAdd != null) {
                if (numMbrsAdded >0) {
                    sb.append(",");
                }
                sb.append(convertNameToMDXFormat(mbrToAdd));
                numMbrsAdded++;
            }
            sb.append(")");
            
            if (numMbrsAdded == 0) {
                sb.setLength(0);
            }
        }
        else {
            sb.append(convertNameToMDXFormat(mbrToAdd));            
        }
        return sb.toString();
    }



    /**
     * Rewrites each tuple of the axis at position layer: ADD inserts mbrName before the member
     * there, or appends it when layer equals the tuple length; REMOVE drops that member; SWAP puts
     * mbrName in its place. Duplicates are then dropped in first-seen order, since removing a
     * layer can make tuples equal: (A,x), (A,y) without layer 1 become a single (A).
     */
    private String buildTransformedTuples(IEssMdAxis axis, int layer, int addRemoveSwap, String mbrName) throws Exception {
        int ADD = 0;
        int REMOVE = 1;
        int SWAP = 2; 
        
        ArrayList<StringBuilder> tupleSet = new ArrayList<StringBuilder>();
        int nTuples = axis.getTupleCount();
        for (int tupleInd = 0; tupleInd < nTuples; tupleInd++) {
            StringBuilder sb = new StringBuilder(100);
            tupleSet.add(sb);
            sb.append("(");
            IEssMdMember[] mbrs = axis.getAllTupleMembers(tupleInd);
            int nMbrs = mbrs.length;
            for (int mbrInd = 0; mbrInd < nMbrs; mbrInd++) { 
                // CR: what about for hanging indicator
                if (mbrInd == layer) {
                    if (addRemoveSwap ==ADD) {
                        sb.append(convertNameToMDXFormat(mbrName)+","); 
                        IEssMdMember curMember = mbrs[mbrInd];
                        String memberUniqueName= getMemberNameForMDX(curMember);
                        sb.append(memberUniqueName);
                    }
                    else {
                        if (addRemoveSwap ==REMOVE) {
                            // When the removed member is last, the comma written after the
                            // previous member is deleted.
                            if (mbrInd == nMbrs -1) {
                                sb.delete(sb.length()-1, sb.length());
                            }
                            continue;
                        }
                        else {
                            if (addRemoveSwap == SWAP) {
                                sb.append(convertNameToMDXFormat(mbrName));
                            }                        
                        }
                    }
                }
                else {
                    IEssMdMember curMember = mbrs[mbrInd];
                    String memberUniqueName= getMemberNameForMDX(curMember);
                            sb.append(memberUniqueName);
                }
                if (mbrInd < nMbrs -1) {
                    sb.append(",");
                }
            }
            if (layer == nMbrs && addRemoveSwap ==ADD) {
                sb.append(","+convertNameToMDXFormat(mbrName));
            }
            sb.append(")");
        }
        
        // drop duplicate tuples
        StringBuilder sb1 = new StringBuilder(1024);
        HashMap<String, String> tokenLookup = new HashMap<String, String>();
        for (int i=0; i<tupleSet.size(); i++) {
            StringBuilder curTuple = tupleSet.get(i);
            String curToken = curTuple.toString();
            if (!tokenLookup.containsKey(curToken)) {
                tokenLookup.put(curToken, curToken);
                if (sb1.length() > 0) {
                    sb1.append(",");
                }
                sb1.append(curToken);
            }
        }
        return sb1.toString();
    }

    /**
     * Lists every dimension property present on the axis as " DIMENSION PROPERTIES [Dim].[prop],
     * [Dim].[prop2]", or an empty buffer if there are none.
     */
    private StringBuffer buildProperties(IEssMdAxis axis) throws Exception {
        StringBuffer dimProps = new StringBuffer();
        boolean keyWordsAdded = false;
        
        IEssMdMember[] dims = axis.getAllDimensions();
        for(int axisDimInd=0; axisDimInd<dims.length; axisDimInd++){
            IEssMdMember dim = dims[axisDimInd];
            String dimName = dim.getName();
            
            int numProps = dim.getCountProperties();
            for(int propInd = 0; propInd < numProps; propInd++)
            {
                if(!keyWordsAdded) {
                    dimProps.append(" DIMENSION PROPERTIES ");
                    keyWordsAdded = true;
                }
                else {
                    dimProps.append(", ");
                }
                String propName = dim.getPropertyName(propInd);
                dimProps.append("[").append(dimName).append("].[");
                dimProps.append(propName).append("]");
            }
        }
        return dimProps;
    }

    /**
     * Returns one map per distinct member of the named dimension in the result, distinct by
     * getMemberNameForAPI, holding the dimension's ADF name mapped to the member name and each
     * property's ADF name mapped to its raw value. Essbase errors are printed and give the maps
     * built so far.
     */
    public ArrayList getDimensionLOVData(String dimensionName) {
        ArrayList retval = new ArrayList();
            try {
                if(m_mddata==null)
                    executeEssbaseQuery();
                IEssMdAxis[] axes = m_mddata.getAllAxes();
                IEssMdAxis dimAxis = null; 
                int axisOffset = -1;
                IEssMdMember dim = null;
                for(int i=0; i<axes.length; i++){
                    IEssMdAxis curAxis = axes[i];
                    IEssMdMember[] dims = curAxis.getAllDimensions();
                    for(int j=0; j<dims.length; j++){
                        IEssMdMember curdim = dims[j];
                        String curDimName = dims[j].getName();
                        if(curDimName.equals(dimensionName)){
                            dim = curdim;
                            dimAxis=curAxis;
                            axisOffset=j;
                            break;
                        }   
                    }
                }
                HashMap processedValues = new HashMap();
                for(int tupleInd = 0; tupleInd < dimAxis.getTupleCount(); tupleInd++){
                    IEssMdMember[] curTuple  = dimAxis.getAllTupleMembers(tupleInd);
                    IEssMdMember member = curTuple[axisOffset];
                    String mbrUniqueName = getMemberNameForAPI(member);
                    //CR:  Defect:  should be selecting on the member name even if they have different 
                   // unique naes.
                    if(!processedValues.containsKey(mbrUniqueName)){
                        processedValues.put(mbrUniqueName, mbrUniqueName);
                            EssbaseHierarchyStructureMap dataHolder=new EssbaseHierarchyStructureMap();
                            dataHolder.put(genADFName(dim.getName()), member.getName());
                            int propcnt = member.getCountProperties();
                            for (int propInd = 0; propInd < propcnt; propInd++) {
                                IEssValueAny propval = member.getPropertyValueAny(propInd);
                                String dimPropName = dim.getPropertyName(propInd);
                                String DCName = genADFName(dim.getName() + "_" + dimPropName);                              
                                dataHolder.put(DCName, propval);
                            }
                            retval.add(dataHolder);
                        }
                    }
            } catch (EssException e) {
                int essbaseCode = e.getNativeCode();
                String essbaseMessage = e.getNativeMessage();
                System.out.println("Essbase Error Code: " + essbaseCode);
                System.out.println("Essbase Error: " + essbaseMessage);
            }       
        return retval;
    }

    /**
     * Builds a new map of bind variable name to user value on each call; variables without a user
     * value map to null.
     */
    public HashMap getBindingVarsMap() {
        HashMap returnValue = new HashMap();
        for (Map.Entry<String, BindVariableDef> mapEntry : m_bindingVarMap.entrySet()) {
            returnValue.put(mapEntry.getKey(), mapEntry.getValue().getUserValue());
        }
        return returnValue;
    }

    /**
     * Rebuilds the query with srcDimName moved relative to tgtDimName: PIVOT_SWAP exchanges the
     * two, PIVOT_MOVE_BEFORE and PIVOT_MOVE_AFTER put the source before or after the target. Both
     * are ADF names of dimensions on the column or row axis. Each axis is rewritten as the cross
     * join of each dimension's distinct members, so an axis whose tuples were not a full cross
     * product gains the missing combinations. The text is returned, not run.
     */
    public String createMdxPivotFromTuples(String srcDimName, String tgtDimName, String pivotType) throws Exception {
        IEssMdAxis[] axes = m_mddata.getAllAxes();
        int nAxes = axes.length;
        boolean hasSlicer = false;
        
        for (int axisInd = 0; axisInd < nAxes; axisInd++) {
            if (axes[axisInd].isSlicerAxis()) {
                hasSlicer = true;
            }
        }
        
        IEssMdAxis rowAxis = null; 
        IEssMdAxis colAxis = null; 
        IEssMdAxis slicerAxis = null; 
        
        if (hasSlicer) {
            slicerAxis = axes[0];
            colAxis = axes[1];
            rowAxis = axes[2];
        }
        else {
            colAxis = axes[0];
            rowAxis = axes[1];
        }

        List<List<String>> colSets =buildSetsOfUniqueMembers(colAxis);
        List<List<String>> rowSets =buildSetsOfUniqueMembers(rowAxis);
        List<List<String>> slicerSets=null;
        if (slicerAxis!=null) slicerSets =buildSetsOfUniqueMembers(slicerAxis);
        
        List<List<String>> srcAxisSets = null; 
        List<List<String>> targetAxisSets = null; 
        int srcDimIndex = -1; 
        int targetDimIndex = -1;
        
            // Indices are positions within each axis's dimension list, matching the per-dimension
            // set lists built above.
            IEssMdMember[] colDims = colAxis.getAllDimensions();
            for (int axisDimInd = 0; axisDimInd < colDims.length; axisDimInd++) {
                IEssMdMember dim = colDims[axisDimInd];
                String dimName = dim.getName();
                String dimTLName = getADFName(dimName);
                dimName = dimTLName;

                if (dimName.compareTo(srcDimName) == 0) {
                    srcDimIndex = axisDimInd;
                    srcAxisSets = colSets;
                }
                if (dimName.compareTo(tgtDimName) == 0) {
                    targetDimIndex = axisDimInd;
                    targetAxisSets = colSets;
                }
            } 
            
             IEssMdMember[] rowDims = rowAxis.getAllDimensions();
                for(int axisDimInd=0; axisDimInd<rowDims.length; axisDimInd++){
                    IEssMdMember dim = rowDims[axisDimInd];
                    String dimName = dim.getName();
                    String dimTLName = getADFName(dimName);
                    dimName = dimTLName;
                    if(dimName.compareTo(srcDimName)==0){
                        srcDimIndex = axisDimInd;
                        srcAxisSets = rowSets;
                    }
                    if(dimName.compareTo(tgtDimName)==0){
                        targetDimIndex = axisDimInd;
                        targetAxisSets = rowSets;
                    }
            }
        
        List<String> srcSet = srcAxisSets.get(srcDimIndex);
        List<String> targetSet = targetAxisSets.get(targetDimIndex);
        if(pivotType.equals("PIVOT_SWAP")){
            srcAxisSets.set(srcDimIndex, targetSet);
            targetAxisSets.set(targetDimIndex, srcSet);
        } else if(pivotType.equals("PIVOT_MOVE_BEFORE")){            
            // The source list is removed first, so on the same axis a target after the source has
            // shifted one place left.
            srcAxisSets.remove(srcSet);
            if(srcAxisSets != targetAxisSets){
              targetAxisSets.add(targetDimIndex, srcSet);
            }
            else{
                // On one axis [A, B, C], moving A before C uses index 2 - 1 = 1 and gives [B, A,
                // C].
                int index = (srcDimIndex < targetDimIndex)? (targetDimIndex - 1) : targetDimIndex;
                targetAxisSets.add(index, srcSet);
            }
        } else if(pivotType.equals("PIVOT_MOVE_AFTER")){           
            srcAxisSets.remove(srcSet);                
            if(srcAxisSets != targetAxisSets){
              targetAxisSets.add(targetDimIndex + 1, srcSet);
            }
            else{
                // Moving A after C on [A, B, C] inserts at 2 and gives [B, C, A]; a source after
                // the target inserts at target + 1.
                int index = (srcDimIndex < targetDimIndex)? targetDimIndex : (targetDimIndex + 1);
                targetAxisSets.add(index, srcSet);
            }
        }
        String colQuery = buildCrossJoin(colSets);
        String rowQuery = buildCrossJoin(rowSets);
        String slicerQuery=null;
        if (slicerAxis!=null) slicerQuery = buildCrossJoin(slicerSets);
        
        StringBuffer rowProps = null;
        StringBuffer colProps = null;
        StringBuffer slicerProps = null;

        // Properties stay with their axes when the move is within one axis; otherwise
        // buildPivotProperties reassigns them, its first buffer belonging to the source axis.
        if(srcAxisSets == targetAxisSets){
          colProps = buildProperties(colAxis);
          rowProps = buildProperties(rowAxis);
        }
        else{
          if (srcAxisSets == rowSets) {
            StringBuffer[] edges = 
              buildPivotProperties(rowAxis, colAxis, srcDimName, tgtDimName, pivotType);
            rowProps = edges[0];
            colProps = edges[1];
          }
          else {
            StringBuffer[] edges = 
              buildPivotProperties(colAxis, rowAxis, srcDimName, tgtDimName, pivotType);
            rowProps = edges[1];
            colProps = edges[0];
          }
        }
        if (slicerAxis!=null) slicerProps = buildProperties(slicerAxis);
        StringBuffer query = new StringBuffer(1024);
        
        query = query.append(getWithClause());
        query.append("SELECT");
        if (m_nonEmptyKeywordEdges == 1 || m_nonEmptyKeywordEdges == 3) 
            query.append(" NON EMPTY");
        query.append(" " + colQuery);
        if (colProps != null) {
            query.append(colProps);
        }
        query.append(" ON COLUMNS, ");
        if (m_nonEmptyKeywordEdges == 2 || m_nonEmptyKeywordEdges == 3) {
            query.append("NON EMPTY ");
        }
        query.append(rowQuery);
        if (rowProps != null) {
          query.append(rowProps);
        }
        query.append(" ON ROWS ");
        if (slicerAxis!=null) {
            query.append("WHERE " + slicerQuery);
        }
        if (slicerProps != null) {
            query.append(slicerProps);
        }
        
        return query.toString();
    }

    /**
     * Collects, per dimension of the axis, the distinct MDX member names in first-seen order:
     * tuples (A,x), (B,x), (A,y) give [[A, B], [x, y]].
     */
    private List<List<String>> buildSetsOfUniqueMembers(IEssMdAxis axis) throws Exception {
        int nTuples = axis.getTupleCount();
        List<List<String>> dimUniqueMbrs = new ArrayList();
        int nDims = axis.getDimensionCount();
        for (int i=0; i<nDims; i++) {
            dimUniqueMbrs.add(new ArrayList<String>());
        }
        
        for (int tupleInd = 0; tupleInd < nTuples; tupleInd++) {
            IEssMdMember[] mbrs = axis.getAllTupleMembers(tupleInd);
            
            for (int i=0; i<mbrs.length; i++) {
                IEssMdMember curMember = mbrs[i];
                String mbrName= getMemberNameForMDX(curMember);

                if (!dimUniqueMbrs.get(i).contains(mbrName)) {
                    dimUniqueMbrs.get(i).add(mbrName);
                }
            }
        }
        
        return dimUniqueMbrs;
    }
    
    /* Convert the version of the server into a more usable integer format,
       opposed to the string format returned from the API with the dots. */
    private Integer versionStringToInt(String versionStr)
    {
        /* Check if the version is null. */
        if(versionStr == null)
          return(null);
        
        /* Parse out the release, version and revision. */
        String[] sepArray = versionStr.split("\\.", 3);
        // Splitting with a limit of three keeps any further dots in the last segment, which must
        // still parse as an integer; a failure, like fewer than three segments, propagates to
        // initialize, which rethrows it as EssException.
        int release  = new Integer(sepArray[0]);
        int version  = new Integer(sepArray[1]);
        int revision = new Integer(sepArray[2]);
        
        /* Construct the numeric portion of the version based on all of the dot separated segments.
           ie. If sepArray was ("9", "3", "1"), then the resulting integer portion of the version
           is 931. */
        return(new Integer(release * 100 + version * 10 + revision));
    }

/**
 * Sets the user value of a known bind variable; unknown names are ignored and the cached result is
 * not dropped.
 */
public void setRelationalLOVParm (String bindVariable, Object value) {
    BindVariableDef curBindVariableDef = m_bindingVarMap.get(bindVariable);
    if (curBindVariableDef != null) {
        curBindVariableDef.setUserValue(value);
    }
    
}

  /**
   * Only the two transitions act; the current value or any other value changes nothing. Leaving
   * DRILL_REPLACE restores the query saved when it was entered and runs it before updating the
   * field, so if the run fails the behavior stays DRILL_REPLACE.
   */
  public void setDrillBehavior (String drillBehavior) throws EssException {
      if (m_drillBehavior.equals("DRILL_REPLACE") &&
          drillBehavior.equals("DRILL_BACK")) {
          setQuery(m_drillBackQry);
          executeEssbaseQuery();     
          m_drillBehavior = drillBehavior;         
      }
      // Entering DRILL_REPLACE remembers the current query for the way back.
      if (m_drillBehavior.equals("DRILL_BACK") &&
          drillBehavior.equals("DRILL_REPLACE")) {
          m_drillBackQry = getQuery(); 
          m_drillBehavior = drillBehavior;         
      }
  }
  
  public String getDrillBehavior() {
      return m_drillBehavior;
  }

    /**
     * Turns every cell of the result into row maps for a rowset, visiting cells by ordinal while
     * an odometer over the grid axes tracks each cell's tuples. Each row maps dimension ADF names
     * to member names and property names to values; the cell goes under DataValue or under its
     * Type1 member's column. With a Type1 dimension cells sharing their other members merge into
     * one row; with a hierarchical edge rows are keyed by ancestry and nested by setHierStructure.
     * Errors are printed and return the rows built so far.
     */
    public ArrayList getEssbaseQueryData(){
        ArrayList retval = new ArrayList();
            try {
                if(m_mddata==null){
                    executeEssbaseQuery();    
                }
                // Set default dimension ordering for ASO cubes if not already defined
                if(m_essbaseDef.m_changedRows.isEmpty()){
                // if user did any updates and then discards, change cache is cleared. 
                    ArrayList<String> dims = getQueryDimsOrder();
                    m_essbaseDef.setQueryDimsInitialOrder(dims);
                }
                m_dimensionOrder = m_essbaseDef.getQueryDimsInitialOrder();
                
                IEssMdAxis[] axes = m_mddata.getAllAxes();
                // dimension being used to pivot out values 
                String type1DimName = m_essbaseDef.getType1DimName();
                // Dimension being used to generate hierarchical structure of the resultSet 
                String hierDimName = m_essbaseDef.getHierarchicalEdge();

                // Grid axes are kept in result order; the first one changes fastest when stepping
                // through cells.
                ArrayList edges = new ArrayList();
                ArrayList edgeTupleCnt = new ArrayList();
                IEssMdAxis slicerAxis = null;   
                for(int axesCnt = 0; axesCnt < axes.length ; axesCnt++){
                    IEssMdAxis curAxis = axes[axesCnt];
                    if(!curAxis.isSlicerAxis()){
                        edges.add(curAxis);
                        edgeTupleCnt.add(new Integer(curAxis.getTupleCount()));
                    }
                    else
                        slicerAxis = curAxis;
                }
                int[] tupleCnt = new int[edgeTupleCnt.size()];
                int[] curTuple = new int[edgeTupleCnt.size()];   
            
                for(int x=0; x < edgeTupleCnt.size(); x++){
                    Integer curCnt = (Integer)edgeTupleCnt.get(x);
                    tupleCnt[x] = curCnt;
                    curTuple[x] = 0;
                }
                System.out.println("Number of Rows " + m_mddata.getCellCount());
                // Keys rows for merging and nesting; insertion order keeps the query order for
                // setHierStructure.
                LinkedHashMap<String,EssbaseHierarchyStructureMap> resultSetHashMap = new LinkedHashMap();
                StringBuffer hashKey = null; 
                String measureMember=null;  //ADF name
                String essMeasureMember=null;  //Essbase name
                for(int cellOrdinal = 0; cellOrdinal < m_mddata.getCellCount(); cellOrdinal ++){
                    EssbaseHierarchyStructureMap dataHolder = new EssbaseHierarchyStructureMap();
                    hashKey=new StringBuffer();
                    measureMember = "DataValue";
                    ArrayList<String> nonSlicerMembers = null;
                    // Member names for the updatability check are collected only for updatable ASO
                    // queries; otherwise the list stays null, which isCellUpdatable does not read
                    // in that case.
                    if(m_isASOandUpdatable){
                        nonSlicerMembers = new ArrayList<String>();
                    }         
                    //navigating down the edges - X, Y, to get to the tuple members
                    for(int e = 0; e < edges.size(); e++){
                        // curTuple[e] is the current tuple index on grid axis e.
                        IEssMdAxis curAxis = (IEssMdAxis)edges.get(e);
                        IEssMdMember[] dims = curAxis.getAllDimensions();
                        int curOffset = curTuple[e];
                        IEssMdMember[] mbrs = curAxis.getAllTupleMembers(curOffset);
                        for (int mbrInd = 0; mbrInd < mbrs.length; mbrInd++) {
                            IEssMdMember member = mbrs[mbrInd];
                            IEssMdMember dim = dims[mbrInd];
                            // The Type1 member gives the measure column name and the Essbase name
                            // for update keys instead of a dimension column.
                            if(type1DimName != null && getADFName(dim.getName()).equals(type1DimName)){
                                essMeasureMember=getMemberNameForAPI(member);
                                measureMember = getADFName(member.getName());
                            }else{
                                String memberName = member.getName();     
                                if(memberName == null){ // if the member name property is requested, member name becomes null
                                    IEssValueAny propval = member.getPropertyValueAny("MEMBER_NAME");
                                    memberName = propval.getString();
                                }
                                String dimNameTL = getADFName(dim.getName());
                                dataHolder.put(dimNameTL, memberName);

                                // For the hierarchical dimension the row records an ancestor key,
                                // the quoted member name, a space and the ANCESTOR_NAMES value,
                                // which setHierStructure shortens one name at a time.
                                if(hierDimName != null && getADFName(dim.getName()).equals(hierDimName)){
                                    IEssValueAny propval = member.getPropertyValueAny("ANCESTOR_NAMES");
                                    String key = "\"" + memberName + "\" " + propval;
                                    dataHolder.setAncestor(key);
                                    dataHolder.setMember(memberName);      
                                }

                                // Members of every dimension except the hierarchical one and the
                                // Type1 one form the merge key, each followed by @#@; the ancestor
                                // key is appended after the slicer step.
                                if((hierDimName != null || type1DimName != null) && !(hierDimName != null && getADFName(dim.getName()).equals(hierDimName))){
                                    hashKey.append(getMemberNameForAPI(member));
                                    hashKey.append("@#@");
                                }
                                
                                if(m_isASOandUpdatable) {
                                    nonSlicerMembers.add(getMemberNameForAPI(member));
                                }
                                // Property values stay as IEssValueAny objects under the ADF name
                                // of dimension_property.
                                int propcnt = member.getCountProperties();
                                for (int propInd = 0; propInd < propcnt; propInd++) {
                                    IEssValueAny propval = member.getPropertyValueAny(propInd);
                                    String dimPropName = dim.getPropertyName(propInd);                      
                                    String DCName = getADFName(dim.getName() + "_" + dimPropName);                              
                                    dataHolder.put(DCName, propval);
                                }           
                            }
                        }
                    }
                //navigating down the edges, Z axis (so to speak) - to get to slicer members
                    if (slicerAxis != null ) {
                        // Slicer members are the same for every cell and are copied into each row
                        // from slicer tuple 0; they never enter the merge key.
                        IEssMdMember[] dims = slicerAxis.getAllDimensions();
                        IEssMdMember[] mbrs = slicerAxis.getAllTupleMembers(0);
                        for (int mbrInd = 0; mbrInd < mbrs.length; mbrInd++) {
                            IEssMdMember member = mbrs[mbrInd];
                            IEssMdMember dim = dims[mbrInd];
                            String memberName = member.getName();     
                            if(memberName == null){ //This  will occur if someone has used MEMBER_NAME property for some  dimension
                                IEssValueAny propval = member.getPropertyValueAny("MEMBER_NAME");
                                memberName = propval.getString();
                            }
                            String dimNameTL = getADFName(dim.getName());
                            dataHolder.put(dimNameTL, memberName);
                            int propcnt = member.getCountProperties();
                            for (int propInd = 0; propInd < propcnt; propInd++) {
                                IEssValueAny propval = member.getPropertyValueAny(propInd);
                                String dimPropName = dim.getPropertyName(propInd);                      
                                String DCName = getADFName(dim.getName() + "_" + dimPropName);                              
                                dataHolder.put(DCName, propval);
                            }           
                        }
                    }
                    
                    if(type1DimName != null && m_isASOandUpdatable )
                        nonSlicerMembers.add(essMeasureMember);
                    // For Type1 queries the list just gained the Type1 member, so the ASO check
                    // covers it too.
                    boolean isUpdatable=isCellUpdatable(cellOrdinal, nonSlicerMembers);
                    boolean isNullCell=true;
                    double val=0d;
                    // Missing, no-access and meaningless cells keep 0 and are flagged null so the
                    // display text is used.
                    if(!(m_mddata.isMissingCell(cellOrdinal) || m_mddata.isNoAccessCell(cellOrdinal)
                                             || m_mddata.isMeaninglessCell(cellOrdinal)) ) {
                        val=m_mddata.getCellValue(cellOrdinal);
                        isNullCell=false;
                    }

                    if(hierDimName != null)
                        hashKey=hashKey.append(dataHolder.getAncestor());
                    
                    // Without Type1 every cell is its own row, except that a hierarchical key
                    // already present keeps the first row.
                    if(type1DimName == null) {
                        if(hierDimName==null || !resultSetHashMap.containsKey(hashKey.toString()))
                        {
                          addMeasureMemberToMap(dataHolder,measureMember, val,  isUpdatable,isNullCell);
                          retval.add(dataHolder);
                          if(hierDimName != null) {
                            resultSetHashMap.put(hashKey.toString(), dataHolder);
                          }
                        }
                    } else {
                        String hashKeyString = hashKey.toString();
                        EssbaseHierarchyStructureMap foundMap = null;
                        // Plain Type1: rows are keyed by the other members plus a counter. The
                        // first row under the key that lacks this measure takes it; if every row
                        // has it, a new row opens under the next counter. Key K: Sales opens K0,
                        // Cost joins K0, a second Sales opens K1.
                        if (hierDimName == null) { // Type 1
                            // Try to alter hash key
                            int hashKeyModifier = 0;
                            while (true) {
                                String hashKeyCandidate = hashKeyString + hashKeyModifier;
                                if (!resultSetHashMap.containsKey(hashKeyCandidate)) {
                                    break;
                                } else {
                                    EssbaseHierarchyStructureMap candidateMap = resultSetHashMap.get(hashKeyCandidate);
                                    if (!candidateMap.containsKey(measureMember)) {
                                        foundMap = candidateMap;
                                        break;
                                    }
                                }
                                hashKeyModifier++;
                            }
                            if (foundMap != null) {
                                addMeasureMemberToMap(foundMap,measureMember, val, isUpdatable,isNullCell);
                            } else {
                            // found an empty slot to start filling up.
                                addMeasureMemberToMap(dataHolder,measureMember, val,  isUpdatable,isNullCell);
                                retval.add(dataHolder);
                                resultSetHashMap.put(hashKeyString + hashKeyModifier, dataHolder);
                            }
                        } else { // Hier, Type2
                            // Hierarchical with Type1: one row per key, and a measure already
                            // present keeps its first value.
                            if (resultSetHashMap.containsKey(hashKeyString)) {
                                foundMap = resultSetHashMap.get(hashKeyString);
                                if (!foundMap.containsKey(measureMember)) 
                                    addMeasureMemberToMap(foundMap,measureMember, val,  isUpdatable, isNullCell);
                            } else {
                              addMeasureMemberToMap(dataHolder,measureMember, val,  isUpdatable, isNullCell);
                              retval.add(dataHolder);
                              resultSetHashMap.put(hashKeyString, dataHolder);
                            }
                        }    
                    }

                    // advance to the next tuple combination
                    for(int e = 0; e < edges.size(); e++){
                        // Advances the odometer: the first axis whose index can grow takes the
                        // step and the axes before it reset to 0, so with 3 column tuples (2, 0)
                        // goes to (0, 1).
                        int curOffset = curTuple[e];
                        int curEdgeTotal = tupleCnt[e];
                        if(++curOffset < curEdgeTotal){
                            curTuple[e] = curOffset;
                            break;                
                        }
                        curTuple[e] = 0;
                    }
                }
            // Pending edits are shown only under ManualCommit, by overwriting the matching values
            // in each row.
            if (!m_essbaseDef.m_changedRows.isEmpty()) {
                String wbOption = m_essbaseDef.getWBOption();
                if (wbOption.equals("ManualCommit")) {
                    for(int i=0; i < retval.size(); i++){
                        EssbaseHierarchyStructureMap curRow = (EssbaseHierarchyStructureMap)retval.get(i);
                        applyPendingChangesToRow(curRow);
                    }            
                }
            }
            // Rows are then nested and only the top-level rows are returned.
            if(hierDimName != null) { // Hier, Type2
                retval = setHierStructure(resultSetHashMap);
            }            
        } catch (Exception e) {
                e.printStackTrace();
        }
        return retval;
    }
    
  /*
   * Links each row to its parent row and returns the top level rows.
   */
    private ArrayList setHierStructure(HashMap<String,EssbaseHierarchyStructureMap> resultSetHashMap) {
        // Links each row to the nearest ancestor row with the same other members and returns the
        // rows that have none. A row's key is its base key plus ancestor key, and stripping the
        // first quoted name yields the key its parent's row would have: "Cola" "Colas" "Product"
        // becomes "Colas" "Product", which is the Colas row's ancestor key. If that row is absent
        // stripping goes on, and once fewer than two characters remain the row is top-level.
        ArrayList retval = new ArrayList();
        
        for (Map.Entry<String,EssbaseHierarchyStructureMap> mapEntry : resultSetHashMap.entrySet()) {
            String childKey = mapEntry.getKey();
            EssbaseHierarchyStructureMap child = mapEntry.getValue();
            // The key ends with the ancestor string; removing it gives the
            // part shared with the parent's key
            String ancestor = child.getAncestor();
            String baseKey = childKey.substring(0,childKey.length() - ancestor.length());
            while(true) {
                ancestor = stripOneAncestor(ancestor);
                if(ancestor == null || ancestor.length() < 2){
                    retval.add(child);
                    break;
                }
                String parentKey = baseKey + ancestor;
                if (resultSetHashMap.containsKey(parentKey)) {
                    EssbaseHierarchyStructureMap parent = resultSetHashMap.get(parentKey);
                    // Children are added in map order, which keeps query order.
                    parent.getChildren().add(child);
                    child.setParent(parent);
                    break;
                }
            }
        }
        return retval;
  }

    private void applyPendingChangesToRow(EssbaseHierarchyStructureMap curRow) {
        // Overwrites values in a rowset row with pending edits from m_changedRows, rebuilding each
        // value's key the same way applyRowSetCellChange recorded it. Without Type1 only DataValue
        // is checked, and only when it is updatable; with Type1 each data column gets a key with
        // its Essbase member inserted at the Type1 dimension's place in the order.
        ArrayList<String> keys = new ArrayList<String>();
        Integer type1DimPosInOrder = getMemberKeysFromHierStructMap(keys);
        ArrayList<String> keyValues = curRow.getKeyValuesInOrder(keys);
        ArrayList<String> concatKeys = new ArrayList<String>();
        ArrayList<String> measures = new ArrayList<String>();
        if(type1DimPosInOrder == null){
          if(!curRow.isAttributeUpdatable("DataValue"))
            return;
          
          measures.add("DataValue");
          StringBuffer key=new StringBuffer();
          for(int i = 0; i < keyValues.size(); i++){
              key.append(formatKeyforUpdate(keyValues.get(i)));
          }
          concatKeys.add(key.toString());
        }else{
          measures = curRow.getDataKeyValues();
          if(measures.size() == 0)
            return;
          
          for(int measPos = 0; measPos < measures.size(); measPos++) {
            StringBuffer key=new StringBuffer();
            String measKey = m_ADFtoESSType1MbrNames.get(measures.get(measPos));
            // For order [Year, Measures, Market] with Measures as Type1, the keys are Year and
            // Market and the position is 1, so Sales goes between Jan and East: "Jan" "Sales"
            // "East" .
            for(int i = 0; i < keyValues.size(); i++){
              if(i == type1DimPosInOrder)
                key.append(formatKeyforUpdate(measKey));
              key.append(formatKeyforUpdate(keyValues.get(i)));
            }
            // A Type1 dimension last in the order goes after all other members.
            if(type1DimPosInOrder == keyValues.size())
              key.append(formatKeyforUpdate(measKey));
            concatKeys.add(key.toString());
          }
        }
        
        // Values are replaced only where a key has a pending change, and the holder is cleared
        // since the value is no longer empty.
        for(int measPos = 0; measPos < measures.size(); measPos++){
          if (m_essbaseDef.m_changedRows.containsKey(concatKeys.get(measPos))) {
            double replaceVal= m_essbaseDef.m_changedRows.get(concatKeys.get(measPos)).doubleValue();
            curRow.put(measures.get(measPos), replaceVal);
            curRow.put(measures.get(measPos)+"_NullCellHolder", "");
          }
        }
    }

  /*
   * Cell is updatable if
   * its ASO and all its members are updatable or 
   * its BSO and the cell is not read only
   */
   private boolean isCellUpdatable(int cellOrdinal, ArrayList<String> dimMbrs) throws EssException {
     // Answers whether a cell may be edited: never when write-back is Disabled, when the cube is
     // neither BSO nor an updatable ASO query, or when the cell is no-access. An ASO cell needs
     // every member in dimMbrs listed in m_updatableMembers; a BSO cell must not be read-only.
     String wbOption = m_essbaseDef.getWBOption();
     if(wbOption.equals("Disabled"))
       return false;
     
     boolean isUpdatable=true;
     if(!(m_isBSO || m_isASOandUpdatable)){
       isUpdatable=false;
     } else if (m_mddata.isNoAccessCell(cellOrdinal))  {
       isUpdatable=false;
     } else {
         if(!m_isBSO) {
             for (int i=0; i< dimMbrs.size(); i++) {
                 String curMbr = dimMbrs.get(i);
                 if (!(m_updatableMembers.contains(curMbr))) {
                     isUpdatable=false;
                     break;
                 }               
             }
         } else {
             isUpdatable =  !m_mddata.isReadOnlyCell(cellOrdinal);           
         }
    }
     return isUpdatable;
   }
   /**
    * Stores the value under the column, the null-cell text under column_NullCellHolder (empty for
    * real values), and marks the column updatable when allowed.
    */
   private void addMeasureMemberToMap(EssbaseHierarchyStructureMap map, String ADFmbr, 
                                      double val, 
                                      boolean isUpdatable, boolean isNullCell){
         // the display value of empty cells is configured by the user
         map.put(ADFmbr, val);
         String displayValue="";
         if(isNullCell)
            displayValue = m_essbaseDef.getNullCellDisplayValue();
         String NullCellHolderProp=ADFmbr+"_NullCellHolder";
         map.put(NullCellHolderProp, displayValue);
         if(isUpdatable)
          map.setAttributeUpdatable(ADFmbr);
   }

  /**
   * Fills keys with the row attribute name of each dimension in m_dimensionOrder except the Type1
   * one and returns the Type1 dimension's position in that order, or null. With non-unique names
   * the dimension's MEMBER_UNIQUE_NAME attribute is used so keys carry qualified names. Because
   * keys skip the Type1 entry, inserting its member at the returned position restores the full
   * order.
   */
  private Integer getMemberKeysFromHierStructMap(ArrayList<String> keys) {
    keys.clear();
    Integer type1DimPosInOrder = null;
    String propKey = null;
    
    /* Get the name of the dimension used for the Type1 Metadata. */
    String type1DimName = m_essbaseDef.getType1DimName();
    
    for(int i=0; i < m_dimensionOrder.size(); i++){
      if(type1DimName != null && getADFName(m_dimensionOrder.get(i)).equals(type1DimName)) {
        type1DimPosInOrder = i;
      }
      else{
        if(m_allowNonUnique) {
          // Use fully qualified name.
          propKey = getADFName(m_dimensionOrder.get(i)  + "_MEMBER_UNIQUE_NAME");
        }
        else {
          propKey = getADFName(m_dimensionOrder.get(i));
        }
        
        keys.add(propKey);
      }
    }
    return type1DimPosInOrder;
  }

  /**
   * Records an edit made in a rowset row: the value is parsed and stored in the row and in
   * m_changedRows under the key of its members in dimension order. Returns false once recorded and
   * true when the edit is ignored: a cube that takes no updates, a non-updatable column, or a
   * value that is not a number. Edits to a _NullCellHolder column apply to its value column.
   */
  protected boolean applyRowSetCellChange(EssbaseHierarchyStructureMap curRow, String attributeName,
                                        Object value) {

// ASO and Free for dependent is a restriction from Essbase  
    if(!(m_isBSO || m_isASOandUpdatable)){
       return true;
    }

    if(attributeName.endsWith("_NullCellHolder")){
      attributeName = attributeName.substring(0, attributeName.lastIndexOf("_NullCellHolder"));
    }
    if(!(curRow.isAttributeUpdatable(attributeName))) {
        return true;
    }
    Double newVal = getDoubleValuefromObject( value);
    if(newVal == null){
        return true;
    }
    ArrayList<String> keyValues = new ArrayList<String>();
    ArrayList<String> keys = new ArrayList<String>();
    Integer type1DimPosInOrder = getMemberKeysFromHierStructMap(keys);
    keyValues = curRow.getKeyValuesInOrder(keys);
    // For Type1 rows the column's Essbase member is put back at the Type1 position before quoting.
    if(type1DimPosInOrder != null){
      String measureKey = m_ADFtoESSType1MbrNames.get(attributeName);
      keyValues.add(type1DimPosInOrder, measureKey);
    }
    StringBuffer key = new StringBuffer();
    for(int i = 0; i < keyValues.size(); i++){
        key.append(formatKeyforUpdate(keyValues.get(i)));
    }
    curRow.put(attributeName, newVal);
    m_essbaseDef.m_changedRows.put(key.toString(), newVal);
    return false;        
  }

/*
 * Records a change of a cell in the cubic layout as a pending update keyed by
 * the cell's members in the default dimension order.
 */
protected boolean applyCubicCellChange( long[] position, Object value) throws EssException {
        // ASO and Free for dependent is a restriction from Essbase 
        if (!(m_isBSO || m_isASOandUpdatable)) {
           // Returns false for a cube that takes no updates; here true means recorded, the
           // opposite of applyRowSetCellChange.
           return false;
        }
        IEssMdAxis[] axes = m_mddata.getAllAxes();
        IEssMdAxis colAxis = null;
        IEssMdAxis rowAxis = null;
        for(int axisInd=0; axisInd<axes.length; axisInd++){
            IEssMdAxis axis = axes[axisInd];
            if(!axis.isSlicerAxis()){
                if(colAxis==null){
                    colAxis=axis;
                }else{
                    rowAxis=axis;
                }
            }
        }
        int curCol = (int)position[0];
        int curRow = (int)position[1];
        // Same ordinal as getCubicValuesData: row times column tuple count plus column.
        int curCursorPos = (curRow) * colAxis.getTupleCount() + curCol;
                
        ArrayList<String> keyValues = getCubicMbrDimValsInDfltOrder(curCol, colAxis, curRow, rowAxis);
        boolean isUpdatable=isCellUpdatable(curCursorPos, keyValues);
        if(!isUpdatable)
             return false;
        Double newVal = getDoubleValuefromObject( value);
        if(newVal == null){
            return false;
        }
        StringBuffer key = new StringBuffer();
        for(int i = 0; i < keyValues.size(); i++){
            key.append(formatKeyforUpdate(keyValues.get(i)));
        }
        m_essbaseDef.m_changedRows.put(key.toString(), newVal);
        return true;        
      }


  /**
   * Returns the cell's members in API form following m_dimensionOrder: each dimension is looked
   * for across all axes, taking the member from the cell's column or row tuple, or from tuple 0 on
   * any other axis such as the slicer. A dimension not found adds nothing, so the list can be
   * shorter than the order.
   */
  private ArrayList<String> getCubicMbrDimValsInDfltOrder(int currCol, 
                                                          IEssMdAxis columns, 
                                                          int currRow, 
                                                          IEssMdAxis rows) throws EssException {
        ArrayList<String> membersInOrder = new ArrayList<String>();
        IEssMdAxis[] axes = m_mddata.getAllAxes();
        for (int i=0; i < m_dimensionOrder.size(); i++) {
            String curDim = m_dimensionOrder.get(i);
            axisLoop:
            for (int j=0; j<axes.length; j++) {                
                IEssMdAxis axis = axes[j];
                int position = 0;
                if (axis.equals(columns)) {
                    position = currCol;
                } else if (axis.equals(rows)) {
                    position = currRow;                 
                } 
                
                IEssMdMember[] axisDims = axis.getAllDimensions();
                IEssMdMember[] members = axis.getAllTupleMembers(position);
                
                for (int k=0; k<axisDims.length; k++) {
                    // The labeled break stops at the first axis holding the dimension and moves on
                    // to the next dimension.
                    if (axisDims[k].getDimension().getName().equals(curDim)) {
                        String currMember = getMemberNameForAPI(members[k]);
                        membersInOrder.add(currMember);
                        break axisLoop;
                    }
                }
            }            
        }
      return membersInOrder;
  }
  
  /**
   * Strings are parsed and numbers widened, e.g. "12.5" gives 12.5 and 12 gives 12.0; unparsable
   * text and other types give null, which callers treat as not a number.
   */
  private static Double getDoubleValuefromObject(Object value) {
        Double newVal = null;
         try {
            if(value instanceof String){
                newVal = new Double( (String) value);
            } else if(value instanceof Number) {
                    newVal = new Double(((Number)value).doubleValue());
            }
         } catch(Exception e) {
            //if failure newVal set to null
         }
        return newVal;
    }
  /*
   * Quotes a member name for use in an update key.
   */ 
  private static String formatKeyforUpdate(String curKey) {
        // Quotes a member and adds a trailing space, so concatenated keys read "Jan" "East" and
        // updateEssbaseDataValues can append the value directly.
        return "\"" + curKey + "\" ";
  }



/*
 * Get the properties of the query.  We do not care about expected order,
 * just make the sets for comparison
 * Creates property sets for each of the dimensions
 * Properties are ordered in the order of the query
 * Execute the query if query was not previsouly ran
 */
    protected void getQueryProperties(Map<String,String>[][] supportedMetadata) throws Exception {
          // Records each property name found on column dimensions in supportedMetadata[0][layer]
          // and on row dimensions in supportedMetadata[1][layer], with null values. The maps must
          // already exist for each layer, and a slicer is assumed to be the first axis when
          // present.
          if (m_mddata == null) {
              executeEssbaseQuery();
          }
          IEssMdAxis[] axes = m_mddata.getAllAxes();
          int nAxes = axes.length;
          int colAxis = 0;
          int rowAxis = 1;
          if (axes[0].isSlicerAxis()) {
              colAxis++;
              rowAxis++;
          }


            IEssMdMember[] colDims = axes[colAxis].getAllDimensions();
              for(int l = 0; l < colDims.length; l++){
                  IEssMdMember dim = colDims[l];
                  int propscnt = dim.getCountProperties();
                  for (int propInd = 0; propInd < propscnt; propInd++) {
                      String dimPropName = dim.getPropertyName(propInd);
                      supportedMetadata[0][l].put(dimPropName, null);
                  }
              }
                  
                  
            IEssMdMember[] rowDims = axes[rowAxis].getAllDimensions();              
              for(int l = 0; l < rowDims.length; l++){
                  IEssMdMember dim = rowDims[l];
                  int propscnt = dim.getCountProperties();
                  for (int propInd = 0; propInd < propscnt; propInd++) {
                      String dimPropName = dim.getPropertyName(propInd);
                      supportedMetadata[1][l].put(dimPropName, null);
                  }
              }
    }

  public String getQueryMode() {
    return m_metadataOnly ? "metadata" : "data";
  }

  /**
   * Only the exact string "metadata" turns on metadata mode; it applies from the next query run.
   */
  public void setQueryMode(String mode) {
    m_metadataOnly = mode.equals("metadata");
  }

  /* Generate the dim names (column names) for all axes for a Type3 Data Control.
    @param dimNames - The output string list containing the column names
  */
  public void generateQueryDimensionNames(ArrayList dimNames) throws Exception{
    // Appends the ADF names of grid dimensions in result order after clearing the name map;
    // failures print a message and leave the list partly filled.
    try {
      // If required, execute the query to ensure that the cube view is initialized. 
      if(m_mddata ==  null )
        executeEssbaseQuery();

      m_ESStoADFAttrNames.clear();

      // Get the output axes for the grid.
      IEssMdAxis[] axes = m_mddata.getAllAxes();
      int nAxes=axes.length;

      // Process each non-slicer axis in the query.
      for(int axisInd=0; axisInd<nAxes; axisInd++){
          // Get the next axis.
          IEssMdAxis axis = axes[axisInd];
          if(!axis.isSlicerAxis()){
            // Process all of the dimensions on the axis.
            IEssMdMember[] dims = axis.getAllDimensions();
              for(int axisDimInd=0; axisDimInd<dims.length; axisDimInd++){
                  // Generate DCName for the current dimension.
                  IEssMdMember dim = dims[axisDimInd];
                  String dimName = dim.getName();
                  String dimAttrName = genADFName(dimName);
                  dimNames.add(dimAttrName);
                }
          }
      }
    }catch (Exception badQuery){
      System.out.println("bad query");
    }
  }

  /* Generate attribute names for the specified dimension for a Type3 Data Control.
    @param dimensionName - The name of the dimension for which to generate the attribute names.
    @param attrNames - The output string list containing the attribute names for the dimension
  */
  public void generateQueryDimensionAttributes(String dimensionName, ArrayList attrNames) throws Exception{
    // Appends the raw Essbase property names, not ADF names, of the dimension whose generated ADF
    // name equals dimensionName; every axis, slicer included, is searched. The name map is cleared
    // first, so dimensionName is compared against freshly generated names. Failures are printed
    // and swallowed.
    try {
      // If required, execute the query to ensure that the cube view is initialized. 
      if(m_mddata ==  null )
        executeEssbaseQuery();

      m_ESStoADFAttrNames.clear();

      // Get the output axes for the grid.
      IEssMdAxis[] axes = m_mddata.getAllAxes();
      int nAxes=axes.length;

      // Process each axis in the query.
      for(int axisInd=0; axisInd<nAxes; axisInd++){
          // Get the next axis.
          IEssMdAxis axis = axes[axisInd];

            // Process all of the dimensions on the axis.
            IEssMdMember[] dims = axis.getAllDimensions();
              for(int axisDimInd=0; axisDimInd<dims.length; axisDimInd++){
                  // Look for the dimension with the matching name.
                  IEssMdMember dim = dims[axisDimInd];
                  String dimName = dim.getName();
                  String dimAttrName = genADFName(dimName);
                  if(!dimAttrName.equals(dimensionName))
                    continue;

                  // Add the each property of the dimension to the list of attribute names.
                  int propscnt = dim.getCountProperties();
                  for (int propInd = 0; propInd < propscnt; propInd++) {
                      String dimPropName = dim.getPropertyName(propInd);
                      attrNames.add(dimPropName);
                  }
                  break;
                }          
        }
      }
    catch (Exception badQuery){
      badQuery.printStackTrace();
      System.out.println("bad query");
    }
  }

    /**
     * Looks up a registered name; unregistered names come back unchanged, so lookups before a
     * metadata generator ran give Essbase names.
     */
    public String getADFName(String dimName) {
        String retval = dimName;
        if (m_ESStoADFAttrNames.containsKey(dimName)) {
            retval = m_ESStoADFAttrNames.get(dimName);
        }
        return retval;
    }

    /* Generates a unique valid ADF attribute name for an Essbase name and remembers it. */
    public String genADFName(String essName) {
        // Returns the attribute name registered for essName, creating it once. An invalid name
        // gets an X in front if its first character is rejected, then rejected characters from the
        // second on become underscores, left to right, until the whole name passes; a name still
        // invalid becomes XXX. A clash with a name already given out adds a counter: another
        // Essbase name that also maps to Sales becomes Sales0, a third Sales1.
        if (m_ESStoADFAttrNames.containsKey(essName)) {
            return m_ESStoADFAttrNames.get(essName);
        }
        boolean validName = true;
        StringBuffer modName = new StringBuffer(essName);
        if (!JboNameUtil.isAttributeNameValid(essName)) {
            validName = false;
            if (!JboNameUtil.isAttributeNameValid(modName.substring(0, 1))) {
                modName.insert(0, "X");
            }
            if (JboNameUtil.isAttributeNameValid(modName.toString())) {
                validName = true;
            } else {
                for (int pos = 1; pos < modName.length(); pos++) {
                    // Each character is tested behind an X so characters allowed only after the
                    // first position are accepted.
                    if (!JboNameUtil.isAttributeNameValid("X" + modName.substring(pos, pos + 1))) {
                        modName.replace(pos, pos + 1, "_");
                        if (JboNameUtil.isAttributeNameValid(modName.toString())) {
                            validName = true;
                            break;
                        }
                    }
                }
            }
        }
        if (!validName) {
            modName.replace(0, modName.length(), "XXX");
        }
        Integer modifier = 0;
        String candName = modName.toString();
        while (m_ESStoADFAttrNames.containsValue(candName)) {
            candName = modName.toString() + modifier.toString();
            modifier = modifier.intValue() + 1;
        }
        m_ESStoADFAttrNames.put(essName, candName);
        return candName;
    }

    /**
     * Brings a member name into MDX form. A single bracketed identifier is kept, Cola becomes
     * [Cola], and a name with a dot is taken as already qualified and kept. With non-unique names,
     * a unique name using @ or | delimiters becomes one bracketed identifier with the closing
     * brackets before @, | and . doubled, e.g. [Market]@[East] becomes [[Market]]@[East]]].
     */
    public String convertNameToMDXFormat(String memberUniqueName) {
        String retval = memberUniqueName;
        if (retval.lastIndexOf("[") == 0 && retval.lastIndexOf("]") == retval.length() - 1) {
            return retval;
        }
        if (m_allowNonUnique && (retval.indexOf("@") > 0 || retval.indexOf("|") > 0)) {
            if (retval.indexOf("@") > 0) {
                retval = retval.replaceAll("]@", "]]@");
            }
            if (retval.indexOf("|") > 0) {
                retval = retval.replaceAll("]\\|", "]]\\|");
            }
            if (retval.indexOf(".") > 0) {
                retval = retval.replaceAll("]\\.", "]]\\.");
            }
            retval = "[" + retval + "]]";
        } else if (retval.indexOf(".") < 0) {
            retval = "[" + retval + "]";
        }
        return retval;
    }

    public String getUserAppName() {
        return m_appName;
    }

    public void setUserAppName(String appName) {
        m_appName = appName;
    }

    public String getUserCubeName() {
        return m_cubeName;
    }

    public void setUserCubeName(String cubeName) {
        m_cubeName = cubeName;
    }

    /**
     * Splits ANCESTOR_NAMES into names, nearest ancestor first as the callers use it, or returns
     * null when the trimmed value is two characters or shorter or not quoted at both ends. The cut
     * ends two characters before the end of the untrimmed value, so for "Colas" "Product" followed
     * by a space it removes both outer quotes and the split on quote-space-quote gives [Colas,
     * Product].
     */
    private String[] splitAncestors(IEssMdMember curMember) {
        String ancestors = getMemberProperty(curMember, "ANCESTOR_NAMES");
        String[] mbrs = null;
        String ancTrimmed = ancestors.trim();
        if (ancTrimmed.length() > 2 && ancTrimmed.startsWith("\"") && ancTrimmed.endsWith("\"")) {
            String toSplit = ancTrimmed.substring(1, ancestors.length() - 2);
            Pattern mbrSep = Pattern.compile("\"\\s\"", Pattern.CASE_INSENSITIVE);
            mbrs = mbrSep.split(toSplit);
        }
        return mbrs;
    }

    /**
     * Qualified name in MDX form, for writing query text.
     */
    private String getMemberNameForMDX(IEssMdMember curMember) throws EssException {
        return getMemberFullyQualifiedName(curMember, true);
    }

    /**
     * Qualified name as plain text, used as member identity in comparisons, batches and update
     * keys.
     */
    private String getMemberNameForAPI(IEssMdMember curMember) throws EssException {
        return getMemberFullyQualifiedName(curMember, false);
    }

    /**
     * Shared members are qualified by ancestry: [Diet].[Cola] with only the parent when non-unique
     * names are off, the full path [Product].[Diet].[Cola] when on, or [Cola] without ancestors.
     * Other members use their unique name when it differs from the name, else the name. The result
     * is brought into MDX form on request.
     */
    private String getMemberFullyQualifiedName(IEssMdMember curMember, boolean convertToMDXFormat) throws EssException {
        String fullyQualifiedName = "";
        if (getMemberProperty(curMember, "SHARED_FLAG").equalsIgnoreCase("true")) {
            String mbrName = "[" + getMemberProperty(curMember, "MEMBER_NAME") + "]";
            String[] mbrs = splitAncestors(curMember);
            if (mbrs != null) {
                if (!m_allowNonUnique) {
                    fullyQualifiedName = "[" + mbrs[0] + "]" + "." + mbrName;
                } else {
                    for (int i = mbrs.length - 1; i >= 0; i--) {
                        fullyQualifiedName = fullyQualifiedName + "[" + mbrs[i] + "]" + ".";
                    }
                    fullyQualifiedName = fullyQualifiedName + mbrName;
                }
            } else {
                fullyQualifiedName = mbrName;
            }
        } else {
            String mbrUnName = getMemberProperty(curMember, "MEMBER_UNIQUE_NAME");
            String mbrName = getMemberProperty(curMember, "MEMBER_NAME");
            if (!mbrUnName.equals(mbrName)) {
                fullyQualifiedName = mbrUnName;
            } else {
                fullyQualifiedName = mbrName;
            }
        }
        if (convertToMDXFormat) {
            fullyQualifiedName = convertNameToMDXFormat(fullyQualifiedName);
        }
        return fullyQualifiedName;
    }

    /**
     * Returns the text before the first SELECT when the original query starts with WITH, e.g.
     * "WITH MEMBER ... " for "WITH MEMBER ... SELECT {...} ...", and an empty string otherwise.
     */
    private String getWithClause() {
        String origQuery = getOriginalQuery().trim();
        if (origQuery.toUpperCase().startsWith("WITH")) {
            Pattern onFirstSelect = Pattern.compile("select[\\s\\(\\{\\[]", Pattern.CASE_INSENSITIVE);
            String[] onSelect = onFirstSelect.split(origQuery, 2);
            if ((onSelect.length == 2) && (onSelect[1].length() > 0)) {
                return onSelect[0];
            }
        }
        return "";
    }

    /**
     * Splits the property lists for a pivot across two axes. Buffer 0 collects the source axis
     * properties except those of srcDimName, which go to buffer 1 with the target axis properties;
     * on PIVOT_SWAP the target dimension's properties go to buffer 0 instead. Each buffer starts
     * with DIMENSION PROPERTIES once it gets its first entry.
     */
    private StringBuffer[] buildPivotProperties(IEssMdAxis srcAxis, 
                                                IEssMdAxis tgtAxis, 
                                                String srcDimName, 
                                                String tgtDimName, 
                                                String operation) throws Exception {
        StringBuffer[] dimProps = new StringBuffer[]{new StringBuffer(), 
                                                     new StringBuffer()};
        boolean[] keyWordsAdded = new boolean[]{false, false};
        IEssMdMember[] srcDims = srcAxis.getAllDimensions();
        for(int axisDimInd=0; axisDimInd < srcDims.length; axisDimInd++){
            int whosIndex = 0;
            IEssMdMember dim = srcDims[axisDimInd];
            String dimName = dim.getName();
            if (getADFName(dimName).compareTo(srcDimName) == 0) {
                whosIndex=1;
            }
            int numProps = dim.getCountProperties();
            for(int propInd = 0; propInd < numProps; propInd++){
                if(!keyWordsAdded[whosIndex]) {
                    dimProps[whosIndex].append(" DIMENSION PROPERTIES ");
                    keyWordsAdded[whosIndex] = true;
                }
                else {
                    dimProps[whosIndex].append(", ");
                }
                String propName = dim.getPropertyName(propInd);
                dimProps[whosIndex].append("[").append(dimName).append("].[");
                dimProps[whosIndex].append(propName).append("]");
            }
        }
        IEssMdMember[] tgtDims = tgtAxis.getAllDimensions();
        for(int axisDimInd=0; axisDimInd < tgtDims.length; axisDimInd++){
            // Target-axis properties default to buffer 1; only a swap sends the target dimension's
            // own properties to buffer 0.
            int whosIndex = 1;
            IEssMdMember dim = tgtDims[axisDimInd];
            String dimName = dim.getName();
            if (getADFName(dimName).compareTo(tgtDimName) == 0
                && operation.equals("PIVOT_SWAP")) {
                whosIndex=0;
            }

            int numProps = dim.getCountProperties();
            for(int propInd = 0; propInd < numProps; propInd++){
                if(!keyWordsAdded[whosIndex]) {
                    dimProps[whosIndex].append(" DIMENSION PROPERTIES ");
                    keyWordsAdded[whosIndex] = true;
                }
                else {
                    dimProps[whosIndex].append(", ");
                }
                String propName = dim.getPropertyName(propInd);
                dimProps[whosIndex].append("[").append(dimName).append("].[");
                dimProps[whosIndex].append(propName).append("]");
            }
        }
        return dimProps;
    }

    /**
     * Sends all pending changes to the cube as one text load, each line a key of quoted members
     * followed by the value, e.g. "Jan" "East" 12.5. With nothing pending it returns at once. Like
     * executeEssbaseQuery it tries at most twice, retrying only when the first failure comes with
     * a cluster node change; the pending changes are not cleared here.
     */
    protected void updateEssbaseDataValues () throws EssException {
        if(m_essbaseDef.m_changedRows.size() == 0){
            System.out.println("No Rows to Update");
            return;
        } 
        for (int i = 0; i <= 1; i++) {
            if (i == 1 ) System.out.println("Second attempt to update");
            boolean isClusterNodeChanged = false;
            try {
            initialize();
            int size=m_essbaseDef.m_changedRows.size();
            System.out.println("Updating Cube " + m_cubeName + " " + size + " values");

            StringBuffer data= new StringBuffer();
            Iterator rowIter=m_essbaseDef.m_changedRows.keySet().iterator();
            while(rowIter.hasNext()){
                String curKey=(String)rowIter.next();
                data.append(curKey);
                data.append(m_essbaseDef.m_changedRows.get(curKey).doubleValue());
                data.append("\n");
            }
            // The load is framed by beginUpdate and endUpdate on the cube from this attempt's
            // connection.
            m_essCube.beginUpdate(true, false);
            m_essCube.sendString(data.toString());
            m_essCube.endUpdate();
            System.out.println("Update Completed");

            } catch (Exception e) {
                // Any exception, not only EssException, is checked for a node change, and at
                // design time too, unlike executeEssbaseQuery.
                if (i == 0 ) {
                    if (m_conn != null ) {
                        try {
                            isClusterNodeChanged = 
                                    OEssConnectionPoolManager.getInstance().isServerChanged(m_conn);           
                        }catch (Exception ee) {
                            
                        }
                    }
                }
                if (!isClusterNodeChanged ) throw e;
            } finally {
                // The connection is always returned, and the cached result dropped unless a retry
                // follows, so the next read runs the query again and shows the written values.
                closeConnection();
                if (!isClusterNodeChanged ) {
                  resetQueryStructures();
                }
            }
            if (!isClusterNodeChanged ) return;
        }
    }
}
