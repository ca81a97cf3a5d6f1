/*
 * Hands back the raw outcome of a started activity: parseResult wraps the Intent and result code
 * in a new b_2 without inspecting either. The other overrides of ResultContract throw
 * AbstractMethodError, so parseResult and the inherited canSkipResult and reset are the only
 * members that return normally.
 */
package app.compat;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.b_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import future.FutureState;
import future.ListenerNode;
import future.WaiterNode;

public final class StartActivityContract extends ResultContract {
    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        // resultCode and a possibly null intent go into the b_2 unchanged, so any handling of a
        // cancelled result rests with whoever reads the b_2.
        return new b_2(intent, resultCode);
    }

    public StartActivityContract() {
        // Calls the int constructor of ResultContract, whose body is empty.
        super(0);
    }

    // Members this contract does not implement
    @Override
    public boolean validateInput(FutureState obj, ListenerNode obj2) {
        // Calling any member from here down raises AbstractMethodError at run time, even though
        // the class is concrete.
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
