/*
 * Trims whitespace by moving two indexes inward and returning the span between them.
 */
package strings;

/**
 * Text helpers.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** The text without leading and trailing whitespace (Character.isWhitespace). */
    public static CharSequence trim(CharSequence text) {
        // Example: for two spaces, ab and one space, start ends at 2 and end at 3, giving ab.
        // Blank or empty text ends with start past end and returns an empty sequence.
        int start = 0;
        int end = text.length() - 1;
        while (start <= end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end >= start && Character.isWhitespace(text.charAt(end))) {
            end--;
        }
        return text.subSequence(start, end + 1);
    }
}
