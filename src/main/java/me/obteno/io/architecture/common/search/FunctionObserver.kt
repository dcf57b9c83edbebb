/*
 * Adapts a Kotlin lambda into a LiveData Observer that passes each changed value to it, and bases
 * equality and hashing on the wrapped function so adapters of one lambda match.
 */
package me.obteno.io.architecture.common.search

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
	override fun onChanged(t: T) {
		function.invoke(t)
	}

	override fun getFunctionDelegate(): Function<*> = function

	// Equal to any observer adapter that wraps the same function
	override fun equals(other: Any?): Boolean {
		// Observers that do not also implement FunctionAdapter never compare equal, even if they
		// forward to the same lambda.
		if (other is Observer<*> && other is FunctionAdapter) {
			return functionDelegate == other.functionDelegate
		}
		return false
	}

	override fun hashCode(): Int {
		return functionDelegate.hashCode()
	}
}
