package oracle.essbasedcrt.mdx;

/**
 * Common Mathematical Function Term.
 */
public interface MathematicalFunctionTerm extends NumericExprTerm {

	/**
     * based on current MathematicalFunction to retrieve the MathematicalFunctionType.
     * @return MathematicalFunctionType
     */
    int getMathematicalFunctionType();
}
