/*
 * Holds the settings for one Essbase data control, mostly as plain get/set properties: connection
 * details, the query, dimension decorations, cube joins, cubic metadata maps and bind variables.
 * Only getOlapServerConnection talks to the server. It signs on with the stored user, password and
 * host, then caches the result. getEssbaseApplications and getEssbaseCubes go through it, so host
 * and credentials must be set before either is called. The collection getters return the live
 * lists and map, so callers that change them change the model. converBindVarStringToMap is static
 * and builds the kind of map that setBindVarMap takes.
 */
package oracle.essbasedcrt.model;

import com.essbase.api.base.EssException;
import com.essbase.api.base.IEssIterator;
import com.essbase.api.datasource.IEssCube;
import com.essbase.api.datasource.IEssOlapApplication;
import com.essbase.api.datasource.IEssOlapServer;
import com.essbase.api.domain.IEssDomain;
import com.essbase.api.session.IEssbase;

import java.util.ArrayList;
import java.util.HashMap;

import oracle.adfdt.model.DataControlManager;
import oracle.adfdt.model.objects.DataControl;
import oracle.essbasedcrt.adapter.BindVariableDef;
import oracle.essbasedcrt.adapter.EssbaseCDF2MetaDataMap;

public class EssbaseDCModel {
    private String m_dataControlId;
    
    private String m_connectionId;
    private String m_userId;
    private String m_pwd;
    private String m_host;
    private boolean m_sso;
    private String m_application;
    private String m_cubename;
    /**
     * Starts as "Rowset" rather than null, so getStructureType returns that value until
     * setStructureType is called.
     */
    private String m_structureType = "Rowset";
    private String m_cluster;

    /**
     * Starts empty, so getQuery returns "" rather than null before any query is set.
     */
    private String m_queryString = "";

    private boolean m_isAppConnection = true;
    
    /**
     * m_conn and m_olapSvr are filled together by getOlapServerConnection and cleared together
     * when it fails. A non-null m_conn means the cached server is reused without signing on again.
     */
    private IEssbase m_conn = null;
    private IEssDomain m_dom = null;
    private IEssOlapServer m_olapSvr = null;
    
    /**
     * Holds the EssbaseDCModelDCI entries passed to addDimensionDecoration, in the order they were
     * added.
     */
    private ArrayList m_dimensionDecorations = new ArrayList();
    private String m_hierarchicalEdge = null;
    private String m_type1DimName = null;
    
    private boolean m_valid = false;
    private ArrayList<EssbaseCDF2MetaDataMap> m_cubicMetaDataMap = new ArrayList();
    private ArrayList<EssbaseDCModelCubeJoin> m_cubeJoins = new ArrayList();
    /**
     * Keyed by bind variable name, the same shape that converBindVarStringToMap returns.
     */
    private HashMap<String, BindVariableDef> m_bindVarMap = new HashMap<String, BindVariableDef>();
    private String m_rootPackageName;
    public static final String DEFAULT_PORTNO = "1423";
    /**
     * Holds DEFAULT_PORTNO until setPortNo is called.
     */
    private String m_portNo = DEFAULT_PORTNO;

    public EssbaseDCModel() {
        System.out.println("ADE Demo ");
    }


    public String getStructureType() {
        return m_structureType;
    }

    public void setStructureType(String input) {
        this.m_structureType = input;
    }

    public String getConnectionId() {
        return m_connectionId;
    }

    public void setConnectionId(String input) {
        this.m_connectionId = input;
    }

    public String getDataControlId() {
        return m_dataControlId;
    }

    public void setDataControlId(String input) {
        this.m_dataControlId = input;
    }

    public String getQuery() {
        return m_queryString;
    }


    public void setQuery(String input) {
        this.m_queryString = input;
    }


    public void setAppConnection(boolean isAppConnection) {
        this.m_isAppConnection = isAppConnection;
    }

    public boolean isAppConnection() {
        return m_isAppConnection;
    }

    public String getUserId() {
        return m_userId;
    }

    public void setUserId(String input) {
        m_userId = input;
    }

