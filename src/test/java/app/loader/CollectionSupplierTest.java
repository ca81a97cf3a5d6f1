package app.loader;

import static org.junit.Assert.*;

import cache.SharedCache;

import com.google.gson.internal.n_2;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import org.junit.Test;

public class CollectionSupplierTest {
    @Test
    public void modesMakeTheirCollections() {
        Class<?>[] kinds = {n_2.class, TreeSet.class, LinkedHashSet.class, ArrayDeque.class, ArrayList.class,
                ConcurrentSkipListMap.class, ConcurrentHashMap.class, TreeMap.class, LinkedHashMap.class, n_2.class};
        for (int mode = 0; mode < kinds.length; mode++) {
            assertEquals(kinds[mode], new CollectionSupplier(mode).j().getClass());
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> tree = (Map<String, Object>) new CollectionSupplier(0).j();
        tree.put("k", null);
        assertTrue(tree.containsKey("k"));
        SharedCache.entries.put("a", 1);
        new CollectionSupplier(11, null);
        assertEquals(1, SharedCache.entries.size());
        new CollectionSupplier(11);
        assertTrue(SharedCache.entries.isEmpty());
    }

    @Test
    public void indexChecksAtTheirEdges() {
        CollectionSupplier.checkElementIndex(0, 1);
        CollectionSupplier.checkPositionIndex(0, 0);
        CollectionSupplier.checkPositionIndex(3, 3);
        assertEquals("index: 3, size: 3", assertThrows(IndexOutOfBoundsException.class,
                () -> CollectionSupplier.checkElementIndex(3, 3)).getMessage());
        assertThrows(IndexOutOfBoundsException.class, () -> CollectionSupplier.checkElementIndex(-1, 3));
        assertThrows(IndexOutOfBoundsException.class, () -> CollectionSupplier.checkPositionIndex(4, 3));
        assertThrows(IndexOutOfBoundsException.class, () -> CollectionSupplier.checkPositionIndex(-1, 3));
    }
}
