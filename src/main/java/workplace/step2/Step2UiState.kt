/*
 * Immutable screen state holding three mode flags and a WorkplaceUiState. Changes are made by
 * copying, and createDefault supplies the initial value.
 */
package workplace.step2

import me.obteno.io.architecture.place.request.step1.model.WorkplaceUiState

data class Step2UiState(
    val isAddressEditMode: Boolean,
    val isSelfInput: Boolean,
    val isMapExpand: Boolean,
    val workplace: WorkplaceUiState
) {

    /**
     * This is computed from isAddressEditMode on each read, so it is not stored and takes no part
     * in equals, copy or toString.
     */
    val isNotAddressEditMode: Boolean
        get() = isAddressEditMode.not()

    override fun toString(): String {
        return "Step2UiState(isAddressEditMode=$isAddressEditMode, isSelfInput=$isSelfInput, isMapExpand=$isMapExpand, workplace=$workplace)"
    }

    companion object {
        /**
         * Starting state with every mode off and an empty workplace, with no workplace id or
         * code, a radius of 0.0 and coordinates at 0.0 and 0.0.
         */
        fun createDefault(): Step2UiState {
            // A new instance is built on each call, so callers never share one default object.
            return Step2UiState(
                isAddressEditMode = false,
                isSelfInput = false,
                isMapExpand = false,
                workplace = WorkplaceUiState(
                    isMyWorkplace = false,
                    workplaceId = "",
                    workplaceName = "",
                    workplaceCode = null,
                    distance = 0,
                    workplaceAddress = "",
                    workplaceDetailAddress = null,
                    lat = 0.0,
                    lng = 0.0,
                    isSelected = false,
                    radius = 0.0
                )
            )
        }
    }

}
