// Stand-in for androidx.lifecycle.SavedStateHandle: the saved key-value state of a view model.
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class SavedStateHandle {
    private final Map<String, Object> regular;

    public SavedStateHandle() {
        this.regular = new LinkedHashMap<>();
    }

    public SavedStateHandle(Map<String, Object> initialState) {
        this.regular = new LinkedHashMap<>(initialState);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) regular.get(key);
    }

    public Set<String> keys() {
        // The library returns a new set, not this live view.
        return regular.keySet();
    }
}
