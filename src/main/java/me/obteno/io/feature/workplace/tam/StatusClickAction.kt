package me.obteno.io.feature.workplace.tam

import me.obteno.core.common.enums.TamStatus

/**
 * 상태 칩 클릭 시 [status] 를 [onClick] 으로 전달하는 콜백.
 */
class StatusClickAction(

    private val onClick: (TamStatus) -> Unit,

    private val status: TamStatus
) : () -> Unit {

    /**
     * This forwards the status fixed at construction, so one instance always reports the same
     * status.
     */
    fun clickStatus() {
        onClick(status)
    }

    override fun invoke() {
        clickStatus()
    }
}
