package me.obteno.io.shared.shared_const

/**
 * Each constant's name is its only identity here, so renaming one changes how it is stored or sent
 * if it is serialized by name.
 */
enum class AdditionalOtwOption {
    /** 불허 */
    DISALLOW,
    /** 모든 휴가 구분 적용 */
    ALL_LEAVE_TYPES,
    /** 특정 휴가 구분 적용 (선택된 휴가구분만) */
    SPECIFIC_LEAVE_TYPES,
    /** 특정 휴무 구분 적용 (선택된 휴무구분만) */
    SPECIFIC_DAYOFF_TYPES,
    /** 모든 휴무 구분 적용 */
    ALL_DAYOFF_TYPES
}
