// Stand-in for the Kotlin runtime helpers the compiled Java calls: kotlin.jvm.internal.Intrinsics checks and
// kotlinx.coroutines' launch with defaults (mask bit 1 = default context, bit 2 = default start).
package runtime;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class RuntimeChecks {
    private RuntimeChecks() {
    }

    public static void checkParameterNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void throwUninitializedProperty(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context,
                             Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int defaults) {
        // Takes no start argument, so only bit 1 is read and start is always
        // CoroutineStart.DEFAULT; Kotlin's launch lets a caller choose another start.
        return BuildersKt.launch(scope, (defaults & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                CoroutineStart.DEFAULT, block);
    }
}
