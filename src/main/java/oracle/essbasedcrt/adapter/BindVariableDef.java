package oracle.essbasedcrt.adapter;

/**
 * Stores the defintion of all the SQL Bind Variable definition
 * 
 */
public class BindVariableDef {
  private String m_name;
  private String m_type;
  private String m_defaultValue;
  private Object m_userValue = null;

  /**
   * String bind variable
   */
  public static final String STRING_BINDINGVARIABLE = "String";
  /**
   * Int bind variable
   */
  public static final String INT_BINDINGVARIABLE = "Integer";
  /**
   * Double bind variable
   */
  public static final String DOUBLE_BINDINGVARIABLE = "Double";
  /**
   * Essbase member bind variable
   */
  public static final String MEMBER_BINDINGVARIABLE = "Member";
  /**
   * Serialized List bind variable
   */
  public static final String SET_BINDINGVARIABLE = "Set";
  /**
   * Relational Member List bind variable
   */
  public static final String RELATIONALSET_BINDINGVARIABLE = "RelationalSet";
  
  
  /**
   * Valid bind variable types
   */
  public static final String[] BIND_VAR_TYPES = new String[] {
    STRING_BINDINGVARIABLE, INT_BINDINGVARIABLE, DOUBLE_BINDINGVARIABLE, 
    MEMBER_BINDINGVARIABLE, SET_BINDINGVARIABLE, RELATIONALSET_BINDINGVARIABLE
  };

  /**
   * Bind variable name tag
   */
  public static final String BIND_PROP_NAME = "Name";
  /**
   * Bind variable type tag
   */
  public static final String BIND_PROP_TYPE = "Type";
  /**
   * Bind variable value tag
   */
  public static final String BIND_PROP_VALUE = "DefaultValue";

  /**
   * Reserved Names
   */
  public static final String[] RESERVED_NAMES = new String [] {
        "Type1Dim", "UserApplication", "UserCube", "UserQuery", "UserQueryParms"
  };

  /**
   * BindVariableDef general constructor
   * 
   * @param name name of variable
   * @param type type of the variable
   * @param defaultValue value that has to be evaluated
   */
  public BindVariableDef(String name, String type, String defaultValue) {
      // The name is passed through chkName unchanged; a reserved name is not rejected or altered
      // here.
      m_name = chkName(name);
      m_type = chkType(type);
      // A null default falls back to the variable name itself, so getDefaultValue never returns
      // null unless name was null too.
      if(defaultValue == null)
          defaultValue = name;
         
      m_defaultValue = defaultValue;
  }
  
  /**
   * Returns the variable name
   * @return
   */
  public String getName() {
    return m_name;
  }

  /**
   * Returns the data type of the bind variable
   * @return
   */
  public String getType() {
    return m_type;
  }

  /**
   * Returns the default value of the variable
   * @return variable value
   */
  public String getDefaultValue() {
    return m_defaultValue;
  }

  /**
   * Sets the user input value
   * @param m_userValue
   */
  public void setUserValue(Object m_userValue) {
    this.m_userValue = m_userValue;
  }

  /**
   * Returns the user input object
   * @return
   */
  public Object getUserValue() {
      // A user value set with setUserValue takes precedence; passing null restores the default
      // value as the result.
      Object retval = null;
      if(m_userValue!=null) {
          retval = m_userValue;
      } else {
        retval = m_defaultValue;
      }
      return retval;
      
  }
  
  /**
   * Maps any type not listed in BIND_VAR_TYPES, including null, to Member rather than failing;
   * matching is exact and case-sensitive, so "string" also becomes Member.
   */
  private String chkType(String type) {
    for (int i = 0; i < BIND_VAR_TYPES.length; i++) {
        if (BIND_VAR_TYPES[i].equals(type)) {
          return type;
        }
      }
    return MEMBER_BINDINGVARIABLE;
  }
  
  /**
   * Always returns the given name unchanged, whether or not it appears in RESERVED_NAMES.
   */
  private String chkName(String name) {
        for (int i = 0; i < RESERVED_NAMES.length; i++) {
            if (name == RESERVED_NAMES[i]) {
                
            }
          }
        return name;
  }
  
}
