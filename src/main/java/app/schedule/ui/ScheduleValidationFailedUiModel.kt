package app.schedule.ui

import app.collections.ImmutableList

/**
 * An ui model to describe item of schedule validation.
 */
data class ScheduleValidationFailedUiModel(
    val validationFailedUiTypes: ImmutableList<ValidationFailedUiType>,
)
