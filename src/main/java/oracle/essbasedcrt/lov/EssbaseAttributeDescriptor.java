package oracle.essbasedcrt.lov;

/**
 * Descriptor of the list's dimension as a search attribute: named after the dimension, labelled
 * with it upper-cased, typed as text, like a member-name column.
 */
public class EssbaseAttributeDescriptor extends EssbaseColumnDescriptor {

  public EssbaseAttributeDescriptor(String dimensionName) {
    // The Java type is fixed, so every dimension's attribute is text whatever its members hold.
    super(dimensionName, "java.lang.String");
  }
}
