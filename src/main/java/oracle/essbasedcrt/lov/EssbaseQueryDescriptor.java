/*
 * Wraps the one conjunction criterion that holds the search text for the list-of-values model. All
 * other query-descriptor operations do nothing or return null or an empty map, so the query has no
 * name, mode or current criterion.
 */
package oracle.essbasedcrt.lov;

import java.util.Collections;
import java.util.Map;

import oracle.adf.view.rich.model.AttributeCriterion;
import oracle.adf.view.rich.model.ConjunctionCriterion;
import oracle.adf.view.rich.model.Criterion;
import oracle.adf.view.rich.model.QueryDescriptor;
import oracle.essbasedcrt.adapter.EssbaseDataControl;

public class EssbaseQueryDescriptor extends QueryDescriptor {
  private EssbaseListOfValuesModel m_essbaseLOV;
  private EssbaseDataControl m_dataControl;
  private ConjunctionCriterion m_conjunctionCriterion;

  public EssbaseQueryDescriptor(EssbaseDataControl essDC, EssbaseListOfValuesModel essbaseLOV) {
    super();
    m_essbaseLOV = essbaseLOV;
    m_dataControl = essDC;
    // Created once per descriptor; the list-of-values model changes its contents through
    // clearAndResetList and does not replace it.
    m_conjunctionCriterion = new EssbaseConjunctionCriterion(m_essbaseLOV);
  }

  public void addCriterion(String name) {
  }

  public void changeMode(QueryDescriptor.QueryMode queryMode) {
  }

  public AttributeCriterion getCurrentCriterion() {
    return null;
  }

  public void setCurrentCriterion(AttributeCriterion attributeCriterion) {
  }

  public ConjunctionCriterion getConjunctionCriterion() {
    return m_conjunctionCriterion;
  }

  public String getName() {
    return null;
  }

  public void removeCriterion(Criterion criterion) {
  }

  public Map<String, Object> getUIHints() {
    return Collections.emptyMap();
  }

}
