package oracle.essbasedcrt.lov;

import java.util.Collections;
import java.util.List;

import oracle.adf.view.rich.model.QueryDescriptor;
import oracle.adf.view.rich.model.QueryModel;
import oracle.essbasedcrt.adapter.EssbaseDataControl;

/**
 * Query model of a list of values: its only query is the model's own query descriptor, read on
 * each call because the model builds that descriptor after this one.
 */
public class EssbaseQueryModel extends QueryModel {
  private EssbaseListOfValuesModel m_LOVModel;

  /**
   * essDC is not kept; answering getQueries needs only the list-of-values model.
   */
  public EssbaseQueryModel(EssbaseDataControl essDC, EssbaseListOfValuesModel lovModel) {
    super();
    m_LOVModel = lovModel;
  }

  public List<QueryDescriptor> getQueries() {
    // A one-element, unmodifiable list, so callers cannot add queries to it.
    return Collections.singletonList(m_LOVModel.getQueryDescriptor());
  }
}
