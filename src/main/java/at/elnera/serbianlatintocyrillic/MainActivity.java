/*
 * Hosts the converter screen and switches between two fragments according to the prefAltLayout
 * preference. It forwards plain text shared through ACTION_SEND to the view model. It listens to
 * its default preferences from onCreate until onDestroy. A prefAltLayout change only sets
 * layoutChanged, and onResume applies it, so the swap happens when the activity comes back to the
 * front. onCreate also sets rate-dialog thresholds, updates launch counters in the rate preference
 * file, and, when every threshold passes, builds and shows an AlertDialog through a shared, weakly
 * held dialog manager.
 */
package at.elnera.serbianlatintocyrillic;

import reflection.ClassReferences;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.fragment.app.r0_2;
import androidx.lifecycle.p0_2;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;

import app.converter.AutoConvertFragment;
import app.converter.RestoreTextCoroutineKt;
import app.converter.SideBySideFragment;
import app.converter.TranslateViewModel;

import b1.ActivityExtrasProducer;
import b1.ActivityViewModelProducer;

import compat.CompatActivity;

import h2.o_2;
import kotlinx.coroutines.Dispatchers;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import p1.f_2;

import prefs.PreferenceNames;

import runtime.RuntimeChecks;

import u0.o1_2;

public final class MainActivity extends CompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Resolved on the first getValue(), so the view model is only fetched here when shared text
     * arrives.
     */
    public final ViewModelLazy viewModel;
    public boolean layoutChanged;

    public MainActivity() {
        ActivityViewModelProducer factoryProducer = new ActivityViewModelProducer(this, 0);
        // ViewModelLazy takes the class, then the store producer, the factory producer and the
        // extras producer, in that order.
        this.viewModel = new ViewModelLazy(ClassReferences.of(TranslateViewModel.class),
                new ActivityViewModelProducer(this, 1),
                factoryProducer,
                new ActivityExtrasProducer(null, 0, this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences(PreferenceNames.defaultName(this), Context.MODE_PRIVATE);
        // The listener stays registered while the activity is in the background, so a change made
        // from another screen still sets layoutChanged.
        prefs.registerOnSharedPreferenceChangeListener(this);

        setContentView(R.layout.activity_main);

        // Handles a share intent that launched the activity; shares arriving later come through
        // onNewIntent.
        handleSharedText();
        // Each show method adds its fragment only when no fragment with its tag exists, so a
        // fragment restored after recreation is not added twice.
        applyLayoutPreference();

        // Only portrait gets the resize and hidden-keyboard mode; landscape keeps the default.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                            | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        p1.b_2 tracker = p1.b_2.a(this);
        String[] androidMarketUris = {getString(R.string.rate_uri)};
        o1_2 storeOptions = tracker.d;
        storeOptions.a = 12;
        Intent[] storeIntents = new Intent[1];
        Uri uri = Uri.parse(androidMarketUris[0]);
        storeIntents[0] = new Intent("android.intent.action.VIEW", uri);
        // The store options hold a single VIEW intent built from the rate_uri string.
        storeOptions.c = storeIntents;

        // Intervals are in milliseconds, with 86400000 per day. The check below reads these
        // thresholds as the e, f, g and h fields of p1.b_2.k: a zero e skips the install-age test,
        // f sets the launch minimum, g the time since a remind, and h the launches since a remind.
        tracker.e = (short) 0 * 86400000L; // 0 days
        tracker.f = 3; // num of launches
        tracker.g = (short) 1 * 86400000L; // 1 days
        tracker.h = 1; // num of launches

        // Record the install date on first launch, otherwise count the launch and track version changes
        Context rateContext = tracker.b;
        // An install date of 0 means nothing was written yet, so this is the first launch; every
        // counter is initialised and the launch count starts at 1.
        if (rateContext.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE).getLong("androidrate_install_date", 0L) == 0L) {
            o_2.f0(rateContext).putString("androidrate_365_day_period_dialog_launch_times", ":0y0-0:")
                    .putLong("androidrate_dialog_first_launch_time", 0L)
                    .putLong("androidrate_install_date", new Date().getTime())
                    .putInt("androidrate_launch_times", 1)
                    .putLong("androidrate_remind_interval", 0L)
                    .putInt("androidrate_remind_launches_number", 0)
                    .putLong("androidrate_version_code", p1.a_2.a(rateContext).a)
                    .putString("androidrate_version_name", p1.a_2.a(rateContext).c)
                    .apply();
            // The flag defaults to true when absent, so this only writes true explicitly and never
            // overwrites a stored false.
            if (rateContext.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE)
                    .getBoolean("androidrate_is_agree_show_dialog", true)) {
                o_2.f0(rateContext).putBoolean("androidrate_is_agree_show_dialog", true).apply();
            }
        } else {
            // The incremented count is cast to short before it is stored.
            short launchTimes = (short) (o_2.V(rateContext) + 1);
            o_2.f0(rateContext).putInt("androidrate_launch_times", launchTimes).apply();
            // The version code and name are rewritten only when they differ, so an update is
            // recorded on the first launch after it.
            if (p1.a_2.a(rateContext).a != rateContext.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE)
                    .getLong("androidrate_version_code", 0L)) {
                o_2.f0(rateContext).putLong("androidrate_version_code", p1.a_2.a(rateContext).a).apply();
            }
            if (!p1.a_2.a(rateContext).c.equals(rateContext.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE)
                    .getString("androidrate_version_name", ""))) {
                o_2.f0(rateContext).putString("androidrate_version_name", p1.a_2.a(rateContext).c).apply();
            }
        }

        // Decide whether the rate dialog conditions are met
        boolean showDialog = false;
        // When p1.b_2.k is null the whole check is skipped and showDialog stays false.
        if (p1.b_2.k != null) {
            p1.b_2 instance = p1.b_2.k;
            Context instanceContext = instance.b;
            boolean meetsConditions = false;
            // The gates run in order: agree flag, launch count, install age, remind interval,
            // launches since remind, then custom events; the first failure stops the chain.
            // Example: with f = 3, a count of 2 from o_2.V fails and a count of 3 passes.
            if (instanceContext.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE)
                    .getBoolean("androidrate_is_agree_show_dialog", true)
                    && (instance.f == 0 || o_2.V(instanceContext) >= instance.f)) {
                boolean installDatePassed = true;
                if (instance.e != 0L) {
                    long installDate = instanceContext.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE)
                            .getLong("androidrate_install_date", 0L);
                    installDatePassed = new Date().getTime() - installDate >= instance.e;
                }
                if (installDatePassed) {
                    boolean remindIntervalPassed = true;
                    // Applies only when g is nonzero and a remind time is stored. Example: with g
                    // at one day, a remind stored 10 hours ago fails and one stored 25 hours ago
                    // passes.
                    if (instance.g != 0L && instanceContext.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE)
                            .getLong("androidrate_remind_interval", 0L) != 0L) {
                        long remindInterval = instanceContext.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE)
                                .getLong("androidrate_remind_interval", 0L);
                        remindIntervalPassed = new Date().getTime() - remindInterval >= instance.g;
                    }
                    // Blocks only when h and the stored remind-launch number are both nonzero and
                    // too few launches followed. Example: h = 1 and a stored 5 block at a count of
                    // 5 and pass at 6.
                    if (remindIntervalPassed && !(instance.h != 0
                            && (short) instanceContext.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE)
                            .getInt("androidrate_remind_launches_number", 0) != 0
                            && o_2.V(instanceContext) - (short) instanceContext.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE)
                            .getInt("androidrate_remind_launches_number", 0) < instance.h)) {
                        ArrayMap customEvents = instance.a;
                        boolean customEventsReached = true;
                        // An empty map passes; otherwise every event's stored count, read under
                        // the prefix plus its key, must reach its required short value.
                        if (!customEvents.isEmpty()) {
                            Iterator iterator = customEvents.entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry entry = (Map.Entry) iterator.next();
                                String key = (String) entry.getKey();
                                if ((short) instanceContext.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE)
                                        .getInt("androidrate_custom_event_prefix_".concat(String.valueOf(key)), 0)
                                        < ((Short) entry.getValue()).shortValue()) {
                                    customEventsReached = false;
                                    break;
                                }
                            }
                        }
                        meetsConditions = customEventsReached;
                    }
                }
            }
            showDialog = meetsConditions;
        }

        if (showDialog) {
            p1.b_2 instance = p1.b_2.k;
            // Any dialog still referenced is dismissed and its reference cleared before a new one
            // replaces it.
            Reference previousDialog = instance.i;
            if (previousDialog != null && previousDialog.get() != null) {
                instance.i.get().dismiss();
            }
            Reference staleDialog = instance.i;
            if (staleDialog != null) {
                staleDialog.clear();
            }
            p0_2 dialogOptions = instance.c;
            o1_2 instanceStoreOptions = instance.d;
            // Reuse the cached dialog manager, creating it only once
            if (f_2.i != null && f_2.i.get() != null) {
                f_2.i.get().c = this;
            } else {
                synchronized (f_2.class) {
                    if (f_2.i != null && f_2.i.get() != null) {
                        f_2.i.get().c = this;
                    } else {
                        if (f_2.i != null) {
                            f_2.i.clear();
                        }
                        f_2 newManager = new f_2(this, dialogOptions, instanceStoreOptions);
                        f_2.i = new WeakReference<>(newManager);
                    }
                }
            }
            f_2 dialogManager = f_2.i.get();
            Context dialogContext = dialogManager.c;
            Dialog dialog = null;
            AlertDialog.Builder builder;
            // A null context leaves builder and dialog null, which ends in the "can't create" log
            // below.
            if (dialogContext == null) {
                Log.i("ANDROIDRATE", "Failed to create AlertDialog.Builder");
                builder = null;
            } else {
                builder = new AlertDialog.Builder(dialogContext);
            }
            if (builder != null) {
                builder.setMessage(dialogManager.c.getString(R.string.rate_dialog_message));
                builder.setTitle(dialogManager.c.getString(R.string.rate_dialog_title));
                // Not cancelable, so back presses and outside touches do not close it; only the
                // three buttons do.
                builder.setCancelable(false);
                builder.setPositiveButton(dialogManager.c.getString(R.string.rate_dialog_ok), dialogManager.f);
                builder.setNeutralButton(dialogManager.c.getString(R.string.rate_dialog_cancel), dialogManager.h);
                builder.setNegativeButton(dialogManager.c.getString(R.string.rate_dialog_no), dialogManager.g);
                dialog = builder.create();
                if (dialog != null) {
                    dialog.setOnShowListener(dialogManager.d);
                    dialog.setOnDismissListener(dialogManager.e);
                }
            }
            // Stored even when null, so instance.i always refers to the latest attempt.
            instance.i = new WeakReference<>(dialog);
            if (instance.i.get() != null) {
                try {
                    // A finishing activity cannot host the dialog. Any exception from show() is
                    // caught and logged, so onCreate still completes.
                    if (!isFinishing()) {
                        instance.i.get().show();
                    } else {
                        Log.w("ANDROIDRATE",
                                "Failed to rate app, can't show rate dialog, because activity is in the process of finishing");
                    }
                } catch (Exception e) {
                    Log.w("ANDROIDRATE", "Failed to rate app, can't show rate dialog, because unpredictable exception",
                            e);
                }
            } else {
                Log.w("ANDROIDRATE", "Failed to rate app, can't create rate dialog");
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that handleSharedText's getIntent() calls see this one and
        // not the launch intent.
        setIntent(intent);
        handleSharedText();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        RuntimeChecks.checkParameterNotNull(item, "item");

        int itemId = item.getItemId();
        // Each choice shows its fragment at once and saves prefAltLayout. If that changes the
        // value, the listener sets layoutChanged, and the next onResume reapplies a layout that is
        // already present.
        if (itemId == R.id.auto_convert_layout) {
            showAutoConvertFragment();

            final Context context = getBaseContext();
            RuntimeChecks.checkExpressionNotNull(context, "getBaseContext(...)");
            context.getSharedPreferences(PreferenceNames.defaultName(context), Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("prefAltLayout", true)
                    .apply();
        } else if (itemId == R.id.side_by_side_layout) {
            showSideBySideFragment();

            final Context context = getBaseContext();
            RuntimeChecks.checkExpressionNotNull(context, "getBaseContext(...)");
            context.getSharedPreferences(PreferenceNames.defaultName(context), Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("prefAltLayout", false)
                    .apply();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (layoutChanged) {
            // Cleared before applying, so one change triggers one reapply.
            layoutChanged = false;
            applyLayoutPreference();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        getSharedPreferences(PreferenceNames.defaultName(this), Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Only the layout key matters; other preference changes are ignored.
        if (RuntimeChecks.areEqual(key, "prefAltLayout")) {
            layoutChanged = true;
        }
    }

    public final void handleSharedText() {
        Intent intent = getIntent();
        String action = intent != null ? intent.getAction() : null;
        // Requires ACTION_SEND with type exactly "text/plain"; a missing EXTRA_TEXT is ignored.
        if (RuntimeChecks.areEqual(action, "android.intent.action.SEND") &&
                RuntimeChecks.areEqual("text/plain", getIntent().getType())) {
            String text = getIntent().getStringExtra(Intent.EXTRA_TEXT);
            if (text != null) {
                TranslateViewModel vm = (TranslateViewModel) viewModel.getValue();
                // Runs RestoreTextCoroutine on the IO dispatcher in the view model's scope, so the
                // work is tied to the view model rather than to this activity instance.
                RuntimeChecks.launch(ViewModelKt.getViewModelScope(vm), Dispatchers.getIO(), (scope, c) -> RestoreTextCoroutineKt.RestoreTextCoroutine(vm, text, c), 2);
            }
        }
    }

    public final void showAutoConvertFragment() {
        // Lookup by the same tag passed to e() below, which keeps a second copy from being added.
        if (l().B("autoconvert") == null) {
            r0_2 fragmentManager = l();
            RuntimeChecks.checkExpressionNotNull(fragmentManager, "getSupportFragmentManager(...)");

            androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);

            fragmentTransaction.e(R.id.main_root, new AutoConvertFragment(), "autoconvert", 2);
            fragmentTransaction.d(false);
        }
    }

    public final void applyLayoutPreference() {
        final Context context = getBaseContext();
        RuntimeChecks.checkExpressionNotNull(context, "getBaseContext(...)");
        boolean prefAltLayout = context.getSharedPreferences(PreferenceNames.defaultName(context), Context.MODE_PRIVATE)
                .getBoolean("prefAltLayout", false);

        // An absent preference reads as false, which selects the side-by-side layout.
        if (prefAltLayout) {
            showAutoConvertFragment();
        } else {
            showSideBySideFragment();
        }
    }

    public final void showSideBySideFragment() {
        if (l().B("sidebyside") == null) {
            r0_2 fragmentManager = l();
            RuntimeChecks.checkExpressionNotNull(fragmentManager, "getSupportFragmentManager(...)");

            androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
            fragmentTransaction.e(R.id.main_root, new SideBySideFragment(), "sidebyside", 2);
            fragmentTransaction.d(false);
        }
    }
}
