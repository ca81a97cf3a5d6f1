package app.converter;

import android.view.Menu;

import androidx.lifecycle.Observer;

import at.elnera.serbianlatintocyrillic.R;

/** Type 2: the customize menu's save item is enabled while the entries are dirty. */
public final class MenuObserver implements Observer {
    public final int type;
    public final Menu menu;

    public MenuObserver(int type, Menu menu) {
        this.type = type;
        this.menu = menu;
    }

    @Override
    public final void onChanged(Object value) {
        menu.findItem(R.id.menu_save_custom).setEnabled((Boolean) value);
    }
}
