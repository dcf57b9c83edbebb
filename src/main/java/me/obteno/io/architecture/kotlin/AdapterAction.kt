/*
 * Holds an integer action with index, count and scroll flag, defaulting to -1, 1 and false.
 */
package me.obteno.io.architecture.kotlin

data class AdapterAction(
	val action: Int,
	val index: Int = -1,
	val count: Int = 1,
	val scroll: Boolean = false,
)
