package app.dialog

import me.obteno.io.IOApp
import me.obteno.io.cps.R

/**
 * What an ActionDialog shows: its title and/or message, the left button's label (a string
 * resource) and the right button's label, what each button runs, and whether only the right
 * button is shown. The subtype picks which of title and message the dialog has.
 */
sealed class DialogConfig {
    abstract val leftBtnLabel: Int
    abstract val rightBtnLabel: CharSequence
    abstract val leftBtnClickCallback: () -> Unit
    abstract val rightBtnClickCallback: () -> Unit
    abstract val isSingleButton: Boolean

    /** Title and message. */
    data class TitledDialogConfig(
        val title: CharSequence,
        val desc: CharSequence,
        override val leftBtnLabel: Int = R.string.cancel,
        override val rightBtnLabel: CharSequence = confirmLabel(),
        override val leftBtnClickCallback: () -> Unit = {},
        override val rightBtnClickCallback: () -> Unit = {},
        override val isSingleButton: Boolean = false,
    ) : DialogConfig()

    /** Title without a message. */
    data class TitleOnlyDialogConfig(
        val title: CharSequence,
        override val leftBtnLabel: Int = R.string.cancel,
        override val rightBtnLabel: CharSequence = confirmLabel(),
        override val leftBtnClickCallback: () -> Unit = {},
        override val rightBtnClickCallback: () -> Unit = {},
        override val isSingleButton: Boolean = false,
    ) : DialogConfig()

    /** Message without a title. */
    data class DescriptionDialogConfig(
        val desc: CharSequence,
        override val leftBtnLabel: Int = R.string.cancel,
        override val rightBtnLabel: CharSequence = confirmLabel(),
        override val leftBtnClickCallback: () -> Unit = {},
        override val rightBtnClickCallback: () -> Unit = {},
        override val isSingleButton: Boolean = false,
    ) : DialogConfig()

    /** Title and message, for a secondary action. */
    data class SecondaryTitledDialogConfig(
        val title: CharSequence,
        val desc: CharSequence,
        override val leftBtnLabel: Int = R.string.cancel,
        override val rightBtnLabel: CharSequence = confirmLabel(),
        override val leftBtnClickCallback: () -> Unit = {},
        override val rightBtnClickCallback: () -> Unit = {},
        override val isSingleButton: Boolean = false,
    ) : DialogConfig()

    /** Title without a message, for a secondary action. */
    data class SecondaryTitleDialogConfig(
        val title: CharSequence,
        override val leftBtnLabel: Int = R.string.cancel,
        override val rightBtnLabel: CharSequence = confirmLabel(),
        override val leftBtnClickCallback: () -> Unit = {},
        override val rightBtnClickCallback: () -> Unit = {},
        override val isSingleButton: Boolean = false,
    ) : DialogConfig()

    companion object {
        private fun confirmLabel(): CharSequence = IOApp.getLocalizedContext().getString(R.string.confirm)
    }
}
