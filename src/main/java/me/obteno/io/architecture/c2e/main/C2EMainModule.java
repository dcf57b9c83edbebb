/*
 * Supplies C2EMainViewModel instances by constructing one directly from the given Context.
 */
package me.obteno.io.architecture.c2e.main;

import android.content.Context;

import factory.ViewModelAssistedFactory;

public abstract class C2EMainModule implements ViewModelAssistedFactory {

    public static C2EMainViewModel provideViewModel(final Context context) {
        return new C2EMainViewModel(context);
    }
}
