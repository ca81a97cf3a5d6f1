// Stand-in for androidx.fragment.app.Fragment: hosted by a CompatActivity through r0_2, which moves it through
// onCreate, C/onCreateView, onViewCreated, G/onResume, onPause and onDestroy; the R8 short names hand on in one line.
// Its view-model store is the activity's store of its tag or id, kept while the activity is recreated.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

import compat.CompatActivity;

public class Fragment implements LifecycleOwner, ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
    /** Set by the base lifecycle methods (the library's mCalled). */
    public boolean C;
    CompatActivity activity;
    int containerId;
    int id;
    String tag;
    private View view;
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private LifecycleRegistry viewLifecycle;
    private final LifecycleOwner viewOwner = () -> viewLifecycle;

    /**
     * create always passes null here, so saved state is never restored, unlike the library, which
     * hands over the fragment's saved bundle.
     */
    public void onCreate(Bundle savedInstanceState) { C = true; }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return null; }

    public void onViewCreated(View view, Bundle savedInstanceState) { }

    public void onResume() { C = true; }

    public void onPause() { C = true; }

    public void onDestroy() { C = true; }

    public View C(LayoutInflater inflater, ViewGroup container) { return onCreateView(inflater, container, null); }

    public void G() { onResume(); }

    public CompatActivity getActivity() { return activity; }

    public CompatActivity requireActivity() {
        if (activity == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return activity;
    }

    public Context getContext() { return activity; }

    public Context requireContext() { return requireActivity(); }

    public Resources getResources() { return requireContext().getResources(); }

    public final String getString(int resId) { return getResources().getString(resId); }

    public View getView() { return view; }

    public LifecycleOwner getViewLifecycleOwner() {
        // Throws only before create; the library also throws while getView() is null, such as
        // after onCreateView returned null or after the view was destroyed.
        if (viewLifecycle == null) throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner before onCreateView()");
        return viewOwner;
    }

    public void startActivity(Intent intent) { requireActivity().startActivity(intent); }

    public CompatActivity O() { return requireActivity(); }

    public LifecycleOwner t() { return getViewLifecycleOwner(); }

    public Context Q() { return requireContext(); }

    public Context n() { return getContext(); }

    public CompatActivity l() { return getActivity(); }

    public Resources q() { return getResources(); }

    public String r(int resId) { return getString(resId); }

    @Override
    public Lifecycle getLifecycle() { return lifecycle; }

    @Override
    public ViewModelStore getViewModelStore() { return requireActivity().store(storeKey()); }

    private String storeKey() { return tag != null ? tag : String.valueOf(containerId != 0 ? containerId : id); }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // An AndroidViewModelFactory here, whereas the library returns a
        // SavedStateViewModelFactory.
        return new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication());
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Only the application key is set; the library also adds the saved-state registry owner,
        // the view-model store owner and the fragment arguments.
        MutableCreationExtras extras = new MutableCreationExtras();
        extras.set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, requireActivity().getApplication());
        return extras;
    }

    /** Creates the fragment and its view; a container fragment's view is added to the container. */
    View create(ViewGroup container, boolean addToContainer) {
        onCreate(null);
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
        viewLifecycle = new LifecycleRegistry(viewOwner);
        view = C(activity.getLayoutInflater(), container);
        if (view != null) {
            if (addToContainer && container != null) container.addView(view);
            onViewCreated(view, null);
            viewLifecycle.setCurrentState(Lifecycle.State.CREATED);
        }
        return view;
    }

    /** Moves this fragment (and its view) step by step to the manager's state. */
    void moveTo(Lifecycle.State target) {
        // No onAttach, onStart, onStop or onDestroyView is called on the way, unlike the library's
        // lifecycle.
        Lifecycle.State s = lifecycle.getCurrentState();
        if (s == Lifecycle.State.DESTROYED) return;
        if (s == Lifecycle.State.INITIALIZED && target.isAtLeast(Lifecycle.State.CREATED)) {
            create(containerId == 0 ? null : (ViewGroup) activity.findViewById(containerId), true);
        }
        if (target.isAtLeast(Lifecycle.State.STARTED) && !s.isAtLeast(Lifecycle.State.STARTED)) mark(Lifecycle.State.STARTED);
        if (target == Lifecycle.State.RESUMED && s != Lifecycle.State.RESUMED) {
            G();
            mark(Lifecycle.State.RESUMED);
        }
        if (s == Lifecycle.State.RESUMED && target != Lifecycle.State.RESUMED) {
            mark(Lifecycle.State.STARTED);
            onPause();
        }
        if (!target.isAtLeast(Lifecycle.State.STARTED) && s.isAtLeast(Lifecycle.State.STARTED)) mark(Lifecycle.State.CREATED);
        if (target == Lifecycle.State.DESTROYED && s != Lifecycle.State.INITIALIZED) {
            if (view != null) {
                viewLifecycle.setCurrentState(Lifecycle.State.DESTROYED);
                if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
                view = null;
            }
            lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
            onDestroy();
            if (!activity.isChangingConfigurations()) activity.clearStore(storeKey());
        }
    }

    // Up: the fragment before its view; down: the view first.
    private void mark(Lifecycle.State state) {
        boolean up = state.compareTo(lifecycle.getCurrentState()) > 0;
        if (up) lifecycle.setCurrentState(state);
        if (view != null) viewLifecycle.setCurrentState(state);
        if (!up) lifecycle.setCurrentState(state);
    }
}
