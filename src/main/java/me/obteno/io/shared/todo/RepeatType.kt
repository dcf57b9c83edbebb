package me.obteno.io.shared.todo

enum class RepeatType {
    NONE, DAILY, WEEKLY, MONTHLY, ANNUALLY
}
