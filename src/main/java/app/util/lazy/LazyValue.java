/*
 * A typed contract with two methods: getValue returns the held value and isInitialized returns a
 * boolean state flag.
 */
package app.util.lazy;

public interface LazyValue<T> {

  T getValue();

  boolean isInitialized();
}
