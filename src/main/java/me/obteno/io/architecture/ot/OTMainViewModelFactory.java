/*
 * Builds an OTMainViewModel from a Context through a static method; the abstract class itself is
 * never instantiated.
 */
package me.obteno.io.architecture.ot;

import android.content.Context;

import factory.ViewModelAssistedFactory;

public abstract class OTMainViewModelFactory
        implements ViewModelAssistedFactory {

    public static OTMainViewModel create(Context context) {
        return new OTMainViewModel(context);
    }
}
