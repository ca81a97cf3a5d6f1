// Stand-in for kotlin.jvm.internal.Reflection.getOrCreateKotlinClass.
package reflection;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ClassReferences {
    private ClassReferences() {
    }

    public static KClass of(Class javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }
}
