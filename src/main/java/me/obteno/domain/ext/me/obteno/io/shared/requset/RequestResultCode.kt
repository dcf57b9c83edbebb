package me.obteno.domain.ext.me.obteno.io.shared.requset

/**
 * 요청 결과 코드
 *
 */
enum class RequestResultCode {

    /**
     * 승인 상태
     */
    APPROVAL,

    /**
     * 반려 상태
     */
    REJECT;

}
