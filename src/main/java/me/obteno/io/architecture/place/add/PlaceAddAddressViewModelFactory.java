/*
 * Builds a new PlaceAddAddressViewModel from the given context through a static method; the
 * abstract class holds no state.
 */
package me.obteno.io.architecture.place.add;

import android.content.Context;

import factory.ViewModelAssistedFactory;

public abstract class PlaceAddAddressViewModelFactory implements ViewModelAssistedFactory
{
    public static PlaceAddAddressViewModel createViewModel( Context context )
    {
        return new PlaceAddAddressViewModel( context );
    }
}
