// Stand-in for appcompat's AppCompatActivity: lifecycle (via CompatHelper's report fragment), view models,
// fragments (r0_2), menu providers (c), back dispatcher, a Toolbar action bar above the content and night mode.
// Its view-model stores and its fragments' are kept across a configuration change.
package compat;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.u_2;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuHostHelper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.r0_2;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

import java.util.HashMap;

import app.compat.CompatHelper;

import d.r_2;

import widget.ToolbarWrapper;

public class CompatActivity extends Activity implements LifecycleOwner, ViewModelStoreOwner,
        HasDefaultViewModelProviderFactory, u_2 {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    /** Its own view-model store (key "") and its fragments' (by tag or id). */
    private HashMap<String, ViewModelStore> stores = new HashMap<>();
    public final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher(() -> finish());
    public final MenuHostHelper c = new MenuHostHelper(this::invalidateOptionsMenu);
    private final r0_2 fragments = new r0_2(this);
    private DecorActionBar actionBar;
    private ToolbarWrapper toolbar;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        int night = nightBits(base);
        if (night != nightOf(base)) {
            Configuration override = new Configuration();
            override.fontScale = 0;
            override.uiMode = night;
            applyOverrideConfiguration(override);
        }
    }

    /** The night bits of r_2's mode: battery is night while battery saver is on; follow-system keeps base's. */
    private static int nightBits(Context base) {
        int mode = r_2.nightMode;
        if (mode == 3) mode = ((PowerManager) base.getSystemService(Context.POWER_SERVICE)).isPowerSaveMode() ? 2 : 1;
        if (mode == 1 || mode == 2) return mode == 2 ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
        return nightOf(base);
    }

    private static int nightOf(Context context) {
        return context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }

    /** Recreates this screen when the default night mode now gives it other night bits. */
    public void applyNightMode() {
        if (nightBits(getBaseContext()) != nightOf(this)) recreate();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        Object kept = getLastNonConfigurationInstance();
        if (kept != null) stores = (HashMap<String, ViewModelStore>) kept;
        super.onCreate(savedInstanceState);
        r_2.active.add(this);
        CompatHelper.Companion.registerLifecycleDispatcher(this);
        if (Build.VERSION.SDK_INT >= 33) onBackPressedDispatcher.invokedDispatcher = getOnBackInvokedDispatcher();
        Toolbar bar = new Toolbar(this);
        setActionBar(bar);
        toolbar = new ToolbarWrapper(bar, this);
        actionBar = new DecorActionBar(toolbar);
        // A screen with a parent in the manifest starts with home as up.
        if (getParentActivityIntent() != null) toolbar.setDisplayOptions(toolbar.displayOptions | 4);
    }

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(toolbar.toolbar);
        getLayoutInflater().inflate(layoutResID, root, true);
        super.setContentView(root);
    }

    /** Creates the fragment of a {@code <fragment android:name=...>} tag in this activity. */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (!"fragment".equals(name)) return super.onCreateView(parent, name, context, attrs);
        // Only android:name is read; the library also takes the fragment class from a class
        // attribute.
        String className = attrs.getAttributeValue(ANDROID_NS, "name");
        Fragment fragment;
        try {
            fragment = (Fragment) getClassLoader().loadClass(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to instantiate fragment " + className, e);
        }
        return fragments.inflated(fragment, (ViewGroup) parent,
                attrs.getAttributeResourceValue(ANDROID_NS, "id", View.NO_ID), attrs.getAttributeValue(ANDROID_NS, "tag"));
    }

    public DecorActionBar getSupportActionBar() {
        return actionBar;
    }

    public final r0_2 l() {
        return fragments;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        c.onCreateMenu(menu, getMenuInflater());
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        c.onPrepareMenu(menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (c.onMenuItemSelected(item)) return true;
        // Up from a screen that has a parent closes it.
        if (item.getItemId() == android.R.id.home && getParentActivityIntent() != null) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        c.onMenuClosed(menu);
        super.onOptionsMenuClosed(menu);
    }

    @Override
    public void onBackPressed() {
        onBackPressedDispatcher.b();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        r_2.active.remove(this);
        if (!isChangingConfigurations()) {
            for (ViewModelStore store : stores.values()) store.clear();
        }
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        return stores;
    }

    public ViewModelStore store(String key) {
        return stores.computeIfAbsent(key, k -> new ViewModelStore());
    }

    /** Clears the store of a fragment that is gone for good. */
    public void clearStore(String key) {
        ViewModelStore store = stores.remove(key);
        if (store != null) store.clear();
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return store("");
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The library's default is a SavedStateViewModelFactory seeded with the intent extras;
        // this factory gives view models no SavedStateHandle.
        return new ViewModelProvider.AndroidViewModelFactory(getApplication());
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // The library also puts the saved-state registry owner, the view-model store owner and the
        // intent extras here; only the application is set.
        MutableCreationExtras extras = new MutableCreationExtras();
        extras.set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, getApplication());
        return extras;
    }
}
