/*
 * Assigns a GetPlaces use case straight to the view model's placesUseCase field. Any earlier value
 * is replaced, and null is stored as given.
 */
package me.obteno.io.architecture.place.add;

import me.obteno.io.architecture.place.add.domain.usecase.GetPlaces;

public abstract class PlaceAddSelectViewModelPlacesInjector
{
    public static void setPlaces
    (
        PlaceAddSelectViewModel viewModel,
        GetPlaces placesUseCase
    )
    {
        viewModel.placesUseCase = placesUseCase;
    }
}
