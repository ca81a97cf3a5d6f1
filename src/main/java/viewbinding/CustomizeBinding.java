/*
 * Holds the views of the customize layout, all passed in by the caller and set once. The scroll
 * view is the root, one linear layout serves each script, and there are separate add and save
 * buttons.
 */
package viewbinding;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

/** Views of fragment_customize. */
public final class CustomizeBinding {
    public final NestedScrollView root;
    public final Button addButton;
    public final LinearLayout cyrillicLayout;
    public final LinearLayout latinLayout;
    public final Button saveButton;

    public CustomizeBinding(NestedScrollView root, Button addButton, LinearLayout cyrillicLayout, LinearLayout latinLayout, Button saveButton) {
        this.root = root;
        this.addButton = addButton;
        this.cyrillicLayout = cyrillicLayout;
        this.latinLayout = latinLayout;
        this.saveButton = saveButton;
    }
}
