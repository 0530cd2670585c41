// Stands in for SafeIterableMap's iterator: walks the map's entries.
package collection;

import java.util.Iterator;
import java.util.Map;

/**
 * Wraps a LinkedHashMap iterator, so unlike SafeIterableMap's it fails if the map changes
 * mid-walk.
 */
public class ObserverIterator implements Iterator<Map.Entry<Object, Object>> {
    private final Iterator<Map.Entry<Object, Object>> entries;

    ObserverIterator(Iterator<Map.Entry<Object, Object>> entries) {
        this.entries = entries;
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Map.Entry<Object, Object> next() {
        return entries.next();
    }
}
