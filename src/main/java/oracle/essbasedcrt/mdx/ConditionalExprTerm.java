package oracle.essbasedcrt.mdx;

/*
 * [Grammar]
 *  <conditional evaluation expression> 
 *  
 *  ::= <if expression> 
 *  | <case expression> 
 *  | <coalesce expression>
 *  
 *  <if expression> 
 *  ::= IF [ @ISMBR ] ( <search condition> , <result> [ , <result> ] ) 
 *  
 *  <case expression> 
 *  ::= <simple case expression> 
 *  | <searched case expression> 
 *  
 *  <simple case expression>
 *  ::= CASE <search condition> 
 *  	when_clause 
 *  	else_clause 
 *  	ENDCASE 
 *  
 *  <searched case expression> 
 *  ::= CASE 
 *  	when_clause 
 *  	else_clause ENDCASE 
 *  
 *  <when_clause> 
 *  ::= when_value_expression THEN (then_expression or then_set)
 *  
 *  <else_clause> 
 *  ::= ELSE (else_expression or else_set)
 *  
 *  <coalesce expression> 
 *  ::= COALESCEEMPTY ( coalesce_dimension_1 = coalesce_expression_1 ) ( coalesce_dimension_2 = coalesce_expression_2 ) 
 *  
 */

public interface ConditionalExprTerm extends NumericExprTerm, StringExprTerm, SetTerm {
	/**
	 * Returns an EConditionalExprType constant; IF and searched CASE both map to 0, and simple
	 * CASE and COALESCEEMPTY both map to 1.
	 */
	public int getConditionalExprType();
	/**
	 * The same node can serve as a numeric, string or set expression, so the owner sets which role
	 * it plays here.
	 */
	public void setValueExprType(int type);
}
