package client.timezone.edit

import app.collections.PersistentSubList
import client.timezone.edit.EditClientTimeZoneUiState.TimeZoneOffsetUiModel
import timezone.TimeZoneOffset
import util2.orDefault

/**
 * Returns the first selected entry, or null when none is selected or the list is empty.
 */
internal fun PersistentSubList<TimeZoneOffsetUiModel>.findSelectedOffset(): TimeZoneOffsetUiModel? =
    this.find { it.selected }

/**
 * A null isClientTimeZone goes through orDefault before becoming the selected flag.
 */
internal fun TimeZoneOffset.toUiModel(): TimeZoneOffsetUiModel = TimeZoneOffsetUiModel(
    isClientTimeZone.orDefault(),
    timeZone,
    offset,
)
