package me.obteno.core.common.utils

/**
 * How a date or time is printed (DateTime.format in app.util): screen formats, named after their
 * pattern, and the Server_ formats the API takes.
 */
enum class DateTimePrintFormat {
    yyyyMM,
    yyyyMMdd,
    yyyyMMddEEE,
    MMddEEE,
    MMddHHmm,
    MMdd,
    HHmm,
    HHmmss,
    yyyyMMddEEEHHmm,
    Server_yyyyMMdd,
    Server_yyyyMMddHHmm,
    Server_yyyyMMddHHmmss
}
