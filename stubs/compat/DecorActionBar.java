// Stand-in for appcompat's WindowDecorActionBar: the action bar over the activity's toolbar wrapper.
package compat;

public class DecorActionBar {
    /** A widget.ToolbarWrapper. */
    public Object decorToolbar;
    /** Set once home-as-up was chosen explicitly. */
    public boolean displayHomeAsUpSet;

    public DecorActionBar(Object decorToolbar) {
        this.decorToolbar = decorToolbar;
    }
}
