/*
 * Placeholder for a set-valued bind variable. Until a value is bound, toMDX prints the variable's
 * name. After QueryTermImpl.setSetBindVarValue attaches the parsed set, toMDX prints that set's
 * MDX instead.
 */
package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.ESetTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.SetTerm;

public class SetBindVarTermImpl extends BaseTermImpl implements SetTerm {

    public String getSetBindVarName() {
        return m_sSetBindVarName;
    }

    public void setSetBindVarName(String name) {
        this.m_sSetBindVarName = name;
    }

    /**
     * Null is accepted and makes toMDX fall back to the name.
     */
    public void setSetTerm(SetTerm set) {
        this.m_oSet = set;
        if (set != null) {
            set.setParentTerm(this);
        }
    }

    public SetTerm getSetTerm() {
        return this.m_oSet;
    }

    public StringBuffer toMDX() {
        StringBuffer sb = new StringBuffer();
        if (m_oSet != null) {
            sb.append(m_oSet.toMDX());
        } else {
            sb.append(m_sSetBindVarName);
        }
        return sb;
    }

    public int getTermType() {
        return ETermType.SETBINDVARTERMIMPL;
    }

    /* SetTerm */
    public int getSetTermType() {
        return ESetTermType.SETBINDVARTERMIMPL;
    }

    /**
     * The name is the key looked up in the bind-variable map.
     */
    private String m_sSetBindVarName = null;
    private SetTerm m_oSet = null;
}
