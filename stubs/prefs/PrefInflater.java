// Stand-in for androidx.preference.PreferenceInflater: builds preferences from an XML resource;
// a tag is a class name, simple ones taken from androidx.preference.
package prefs;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.InflateException;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayDeque;

/**
 * Treats every tag as a preference class name; unlike the library's inflater, intent and extra
 * tags get no special handling and fail as unknown classes.
 */
public final class PrefInflater {
    private final Context context;
    private final PrefManager manager;

    public PrefInflater(Context context, PrefManager manager) {
        this.context = context;
        this.manager = manager;
    }

    public PreferenceGroup inflate(XmlResourceParser parser) {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        ArrayDeque<Preference> open = new ArrayDeque<>();
        PreferenceGroup root = null;
        try {
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    Preference preference = (Preference) Class.forName(name.indexOf('.') < 0
                                    ? "androidx.preference." + name : name)
                            .getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
                    if (open.isEmpty()) {
                        root = (PreferenceGroup) preference;
                    } else {
                        ((PreferenceGroup) open.peek()).addPreference(preference);
                    }
                    open.push(preference);
                } else if (type == XmlPullParser.END_TAG) {
                    open.pop();
                }
            }
        } catch (Exception e) {
            throw new InflateException(parser.getPositionDescription() + ": " + e, e);
        }
        root.k(manager);
        return root;
    }
}
