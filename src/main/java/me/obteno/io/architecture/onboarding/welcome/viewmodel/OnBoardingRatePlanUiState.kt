package me.obteno.io.architecture.onboarding.welcome.viewmodel

import kotlinx.collections.immutable.ImmutableList

/**
 * Đại diện cho toàn bộ trạng thái UI của màn hình.
 */
data class OnBoardingRatePlanUiState(
    // Danh sách chứa thông tin của tất cả các gói RatePlan
    val plans: ImmutableList<RatePlanInfo>,
    // Trạng thái để hiển thị ProgressBar
    val isLoading: Boolean = false,
)
