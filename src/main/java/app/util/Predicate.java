/*
 * Single-method test that says whether an input matches.
 */
package app.util;

public interface Predicate<T> {
    boolean test(T input);
}
