/*
 * Adapts two lambdas to the dialog listener: the positive button runs firstAction, the negative
 * runs secondAction, and dismissing runs neither.
 */
package me.obteno.io.feature.document.viewer.component

import dialog.AlertBottomSheetDialogFragment

class Callbacks(
    private val firstAction: () -> Unit,
    private val secondAction: () -> Unit,
) : AlertBottomSheetDialogFragment.Listener {
    override fun onDismiss() {
        // do nothing
    }

    override fun onNegativeClick() {
        secondAction.invoke()
    }

    override fun onPositiveClick() {
        firstAction.invoke()
    }
}
