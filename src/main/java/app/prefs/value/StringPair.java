/*
 * Immutable holder of two strings. The constructor stores them without checks, and the getters
 * return them as given.
 */
package app.prefs.value;

public class StringPair {
    private final String second;
    private final String first;

    public StringPair(final String first, final String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
