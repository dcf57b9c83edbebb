/*
 * Shows a full-width dialog whose title, message and two buttons are filled from a DialogConfig:
 * setupContent picks one bind function by the config's variant, and each bind function fills the
 * title (extraText), the message (noteText) and the buttons through shared private setters. Every
 * bind function resolves the left button label as a string resource through the localized context,
 * passes the right label through as text, and hides the left button with its divider for
 * single-button configs. Both buttons run the caller's callback and then dismiss the dialog. All
 * view access casts viewDataBinding to ItemSummaryBinding, so the inflated layout has to produce
 * that binding type.
 */
package app.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.binding.ItemSummaryBinding
import me.obteno.io.IOApp
import me.obteno.io.architecture.kotlin.FullWidthDialog
import me.obteno.io.cps.R.layout as LayoutIds

class ActionDialog(
    activity: FragmentActivity,
    private val type: DialogConfig
) : FullWidthDialog(activity) {

    override fun getLayoutResId(): Int {
        return LayoutIds.actionDialog
    }

    override fun setupContent() {
        // Titled and SecondaryTitled fill both title and message, TitleOnly and SecondaryTitle
        // fill the title and hide the message, and Description hides the title and fills the
        // message.
        when (type) {
            is DialogConfig.TitledDialogConfig -> bindOptionA(type)
            is DialogConfig.TitleOnlyDialogConfig -> bindOptionB(type)
            is DialogConfig.DescriptionDialogConfig -> bindOptionC(type)
            is DialogConfig.SecondaryTitledDialogConfig -> bindOptionD(type)
            is DialogConfig.SecondaryTitleDialogConfig -> bindOptionE(type)
        }
    }

    private fun bindOptionA(config: DialogConfig.TitledDialogConfig) {
        val binding = viewDataBinding as ItemSummaryBinding

        binding.extraText.setText(config.title)
        setMessage(config.desc)

        // leftBtnLabel is a string resource id resolved here, whereas rightBtnLabel is already
        // text and goes to setRightButton unchanged.
        val string = IOApp.getLocalizedContext().getString(config.leftBtnLabel)
        setLeftButton(string, config.leftBtnClickCallback)
        setRightButton(config.rightBtnLabel, config.rightBtnClickCallback)
        // Runs after both buttons are bound, so a single-button config still attaches a click
        // listener to the hidden left button.
        setLeftButtonHidden(config.isSingleButton)
    }

    private fun bindOptionB(config: DialogConfig.TitleOnlyDialogConfig) {
        val binding = viewDataBinding as ItemSummaryBinding

        binding.extraText.setText(config.title)
        setMessageVisible(false)

        val string = IOApp.getLocalizedContext().getString(config.leftBtnLabel)
        setLeftButton(string, config.leftBtnClickCallback)
        setRightButton(config.rightBtnLabel, config.rightBtnClickCallback)
        setLeftButtonHidden(config.isSingleButton)
    }

    private fun bindOptionC(config: DialogConfig.DescriptionDialogConfig) {

        // Only the visibility of extraText changes here; its text is left as the layout or an
        // earlier setTitle call set it.
        setTitleVisible(false)
        setMessage(config.desc)

        val string = IOApp.getLocalizedContext().getString(config.leftBtnLabel)
        setLeftButton(string, config.leftBtnClickCallback)
        setRightButton(config.rightBtnLabel, config.rightBtnClickCallback)
        setLeftButtonHidden(config.isSingleButton)
    }

    private fun bindOptionD(config: DialogConfig.SecondaryTitledDialogConfig) {

        val binding = viewDataBinding as ItemSummaryBinding

        binding.extraText.setText(config.title)
        setMessage(config.desc)

        val string = IOApp.getLocalizedContext().getString(config.leftBtnLabel)
        setLeftButton(string, config.leftBtnClickCallback)
        setRightButton(config.rightBtnLabel, config.rightBtnClickCallback)
        setLeftButtonHidden(config.isSingleButton)
    }

    private fun bindOptionE(config: DialogConfig.SecondaryTitleDialogConfig) {

        val binding = viewDataBinding as ItemSummaryBinding

        binding.extraText.setText(config.title)
        setMessageVisible(false)

        val string = IOApp.getLocalizedContext().getString(config.leftBtnLabel)
        setLeftButton(string, config.leftBtnClickCallback)
        setRightButton(config.rightBtnLabel, config.rightBtnClickCallback)
        setLeftButtonHidden(config.isSingleButton)
    }

    private fun setMessage(text: CharSequence) {
        val binding = viewDataBinding as ItemSummaryBinding
        binding.noteText.setText(text)
    }

    private fun setMessageVisible(visible: Boolean) {
        val binding = viewDataBinding as ItemSummaryBinding
        binding.noteText.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    private fun setLeftButton(text: String, callback: () -> Unit) {
        val binding = viewDataBinding as ItemSummaryBinding

        binding.btnLeft.setText(text)
        // The callback runs before dismiss, so if the callback throws, the dialog stays open.
        binding.btnLeft.setOnClickListener { view -> onLeftClick(callback, this, view) }
    }

    private fun onLeftClick(callback: () -> Unit, dialog: ActionDialog, view: View?) {
        callback()
        dialog.dismiss()
    }

    private fun setRightButton(text: CharSequence, callback: () -> Unit) {
        val binding = viewDataBinding as ItemSummaryBinding
        // The right button is the valueText view, and its label is shown exactly as given.
        binding.valueText.setText(text)
        binding.valueText.setOnClickListener { view -> onRightClick(callback, this, view) }
    }

    private fun onRightClick(callback: () -> Unit, dialog: ActionDialog, view: View?) {
        callback()
        dialog.dismiss()
    }

    private fun setLeftButtonHidden(hidden: Boolean) {
        val binding = viewDataBinding as ItemSummaryBinding

        val leftButton: View = binding.btnLeft
        // The left button and bottomCenterLine share one visibility: isSingleButton true makes
        // both GONE, and false makes both VISIBLE.
        leftButton.setVisibility(if (!hidden) View.VISIBLE else View.GONE)
        val divider: View = binding.bottomCenterLine
        divider.setVisibility(if (!hidden) View.VISIBLE else View.GONE)
    }

    override fun setCanceledOnTouchOutside(cancel: Boolean) {

        if (cancel) {
            disableCancel()
        }
    }

    /**
     * Writes into the same extraText that the bind functions use, so whichever of this and a bind
     * function runs last decides the title.
     */
    override fun setTitle(titleId: Int) {
        val binding = viewDataBinding as ItemSummaryBinding
        binding.extraText.setText(IOApp.getLocalizedContext().getString(titleId))
    }

    private fun setTitleVisible(visible: Boolean) {
        (viewDataBinding as ItemSummaryBinding).extraText.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }


}
