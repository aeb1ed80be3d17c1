/*
 * Character helpers: e delegates to y_2.a, and d tests two chars for equality, optionally ignoring
 * case.
 */
package kotlin.text;

class c_2 extends b_2 {
    public static String e(char c) {
        return y_2.a(c);
    }

    public static final boolean d(char c, char other, boolean ignoreCase) {
        boolean equal = false;
        if (c == other) {
            equal = true;
        } else if (ignoreCase) {
            char upperCase = Character.toUpperCase(c);
            char otherUpperCase = Character.toUpperCase(other);
            // Both the upper-case and lower-case forms are compared, because some characters only
            // match after the second mapping. Example: 'a' and 'A' both map to 'A', so d returns
            // true when ignoreCase is set.
            return upperCase == otherUpperCase || Character.toLowerCase(upperCase) == Character.toLowerCase(otherUpperCase);
        }
        return equal;
    }

    public c_2() {}
}
