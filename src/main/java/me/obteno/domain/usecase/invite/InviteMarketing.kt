/*
 * Marketing counts as available only when the configured window is exactly 00:00 to 23:59.
 */
package me.obteno.domain.usecase.invite

import me.obteno.core.config.model.InviteConfig

fun InviteConfig.isMarketingAvailable() = isMarketingAllDay()

fun InviteConfig.isMarketingAllDay() =
    marketingAvailableStartTime == "00:00" && marketingAvailableEndTime == "23:59"
