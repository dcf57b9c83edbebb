package me.obteno.domain.usecase.workplace

import me.obteno.core.config.client.ClientConfig
import zallalin.isReasonEnabled

/**
 * Whether the client's detailed write-reason settings ask a reason for punching at a temporary
 * workplace.
 */
fun isDetailedAttWriteReasonEnabled(clientConfig: ClientConfig): Boolean = clientConfig.isReasonEnabled()
