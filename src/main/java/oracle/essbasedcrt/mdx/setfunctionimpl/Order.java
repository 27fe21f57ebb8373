package oracle.essbasedcrt.mdx.setfunctionimpl;

import oracle.essbasedcrt.mdx.EOrderType;
import oracle.essbasedcrt.mdx.ESetFunctionType;
import oracle.essbasedcrt.mdx.ESetTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.SetFunctionTerm;
import oracle.essbasedcrt.mdx.SetTerm;
import oracle.essbasedcrt.mdx.ValueExprTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * The original MDX definition of <code>ORDER</code>:
 * <pre><code>
 *   SetFunctionTerm:
 *       ORDER ( Set, ValueExpr {, ORDERTYPE } )
 * </code></pre>
 */
public class Order extends BaseTermImpl implements SetFunctionTerm {
    /* Argument 1: Set */
    private SetTerm m_oArgument1 = null;

    /* Argument 2: ValueExpr */
    private ValueExprTerm m_oArgument2 = null;

    /* Argument 3: ORDERTYPE */
    private int m_iArgument3 = -1;

    /**
     * To set the first argument
     */
    public void setArgument1(SetTerm set) {
        // A null set throws here, because the parent link is set without a null check.
        m_oArgument1 = set;
        set.setParentTerm(this);
    }

    /**
     * To retrieve the first argument
     */
    public SetTerm getArgument1() {
        return m_oArgument1;
    }

    /**
     * To set the second argument
     */   
    public void setArgument2(ValueExprTerm vet) {
        // The sort expression is required; a null value throws when the parent link is set.
        m_oArgument2 = vet;
        vet.setParentTerm(this);
    }

    /**
     * To retrieve the second argument
     */
    public ValueExprTerm getArgument2() {
        return m_oArgument2;
    }

    /**
     * To set the third argument
     */   
    public void setArgument3(int orderType) {
        // Order type is stored as an int: 0 renders BASC, 1 renders BDESC, and -1, the default,
        // means absent.
        m_iArgument3 = orderType;
    }

    /**
     * To retrieve the third argument
     */
    public int getArgument3() {
        return m_iArgument3;
    }

    public String getFunctionName() {
        return "Order";
    }

    public String getOrderTypeName() {
        String name = null;

        if (m_iArgument3 == EOrderType.BASC) {
            name = "BASC";
        }
        else if (m_iArgument3 == EOrderType.BDESC) {
            name = "BDESC";
        }
        else {
            // Any value other than 0, 1 or -1 renders the literal "UNKNOWN" into the MDX.
            name = "UNKNOWN";
        }

        return name;
    }

    public StringBuffer toMDX() {
        StringBuffer sb = new StringBuffer();

        // Both arguments must be set before rendering, or this line throws.
        sb.append("Order ( " + m_oArgument1.toMDX()
                  + ", " + m_oArgument2.toMDX());

        // Argument 3
        if (m_iArgument3 != -1) {
            sb.append(", " + getOrderTypeName());
        }

        sb.append(" ) ");

        return sb;
    }

    public int getTermType() {
        return ETermType.ORDER;
    }

    public int getSetTermType() {
        return ESetTermType.SETFUNCTIONTERM;
    }

    public int getSetFunctionType() {
        return ESetFunctionType.ORDER;
    }
}
