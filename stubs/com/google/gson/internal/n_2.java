// Stand-in for Gson's LinkedTreeMap(boolean allowNullValues); the real class is final, so this map hands on to one.
package com.google.gson.internal;

import java.util.AbstractMap;
import java.util.Set;

public final class n_2<K, V> extends AbstractMap<K, V> {
    private final LinkedTreeMap<K, V> map;

    public n_2(boolean allowNullValues) {
        this.map = new LinkedTreeMap<>(allowNullValues);
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return map.entrySet();
    }

    @Override
    public V put(K key, V value) {
        return map.put(key, value);
    }
}
