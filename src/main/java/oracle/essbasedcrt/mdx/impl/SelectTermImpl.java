/*
 * SELECT clause holding the query axes in order. toMDX writes a newline, then "SELECT ", then each
 * axis's MDX separated by ", ". The newline separates the clause from any WITH text written before
 * it.
 */
package oracle.essbasedcrt.mdx.impl;

import java.util.ArrayList;
import java.util.Iterator;
import oracle.essbasedcrt.mdx.ETermType;

public class SelectTermImpl extends BaseTermImpl {

    /**
     * Returns null if no axis was ever added. Otherwise an index outside the list throws
     * IndexOutOfBoundsException.
     */
    public AxisTermImpl getAxisTerm(int index) {
        if (m_oAxisTerms != null) {
            return m_oAxisTerms.get(index);
        } else {
            return null;
        }
    }

    public ArrayList<AxisTermImpl> getAxisTerms() {
        return m_oAxisTerms;
    }

    public void addAxisTerm(AxisTermImpl input) {
        if (m_oAxisTerms == null) {
            m_oAxisTerms = new ArrayList<AxisTermImpl>();
        }
        m_oAxisTerms.add(input);
        input.setParentTerm(this);
    }

    /**
     * Positional insert requires the list to exist already, so addAxisTerm(input) must have run at
     * least once. The index must lie between 0 and the current size.
     */
    public void addAxisTerm(AxisTermImpl input, int index) {
        m_oAxisTerms.add(index, input);
        input.setParentTerm(this);
    }

    public StringBuffer toMDX() {
        StringBuffer finalMDX = new StringBuffer();
        finalMDX.append("\n");
        finalMDX.append("SELECT ");
        // A null list yields just "\nSELECT ". The first axis is read before the loop, so a list
        // that exists but is empty throws NoSuchElementException.
        if (m_oAxisTerms != null) {
            Iterator<AxisTermImpl> iter = m_oAxisTerms.iterator();
            AxisTermImpl at = iter.next();
            finalMDX.append(at.toMDX());
            while (iter.hasNext()) {
                finalMDX.append(", ");
                at = iter.next();
                finalMDX.append(at.toMDX());
            }
        }

        return finalMDX;
    }

    public int getTermType() {
        return ETermType.SELECTTERMIMPL;
    }

    private ArrayList<AxisTermImpl> m_oAxisTerms = null;
}
