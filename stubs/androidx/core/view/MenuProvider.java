// Stand-in for androidx.core.view.MenuProvider: a part of the options menu contributed by a fragment.
package androidx.core.view;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public interface MenuProvider {
    void onCreateMenu(Menu menu, MenuInflater menuInflater);

    default void onPrepareMenu(Menu menu) { }

    boolean onMenuItemSelected(MenuItem menuItem);

    default void onMenuClosed(Menu menu) { }
}
