package me.obteno.io.architecture.place.detail.main

import util.WorkplaceUtils
import me.obteno.io.shared.workplace.WorkplaceLegacy

/**
 * Opens the map at the coordinates of the given place.
 */
internal object PlaceDetailMainFragmentSetupNavigationClosure18 : Function1<WorkplaceLegacy, Unit> {
    /**
     * Passes the place's stored latitude and longitude on unchanged.
     */
    override fun invoke(place: WorkplaceLegacy) {
        WorkplaceUtils.openMap(place.WORKPLACE_LAT, place.WORKPLACE_LNG)
    }
}
