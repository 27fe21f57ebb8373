// Stand-in for the ADF host's business-components API: only the members this project calls.
package oracle.jbo.common;

/** Name rules: attribute and bind-variable names are Java identifiers. */
public final class JboNameUtil {
    private JboNameUtil() {
    }

    public static boolean isAttributeNameValid(String name) {
        if (name == null || name.isEmpty() || !Character.isJavaIdentifierStart(name.charAt(0))) {
            return false;
        }
        return name.chars().skip(1).allMatch(Character::isJavaIdentifierPart);
    }

    public static boolean isBindVarNameValid(String name) {
        return isAttributeNameValid(name);
    }
}
