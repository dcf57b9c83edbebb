package util2

/**
 * Minutes since midnight of a time of day ("HH:mm" or "HH:mm:ss", e.g. a schedule's break "01:30"
 * gives 90), or the number itself when it is a plain count of minutes; null when blank or
 * unreadable. Written from its callers (app/schedule2's ScheduleInfoFactory and calculateWorkMinutes).
 */
fun parseMinutesOfDay(time: String?): Int? {
    val text = time?.trim().orEmpty()
    if (text.isEmpty()) return null
    text.toIntOrNull()?.let { return it }
    val parts = text.split(":")
    if (parts.size < 2) return null
    val hours = parts[0].toIntOrNull() ?: return null
    val minutes = parts[1].toIntOrNull() ?: return null
    return hours * 60 + minutes
}
