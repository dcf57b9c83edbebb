package me.obteno.core.common.legacy_config

/**
 * Subscription plans.
 */
object PlanAndFeature {

    /**
     * Ordered from trial to enterprise.
     */
    enum class PlanType {
        // Free Trial 요금제
        FREE_TRIAL,
        // 라이트 요금제, 전체 Free
        LITE,
        // 스탠다드 요금제, 전체 Pay
        STANDARD,
        // 프로 요금제, 전체 Pay
        PRO,
        // 엔터프라이즈, 전체 Pay
        ENTERPRISE
    }
}
