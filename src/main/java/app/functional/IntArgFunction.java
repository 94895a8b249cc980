/*
 * A Function1 that binds one int. On invoke, it casts its argument to Integer and passes both
 * values to SharedPrefManager.isProductIdEqual, returning that result. FilterPredicate kind 2
 * casts its function to this type.
 */
package app.functional;

import com.sollanor.chasto.shared_pref.SharedPrefManager;

import kotlin.jvm.functions.Function1;

public final class IntArgFunction implements Function1 {
    public final int arg;

    public IntArgFunction(int arg) {
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Integer argument throws ClassCastException here.
        return SharedPrefManager.isProductIdEqual(arg, (Integer) obj);
    }
}
