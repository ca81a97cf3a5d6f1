// Stand-in for androidx.core.view.MenuHostHelper: the activity's menu providers; f adds one for as long as its
// owner is not destroyed, and every change asks the host to rebuild the options menu.
package androidx.core.view;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.CopyOnWriteArrayList;

public final class MenuHostHelper {
    private final Runnable onInvalidateMenu;
    private final CopyOnWriteArrayList<MenuProvider> providers = new CopyOnWriteArrayList<>();

    public MenuHostHelper(Runnable onInvalidateMenu) {
        this.onInvalidateMenu = onInvalidateMenu;
    }

    /** addMenuProvider(provider, owner). */
    public void f(MenuProvider provider, LifecycleOwner owner) {
        providers.add(provider);
        onInvalidateMenu.run();
        // This observer is never removed, even after ON_DESTROY, whereas the library clears it
        // when the provider is removed or added again with a new owner.
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                providers.remove(provider);
                onInvalidateMenu.run();
            }
        });
    }

    public void onCreateMenu(Menu menu, MenuInflater inflater) {
        for (MenuProvider p : providers) p.onCreateMenu(menu, inflater);
    }

    public void onPrepareMenu(Menu menu) {
        for (MenuProvider p : providers) p.onPrepareMenu(menu);
    }

    public boolean onMenuItemSelected(MenuItem item) {
        for (MenuProvider p : providers) {
            if (p.onMenuItemSelected(item)) return true;
        }
        return false;
    }

    public void onMenuClosed(Menu menu) {
        for (MenuProvider p : providers) p.onMenuClosed(menu);
    }
}
