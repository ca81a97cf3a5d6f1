// Stand-in for androidx.preference.PreferenceFragmentCompat: builds its PrefManager, calls
// onCreatePreferences, and shows each preference as a row (title, summary, switch); a tap clicks it.
package prefs;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

/**
 * Shows preferences as hand-built rows in a ScrollView, unlike the library's RecyclerView with
 * preference layouts, and each change rebuilds every row.
 */
public abstract class PrefFragment extends Fragment {
    public PrefManager prefManager;
    public boolean havePrefs;
    public boolean initDone;
    /** Message 1 binds the screen's preferences into the view. */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 1) {
            bindPreferences();
        }
        return true;
    });
    private LinearLayout rows;

    public abstract void onCreatePreferences(String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefManager = new PrefManager(requireContext());
        prefManager.changed = this::bindPreferences;
        // Always passes a null root key, unlike the library, which reads the root key from the
        // fragment's arguments.
        onCreatePreferences(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rows = new LinearLayout(requireContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(requireContext());
        scroll.addView(rows);
        return scroll;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (havePrefs) {
            bindPreferences();
        }
        initDone = true;
    }

    public Preference findPreference(String key) {
        PreferenceScreen screen = prefManager == null ? null : prefManager.preferenceScreen;
        return screen == null ? null : screen.x(key);
    }

    private void bindPreferences() {
        PreferenceScreen screen = prefManager.preferenceScreen;
        if (rows == null || screen == null) {
            return;
        }
        Context context = rows.getContext();
        rows.removeAllViews();
        // Only the screen's direct children become rows; the library also lists the preferences
        // inside nested groups.
        for (Preference preference : screen.children) {
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(context);
            title.setText(preference.getTitle());
            title.setTextSize(18);
            texts.addView(title);
            CharSequence summary = preference.getSummary();
            if (summary != null) {
                TextView summaryView = new TextView(context);
                summaryView.setText(summary);
                texts.addView(summaryView);
            }
            LinearLayout row = new LinearLayout(context);
            row.setPadding(32, 24, 32, 24);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (preference instanceof SwitchPreference) {
                Switch state = new Switch(context);
                state.setChecked(((SwitchPreference) preference).isChecked());
                state.setClickable(false);
                row.addView(state);
            }
            row.setOnClickListener(v -> preference.performClick());
            rows.addView(row);
        }
    }
}
