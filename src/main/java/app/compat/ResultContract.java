/*
 * Abstract base for the result contracts in app.compat; subclasses turn an activity's returned
 * Intent and result code into a value through parseResult. Each of the three constructors has an
 * empty body, so the argument passed leaves no trace on the instance. canSkipResult and reset
 * carry defaults, and every other member must be overridden.
 */
package app.compat;

import android.content.Intent;
import android.view.View;

import androidx.activity.g_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import future.FutureState;
import future.ListenerNode;
import future.WaiterNode;

public abstract class ResultContract {
    public ResultContract(int i) { }

    public ResultContract(g_2 component) { }

    public ResultContract(Object obj) { }

    /**
     * Default answer is false; neither subclass shown here overrides it.
     */
    public boolean canSkipResult() {
        return false;
    }

    public void reset() { }

    public abstract boolean validateInput(FutureState obj, ListenerNode obj2);

    public abstract boolean validateResult(FutureState obj, Object obj2, Object obj3);

    public abstract boolean validateRequest(FutureState obj, WaiterNode obj2, WaiterNode obj3);

    public abstract Method getMethod(Class cls, Field field);

    public abstract Constructor getConstructor(Class cls);

    public abstract String[] getFieldNames(Class cls);

    public abstract boolean isAccessible(Class cls);

    public abstract View findViewById(int id);

    public abstract boolean isReady();

    public abstract Object parseResult(Intent intent, int resultCode);

    public abstract void applyState(WaiterNode node, WaiterNode node2);

    public abstract void onThreadStart(WaiterNode node, Thread thread);

    public abstract void onDestroy();

    public abstract void onStop();
}
