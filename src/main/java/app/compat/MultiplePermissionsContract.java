/*
 * Turns the Intent returned after a permission request into a map from permission name to a
 * granted flag. Only parseResult does work; every other override of ResultContract throws
 * AbstractMethodError. Callers can therefore rely only on parseResult and the inherited
 * canSkipResult and reset.
 */
package app.compat;

import android.content.Intent;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.collections.MapsKt;

import future.FutureState;
import future.ListenerNode;
import future.WaiterNode;

import kotlin.Pair;

public final class MultiplePermissionsContract extends ResultContract {
    // Pairs each requested permission with whether it was granted
    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        Map result;
        // Each failure path returns this same empty map, and the success path returns a built map,
        // so the result is never null.
        Map emptyMap = MapsKt.emptyMap();
        // -1 is Activity.RESULT_OK; a cancelled request or a missing Intent yields the empty map.
        if (resultCode == -1 && intent != null) {
            String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
            int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
            // Both arrays are needed to build pairs, so if either extra is absent no partial map
            // is built.
            if (intArrayExtra == null || stringArrayExtra == null) {
                return emptyMap;
            }
            ArrayList arrayList = new ArrayList(intArrayExtra.length);
            for (int grantResult : intArrayExtra) {
                // A grant code of 0 (PackageManager.PERMISSION_GRANTED) maps to true; any other
                // code, such as -1, maps to false.
                arrayList.add(grantResult == 0);
            }
            ArrayList arrayList2 = new ArrayList();
            for (Object obj : stringArrayExtra) {
                if (obj != null) {
                    arrayList2.add(obj);
                }
            }
            Iterator it = arrayList2.iterator();
            Iterator it2 = arrayList.iterator();
            ArrayList arrayList3 = new ArrayList(Math.min(arrayList.size(), arrayList2.size()));
            // Zipping stops at the shorter list: names [A, B, C] with codes [0, -1] give A=true
            // and B=false, and C is left out. Nulls were removed from the names beforehand, so
            // pairing is by position among the non-null names.
            while (it.hasNext() && it2.hasNext()) {
                arrayList3.add(new Pair(it.next(), it2.next()));
            }
            // If a name appears twice, toMap keeps the value from its later pair.
            result = MapsKt.toMap(arrayList3);
        } else {
            result = emptyMap;
        }
        return result;
    }

    public MultiplePermissionsContract() {
        super(0);
    }

    // Members this contract does not implement
    @Override
    public boolean validateInput(FutureState obj, ListenerNode obj2) {
        throw new AbstractMethodError();
    }

    @Override
    public boolean validateResult(FutureState obj, Object obj2, Object obj3) {
        throw new AbstractMethodError();
    }

    @Override
    public boolean validateRequest(FutureState obj, WaiterNode obj2, WaiterNode obj3) {
        throw new AbstractMethodError();
    }

    @Override
    public Method getMethod(Class cls, Field field) {
        throw new AbstractMethodError();
    }

    @Override
    public Constructor getConstructor(Class cls) {
        throw new AbstractMethodError();
    }

    @Override
    public String[] getFieldNames(Class cls) {
        throw new AbstractMethodError();
    }

    @Override
    public boolean isAccessible(Class cls) {
        throw new AbstractMethodError();
    }

    @Override
    public View findViewById(int id) {
        throw new AbstractMethodError();
    }

    @Override
    public boolean isReady() {
        throw new AbstractMethodError();
    }

    @Override
    public void applyState(WaiterNode node, WaiterNode node2) {
        throw new AbstractMethodError();
    }

    @Override
    public void onThreadStart(WaiterNode node, Thread thread) {
        throw new AbstractMethodError();
    }

    @Override
    public void onDestroy() {
        throw new AbstractMethodError();
    }

    @Override
    public void onStop() {
        throw new AbstractMethodError();
    }
}
