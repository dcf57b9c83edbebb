/*
 * Reads punch-in settings from the client configuration: the late-request minute limit, 0 when any
 * level is missing, and flags that count a missing nested setting as off.
 */
package me.obteno.io.architecture.data.attendance.usecase

import me.obteno.core.config.client.ClientConfig

internal fun findPunchInLimit(config: ClientConfig) =
    config.attWriteReasonDetailedSettings?.late?.requestTimeAfterTimeElapsed ?: 0

internal fun isPunchInGraceTime(config: ClientConfig) =
    config.graceTimeOption?.isUse == true && config.graceTimeOption?.punchedInGraceTimeUse == true

/**
 * Also requires the global detailed-settings switch.
 */
internal fun isPunchInFlagEnabled(config: ClientConfig) =
    config.isUseAttWriteReasonDetailedSettings &&
            config.attWriteReasonDetailedSettings?.late?.isActive == true

internal fun isPunchInAltFlagEnabled(config: ClientConfig) =
    config.isUseAttWriteReasonDetailedSettings && config.attWriteReasonDetailedSettings?.notScheduledPunchedIn?.isActive == true
