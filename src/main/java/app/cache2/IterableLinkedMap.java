/*
 * Keeps key-value pairs in a doubly linked list in insertion order. put only adds keys that are
 * not yet present, and remove unlinks a node. Every iterator handed out is recorded in a weak map,
 * so remove can call onEntryRemoved on each live iterator before the node is unlinked and let it
 * move its position off that node. Iterators that are no longer referenced can drop out of that
 * map. NodeIterator subclasses walk a range fixed when they are created, while SupportIterator
 * reads head and the next links live and so also reaches entries added later.
 */
package app.cache2;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Insertion-ordered map whose iterators stay valid when entries are removed during iteration.
 */
public class IterableLinkedMap<K, V> implements Iterable<Map.Entry<K, V>> {

    /**
     * First node, the eldest entry; like tail, it is null exactly when the map is empty.
     */
    Node<K, V> head;
    private Node<K, V> tail;
    /**
     * Keys are the iterators registered by iterator, descendingIterator and createSupportIterator;
     * the Boolean values are never read, so the map serves only as a weak set.
     */
    private WeakHashMap<EntryCallback<K, V>, Boolean> iterators = new WeakHashMap<>();
    private int size = 0;

    /**
     * Walks from head comparing keys with equals and returns the first match, or null when the
     * loop runs off the tail; the cost grows with the list length.
     */
    protected Node<K, V> findNode(K key) {
        Node<K, V> node = head;
        while (node != null) {
            if (node.key.equals(key)) {
                break;
            }
            node = node.next;
        }
        return node;
    }

    public Iterator<Map.Entry<K, V>> descendingIterator() {
        // Tail goes in as the first node to return and head as the stop node, so the walk runs
        // from newest to eldest over the entries present now.
        DescendingIterator<K, V> iterator = new DescendingIterator<>(tail, head);
        // Registering lets remove adjust this iterator when its next node or stop node is removed.
        iterators.put(iterator, false);
        return iterator;
    }

    public SupportIterator createSupportIterator() {
        SupportIterator supportIterator = new SupportIterator();
        iterators.put(supportIterator, false);
        return supportIterator;
    }

