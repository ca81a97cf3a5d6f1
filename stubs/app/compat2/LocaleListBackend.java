// Stand-in for androidx.core.os.LocaleListInterface: a locale list over the platform's.
package app.compat2;

import java.util.Locale;

public interface LocaleListBackend {
    Object unwrap();

    String toLanguageTags();

    Locale get(int index);

    boolean isEmpty();

    int size();
}
