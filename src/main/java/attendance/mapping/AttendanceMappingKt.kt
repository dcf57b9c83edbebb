/*
 * Converts form UI states into domain request objects, replacing each null text field with an
 * empty string. There are two parallel sets of mappers: one builds BasicForm, ReasonForm and
 * WorkplaceForm, and the other builds the matching RequestForm types with the same field rules.
 * Basic and reason mappers copy the time string as given. Workplace mappers instead format the
 * optional dateTime with the formatter the caller supplies.
 */
package attendance.mapping

import app.datetime.DateTimeUtils
import me.obteno.domain.usecase.attendance.BasicForm
import me.obteno.domain.usecase.attendance.BasicRequestForm
import me.obteno.domain.usecase.attendance.ReasonForm
import me.obteno.domain.usecase.attendance.ReasonRequestForm
import me.obteno.domain.usecase.attendance.WorkplaceForm
import me.obteno.domain.usecase.attendance.WorkplaceRequestForm
import org.joda.time.format.DateTimeFormatter

/***********
 * uiState to domain request form
 */
fun FormUiState.BasicForm.toMoveToOtherWorkplaceRequest() =
    BasicForm(
        reason = createReason.orEmpty(),
        time = time.orEmpty()
    )

/**
 * The reason type becomes "ETC" for any Etc instance and "MEAL" for Meal. Every other value falls
 * back to "REST". Only Etc supplies etcReason; any other type leaves it null.
 */
fun FormUiState.ReasonForm.toAwayRequest() =
    ReasonForm(
        reason = createReason.orEmpty(),
        time = time.orEmpty(),
        type = when (reason) {
            is ReasonType.Etc -> "ETC"
            // Etc is matched by type because it carries text, while Meal is compared by equality.
            ReasonType.Meal -> "MEAL"
            else -> "REST"
        },
        etcReason = (reason as? ReasonType.Etc)?.reason
    )

fun FormUiState.WorkplaceForm.toPunchRequest(dateTimeFormatter: DateTimeFormatter): WorkplaceForm {
    // A missing dateTime yields an empty string without calling the formatter.
    val formattedTime = dateTime?.let { DateTimeUtils.formatDate(it, dateTimeFormatter) }.orEmpty()
    return WorkplaceForm(
        reason = createReason.orEmpty(),
        time = formattedTime,
        workplaceId = workplaceId.orEmpty()
    )
}

fun FormUiState.BasicForm.toArriveRequest() =
    BasicRequestForm(
        reason = createReason.orEmpty(),
        time = time.orEmpty()
    )

/**
 * Same type and etcReason rules as toAwayRequest, but the target is ReasonRequestForm.
 */
fun FormUiState.ReasonForm.toAwayWorkRequest() =
    ReasonRequestForm(
        reason = createReason.orEmpty(),
        time = time.orEmpty(),
        type = when (reason) {
            is ReasonType.Etc -> "ETC"
            ReasonType.Meal -> "MEAL"
            else -> "REST"
        },
        etcReason = (reason as? ReasonType.Etc)?.reason
    )

fun FormUiState.WorkplaceForm.toPunchWorkRequest(dateTimeFormatter: DateTimeFormatter): WorkplaceRequestForm {
    // An absent dateTime becomes an empty string, exactly as in toPunchRequest.
    val formattedTime = dateTime?.let { DateTimeUtils.formatDate(it, dateTimeFormatter) }.orEmpty()
    return WorkplaceRequestForm(
        reason = createReason.orEmpty(),
        time = formattedTime,
        workplaceId = workplaceId
    )
}
