/*
 * Acts as a Gson object constructor that hands out a fresh, empty container for the fixed mode,
 * and also offers two static index checks. The mode is set once per instance, so one instance
 * yields the same container type on every construct call.
 */
package app.loader;

import cache.SharedCache;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Returns a new empty collection of the kind picked by mode. Any mode outside 1 to 8 gives
 * LinkedTreeMap(true).
 */
public final class CollectionSupplier implements ObjectConstructor<Object> {
    public static CollectionSupplier instance;
    public final int mode;

    public CollectionSupplier(int mode) {
        this.mode = mode;

        // Mode 11 also clears the shared cache.
        if (mode == 11) {
            if (SharedCache.entries != null) {
                SharedCache.entries.clear();
            }
        }
    }

    /**
     * Passes only for 0 <= index < size, the range of an existing element. For example, index 3
     * with size 3 throws IndexOutOfBoundsException.
     */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    /**
     * Unlike the element check, index == size passes here, so a position just past the end is
     * allowed. Index 3 with size 3 passes, and index 4 throws.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    @Override
    public final Object construct() {
        switch(this.mode) {
            case 1:
                return new TreeSet();
            case 2:
                return new LinkedHashSet();
            case 3:
                return new ArrayDeque();
            case 4:
                return new ArrayList();
            case 5:
                return new ConcurrentSkipListMap();
            case 6:
                return new ConcurrentHashMap();
            case 7:
                return new TreeMap();
            case 8:
                return new LinkedHashMap();
            default:
                return new LinkedTreeMap(true);
        }
    }

    public CollectionSupplier(int mode, Object unused) {
        this.mode = mode;
    }
}
