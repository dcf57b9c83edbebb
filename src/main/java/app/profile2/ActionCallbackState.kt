/*
 * Holds an enabled flag and an action callback that does nothing by default.
 */
package app.profile2

class ActionCallbackState
{
	var enabled = true

	var onAction: () -> Unit = {}
}
