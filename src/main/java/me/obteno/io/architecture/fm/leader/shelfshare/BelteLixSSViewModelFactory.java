/*
 * Builds a BelteLixSSViewModel from a Context; each create call returns a new instance.
 */
package me.obteno.io.architecture.fm.leader.shelfshare;

import android.content.Context;

import factory.ViewModelAssistedFactory;

public abstract class BelteLixSSViewModelFactory implements ViewModelAssistedFactory {

    public static BelteLixSSViewModel create(Context context) {
        return new BelteLixSSViewModel(context);
    }
}
