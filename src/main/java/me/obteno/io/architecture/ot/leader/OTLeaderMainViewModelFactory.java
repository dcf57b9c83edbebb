package me.obteno.io.architecture.ot.leader;

import android.content.Context;

import factory.ViewModelAssistedFactory;

public abstract class OTLeaderMainViewModelFactory implements ViewModelAssistedFactory {
    // Creates the view model for the given context.
    public static OTLeaderMainViewModel create(Context context) {
        return new OTLeaderMainViewModel(context);
    }
}
