package me.obteno.io.architecture.account.dialog

/**
 * 免费试用结束的类型
 */
enum class FreeTrialType {
    /**
     * 服务停止
     */
    SERVICE_STOP, //服务停止

    /**
     * 试用结束
     */
    FREE_TRIAL_OVER //试用结束
}
