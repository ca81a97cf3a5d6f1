// Stand-in for merged library statics: kotlin's lazy, fragment-ktx's createViewModelLazy, viewbinding's
// ViewBindings.findChildViewById and appcompat's AppCompatResources.getDrawable.
package helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/**
 * Passes each call to the library, except lazy, which uses LazyThreadSafetyMode.NONE where
 * Kotlin's lazy(initializer) defaults to SYNCHRONIZED.
 */
public final class Helpers {
    private Helpers() {
    }

    public static Lazy lazy(Function0 initializer) {
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, initializer);
    }

    public static ViewModelLazy viewModelLazy(Fragment fragment, KClass viewModelClass, Function0 storeProducer,
                                              Function0 extrasProducer, Function0 factoryProducer) {
        return new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    /** The first view with this id below the root's children (the root itself is not matched). */
    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) return found;
        }
        return null;
    }

    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
