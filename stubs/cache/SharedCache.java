// Stand-in for the library's static cache that CollectionSupplier's mode 11 clears.
package cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SharedCache {
    public static Map<Object, Object> entries = new ConcurrentHashMap<>();
}
