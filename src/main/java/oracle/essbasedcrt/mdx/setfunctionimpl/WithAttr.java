/*
 * Represents an MDX WithAttr call: a member, an integer comparison operator and a value
 * expression. getOperatorName maps the operator to the symbol written in the MDX text, and toMDX
 * places that symbol in double quotes between the two rendered terms. The operator must be one of
 * the seven EConditionalOperatorType constants tested there before toMDX runs, or rendering
 * throws. The member and value terms must also be set first, since toMDX dereferences both.
 */
package oracle.essbasedcrt.mdx.setfunctionimpl;

import oracle.essbasedcrt.mdx.EConditionalOperatorType;
import oracle.essbasedcrt.mdx.ESetFunctionType;
import oracle.essbasedcrt.mdx.ESetTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.MemberTerm;
import oracle.essbasedcrt.mdx.SetFunctionTerm;
import oracle.essbasedcrt.mdx.ValueExprTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

public class WithAttr
    extends BaseTermImpl
    implements SetFunctionTerm
{
    private MemberTerm m_oArgument1 = null;
    /**
     * -1 until setArgument2 is called; only values equal to one of the tested operator constants
     * can be rendered.
     */
    private int m_iArgument2 = -1;
    private ValueExprTerm m_oArgument3 = null;

    /**
     * Must not be null, because the parent link is set on the argument unconditionally;
     * setArgument3 has the same rule.
     */
    public void setArgument1(MemberTerm member) {
        this.m_oArgument1 = member;
        member.setParentTerm(this);
    }

    public MemberTerm getArgument1() {
        return this.m_oArgument1;
    }

    public void setArgument2(int op) {
        this.m_iArgument2 = op;
    }

    public int getArgument2() {
        return this.m_iArgument2;
    }

    public void setArgument3(ValueExprTerm vet) {
        this.m_oArgument3 = vet;
        vet.setParentTerm(this);
    }

    public ValueExprTerm getArgument3() {
        return this.m_oArgument3;
    }

    public String getFunctionName() {
        return "WithAttr";
    }

    /**
     * Compares the operator with EQ, GT, GTE, LT, LTE, NE and IN in that order. Note that EQ is
     * written as "==". Any other value throws a RuntimeException instead of returning null.
     */
    public String getOperatorName() {
        String op = null;
        if (this.m_iArgument2 == EConditionalOperatorType.EQ) {
            op = "==";
        } else if (this.m_iArgument2 == EConditionalOperatorType.GT) {
            op = ">";
        } else if (this.m_iArgument2 == EConditionalOperatorType.GTE) {
            op = ">=";
        } else if (this.m_iArgument2 == EConditionalOperatorType.LT) {
            op = "<";
        } else if (this.m_iArgument2 == EConditionalOperatorType.LTE) {
            op = "<=";
        } else if (this.m_iArgument2 == EConditionalOperatorType.NE) {
            op = "<>";
        } else if (this.m_iArgument2 == EConditionalOperatorType.IN) {
            op = "IN";
        } else {
            throw new RuntimeException("Invilid Conditional Operator in " +
                                       "WithAttr!!!");

        }
        return op;
    }

    @Override
    public StringBuffer toMDX() {
        StringBuffer sb = new StringBuffer();
        // For member m, operator GT and value v the text is "WithAttr ( m, ">", v ) ".
        sb.append("WithAttr ( " + this.m_oArgument1.toMDX() + ", " + "\"" +
                      this.getOperatorName() + "\"" + ", " +
                      this.m_oArgument3.toMDX() + " ) ");
        return sb;
    }

    @Override
    public int getTermType() {
        return ETermType.WITHATTR;
    }

    @Override
    public int getSetTermType() {
        return ESetTermType.SETFUNCTIONTERM;
    }

    @Override
    public int getSetFunctionType() {
        return ESetFunctionType.WITHATTR;
    }
}
