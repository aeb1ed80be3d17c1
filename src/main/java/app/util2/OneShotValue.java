/*
 * Wraps a value that can be taken once. The first takeOnce() returns it and marks it consumed;
 * every later call returns null.
 */
package app.util2;

public class OneShotValue<T> {
    private boolean consumed;
    private final T value;

    public final T takeOnce() {
        if (this.consumed) {
            return null;
        }
        this.consumed = true;
        return this.value;
    }

    public OneShotValue(T value) {
        this.value = value;
    }
}
