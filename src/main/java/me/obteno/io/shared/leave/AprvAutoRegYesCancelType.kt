package me.obteno.io.shared.leave

/**
 * Choice offered when cancelling an automatically registered approval: cancel outright or request
 * another day.
 */
enum class AprvAutoRegYesCancelType {
    CANCEL, // 취소
    ANOTHER_DAY, // 다른날 신청
}
