/*
 * Static helper that wraps two values in a new kotlin Pair, keeping both type parameters.
 */
package app.util.lazy;

import kotlin.Pair;

public final class Tuples {
    public static final <A, B> Pair<A, B> pair(A a, B b) {
        return new Pair<>(a, b);
    }
}
