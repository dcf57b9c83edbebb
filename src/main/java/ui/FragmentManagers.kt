package ui

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Shows the dialog unless a dialog of its class is already in this manager (a repeated tap opens one). */
fun FragmentManager.showDialogIfAbsent(dialog: DialogFragment) {
    if (fragments.none { it.javaClass == dialog.javaClass }) {
        dialog.show(this, dialog.javaClass.name)
    }
}

/** The same for a fragment shown as a dialog (the trace dialog). */
fun FragmentManager.showFragmentIfAbsent(dialog: DialogFragment) = showDialogIfAbsent(dialog)
