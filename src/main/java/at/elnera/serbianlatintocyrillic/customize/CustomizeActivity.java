/*
 * Shows the alphabet-customizing screen from activity_customize. When a support action bar exists,
 * it replaces that bar's navigation icon with a close icon.
 */
package at.elnera.serbianlatintocyrillic.customize;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import at.elnera.serbianlatintocyrillic.R;

import compat.CompatActivity;
import compat.DecorActionBar;

import helpers.Helpers;

import widget.ToolbarWrapper;

public final class CustomizeActivity extends CompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customize);
        final DecorActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The action bar's decorToolbar must be a ToolbarWrapper, or this cast throws
            // ClassCastException.
            final ToolbarWrapper s = (ToolbarWrapper) actionBar.decorToolbar;
            final Drawable icon = Helpers.getDrawable(s.toolbar.getContext(), R.drawable.ic_close_24px);
            s.navigationIcon = icon;
            // The drawable is stored on the wrapper even while the display option is off. When the
            // option is on and the drawable lookup returned null, the toolbar falls back to the
            // wrapper's defaultNavigationIcon.
            final int i = s.displayOptions & 4;
            Toolbar toolbar = s.toolbar;
            // Show the close icon only while that display option is set
            if (i != 0) {
                toolbar.setNavigationIcon(icon == null ? s.defaultNavigationIcon : icon);
            } else {
                toolbar.setNavigationIcon(null);
            }
        }
    }
}
