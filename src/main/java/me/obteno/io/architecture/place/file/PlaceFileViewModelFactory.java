/*
 * Builds a PlaceFileViewModel from a Context through one static method, with each call
 * constructing a new instance.
 */
package me.obteno.io.architecture.place.file;

import android.content.Context;

import f5.d_2;

/**
 * PlaceFileViewModel 생성할 때 사용함
 */
public abstract class PlaceFileViewModelFactory implements d_2 {

    public static PlaceFileViewModel createViewModel(Context context) {
        return new PlaceFileViewModel(context);
    }
}
