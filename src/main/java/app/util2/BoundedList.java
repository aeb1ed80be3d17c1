/*
 * ArrayList that keeps only the newest maxSize elements. Each add(T) trims the oldest entries from
 * the front once the size passes the limit. size() and remove(int) go through baseSize and
 * removeAtIndex to the plain ArrayList behaviour.
 */
package app.util2;

import java.util.ArrayList;

public final class BoundedList<T> extends ArrayList<T> {
    private int maxSize;

    public BoundedList(int maxSize) {
        this.maxSize = maxSize;
    }

    public int baseSize() {
        return super.size();
    }

    @Override // java.util.ArrayList, java.util.List, java.util.Collection
    public boolean add(T element) {
        boolean added = super.add(element);
        if (size() > this.maxSize) {
            // Example: with maxSize 3 and [a,b,c], add(d) makes the size 4, so removeRange(0,1)
            // drops a and leaves [b,c,d]. With maxSize 0, every add empties the list again.
            removeRange(0, size() - this.maxSize);
        }
        return added;
    }

    public Object removeAtIndex(int index) {
        return super.remove(index);
    }

    @Override // java.util.ArrayList, java.util.AbstractList, java.util.List
    public final T remove(int i) {
        return (T) removeAtIndex(i);
    }

    @Override // java.util.ArrayList, java.util.AbstractCollection, java.util.List, java.util.Collection
    public final int size() {
        return baseSize();
    }
}
