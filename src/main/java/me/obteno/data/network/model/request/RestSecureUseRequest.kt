package me.obteno.data.network.model.request

/**
 * One secure-use toggle (screen capture or document download) for leaders and for staff; the
 * names follow SecureResponse.Secure.Policy, the answer these settings are read back from.
 */
data class RestSecureUseRequest(
    val useLeader: Boolean,
    val useStaff: Boolean)
