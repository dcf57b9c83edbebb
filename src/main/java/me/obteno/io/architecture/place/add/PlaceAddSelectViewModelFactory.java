/*
 * Builds a new PlaceAddSelectViewModel from the given context through a static method; the
 * abstract class holds no state.
 */
package me.obteno.io.architecture.place.add;

import android.content.Context;

import factory.ViewModelAssistedFactory;

public abstract class PlaceAddSelectViewModelFactory implements ViewModelAssistedFactory
{
    public static PlaceAddSelectViewModel createViewModel( Context context )
    {
        return new PlaceAddSelectViewModel( context );
    }
}
