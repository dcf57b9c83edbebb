package me.obteno.io.architecture.place.detail.main

/**
 * Reloads the view model when called with true.
 */
internal class PlaceDetailMainFragmentSetupNavigationClosure12x1(val fragment: PlaceDetailMainFragment) :
    Function1<Boolean, Unit> {
    /**
     * A false argument leaves the view model untouched.
     */
    override fun invoke(p1: Boolean) {
        if (p1) {
            fragment.viewModel.reloadPlaceDetail()
        }
    }
}
