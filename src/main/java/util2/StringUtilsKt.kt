package util2

/**
 * The server sends flags as "1" or "0"; null and any other value count as false.
 */
fun String?.parseBoolean(): Boolean = this == "1"
