/*
 * Reference to a named set; toMDX writes the stored name exactly as given.
 */
package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.ESetTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.SetTerm;

public class SetRefTermImpl extends BaseTermImpl implements SetTerm {

    public String getSetName() {
        return m_sSetName;
    }

    public void setSetName(String name) {
        m_sSetName = name;
    }

    public StringBuffer toMDX() {
        StringBuffer sb = new StringBuffer();
        // A null name is appended by StringBuffer as the text "null".
        sb.append(m_sSetName);

        return sb;
    }

    public int getTermType() {
        return ETermType.SETREFTERMIMPL;
    }

    /* SetTerm */
    public int getSetTermType() {
        return ESetTermType.SETREFTERMIMPL;
    }

    private String m_sSetName;
}
