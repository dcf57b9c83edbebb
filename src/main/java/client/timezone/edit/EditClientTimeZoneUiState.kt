/*
 * Holds the state of the client time zone edit screen: the zone it started with, the loaded zone
 * offsets, loading, success and error flags for loading and for saving, and whether saving is
 * enabled. Loading starts true, so the screen opens in the loading state.
 */
package client.timezone.edit

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import me.obteno.io.feature.setting.client_setting.client_info.client_timezone.model.enums.TimeZoneUiType
import ui.Navigation

internal data class EditClientTimeZoneUiState(
    val initialTimeZone: String = "",

    val timeZoneOffsets: ImmutableList<TimeZoneOffsetUiModel> = persistentListOf(),
    val isTimeZonesLoading: Boolean = true,
    val isTimeZonesSuccess: Boolean = false,
    val isTimeZonesError: Boolean = false,

    val isSaveLoading: Boolean = false,
    val isSaveSuccess: Boolean = false,
    val isSaveError: Boolean = false,

    val enabledSave: Boolean = false,
) : Navigation.UiState {

    /**
     * Not a constructor parameter, so copy() works it out again and equals ignores it: no offsets
     * give null, one gives SINGLE_TIME_ZONE, two or more give MULTI_TIME_ZONE.
     */
    val timeZoneUiType: TimeZoneUiType? = when (timeZoneOffsets.size) {
        0 -> null
        1 -> TimeZoneUiType.SINGLE_TIME_ZONE
        else -> TimeZoneUiType.MULTI_TIME_ZONE
    }

    data class TimeZoneOffsetUiModel(
        val selected: Boolean,

        val timeZone: String,
        val offset: String,
    ) {

        /**
         * Computed on every read, so it always reflects the current offset, in parentheses ahead
         * of the zone name.
         */
        val displayLabel: String
            get() = "($offset) $timeZone"

        /**
         * Stored once at construction as the bare zone name, without the offset that displayLabel
         * adds.
         */
        val displayTimeZone: String = timeZone

    }

}
