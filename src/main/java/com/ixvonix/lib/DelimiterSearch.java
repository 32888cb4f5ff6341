/*
 * Finds the earliest position at or after a start index where any delimiter from a list begins in
 * a character sequence. It returns that position paired with the delimiter's length, or null when
 * nothing matches. A case-sensitive search with exactly one delimiter goes straight to an indexOf
 * helper. Every other search steps through each index from the clamped start up to the sequence
 * length and, at each index, tries the delimiters in list order.
 */
package com.ixvonix.lib;

import kotlin.ranges.IntRange;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class DelimiterSearch extends Lambda implements Function2 {
    /**
     * Candidates are tried in this order at every index, and the first one that matches there wins
     * even if a later one is longer.
     */
    public final List<String> delimiters;
    /**
     * When true, matching ignores letter case and the single-delimiter shortcut is not taken.
     */
    public final boolean ignoreCase;

    /**
     * Finds the first delimiter at or after the start index and returns
     * (index, delimiter length), or null when none occurs.
     */
    @Override
    public final Object invoke(Object input, Object startIndex) {
        CharSequence sequence = (CharSequence) input;
        int index = ((Number) startIndex).intValue();
        Intrinsics.checkNotNullParameter(sequence, "$this$$receiver");
        List<String> delimiters = this.delimiters;
        boolean ignoreCase = this.ignoreCase;
        Pair result = null;
        Pair match;
        search: {
            // Shortcut for one delimiter compared case-sensitively; the start index is passed as
            // given, without the clamping done in the general branch.
            if (!ignoreCase && delimiters.size() == 1) {
                int size = delimiters.size();
                if (size == 0) {
                    throw new NoSuchElementException("List is empty.");
                }
                if (size != 1) {
                    throw new IllegalArgumentException("List has more than one element.");
                }
                String delimiter = delimiters.get(0);
                int foundIndex = CharSequenceUtils.indexOf(sequence, delimiter, index, false, 4);
                if (foundIndex >= 0) {
                    Integer boxed = foundIndex;
                    match = new Pair<>(boxed, delimiter);
                } else {
                    match = null;
                }
            } else {
                // Negative starts are clamped to 0 and the range runs up to and including the
                // length, with step 1; for example start -3 on "a,b" scans indices 0 through 3.
                IntProgression range = new IntRange(index = index < 0 ? 0 : index, sequence.length());
                // Strings and other character sequences use the same scan, differing only in which
                // region-compare helper they call.
                if (sequence instanceof String) {
                    int end = range.last;
                    int step = range.step;
                    // A start beyond the length gives an empty range, so the result is null; for
                    // example start 5 on a 3-character string.
                    if (step > 0 && index <= end || step < 0 && end <= index) {
                        while (true) {
                            Iterator<String> iterator = delimiters.iterator();
                            Object candidate;
                            String delimiter;
                            // Tries each delimiter at the current index; for ["a", "ab"] on "ab"
                            // at index 0 the first, "a", matches and ends the search.
                            do {
                                if (!iterator.hasNext()) {
                                    candidate = null;
                                    break;
                                }
                                candidate = iterator.next();
                                delimiter = (String) candidate;
                            } while (!StringUtils.regionMatches(delimiter, 0, (String) sequence, index, delimiter.length(), ignoreCase));
                            String matched = (String) candidate;
                            if (matched != null) {
                                Integer boxed = index;
                                match = new Pair<>(boxed, matched);
                                break search;
                            }
                            // Stops after the last index of the range has been tested without a
                            // match.
                            if (index == end) {
                                break;
                            }
                            index += step;
                        }
                        match = null;
                    } else {
                        match = null;
                    }
                } else {
                    int end = range.last;
                    int step = range.step;
                    if (step > 0 && index <= end || step < 0 && end <= index) {
                        while (true) {
                            Iterator<String> iterator = delimiters.iterator();
                            Object candidate;
                            String delimiter;
                            do {
                                if (!iterator.hasNext()) {
                                    candidate = null;
                                    break;
                                }
                                candidate = iterator.next();
                                delimiter = (String) candidate;
                            } while (!CharSequenceUtils.regionMatches(delimiter, 0, sequence, index, delimiter.length(), ignoreCase));
                            String matched = (String) candidate;
                            if (matched != null) {
                                Integer boxed = index;
                                match = new Pair<>(boxed, matched);
                                break search;
                            }
                            if (index == end) {
                                break;
                            }
                            index += step;
                        }
                        match = null;
                    } else {
                        match = null;
                    }
                }
            }
        }
        // Replaces the matched delimiter with its length, so a match of ", " at index 4 returns
        // (4, 2).
        if (match != null) {
            Object first = match.first;
            Integer length = ((String) match.second).length();
            result = new Pair<>(first, length);
        }
        return result;
    }

    public DelimiterSearch(List<String> delimiters, boolean ignoreCase) {
        super(2);
        this.delimiters = delimiters;
        this.ignoreCase = ignoreCase;
    }
}
