/*
 * Gson-mapped reason-writing settings for attendance events. Each of seven upper-case JSON keys
 * maps to the same nested shape: an active flag, a write method and an optional time.
 */
package me.obteno.core.config.model

import com.google.gson.annotations.SerializedName

/**
 * Parsing follows the SerializedName keys, so renaming a Kotlin property does not change which
 * JSON field it reads.
 */
data class AttWriteReasonDetailedSettingsResponse(

    @SerializedName(value = "LATE") val late: AttWriteReasonDetailedSettingsResponseObj,

    @SerializedName(value = "NO_SHOW") val noShow: AttWriteReasonDetailedSettingsResponseObj,

    @SerializedName(value = "EARLY_LEAVE") val earlyLeave: AttWriteReasonDetailedSettingsResponseObj,

    @SerializedName(value = "NOT_SCHEDULED_PUNCHED_IN") val notScheduledPunchedIn: AttWriteReasonDetailedSettingsResponseObj,

    @SerializedName(value = "PUNCHED_IN_UNASSIGNED_WORKPLACE") val punchedInUnassignedWorkplace: AttWriteReasonDetailedSettingsResponseObj,

    @SerializedName(value = "AUTOMATICALLY_PUNCHED_OUT") val automaticallyPunchedOut: AttWriteReasonDetailedSettingsResponseObj,

    @SerializedName(value = "PUNCH_IN_OUT_FROM_TEMPORARY_WORKPLACE") val punchInOutFromTemporaryWorkplace: AttWriteReasonDetailedSettingsResponseObj,
) {

    /**
     * Settings for one event; requestTimeAfterTimeElapsed is nullable, so a null JSON value stays
     * null.
     */
    data class AttWriteReasonDetailedSettingsResponseObj(
        @SerializedName(value = "IS_ACTIVE") val isActive: Boolean,
        @SerializedName(value = "REASON_WRITE_METHOD") val reasonWriteMethod: ReasonWriteMethodResponse,
        @SerializedName(value = "REQUEST_TIME_AFTER_TIME_ELAPSED") val requestTimeAfterTimeElapsed: Int?,
    ) {

        /**
         * Holds two write options, each with its own checked flag; nothing here stops both from
         * being checked at once.
         */
        data class ReasonWriteMethodResponse(
            @SerializedName(value = "DIRECT_INPUT") val directInput: DirectInputResponse,
            @SerializedName(value = "SELECT_REASON_TEMPLET") val selectReasonTemplet: SelectReasonTempletResponse
        ) {

            data class DirectInputResponse(
                @SerializedName(value = "IS_CHECKED") val isChecked: Boolean,
            )

            /**
             * reasonTemplets may be null even when isChecked is true, since nothing ties the two
             * together.
             */
            data class SelectReasonTempletResponse(
                @SerializedName(value = "IS_CHECKED") val isChecked: Boolean,
                @SerializedName(value = "REASON_TEMPLETS") val reasonTemplets: List<String>?,
            )

        }

    }

}
