package textutil

/**
 * The text with one leading space, for appending to a label ("Holiday" + " Annual"); null or empty
 * text gives "", so nothing but the label is shown.
 */
fun String?.withSpacePrefix(): String = if (isNullOrEmpty()) "" else " $this"

/**
 * A time range as the schedule card prints it: "09:00~18:00".
 */
fun joinTimeRange(start: String, end: String): String = "$start~$end"
