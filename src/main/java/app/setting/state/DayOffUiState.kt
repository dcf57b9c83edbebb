package app.setting.state

/**
 * 休息配置
 */
data class DayOffUiState(
    val dayOffTypeName: String? = null,
)
