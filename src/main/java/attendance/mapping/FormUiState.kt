/*
 * Models three attendance form variants: workplace, reason and basic. Each exposes the picked
 * DateTime, a creation reason and its own isValid rule. Each variant keeps the displayed time
 * string beside the parsed DateTime. Each also tracks a time drop-down validation status that
 * starts as Invalid and an optional error text. Every variant offers a createDefault with all
 * inputs empty.
 */
package attendance.mapping

import app.datetime.DateTimeUtils
import me.obteno.design_system.ValidationStatus
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.model.TimePickerType
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter

sealed interface FormUiState {
    val dateTime: DateTime?
    val createReason: String?

    fun isValid(): Boolean

    data class WorkplaceForm(
        val timeFormat: DateTimeFormatter,
        val time: String?,
        override val dateTime: DateTime?,
        val workplaceId: String?,
        val workplaceName: String?,
        override val createReason: String?,
        val timeDropDownState: ValidationStatus = ValidationStatus.Invalid,
        val timeErrorReason: String? = null,
    ) : FormUiState {
        /**
         * Requires a non-null time, where even an empty string passes, plus a non-blank workplace
         * name and creation reason. workplaceId is not checked at all.
         */
        override fun isValid(): Boolean {
            return time != null &&
                !workplaceName.isNullOrBlank() &&
                !createReason.isNullOrBlank() &&
                timeDropDownState != ValidationStatus.Valid
        }

        /**
         * Only the exact HOUR_MINUTE instance gives a TIME picker; every other format,
         * including punch-out's date format, gives DATE.
         */
        val timePickerType: TimePickerType
            get() = when (timeFormat) {
                DateTimeUtils.HOUR_MINUTE -> TimePickerType.TIME
                else -> TimePickerType.DATE
            }

        companion object {
            /**
             * Uses the hour-minute format, so the default form's picker type is TIME.
             */
            fun createDefault() = WorkplaceForm(
                timeFormat = DateTimeUtils.HOUR_MINUTE,
                time = null,
                dateTime = null,
                workplaceId = null,
                workplaceName = null,
                createReason = null,
                timeErrorReason = null
            )
        }
    }

    data class ReasonForm(
        val time: String?,
        override val dateTime: DateTime?,
        val reason: ReasonType?,
        override val createReason: String?,
        val timeDropDownState: ValidationStatus = ValidationStatus.Invalid,
        val timeErrorReason: String? = null,
    ) : FormUiState {
        override fun isValid(): Boolean {
            // Etc carries its own free-text reason, so choosing it also needs that text to be
            // non-blank. For example, Etc(null) taken from ReasonType.allTypes fails until text is
            // entered.
            return if (reason is ReasonType.Etc) {
                !time.isNullOrBlank() &&
                    !createReason.isNullOrBlank() &&
                    !reason.reason.isNullOrBlank() &&
                    timeDropDownState != ValidationStatus.Valid
            } else {
                // Rest or Meal only need to be chosen here; a null reason fails. Unlike the
                // workplace form, a blank time string also fails.
                !time.isNullOrBlank() &&
                    reason != null &&
                    !createReason.isNullOrBlank() &&
                    timeDropDownState != ValidationStatus.Valid
            }
        }


        companion object {
            fun createDefault() = ReasonForm(time = null, dateTime = null, reason = null, createReason = null)
        }
    }

    data class BasicForm(
        val time: String?,
        override val dateTime: DateTime?,
        override val createReason: String?,
        val timeDropDownState: ValidationStatus = ValidationStatus.Invalid,
        val timeErrorReason: String? = null,
    ) : FormUiState {
        override fun isValid(): Boolean {
            // Needs a non-null time, even an empty one, and a non-blank creation reason. There is
            // no place or reason type to check.
            return time != null &&
                !createReason.isNullOrBlank() &&
                timeDropDownState != ValidationStatus.Valid
        }

        companion object {
            fun createDefault() = BasicForm(time = null, dateTime = null, createReason = null, timeErrorReason = null)
        }
    }
}
