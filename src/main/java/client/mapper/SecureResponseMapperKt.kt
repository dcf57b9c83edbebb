/*
 * Rebuilds a network security response as the app's ClientSecureOption, copying the password
 * policy and two leader/staff flag pairs field by field.
 */
package client.mapper

import app.clientconfig.ClientSecureOption
import me.obteno.data.network.model.client.SecureResponse

fun SecureResponse.toSecureInfo(): ClientSecureOption = ClientSecureOption(
    clientId = clientId ?: "",
    passwordPolicy = ClientSecureOption.PasswordPolicy(
        changeReminderEnabled = this.passwordPolicy.changeReminderEnabled,
        changeInterval = this.passwordPolicy.changeInterval,
        forceChangeEnabled = this.passwordPolicy.forceChangeEnabled,
    ),
    secure = ClientSecureOption.Secure(
        document = ClientSecureOption.Secure.Policy(
            useLeader = this.secure.document.useLeader,
            useStaff = this.secure.document.useStaff,
        ),
        screenCapture = ClientSecureOption.Secure.Policy(
            useLeader = this.secure.screenCapture.useLeader,
            useStaff = this.secure.screenCapture.useStaff,
        )
    )
)
