/*
 * Pairs a client's password-change policy with security switches for documents and screen capture,
 * each a Policy holding separate leader and staff flags.
 */
package app.clientconfig

data class ClientSecureOption(
    val clientId: String,
    val passwordPolicy: PasswordPolicy,
    val secure: Secure
) {
    data class PasswordPolicy(
        val changeReminderEnabled: Boolean,
        val changeInterval: Int,
        val forceChangeEnabled: Boolean
    )

    data class Secure(
        val document: Policy,
        val screenCapture: Policy
    ) {
        data class Policy(
            val useLeader: Boolean,
            val useStaff: Boolean
        )
    }
}
