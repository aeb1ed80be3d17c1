package app.cache2;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps a hash index of the nodes so that lookups do not walk the list.
 */
public class LinkedCacheMap<K, V> extends IterableLinkedMap<K, V> {
    /**
     * Kept in step with the list so that findNode is a hash lookup instead of a scan.
     */
    private HashMap<K, Node<K, V>> nodeMap = new HashMap<>();

    @Override
    public V put(K key, V v) {
        Node<K, V> entry = findNode(key);
        if (entry != null) {
            return entry.value;
        }

        Node<K, V> newEntry = addEntry(key, v);
        nodeMap.put(key, newEntry);
        return null;
    }

    @Override
    public V remove(K key) {
        // super.remove finds the node through nodeMap, so the key must stay in the index until it
        // returns.
        V result = super.remove(key);
        nodeMap.remove(key);
        return result;
    }

    /**
     * Returns the entry added just before the entry of the given key, or null.
     */
    public Map.Entry<K, V> getEntry(K k) {
        // Returns null when the key is absent or belongs to the eldest entry.
        if (contains(k)) {
            Node<K, V> node = nodeMap.get(k);
            return node.prev;
        }
        return null;
    }

    public boolean contains(K k) {
        return nodeMap.containsKey(k);
    }

    @Override
    protected Node<K, V> findNode(K key) {
        return nodeMap.get(key);
    }
}
