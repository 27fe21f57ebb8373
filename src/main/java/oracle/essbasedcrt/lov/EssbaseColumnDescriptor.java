/*
 * Describes one column of the list-of-values search table: its name, a Java type chosen from a
 * data-type string, and a label that falls back to the upper-cased name. Most other properties
 * return fixed defaults: not required, not read-only, zero width and lengths, and no format,
 * model, description or alignment.
 */
package oracle.essbasedcrt.lov;

import java.util.Collections;
import java.util.Set;

import oracle.adf.view.rich.model.AttributeDescriptor;
import oracle.adf.view.rich.model.ColumnDescriptor;

public class EssbaseColumnDescriptor extends ColumnDescriptor {
    private String m_name;
    private String m_dataType;
    private String m_label;
  
  public EssbaseColumnDescriptor(String name, String dataType){
    super();
    m_name = name;
    m_dataType = dataType;
  }

  public boolean isRequired() {
    return false;
  }

  public boolean isReadOnly() {
    return false;
  }

  public int getWidth() {
    return 0;
  }

  public Class getType() {
    Class retval = null;
    // May need to add additional Java object mappings for ESS data types
    if (m_dataType.equalsIgnoreCase("java.lang.Double")) {
      retval = Double.class;
    } else {
      retval = String.class;
    }
    return retval;
  }

  public Set<AttributeDescriptor.Operator> getSupportedOperators() {
    return Collections.emptySet();
  }

  public String getName() {
    return m_name;
  }

  public Object getModel() {
    return null;
  }

  public int getMaximumLength() {
    return 0;
  }

  public int getLength() {
    return 0;
  }

  public String getLabel() {
    // Without a label from setLbl, a column named "Market" shows as "MARKET".
    if (m_label == null){
      return m_name.toUpperCase();
    } else {
      return m_label;
    }
  }

  public String getFormat() {
    return null;
  }

  public String getDescription() {
    return null;
  }

  public AttributeDescriptor.ComponentType getComponentType() {
    return AttributeDescriptor.ComponentType.inputText;
  }

  public String getAlign() {
    return null;
  }
  
  /**
   * The table model calls this only when labels were supplied and the entry's label is not null.
   */
  public void setLbl(String lbl){
      m_label = lbl;
  }
}
