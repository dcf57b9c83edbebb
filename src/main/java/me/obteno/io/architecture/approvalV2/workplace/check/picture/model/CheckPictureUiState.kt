/*
 * Carries a picture check's image path, requesting user, request time and a second-step flag as
 * one Serializable value.
 */
package me.obteno.io.architecture.approvalV2.workplace.check.picture.model

import androidx.compose.runtime.Stable
import me.obteno.io.architecture.approvalV2.workplace.model.UserUiState
import java.io.Serializable

/** 사진 확인 UI 상태 **/
@Stable
data class CheckPictureUiState(
    val isSecondStep: Boolean,
    val imagePath: String,
    val requestUser: UserUiState,
    val requestDt: String,
): Serializable {

    companion object {
        /**
         * The placeholder starts with isSecondStep set to true and blank strings elsewhere.
         */
        fun empty(): CheckPictureUiState = CheckPictureUiState(
                isSecondStep = true,
                imagePath = "",
                requestUser = UserUiState("", "", null, "", ""),
                requestDt = "",
            )
    }
}
