/*
 * Builds the column layout of the list-of-values search table and caches it, pairing the shared
 * collection model's rows with descriptors for the dimension member and any requested attribute
 * columns. Column names and data types come from the query executor's metadata. Requested columns
 * not found there are skipped, and when none match, a single column for the member name is used.
 */
package oracle.essbasedcrt.lov;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.view.rich.model.ColumnDescriptor;
import oracle.adf.view.rich.model.TableModel;
import oracle.essbasedcrt.adapter.EssbaseDataControl;
import oracle.essbasedcrt.adapter.EssbaseQueryExecutor;

import org.apache.myfaces.trinidad.model.CollectionModel;

public class EssbaseTableModel extends TableModel {
    /**
     * Empty until a build adds a descriptor; getColumnDescriptors rebuilds only while it is empty.
     */
    ArrayList<ColumnDescriptor> m_columnDescriptor = new ArrayList();
    EssbaseDataControl m_essDC;
    CollectionModel m_collectionModel;
    EssbaseListOfValuesModel m_essbaseLOV;
    
    public EssbaseTableModel(EssbaseDataControl essDC, EssbaseListOfValuesModel essbaseLOV, CollectionModel collectionModel) {
        super();
        m_essDC = essDC;
        m_essbaseLOV = essbaseLOV;
        m_collectionModel = collectionModel;
        // Builds the columns at once, so the list-of-values model must already hold its display
        // columns and label flag when this runs.
        getColumnDescriptors();
    }

    public CollectionModel getCollectionModel() {
        return m_collectionModel;
    }


    public List<ColumnDescriptor> getColumnDescriptors() {
         if (m_columnDescriptor.size()==0){
             try {
                 EssbaseQueryExecutor curEQE = m_essDC.getEssbaseDef().getEssbaseQueryExecutor();
                 String curDimension =
                   curEQE.genADFName(m_essbaseLOV.getDimension());
                 ArrayList columns = new ArrayList();
                 ArrayList dataTypes = new ArrayList();
                 // Reads column names and data types from the shared executor, leaving its query
                 // mode as it is. columns and dataTypes are filled in parallel, so the same index
                 // refers to the same column.
                 curEQE.generateQueryMetadata(columns, dataTypes);
                 LinkedHashMap<String, String> attrDisplayNames = m_essbaseLOV.getDisplayColumns();
                 boolean labelsProvided = m_essbaseLOV.labelsProvided();
                 if (attrDisplayNames.size() > 0) {
                    // Iterate thru the attributes provided by the callee and add the column descriptors for these attribute values
                    for (Map.Entry<String, String> mapEntry:attrDisplayNames.entrySet()) {
                        String curCol = mapEntry.getKey();
                        String curAttr = curCol;
                        String curLbl = mapEntry.getValue();
                        // Attribute columns are named dimension, underscore, attribute, while the
                        // dimension itself keeps its plain name: with dimension "Market", key
                        // "Region" becomes "Market_Region" and "Market" stays "Market".
                        if (!curAttr.equals(curDimension)) {
                            curAttr = curDimension + "_" + curAttr;
                        }
                        // Requested columns absent from the metadata get no descriptor.
                        int pos = columns.indexOf(curAttr);
                        if (pos>=0) {
                            EssbaseColumnDescriptor curColumnDescriptor =
                              new EssbaseColumnDescriptor(curAttr,
                                                          (String)dataTypes.get(pos));
                            // Labels apply only for the labelled constructor; a null label leaves
                            // the upper-cased name.
                            if (labelsProvided && curLbl != null) {
                                curColumnDescriptor.setLbl(curLbl);
                            }
                            m_columnDescriptor.add(curColumnDescriptor);
                        }
                    }
                 }
                 // Also reached when every requested column was missing from the metadata.
                 if (m_columnDescriptor.size()==0) {
                     // add a column descriptor for the member being used in the LOV
                     int pos = columns.indexOf(curDimension);
                     EssbaseColumnDescriptor curColumnDescriptor =
                       new EssbaseColumnDescriptor(curDimension,
                                                   (String)dataTypes.get(pos));
                     m_columnDescriptor.add(curColumnDescriptor);
                 }
             } catch (Exception e) {
               // A failure is printed, and any descriptors added before it stay in the list and
               // are returned.
               e.printStackTrace();
             }
         }
        return m_columnDescriptor;
    }
}
