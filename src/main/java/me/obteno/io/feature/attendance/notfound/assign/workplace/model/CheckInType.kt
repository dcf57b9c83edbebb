package me.obteno.io.feature.attendance.notfound.assign.workplace.model

/** The punch the not-found screen was opened for (from the card's auth mode). */
enum class CheckInType {
    PUNCH_IN,
    PUNCH_OUT,
    RETURN,
    ARRIVE,
}
