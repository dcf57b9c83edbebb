/*
 * Builds a new PlaceAddPhotoViewModel from the given context through a static method; the abstract
 * class holds no state.
 */
package me.obteno.io.architecture.place.add;

import android.content.Context;

import factory.ViewModelAssistedFactory;

public abstract class PlaceAddPhotoViewModelFactory implements ViewModelAssistedFactory
{
    public static PlaceAddPhotoViewModel createViewModel( Context context )
    {
        return new PlaceAddPhotoViewModel( context );
    }
}
