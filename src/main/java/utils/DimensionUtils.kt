package utils

/**
 * Small arithmetic helpers the attendance trace rows use (`AttTraceHelper`).
 */
object DimensionUtils {

    /** The two durations in minutes added up: an away record shows its moving and away time together. */
    fun sumTimes(first: Int, second: Int): Int = first + second
}
