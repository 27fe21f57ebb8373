package oracle.essbasedcrt.mdx;

/**
 * SearchConditionTerm that issubclass of BaseTerm.
 */
public interface SearchConditionTerm extends BaseTerm {

    /**
     * Definition of SearchConditionTermType.
     * 
     * @return SearchConditionTermType
     */
    int getSearchConditionType();
}
