/*
 * Checks that each mode 0 to 9 of CollectionSupplier constructs the listed class, that the static
 * SharedCache entries survive the two-argument mode 11 constructor with null but are emptied by
 * the one-argument one, and the bounds of both index checks.
 */
package app.loader;

import static app.loader.CollectionSupplier.*;
import static org.junit.Assert.*;

import cache.SharedCache;

import com.google.gson.internal.LinkedTreeMap;

import java.util.*;
import java.util.concurrent.*;

import org.junit.Test;

public class CollectionSupplierTest {
    @Test
    public void modesAndIndexChecks() {
        Class<?>[] kinds = {LinkedTreeMap.class, TreeSet.class, LinkedHashSet.class, ArrayDeque.class, ArrayList.class,
                ConcurrentSkipListMap.class, ConcurrentHashMap.class, TreeMap.class, LinkedHashMap.class, LinkedTreeMap.class};
        for (int mode = 0; mode < kinds.length; mode++) {
            assertEquals(kinds[mode], new CollectionSupplier(mode).construct().getClass());
        }
        // The cache is seeded before either constructor so that the size checks can tell keeping
        // from clearing.
        SharedCache.entries.put("a", 1);
        new CollectionSupplier(11, null);
        assertEquals(1, SharedCache.entries.size());
        new CollectionSupplier(11);
        assertTrue(SharedCache.entries.isEmpty());
        // Element indices accept 0 to size minus 1 and position indices 0 to size: with size 3,
        // index 3 fails as an element but passes as a position.
        checkElementIndex(2, 3);
        checkPositionIndex(3, 3);
        for (int i : new int[]{-1, 3}) assertThrows(IndexOutOfBoundsException.class, () -> checkElementIndex(i, 3));
        for (int i : new int[]{-1, 4}) assertThrows(IndexOutOfBoundsException.class, () -> checkPositionIndex(i, 3));
    }
}
