/*
 * Immutable record of a string action with optional data and index, printed as Action.
 */
package me.obteno.io.architecture.kotlin

data class Action2(
	val action: String,
	val data: Any? = null,
	val index: Int? = null,
) {
	override fun toString(): String = "Action(action=$action, data=$data, index=$index)"
}
