/*
 * Builds an EditModeContentViewModel from a Context through a static method, and each call returns
 * a new instance.
 */
package me.obteno.io.architecture.place.request.step2.card;

import android.content.Context;

import inject.Factory;

public abstract class EditModeContentViewModelFactory implements Factory {

    public static EditModeContentViewModel createEditModeContentViewModel(Context context) {
        return new EditModeContentViewModel(context);
    }
}
