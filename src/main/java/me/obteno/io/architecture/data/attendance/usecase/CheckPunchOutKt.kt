/*
 * Reads early-leave settings from the client configuration: the minute limit, 0 when absent, and
 * flags true only when every nested setting is present and enabled.
 */
package me.obteno.io.architecture.data.attendance.usecase

import me.obteno.core.config.client.ClientConfig

internal fun findPunchOutLimit(config: ClientConfig) =
    config.attWriteReasonDetailedSettings?.earlyLeave?.requestTimeAfterTimeElapsed ?: 0

internal fun isPunchOutFlagEnabled(config: ClientConfig) =
    config.isUseAttWriteReasonDetailedSettings &&
            config.attWriteReasonDetailedSettings?.earlyLeave?.isActive == true

internal fun isPunchOutGraceTime(config: ClientConfig) =
    config.graceTimeOption?.isUse == true && config.graceTimeOption?.punchedOutGraceTimeUse == true
