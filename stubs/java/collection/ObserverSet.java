// Stands in for AndroidX's SafeIterableMap: observers in insertion order, iterated by ObserverIterator.
package collection;

import java.util.LinkedHashMap;

public class ObserverSet {
    private final LinkedHashMap<Object, Object> entries = new LinkedHashMap<>();

    public ObserverIterator iterator() {
        return new ObserverIterator(entries.entrySet().iterator());
    }
}
