package app.setting.state

/**
 * 其他配置
 */
data class EtcUiState(
    val memo: String? = null,
)
