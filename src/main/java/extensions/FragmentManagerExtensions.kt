package extensions

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Shows [dialog] through a transaction committed allowing state loss, so it opens even after the
 * activity's state has been saved. Written from its caller (the leave reminder's request page).
 */
fun FragmentManager.showAllowingStateLoss(dialog: DialogFragment) {
    beginTransaction().add(dialog, dialog.javaClass.name).commitAllowingStateLoss()
}
