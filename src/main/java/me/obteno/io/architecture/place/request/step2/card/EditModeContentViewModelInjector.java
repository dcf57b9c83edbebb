/*
 * Assigns a GetGeoCode use case straight into an EditModeContentViewModel's field, as a step apart
 * from building it through the factory.
 */
package me.obteno.io.architecture.place.request.step2.card;

import me.obteno.io.architecture.place.add.domain.usecase.GetGeoCode;

public abstract class EditModeContentViewModelInjector {

    public static void injectGeoCode(EditModeContentViewModel editModeContentViewModel, GetGeoCode geoCode) {
        editModeContentViewModel.geoCodeUseCase = geoCode;
    }
}
