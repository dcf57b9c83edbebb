package app.setting.state

/**
 * 假期配置
 */
data class LeaveUiState(
    val leaveTypeName: String? = null,
)
