/*
 * Keeps HTTP/2 setting values in an array indexed by setting id, while the flags bitmask records
 * which ids were set. Typed accessors return a stored value only when its bit is set, and a
 * fallback otherwise; merge copies only the set entries from another instance.
 */
package app.http2

/** HTTP/2 connection settings */
class Settings {
    var flags = 0
        private set
    /**
     * Unset slots hold 0, so callers check isSet or flags before trusting get.
     */
    private val values = IntArray(COUNT)

    operator fun get(id: Int): Int {
        return values[id]
    }

    val enablePush: Int
        get() = if (flags and ENABLE_PUSH != 0) values[SETTINGS_ENABLE_PUSH] else -1

    fun getMaxConcurrentStreams(): Int {
        // An unset value means no limit, so Int.MAX_VALUE is returned.
        return if (flags and MAX_CONCURRENT_STREAMS != 0) values[SETTINGS_MAX_CONCURRENT_STREAMS] else Int.MAX_VALUE
    }

    fun getMaxFrameSize(defaultValue: Int): Int {
        return if (flags and MAX_FRAME_SIZE != 0) values[SETTINGS_MAX_FRAME_SIZE] else defaultValue
    }

    val initialWindowSize: Int
        get() = if (flags and INITIAL_WINDOW_SIZE != 0) values[SETTINGS_INITIAL_WINDOW_SIZE] else 65535

    // Ids outside the table are ignored.
    operator fun set(id: Int, value: Int): Settings {
        if (id >= 0 && id < values.size) {
            // For example, id 4 sets bit 16, which matches MAX_CONCURRENT_STREAMS.
            flags = flags or (1 shl id)
            values[id] = value
        }
        return this
    }

    /**
     * Counts the set ids, since each set id owns one flag bit.
     */
    fun size(): Int = Integer.bitCount(flags)

    fun isSet(index: Int): Boolean = flags and (1 shl index) != 0

    /** Overwrites with all values from {@code other} that are present. */
    fun merge(other: Settings) {
        for (i in 0 until COUNT) {
            // Ids not set in other are skipped, so existing values here survive.
            if (!other.isSet(i)) continue
            set(i, other[i])
        }
    }

    companion object {
        private const val COUNT = 10

        private const val SETTINGS_ENABLE_PUSH = 1
        private const val SETTINGS_MAX_CONCURRENT_STREAMS = 4
        private const val SETTINGS_MAX_FRAME_SIZE = 5
        private const val SETTINGS_INITIAL_WINDOW_SIZE = 7

        const val ENABLE_PUSH = 1 shl SETTINGS_ENABLE_PUSH
        const val MAX_CONCURRENT_STREAMS = 1 shl SETTINGS_MAX_CONCURRENT_STREAMS

        const val MAX_FRAME_SIZE = 1 shl SETTINGS_MAX_FRAME_SIZE
        const val INITIAL_WINDOW_SIZE = 1 shl SETTINGS_INITIAL_WINDOW_SIZE
    }
}
