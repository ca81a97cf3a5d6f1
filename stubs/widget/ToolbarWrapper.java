// Stand-in for appcompat's ToolbarWidgetWrapper: display option 4 (home as up) shows the navigation icon,
// and a tap on it reaches the activity as the android.R.id.home options item.
package widget;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.Window;
import android.widget.PopupMenu;

import androidx.appcompat.widget.Toolbar;

public class ToolbarWrapper {
    public Toolbar toolbar;
    public Drawable navigationIcon;
    public int displayOptions;
    public Drawable defaultNavigationIcon;

    public ToolbarWrapper(Toolbar toolbar, Activity activity) {
        this.toolbar = toolbar;
        TypedArray a = toolbar.getContext().obtainStyledAttributes(new int[]{android.R.attr.homeAsUpIndicator});
        defaultNavigationIcon = a.getDrawable(0);
        a.recycle();
        MenuItem home = new PopupMenu(activity, toolbar).getMenu().add(0, android.R.id.home, 0, activity.getTitle());
        toolbar.setNavigationOnClickListener(v -> activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, home));
    }

    /**
     * Acts on option 4 only; the library's wrapper also applies the title, subtitle, logo and
     * custom view options.
     */
    public void setDisplayOptions(int options) {
        int changed = displayOptions ^ options;
        displayOptions = options;
        if ((changed & 4) != 0) {
            toolbar.setNavigationIcon((options & 4) == 0 ? null : navigationIcon != null ? navigationIcon : defaultNavigationIcon);
        }
    }
}
