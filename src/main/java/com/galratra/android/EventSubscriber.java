/*
 * Declares a generic contract to attach a view of type T and to unsubscribe.
 */
package com.galratra.android;

public interface EventSubscriber<T> {

    void attachView(final T view);

    void unsubscribe();
}
