/*
 * Decides whether a detailed write-reason setting is usable: false when client config disables the
 * feature or the detail is inactive, true once direct input is checked.
 */
package me.obteno.io.architecture.zallalin.dialog

import me.obteno.core.config.client.ClientConfig
import me.obteno.core.config.model.AttWriteReasonDetailedSettingsResponse.AttWriteReasonDetailedSettingsResponseObj

abstract class WriteReasonChecks {

    companion object {
        @JvmStatic
        fun isReasonDetailValid(reasonDetail: AttWriteReasonDetailedSettingsResponseObj): Boolean {
            return if (!ClientConfig.isUseAttWriteReasonDetailedSettings || !reasonDetail.isActive) false
            else if (!reasonDetail.reasonWriteMethod.directInput.isChecked) {
                // Without direct input, template selection must be checked and carry at least one
                // template; a null template list counts as empty.
                if (!reasonDetail.reasonWriteMethod.selectReasonTemplet.isChecked) false
                else !(reasonDetail.reasonWriteMethod.selectReasonTemplet.reasonTemplets as Collection<*>?).isNullOrEmpty()
            } else true
        }
    }
}
