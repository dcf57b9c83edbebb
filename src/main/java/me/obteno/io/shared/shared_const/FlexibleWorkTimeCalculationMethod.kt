package me.obteno.io.shared.shared_const

/**
 * These constants carry no explicit value, so their names are what any by-name serialization
 * depends on.
 */
enum class FlexibleWorkTimeCalculationMethod {
    /** 법정근거로 계산 */
    ON_STATUTORY_BASIS,

    /** 근무일수로 계산 */
    COUNT_BY_NUMBER_OF_WORKDAYS,

    /** 근로자가 유리한쪽으로 계산 */
    CALCULATE_IN_FAVOR_OF_WORKER
}
