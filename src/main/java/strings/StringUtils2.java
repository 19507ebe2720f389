/*
 * Each method compares through the first argument's String method, so a null first argument
 * matches only a null second one; for example, null against an empty string gives false.
 */
package strings;

/**
 * Null-safe string comparisons.
 */
public final class StringUtils2 {
    private StringUtils2() {
    }

    /** True when both are null or both hold the same text. */
    public static boolean isSameString(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    /** True when both are null or both hold the same text, ignoring case. */
    public static boolean equalsIgnoreCase(String first, String second) {
        return first == null ? second == null : first.equalsIgnoreCase(second);
    }
}
