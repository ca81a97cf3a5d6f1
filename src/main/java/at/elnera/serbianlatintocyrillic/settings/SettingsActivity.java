/*
 * Shows the settings layout and turns the action bar's home button into an up arrow whose tap is
 * routed to onBackPressedDispatcher.
 */
package at.elnera.serbianlatintocyrillic.settings;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.MenuItem;

import at.elnera.serbianlatintocyrillic.R;

import runtime.RuntimeChecks;

import compat.CompatActivity;
import compat.DecorActionBar;

import widget.ToolbarWrapper;

public final class SettingsActivity extends CompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DecorActionBar ab = getSupportActionBar();
        if (ab != null) ab.decorToolbar.getClass();


        // Set display option 4 (home as up) so the toolbar shows the up arrow
        DecorActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            ToolbarWrapper toolbar = (ToolbarWrapper) supportActionBar.decorToolbar;
            int mDisplayOpts = toolbar.displayOptions;
            // The flag and the option are set together. The mask-and-or turns on only the up bit
            // and keeps the others, so options 10 become (10 & ~4) | 4 = 14.
            supportActionBar.displayHomeAsUpSet = true;
            toolbar.setDisplayOptions((mDisplayOpts & ~ActionBar.DISPLAY_HOME_AS_UP) | ActionBar.DISPLAY_HOME_AS_UP);
        }

        setContentView(R.layout.activity_settings);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        RuntimeChecks.checkParameterNotNull(item, "item");
        // The home item is consumed by calling b on onBackPressedDispatcher and returning true;
        // any other item falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressedDispatcher.b();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
