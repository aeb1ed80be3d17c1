/*
 * Regex helpers around java.util.regex.Matcher. a searches from an index and b requires the whole
 * input to match; both return a g_2 built from the matcher and input, or null when nothing
 * matches. c turns a group's start and end into an IntRange through RangeUtil.until. The public
 * methods only forward to the private d, e and f.
 */
package kotlin.text;

import java.util.regex.Matcher;

import coercion.RangeUtil;
import kotlin.ranges.IntRange;

public final class i_2 {
    public static final MatchResult a(Matcher matchFrom, int from, CharSequence input) {
        return d(matchFrom, from, input);
    }

    public static final MatchResult b(Matcher matchEntire, CharSequence input) {
        return e(matchEntire, input);
    }

    public static final IntRange c(java.util.regex.MatchResult rangeOf, int group) {
        return f(rangeOf, group);
    }

    private static final MatchResult d(Matcher matcher, int from, CharSequence input) {
        // find(from) resets the matcher before searching and throws IndexOutOfBoundsException when
        // from is negative or past the input length.
        return !matcher.find(from) ? null : new g_2(matcher, input);
    }

    private static final MatchResult e(Matcher matcher, CharSequence input) {
        return !matcher.matches() ? null : new g_2(matcher, input);
    }

    private static final IntRange f(java.util.regex.MatchResult result, int group) {
        // For a group that did not take part in the match, start and end are both -1.
        return RangeUtil.until(result.start(group), result.end(group));
    }
}
