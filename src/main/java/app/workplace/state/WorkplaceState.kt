/*
 * Flattens a loaded WorkplaceDetail into a Success whose fields are all non-null, and folds
 * loading and failure into Empty. Missing strings become empty strings, the count falls back
 * through orZero, and the bookmark flag is parsed from its raw value. The default-workplace flag
 * is derived by comparing the detail's id with the fixed workplace id in UserConfig.
 */
package app.workplace.state

import me.obteno.core.config.user.UserConfig
import me.obteno.io.shared.workplace.WorkplaceDetail
import app.result.LoadState
import util2.orZero
import util2.parseBoolean

/**
 * Workplace 기본 정보 상태.
 */
sealed interface WorkplaceState {
    data object Empty : WorkplaceState
    data class Success(
        val workplaceId: String,
        val workplaceName: String,
        val workplaceCode: String,
        val isDefaultWorkplace: Boolean,
        val isBookmark: Boolean,
        val workplaceImgTotalCount: Int,
        val workplaceImg: WorkplaceImg,
        val attrId: String
    ) : WorkplaceState {
        /**
         * This object is always built, even when the detail has no representative image; in that
         * case every field is an empty string.
         */
        data class WorkplaceImg(
            val imgPath: String,
            val imgName: String,
            val imgId: String,
            val regDt: String
        )
    }

    /** Success에서 workplace 이름 추출. 그 외는 빈 문자열. */
    val WorkplaceState.workplaceName: String get() = if (this is Success) this.workplaceName else ""

    /** 로드 결과를 workplace 상태로 변환. 로딩/오류는 Empty. */
    fun LoadState<WorkplaceDetail>.toWorkplaceState(): WorkplaceState {
        return when (this) {
            LoadState.Loading, is LoadState.Error -> Empty
            is LoadState.Success -> {
                val data = this.data
                val workplaceId = data.workplaceId ?: ""
                val workplaceName = data.workplaceName ?: ""
                val workplaceCode = data.workplaceCode ?: ""
                // The comparison uses the raw, possibly null id from the detail, not the
                // empty-string fallback computed just above.
                val isDefaultWorkplace = UserConfig.fixWorkplaceId == data.workplaceId
                val isBookmark = data.isBookmark.parseBoolean()
                val workplaceImgTotalCount = data.workplaceImgTotalCount.orZero()
                val repImgInfo = data.repImgInfo
                // attrId comes from repImgInfo, while the image fields below come from
                // workplaceRepImg, so the two can be missing independently.
                val attrIdInfo = repImgInfo?.attrId ?: ""
                val workplaceRepImg = data.workplaceRepImg

                Success(
                    workplaceId = workplaceId,
                    workplaceName = workplaceName,
                    workplaceCode = workplaceCode,
                    isDefaultWorkplace = isDefaultWorkplace,
                    isBookmark = isBookmark,
                    workplaceImgTotalCount = workplaceImgTotalCount,
                    workplaceImg = Success.WorkplaceImg(
                        imgPath = workplaceRepImg?.imgPath ?: "",
                        imgName = workplaceRepImg?.imgName ?: "",
                        imgId = workplaceRepImg?.imgId ?: "",
                        regDt = workplaceRepImg?.regDt ?: ""
                    ),
                    attrId = attrIdInfo
                )
            }
        }
    }
}