    public String getPassword() {
        return m_pwd;
    }

    public void setPassword(String input) {
        m_pwd = input;
    }

    public String getHost() {
        return m_host;
    }

    public void setHost(String input) {
        m_host = input;
    }
    
    public String getCluster() {
        return m_cluster;
    }

    public void setCluster(String input) {
        m_cluster = input;
    }
    public String getApplication() {
        return m_application;
    }

    public void setApplication(String input) {
        m_application = input;
    }

    public String getCubeName() {
        return m_cubename;
    }

    public void setCubeName(String input) {
        m_cubename = input;
    }

    public IEssOlapServer getOlapServerConnection() {
        // The connection is created once and reused. If sign-on or connect throws, the connection
        // is dropped, so the call returns null and the next call tries again.
        if (m_conn == null) {
            try {
                m_conn = IEssbase.Home.create("11.1.2");
                IEssDomain m_dom =
                    m_conn.signOn(getUserId(), getPassword(), false, null, "Embedded");
                // The server is looked up by the stored host name and then connected. Either step
                // can throw into the catch below.
                m_olapSvr = m_dom.getOlapServer(getHost());
                m_olapSvr.connect();
            } catch (EssException x) {
                System.err.println("Error: " + x.getMessage());
                m_conn = null;
                m_olapSvr = null;
            }
        }
        return m_olapSvr;
    }

    
    /**
     * Returns application names in iterator order. Any failure, including a null server from
     * getOlapServerConnection, is thrown as an IllegalStateException.
     */
    public ArrayList getEssbaseApplications() {  
        ArrayList retval = new ArrayList();
        try {
            IEssIterator applications = getOlapServerConnection().getApplications();
            for (int i = 0; i < applications.getCount(); i++) {
                IEssOlapApplication curApp = (IEssOlapApplication)applications.getAt(i);
                String curAppName = curApp.getName();
                retval.add(curAppName);
            }
        } catch (Exception e) {            
            throw new IllegalStateException("Cannot list the applications of server " + getHost(), e);
        }
        return retval;
    }

    /**
     * Lists the cube names of the named application in iterator order. Any exception is caught and
     * dropped, including a null server or an application the server rejects. The caller then gets
     * an empty list, or the names gathered before the failure, with no sign of the error.
     */
    public ArrayList getEssbaseCubes(String applicationName) {                
        ArrayList retval = new ArrayList();        
        try {
            IEssOlapApplication curApp = getOlapServerConnection().getApplication(applicationName);
            IEssIterator cubes = curApp.getCubes();
            for (int i = 0; i < cubes.getCount(); i++) {
                IEssCube curCube = (IEssCube)cubes.getAt(i);
                retval.add(curCube.getName());
            }
        } catch (Exception e) {            
        }
        return retval;
    }


    /**
     * Returns true only when DataControlManager finds no data control with this id, so false means
     * the name is already taken.
     */
    public boolean validateDataControlName(String input) {
        boolean retval = true;
        DataControl curDT = DataControlManager.getInstance().findDataControl(input);
        if (curDT != null) {
            retval = false;
        }
        return retval;
    }

    public void addDimensionDecoration(EssbaseDCModelDCI dimDecoration) {
        m_dimensionDecorations.add(dimDecoration);
    }

