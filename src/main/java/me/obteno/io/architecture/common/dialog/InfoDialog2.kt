/*
 * Shows a full-width dialog with a fixed value in fourthText and three actions: copy that value,
 * share it, or close. The copy and share actions each log an onboarding analytics event with their
 * own popup kind before acting. The close action logs nothing.
 */
package me.obteno.io.architecture.common.dialog

import androidx.fragment.app.FragmentActivity
import app.binding.BaseLayoutBinding4
import me.obteno.io.architecture.kotlin.FullWidthDialog
import me.obteno.io.data.AppNavigator
import me.obteno.io.cps.R.layout as LayoutIds
import app.resources2.StringIds
import app.text.AppUtils
import util.Analysis
import me.obteno.io.cps.R

/**
 * shareLabel is put in front of the shared text.
 */
class InfoDialog2(activity: FragmentActivity, private val shareLabel: String) :
    FullWidthDialog(activity) {

    override fun getLayoutResId(): Int = LayoutIds.dashboardLinkDialog

    /**
     * Both the copy and share listeners read fourthText when clicked, so they act on whatever text
     * the view shows at that moment.
     */
    override fun setupContent() {
        (viewDataBinding as BaseLayoutBinding4).fourthText.text = "https://portal.example"
        (viewDataBinding as BaseLayoutBinding4).let { dialogBinding ->
            dialogBinding.secondText.setOnClickListener {
                Analysis.OnboardTracker.logWithPopup(
                    Analysis.Onboard.Action.Setting,
                    Analysis.Onboard.SubAction.DashboLink,
                    Analysis.Onboard.Popup.Copy
                )
                // The toast message is the prefix and suffix strings joined by one space.
                AppUtils.copyToClipboard(
                    dialogBinding.root.context,
                    dialogBinding.fourthText.text.toString(),
                    dialogBinding.root.context.getString(R.string.copyToastPrefix) + " " + dialogBinding.root.context.getString(
                        R.string.copyToastSuffix
                    )
                )
            }

            dialogBinding.fifthText.setOnClickListener {
                Analysis.OnboardTracker.logWithPopup(
                    Analysis.Onboard.Action.Setting,
                    Analysis.Onboard.SubAction.DashboLink,
                    Analysis.Onboard.Popup.Send
                )
                // The shared text is the label, a hyphen, then the value, so a label of "Team" and
                // a value of "abc" give "Team-abc".
                AppNavigator.shareText(
                    dialogBinding.root.context,
                    "$shareLabel-${dialogBinding.fourthText.text}"
                )
            }

            dialogBinding.firstText.setOnClickListener { dismiss() }
        }
    }

}
