package app.workplace.state

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import me.obteno.io.shared.workplace.AttachImageData
import app.result.LoadState

/**
 * 첨부 이미지 리스트 상태.
 */
sealed interface AttachState {
    data object Empty : AttachState
    data class Success(val data: ImmutableList<AttachImageData>) : AttachState

    /** Success일 때만 데이터, Empty면 빈 리스트. */
    val AttachState.data: ImmutableList<AttachImageData>
        get() = when (this) {
            Empty -> persistentListOf()
            is Success -> this.data
        }

    /** 첫 번째 첨부 이미지. 없으면 null. */
    val AttachState.firstImage: AttachImageData?
        get() = when (this) {
            // getOrNull keeps an empty Success list from throwing; it yields null just like Empty.
            Empty -> null
            is Success -> this.data.getOrNull(0)
        }

    /** 로드 결과를 첨부 상태로 변환. 로딩/오류는 Empty. */
    fun LoadState<List<AttachImageData>>.toAttachState(): AttachState = when (this) {
        is LoadState.Success -> Success(this.data.toPersistentList())
        // Loading and Error both collapse to Empty, so an empty result is indistinguishable from a
        // failed or pending load.
        LoadState.Loading -> Empty
        is LoadState.Error -> Empty
    }
}
