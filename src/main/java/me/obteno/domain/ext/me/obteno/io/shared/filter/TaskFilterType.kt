package me.obteno.domain.ext.me.obteno.io.shared.filter

/**
 *
 * @param value 필터 유형 기본키
 */
enum class TaskFilterType(val value: Int) {
    COMPLETE_STATUS(1),             // 완료 상태
    PERIOD(2),                      // 기간
    ASSIGN_TARGET(3),               // 할당 대상

    // parent COMPLETE_STATUS 의 세부 속성
    COMPLETE(4),                    // 완료 완료된 업무
    NOT_COMPLETE(5),                // 완료되지 않은 업무

    // parent PERIOD 의 세부 속성
    DUE_TODAY(6),                   // 오늘까지 할 일
    AFTER_TODAY(7),                 // 오늘 이후 할 일

    // parent ASSIGN_TARGET 의 세부 속성
    STAFF(8),                       // 내가 할당한 업무
    WORKPLACE(9),                   // 작업장으로 할당 된 업무

    /**
     * Value 16 has no parent type, so parentType returns null for it, the same as for the three
     * top-level groups.
     */
    PERIOD_OUT_OF_TIME(16),         // 기한

    ; // <-- 아래 값추가 유의바람

    /**
     * Parent is derived from the constant itself; a new child constant must also be added to this
     * when, or it is treated as top level.
     */
    val parentType: TaskFilterType?
        get() {
            return when (this) {
                COMPLETE, NOT_COMPLETE -> COMPLETE_STATUS
                DUE_TODAY, AFTER_TODAY -> PERIOD
                STAFF, WORKPLACE -> ASSIGN_TARGET
                else -> null
            }
        }
}
