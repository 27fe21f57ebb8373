/*
 * Listens for row set management events and, when an iterator is reset or closed, tells the
 * dimension decoration to drop its iterator through nullVOIterator.
 */
package oracle.essbasedcrt.adapter;

import oracle.jbo.RowSetManagementEvent;
import oracle.jbo.RowSetManagementListener;

public class EssbaseRowSetManagementListener implements RowSetManagementListener
{
  private DimensionDecoration m_dimDecor;

  public EssbaseRowSetManagementListener(DimensionDecoration dimDecor)
  {
    m_dimDecor = dimDecor;
  }

  public void iteratorReset(RowSetManagementEvent event)
  {
    m_dimDecor.nullVOIterator();
  }

  public void iteratorClosed(RowSetManagementEvent event)
  {
    m_dimDecor.nullVOIterator();
  }
}
