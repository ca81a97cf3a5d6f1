// Stand-in for androidx.lifecycle.LifecycleRegistry (lifecycle-runtime): keeps a state and walks each observer
// event by event up or down to it; a late observer is brought up to the current state when added.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner owner;
    private final LinkedHashMap<LifecycleObserver, Entry> observers = new LinkedHashMap<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) return;
        observers.put(observer, new Entry(observer, state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED));
        sync(observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void setCurrentState(State next) {
        boolean down = next.compareTo(state) < 0;
        state = next;
        List<LifecycleObserver> order = new ArrayList<>(observers.keySet());
        // Newest observers go down first and up last, as in the library.
        if (down) Collections.reverse(order);
        for (LifecycleObserver o : order) sync(o);
    }

    public void handleLifecycleEvent(Event event) {
        setCurrentState(event.getTargetState());
    }

    private void sync(LifecycleObserver o) {
        Entry en = observers.get(o);
        // Stops when the observer removes itself during its own callback.
        while (en != null && en.at != state && observers.get(o) == en) {
            Event e = en.at.compareTo(state) < 0 ? Event.upFrom(en.at) : Event.downFrom(en.at);
            if (e == null) break;
            en.at = e.getTargetState();
            en.observer.onStateChanged(owner, e);
        }
    }

    private static final class Entry {
        final LifecycleEventObserver observer;
        State at;

        Entry(LifecycleObserver o, State at) {
            this.observer = Lifecycling.lifecycleEventObserver(o);
            this.at = at;
        }
    }
}
