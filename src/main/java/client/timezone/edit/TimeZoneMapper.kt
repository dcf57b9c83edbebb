/*
 * Turns loaded offsets into UI models and picks the chosen one; findSelectedOffset returns the
 * first selected model, or null when none is selected or the list is empty.
 */
package client.timezone.edit

import client.timezone.edit.EditClientTimeZoneUiState.TimeZoneOffsetUiModel
import timezone.TimeZoneOffset

internal fun List<TimeZoneOffsetUiModel>.findSelectedOffset(): TimeZoneOffsetUiModel? =
    this.find { it.selected }

/**
 * A null isClientTimeZone counts as not selected.
 */
internal fun TimeZoneOffset.toUiModel(): TimeZoneOffsetUiModel = TimeZoneOffsetUiModel(
    isClientTimeZone == true,
    timeZone,
    offset,
)
