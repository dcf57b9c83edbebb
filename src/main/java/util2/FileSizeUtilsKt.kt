/*
 * Renders a byte count as one-decimal text with a 1024-scaled unit.
 */
package util2

fun Long.fmt(): String {
    if (this <= 0) return "0B"

    val units = arrayOf("B", "KB", "MB", "GB", "TB", "PB", "EB", "ZB", "YB")
    var size = this.toDouble()
    var i = 0

    // The comparison is strict, so 1024 stays "1024.0B" while 1536 becomes "1.5KB".
    while (size > 1024 && i < units.size - 1) {
        size /= 1024
        i++
    }

    return String.format("%.1f%s", size, units[i])
}
