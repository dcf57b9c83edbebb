package app.profile3

import kotlin.collections.emptyList
import me.obteno.io.IOApp
import me.obteno.io.architecture.account.profile.model.FaceOnly
import me.obteno.io.architecture.account.profile.model.ProfileType

/**
 * 프로필 등록 화면의 UI 상태를 정의하는 데이터 클래스
 */
data class ProfileRegistrationUiState(
    /** 현재 선택된 프로필 타입 */
    val profileType: ProfileType,
    
    /** 다음 버튼 활성화 여부 */
    val nextButtonEnable: Boolean,
    
    /** 사용자 이름 */
    val userName: String,
    
    /** 선택된 이미지 경로 */
    val selectedImage: String?,
    
    /** 프리셋 모델 리스트 */
    val presetModels: List<PresetModel>
) {
    /**
     * Any 타입이고 프리셋이 있을 때 true 반환
     */
    val isAnyWithPresets: Boolean
        get() = profileType is me.obteno.io.architecture.account.profile.model.Any &&
               presetModels.isNotEmpty()
    
    /**
     * 선택된 이미지가 외부에서 가져온 것인지 판단
     * (내부 캐시 경로가 아니거나 선택된 이미지가 없는 경우 true)
     */
    val isSelectedImageExternal: Boolean
        get() = selectedImage?.let { image ->
            !image.startsWith(IOApp.getLocalizedContext().cacheDir.absolutePath)
        } ?: true
    
    /**
     * The default state starts as FaceOnly with an empty name, so the next button is off until
     * input arrives.
     */
    companion object {
        /**
         * 기본 상태를 생성하는 팩토리 메서드
         */
        fun createDefault(): ProfileRegistrationUiState {
            // Having no presets means isAnyWithPresets stays false even after the type is switched
            // to Any.
            return ProfileRegistrationUiState(
                profileType = FaceOnly,
                nextButtonEnable = false,
                userName = "",
                selectedImage = null,
                presetModels = emptyList()
            )
        }
    }
}
