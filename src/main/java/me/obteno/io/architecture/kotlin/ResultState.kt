package me.obteno.io.architecture.kotlin

/**
 * The state of a request shown by a screen: running, done or failed, with the failure's message.
 * LoadState names the same states for the loading indicator.
 */
data class ResultState(val status: Status, val message: String? = null) {

    companion object {
        @JvmStatic
        fun loading() = ResultState(Status.RUNNING)

        @JvmStatic
        fun success() = ResultState(Status.SUCCESS)

        @JvmStatic
        fun error(message: String?) = ResultState(Status.FAILED, message)
    }

    object LoadState {
        @JvmField
        val Loading = ResultState(Status.RUNNING)

        @JvmField
        val Done = ResultState(Status.SUCCESS)

        @JvmStatic
        fun loading() = Loading

        @JvmStatic
        fun success() = Done

        @JvmStatic
        fun finished() = Done

        @JvmStatic
        fun show() = Loading

        @JvmStatic
        fun hide() = Done

        @JvmStatic
        fun error(message: String?) = ResultState(Status.FAILED, message)
    }
}
