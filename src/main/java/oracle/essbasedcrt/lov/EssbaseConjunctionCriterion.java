/*
 * Groups the search criteria of the list-of-values query, holding one attribute criterion at a
 * time. Lookups by any key return the first criterion and every key is "0", so the list acts as a
 * single slot. clearAndResetList swaps in a fresh criterion carrying new search text. The
 * conjunction is fixed at NONE and setConjunction has no effect.
 */
package oracle.essbasedcrt.lov;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.view.rich.model.ConjunctionCriterion;
import oracle.adf.view.rich.model.Criterion;

public class EssbaseConjunctionCriterion extends ConjunctionCriterion {
  private ArrayList<Criterion> m_criterionList;
  private EssbaseListOfValuesModel m_lovModel;

  public EssbaseConjunctionCriterion(EssbaseListOfValuesModel lovModel) {
    super();
    m_lovModel = lovModel;
    m_criterionList = new ArrayList();
    m_criterionList.add(new EssbaseAttributeCriterion(m_lovModel));
  }

  public ConjunctionCriterion.Conjunction getConjunction() {
    return ConjunctionCriterion.Conjunction.NONE;
  }

  public Criterion getCriterion(Object key) {
    assert m_criterionList != null;
    return m_criterionList.get(0);
  }

  public void setConjunction(ConjunctionCriterion.Conjunction conjunction) {
    
  }

  /**
   * Returns the child criterion in the order they appear.
   */
  public List<Criterion> getCriterionList() {
    return m_criterionList;
  }

  /**
   * Returns the key associated with the given criterion.
   */
  public Object getKey(Criterion criterion) {
    return Integer.toString(0);
  }
  
  /**
   * Replacing the criterion keeps the list at one entry; autoCompleteValue passes the typed text,
   * and the reset paths pass "" to clear the search.
   */
  public void clearAndResetList(String userValue){
    m_criterionList.clear();
    m_criterionList.add(new EssbaseAttributeCriterion(m_lovModel, userValue));
  }
}
