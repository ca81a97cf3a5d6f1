// Stand-in for androidx.appcompat.widget.Toolbar: the platform Toolbar that CompatActivity puts above its content.
package androidx.appcompat.widget;

import android.content.Context;

public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context) {
        super(context);
    }
}
