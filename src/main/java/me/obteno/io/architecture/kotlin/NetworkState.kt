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

		/**
		 * The same states under the names callers use: loading is running, loaded and finished
		 * are success.
		 */
		val LOADING = RUNNING
		val LOADED = SUCCESS
		val running = RUNNING

		fun error(msg: String?) = FACTORY.error(msg)
		fun success() = SUCCESS
		fun running() = RUNNING
		fun loading() = RUNNING
		fun loaded() = SUCCESS
		fun finished() = SUCCESS
	}

	class NetworkStateFactory {
		fun error(msg: String?) = NetworkState(Status.FAILED, msg)
		fun success() = SUCCESS
		fun running() = RUNNING
		// A getter: FACTORY is built before RUNNING is assigned in the companion.
		val running get() = RUNNING
		fun loading() = RUNNING
		fun loaded() = SUCCESS
		fun finished() = SUCCESS
		fun failure(msg: String?) = error(msg)
		fun defaultError() = error(null)
	}
}
