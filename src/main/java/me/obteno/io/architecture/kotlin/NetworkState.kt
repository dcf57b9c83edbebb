package me.obteno.io.architecture.kotlin

data class NetworkState(
	val status: Status,
	val msg: String? = null,
) {
	companion object {
		val FACTORY = NetworkStateFactory()
		/**
		 * Shared instances, so success() and running() always return the same objects and compare
		 * equal to any state with the same status and no message.
		 */
		val SUCCESS = NetworkState(Status.SUCCESS)
		val RUNNING = NetworkState(Status.RUNNING)
	}

	class NetworkStateFactory {
		fun error(msg: String?) = NetworkState(Status.FAILED, msg)
		fun success() = SUCCESS
		fun running() = RUNNING
	}
}