    /**
     * Returns the live list, not a copy, so changes made through it show up in the model.
     */
    public ArrayList getDimensionDecorations() {
        return m_dimensionDecorations;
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

    
    public void setValid(boolean valid) {
        m_valid = valid;
    }

    public boolean isValid() {
        return m_valid;
    }

    /**
     * Replaces the list outright. Later addCubicMetaDataMap and removeCubicMetaDataMap calls act
     * on the list passed here, and passing null makes them throw.
     */
    public void setCubicMetaDataMap(ArrayList<EssbaseCDF2MetaDataMap> m_cubicMetaDataMap) {
        this.m_cubicMetaDataMap = m_cubicMetaDataMap;
    }

    public ArrayList<EssbaseCDF2MetaDataMap> getCubicMetaDataMap() {
        return m_cubicMetaDataMap;
    }
    public void addCubicMetaDataMap(EssbaseCDF2MetaDataMap input) {
        m_cubicMetaDataMap.add(input);
    }
    /**
     * Removes the first element equal to input and does nothing if none matches.
     */
    public void removeCubicMetaDataMap(EssbaseCDF2MetaDataMap input) {
        m_cubicMetaDataMap.remove(input);
    }

    /**
     * As with setCubicMetaDataMap, the list passed here becomes the one that addCubeJoin and
     * removeCubeJoin change.
     */
    public void setCubeJoins(ArrayList<EssbaseDCModelCubeJoin> m_cubeJoins) {
        this.m_cubeJoins = m_cubeJoins;
    }

    public ArrayList<EssbaseDCModelCubeJoin> getCubeJoins() {
        return m_cubeJoins;
    }

    public void addCubeJoin(EssbaseDCModelCubeJoin input) {
        m_cubeJoins.add(input);
    }
 
    public void removeCubeJoin(EssbaseDCModelCubeJoin input) {
        m_cubeJoins.remove(input);
    }

    /**
     * The map is kept as given, so later changes the caller makes to it are seen here.
     */
    public void setBindVarMap(HashMap<String, BindVariableDef> bindVarMap) {
        this.m_bindVarMap = bindVarMap;
    }

    public HashMap<String, BindVariableDef> getBindVarMap() {
        return m_bindVarMap;
    }


    public void setRootPackageName(String m_rootPackageName) {
        this.m_rootPackageName = m_rootPackageName;
    }

    public String getRootPackageName() {
        return m_rootPackageName;
    }


    // Parses "Name:x::Type:y::DefaultValue:z;..." into bind variable definitions keyed by name.
    public static HashMap<String, BindVariableDef> converBindVarStringToMap(String bindVarDefaultValue) {
        // Entries are split on ";", each entry's fields on "::", and each field on a single ":".
        // For "Name:Region::Type:String::DefaultValue:East;Name:Mkt::Type:String" the map holds
        // Region with default East and Mkt with a null default. Null input gives an empty map.
        HashMap<String, BindVariableDef> bindingVarMap = new HashMap<String, BindVariableDef>();
        if (bindVarDefaultValue != null) {
            String[]  bindVarList = bindVarDefaultValue.split(";");
            if (bindVarList != null && bindVarList.length > 0) {
                for (String bindVarAttr : bindVarList) {
                    String bindVarName = null;
                    String bindVarType = null;
                    String bindVarValue = null;
                    // Entries shorter than three characters are skipped, such as an empty piece
                    // between two semicolons.
                    if (bindVarAttr.length() >= 3) {
                        String[] attrList = bindVarAttr.split("::");
                        for (String attr : attrList) {
                            String[] keyValue = attr.split(":");
                            // A field must split into exactly two parts. "DefaultValue:" yields
                            // one part and "DefaultValue:a:b" yields three, so both are ignored
                            // and the value stays null. Unknown keys are also ignored, and a
                            // repeated key keeps its last value.
                            if (keyValue != null && keyValue.length == 2) {
                                if (keyValue[0].equals("Name")) {
                                    bindVarName = keyValue[1];
                                } else if (keyValue[0].equals("Type")) {
                                    bindVarType = keyValue[1];
                                } else if (keyValue[0].equals("DefaultValue")) {
                                    bindVarValue = keyValue[1];
                                }
                            }

                        }
                        // Name and Type are required, so an entry missing either is dropped. A
                        // later entry with the same name overwrites an earlier one.
                        if (bindVarName != null && bindVarType != null)
                            bindingVarMap.put(bindVarName,  new BindVariableDef(bindVarName, bindVarType, bindVarValue));
                    }
                }
            }
        }
        return bindingVarMap;
    }


    public void setPortNo(String m_portNo) {
        this.m_portNo = m_portNo;
    }

    public String getPortNo() {
        return m_portNo;
    }

    public void setSso(boolean m_sso) {
        this.m_sso = m_sso;
    }

    public boolean isSso() {
        return m_sso;
    }
    
}
