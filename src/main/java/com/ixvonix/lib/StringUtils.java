/*
 * Java versions of text helpers: blankness, case-insensitive replacement, splitting on several
 * delimiters and region comparison. replaceColor relies on the private indexOfIgnoreCase scan; the
 * other helpers stand alone, and none keeps state.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Text helpers, as in Kotlin's text library.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** Whether the text is null, empty or only whitespace. */
    public static boolean isBlank(@Nullable CharSequence text) {
        if (text == null) {
            return true;
        }
        // Empty text skips the loop and counts as blank.
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The text with every [oldValue] (a colour such as "#F6525F" in an HTML string, say) replaced
     * by [newValue].
     */
    @NotNull
    public static String replaceColor(@NotNull String text, @NotNull String oldValue, @NotNull String newValue,
                                      boolean ignoreCase) {
        if (!ignoreCase) {
            return text.replace(oldValue, newValue);
        }
        StringBuilder result = new StringBuilder();
        int start = 0;
        int index;
        // Each match copies the text before it plus newValue, then resumes after the match, so
        // matches never overlap; with ignoreCase, "#f6525f" matches an oldValue of "#F6525F".
        while ((index = indexOfIgnoreCase(text, oldValue, start)) >= 0) {
            result.append(text, start, index).append(newValue);
            start = index + oldValue.length();
            // An empty oldValue matches at every position, so one character is copied and skipped
            // to move on: "ab" with newValue "-" becomes "-a-b-".
            if (oldValue.isEmpty()) {
                if (start >= text.length()) {
                    break;
                }
                result.append(text.charAt(start));
                start++;
            }
        }
        result.append(text.substring(Math.min(start, text.length())));
        return result.toString();
    }

    private static int indexOfIgnoreCase(String text, String value, int from) {
        // Returns -1 once fewer characters remain than value has, which covers a value longer than
        // the text.
        for (int i = from; i + value.length() <= text.length(); i++) {
            if (text.regionMatches(true, i, value, 0, value.length())) {
                return i;
            }
        }
        return -1;
    }

    /** The text split at each of the delimiters. */
    @NotNull
    public static List<String> split(@NotNull CharSequence text, @NotNull String[] delimiters) {
        List<String> parts = new ArrayList<>();
        String rest = text.toString();
        int start = 0;
        while (true) {
            int found = -1;
            String foundDelimiter = null;
            // The earliest match across all delimiters wins, and on a tie the one listed first
            // wins, since only a strictly smaller index replaces it: "a--b" split on "-" and "--"
            // gives "a", "", "b".
            for (String delimiter : delimiters) {
                if (delimiter.isEmpty()) {
                    continue;
                }
                int index = rest.indexOf(delimiter, start);
                if (index >= 0 && (found < 0 || index < found)) {
                    found = index;
                    foundDelimiter = delimiter;
                }
            }
            // With no further match the remainder becomes the last part, so empty text or no
            // non-empty delimiter yields a one-element list.
            if (found < 0) {
                parts.add(rest.substring(start));
                return parts;
            }
            parts.add(rest.substring(start, found));
            start = found + foundDelimiter.length();
        }
    }

    /** Whether the region of [other] matches the region of [text], case ignored if asked. */
    public static boolean regionMatches(@NotNull String text, int offset, @NotNull String other, int otherOffset,
                                        int length, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, offset, other, otherOffset, length);
    }
}
