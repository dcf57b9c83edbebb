package me.obteno.io.shared.leave

/**
 * Kind of reminder. The MONTH_ values are for staff under one year of service.
 */
enum class LeaveReminderType {
    ANNUAL,                 //연차휴가발생
    MONTH_1_TIME,            //1년 미만 (입사 1 개월)
    MONTH_2_TIME
}
