/*
 * Braced set literal listing set or tuple terms. For example, items a, b and c render as "{ a, b,
 * c }".
 */
package oracle.essbasedcrt.mdx.impl;

import java.util.ArrayList;
import java.util.Iterator;

import oracle.essbasedcrt.mdx.BaseTerm;
import oracle.essbasedcrt.mdx.ESetTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.SetTerm;

public class SetOrTupleListTermImpl extends BaseTermImpl implements SetTerm {

    /**
     * The list is created here, so addSetOrTupleTerm works on a fresh instance.
     */
    public SetOrTupleListTermImpl() {
        m_oSetOrTupleList = new ArrayList<BaseTerm>();
    }

    public ArrayList<BaseTerm> getSetOrTupleList() {
        return m_oSetOrTupleList;
    }

    /**
     * Replaces the list without setting parent links on its elements.
     */
    public void setSetOrTupleList(ArrayList<BaseTerm> input) {
        m_oSetOrTupleList = input;
    }

    public void addSetOrTupleTerm(BaseTerm input) {
        m_oSetOrTupleList.add(input);
        input.setParentTerm(this);
    }

    public StringBuffer toMDX() {
        StringBuffer sb = new StringBuffer();
        // The first item is read before the loop, so an empty list throws NoSuchElementException
        // and a list set to null throws NullPointerException.
        Iterator<BaseTerm> iter = m_oSetOrTupleList.iterator();
        BaseTerm stt = iter.next();
        sb.append("{ " + stt.toMDX());

        while (iter.hasNext()) {
            sb.append(", ");
            stt = iter.next();
            sb.append(stt.toMDX());
        }
        sb.append(" }");

        return sb;
    }

    public int getTermType() {
        return ETermType.SETORTUPLELISTTERMIMPL;
    }

    /* SetTerm */
    public int getSetTermType() {
        return ESetTermType.SETORTUPLELISTTERMIMPL;
    }

    private ArrayList<BaseTerm> m_oSetOrTupleList = null;
}