    @SuppressWarnings({"EqualsWhichDoesntCheckParameterClass", "unchecked", "SimplifiableIfStatement"})
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof IterableLinkedMap)) {
            return false;
        }
        IterableLinkedMap<K, V> map = (IterableLinkedMap) obj;
        // Maps of differing sizes cannot match, so the pairwise walk is skipped.
        if (size() != map.size()) {
            return false;
        }

        Iterator<Map.Entry<K, V>> iterator1 = iterator();
        Iterator<Map.Entry<K, V>> iterator2 = map.iterator();
        while (iterator1.hasNext() && iterator2.hasNext()) {
            Map.Entry<K, V> next1 = iterator1.next();
            Object next2 = iterator2.next();
            // Entries are compared in order with Node.equals, so two maps holding the same pairs
            // in a different insertion order are not equal.
            if ((next1 == null && next2 != null) || (next1 != null && !next1.equals(next2))) {
                return false;
            }
        }

        return !iterator1.hasNext() && !iterator2.hasNext();

    }

    /**
     * Appends a node at the tail and counts it without checking for an existing key, so callers
     * such as put must search first.
     */
    protected Node<K, V> addEntry(K key, V value) {
        Node<K, V> newEntry = new Node<>(key, value);
        size++;

        Node<K, V> localTail = tail;
        // An empty list has no tail, so the new node becomes both head and tail.
        if (localTail == null) {
            head = newEntry;
            tail = newEntry;
        } else {
            localTail.next = newEntry;
            newEntry.prev = localTail;

            tail = newEntry;
        }

        return newEntry;
    }

    @Override
    public int hashCode() {
        // Summing the entry hashes makes the result independent of order, so maps that are equal
        // under the order-sensitive equals also hash equal.
        int h = 0;
        Iterator<Map.Entry<K, V>> i = iterator();
        while (i.hasNext())
            h += i.next().hashCode();
        return h;
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        // Head is the first node returned and the current tail is the stop node, so entries added
        // after this call are not reached by this iterator.
        AscendingIterator<K, V> iterator = new AscendingIterator<>(head, tail);
        iterators.put(iterator, false);
        return iterator;
    }

    /**
     * An existing key keeps its old value: that value is returned and v is dropped. After a new
     * entry is appended, null is returned.
     */
    public V put(K key, V v) {
        Node<K, V> entry = findNode(key);
        if (entry != null) {
            return entry.value;
        }

        addEntry(key, v);
        return null;
    }

    public V remove(K key) {
        Node<K, V> toRemove = findNode(key);
        if (toRemove == null) {
            return null;
        }

        size--;

        // Callbacks run while the removed node still has its prev and next links, which the
        // iterators read to step around it; unlinking first would hand them null links.
        if (!iterators.isEmpty()) {
            for (EntryCallback<K, V> iter : iterators.keySet()) {
                iter.onEntryRemoved(toRemove);
            }
        }

        Node<K, V> prev = toRemove.prev;
        Node<K, V> next = toRemove.next;
        if (prev != null) {
            prev.next = next;
        } else {
            head = next;
        }

        if (next != null) {
            next.prev = prev;
        } else {
            tail = prev;
        }

        // Clearing the links detaches the node from the list.
        toRemove.next = null;
        toRemove.prev = null;

        return toRemove.value;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        Iterator<Map.Entry<K, V>> iterator = iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next().toString());
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }

        builder.append("]");

        return builder.toString();
    }

    /**
     * Head is returned as the entry itself, or null when the map is empty.
     */
    public Map.Entry<K, V> eldest() {
        return head;
    }

    public Map.Entry<K, V> newest() {
        return tail;
    }

    public int size() {
        return size;
    }

    /**
     * Entry stored in the list; key and value are fixed, so setValue always throws, and a new
     * value for a key needs remove followed by put.
     */
    static class Node<K, V> implements Map.Entry<K, V> {
        final K key;
        final V value;

        Node<K, V> prev;
        Node<K, V> next;

        Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }

            if (!(obj instanceof Node)) {
                return false;
            }

            Node ref = (Node) obj;
            // Equality and hashCode use only the key and value; prev and next are ignored.
            if (!key.equals(ref.key) || !value.equals(ref.value)) {
                return false;
            }

            return true;
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }

        @Override
        public V setValue(V value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }

    private static class DescendingIterator<K, V> extends NodeIterator<K, V> {
        DescendingIterator(Node<K, V> expectedEnd, Node<K, V> start) {
            super(expectedEnd, start);
        }

        /**
         * Moving forward means going toward the head.
         */
        @Override
        Node<K, V> forward(Node<K, V> entry) {
            return entry.prev;
        }

        @Override
        Node<K, V> backward(Node<K, V> entry) {
            return entry.next;
        }
    }

    static class AscendingIterator<K, V> extends NodeIterator<K, V> {

        AscendingIterator(Node<K, V> expectedEnd, Node<K, V> start) {
            super(expectedEnd, start);
        }

        @Override
        Node<K, V> forward(Node<K, V> entry) {
            return entry.next;
        }

        @Override
        Node<K, V> backward(Node<K, V> entry) {
            return entry.prev;
        }
    }

    /**
     * Walks from expectedEnd toward start using forward, and handles removals through
     * onEntryRemoved so that a removed node is skipped.
     */
    private abstract static class NodeIterator<K, V> implements Iterator<Map.Entry<K, V>>, EntryCallback<K, V> {
        // start is the node at which iteration stops; expectedEnd is the next node to return
        Node<K, V> start;
        Node<K, V> expectedEnd;

        NodeIterator(Node<K, V> expectedEnd, Node<K, V> start) {
            this.start = start;
            this.expectedEnd = expectedEnd;
        }

        @Override
        public boolean hasNext() {
            return expectedEnd != null;
        }

        @Override
        public Map.Entry<K, V> next() {
            Node<K, V> result = expectedEnd;
            expectedEnd = nextNode();
            return result;
        }

        abstract Node<K, V> forward(Node<K, V> entry);

        abstract Node<K, V> backward(Node<K, V> entry);

        private Node<K, V> nextNode() {
            // Reaching the stop node ends the walk, and a null start marks a range that removals
            // have emptied.
            if (expectedEnd == start || start == null) {
                return null;
            }
            return forward(expectedEnd);
        }

        @Override
        public void onEntryRemoved(Node<K, V> entry) {
            // The range has one node left and it is being removed, so both ends are cleared and
            // hasNext turns false.
            if (start == entry && entry == expectedEnd) {
                expectedEnd = null;
                start = null;
            }

            // A removed stop node moves the stop one step back. Example: ascending over A, B, C
            // with B next, removing C moves the stop to B, so B is returned and the walk ends.
            if (start == entry) {
                start = backward(start);
            }

            // A removed next node is replaced by the one after it. Example: with A, B, C and B
            // next, removing B makes C the next node.
            if (expectedEnd == entry) {
                expectedEnd = nextNode();
            }
        }
    }

    interface EntryCallback<K, V> {
        void onEntryRemoved(Node<K, V> entry);
    }

    /**
     * As an inner class it reads the map's head live: it starts before the head and follows next
     * links from the last node it returned, so it also reaches entries appended after it was
     * created.
     */
    private class SupportIterator implements Iterator<Map.Entry<K, V>>,
                                             EntryCallback<K, V> {
        private Node<K, V> current;
        private boolean beforeStart = true;

        @Override
        public void onEntryRemoved(Node<K, V> entry) {
            // When the last returned node is removed, this steps back to its predecessor, so next
            // follows that node's updated link to the successor. With no predecessor it returns to
            // the before-start state, and next yields the new head.
            if (entry == current) {
                current = current.prev;
                beforeStart = current == null;
            }
        }

        @Override
        public boolean hasNext() {
            if (beforeStart) {
                return head != null;
            }
            // After the first next, more entries remain only if the last node returned has a
            // successor; a null current means the walk has ended.
            return current != null && current.next != null;
        }

        @Override
        public Map.Entry<K, V> next() {
            if (beforeStart) {
                beforeStart = false;
                current = head;
            } else {
                // Past the end, next returns null instead of throwing.
                current = current != null ? current.next : null;
            }
            return current;
        }
    }
}
