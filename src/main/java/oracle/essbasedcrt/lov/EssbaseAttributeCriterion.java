/*
 * Holds the single search value for a list-of-values query over one dimension, stored in a
 * one-element list that performQuery in the list-of-values model reads at index 0. The operator is
 * always null, the operator map is always empty and setOperator ignores its argument, so the model
 * applies its own prefix match to the value.
 */
package oracle.essbasedcrt.lov;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.adf.view.rich.model.AttributeCriterion;
import oracle.adf.view.rich.model.AttributeDescriptor;

public class EssbaseAttributeCriterion extends AttributeCriterion {
  private ArrayList<Object> m_values;
  private EssbaseListOfValuesModel m_LOVModel;

  public EssbaseAttributeCriterion(EssbaseListOfValuesModel lovModel) {
    super();
    m_LOVModel = lovModel;
    m_values = new ArrayList();
    // The empty string keeps index 0 present, and as a prefix it matches every member.
    m_values.add("");
  }

  public EssbaseAttributeCriterion(EssbaseListOfValuesModel lovModel, String userValue) {
    super();
    m_LOVModel = lovModel;
    m_values = new ArrayList();
    m_values.add(userValue);
  }

  public AttributeDescriptor getAttribute() {
    // A new descriptor is built on every call from the model's current dimension.
    return new EssbaseAttributeDescriptor(m_LOVModel.getDimension());
  }

  public AttributeDescriptor.Operator getOperator() {
    return null;
  }

  public void setOperator(AttributeDescriptor.Operator operator) {
  }

  public List<? extends Object> getValues() {
    return m_values;
  }

  /**
   * Returns the list of valid operators that this criterion can use.
   */
  public Map<String, AttributeDescriptor.Operator> getOperators() {
    return Collections.emptyMap();
  }

  /**
   * Returns whether this criterion can be removed from the query.
   */
  public boolean isRemovable() {
    return false;
  }

}
