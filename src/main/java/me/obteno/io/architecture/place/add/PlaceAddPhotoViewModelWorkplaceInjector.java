/*
 * Assigns a RequestWorkplace use case straight to the view model's requestWorkplace field. Any
 * earlier value is replaced, and a null argument is stored as given.
 */
package me.obteno.io.architecture.place.add;

import me.obteno.io.architecture.place.add.domain.usecase.RequestWorkplace;

public abstract class PlaceAddPhotoViewModelWorkplaceInjector
{
    public static void setWorkplace
    (
        PlaceAddPhotoViewModel viewModel,
        RequestWorkplace workplaceUseCase
    )
    {
        viewModel.requestWorkplace = workplaceUseCase;
    }
}
