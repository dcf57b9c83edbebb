package me.obteno.domain.ext.me.obteno.io.shared.requset

/**
 * 승인 요청 상태
 *
 */
enum class ApprovalStatus {

    /**
     * 처리 제출 상태 전
     */
    INCOMPLETE,

    /**
     * 처리 완료 상태
     */
    COMPLETE,

    /**
     * 처리 반려됨
     */
    REJECT,

    /**
     * 요청 취소됨
     */
    CANCEL;

    companion object {

        /**
         * Exact, case-sensitive name match; returns null for unknown or blank input instead of
         * throwing like valueOf.
         */
        fun findByName(value: String): ApprovalStatus? {
            ApprovalStatus.values().forEach {
                if (it.name == value) {
                    return it
                }
            }
            return null
        }

    }


}
