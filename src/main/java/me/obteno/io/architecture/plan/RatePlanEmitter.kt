/*
 * Handles rate plan purchase events for the plan screen. A ProcessDone with a true result shows a
 * success toast, refreshes the profile and then reloads the plans, sets loaded and dismisses the
 * dialog. A false result only shows a failure toast, and any other event type passes through the
 * when without effect.
 */
package me.obteno.io.architecture.plan

import kotlinx.coroutines.flow.FlowCollector
import app.resources2.StringIds
import me.obteno.io.architecture.onboarding.welcome.viewmodel.OnBoardingRatePlanViewModel
import me.obteno.io.data.Account
import me.obteno.io.ui.util.IOToast
import me.obteno.io.cps.R

class RatePlanEmitter(
    private val activity: PlanAndFeaturesActivity,
    private val dismiss: () -> Unit
) : FlowCollector<OnBoardingRatePlanViewModel.RatePlanEvent> {
    /**
     * Called by collect once per event, in emission order.
     */
    override suspend fun emit(value: OnBoardingRatePlanViewModel.RatePlanEvent) {
        handleRateResult(event = value)
    }

    private fun handleRateResult(event: OnBoardingRatePlanViewModel.RatePlanEvent) {
        when (event) {
            is OnBoardingRatePlanViewModel.RatePlanEvent.ProcessDone -> {
                if (event.result) {
                    IOToast.makeFromResource(activity, R.string.PayYearMembershipRenewed).show()
                    Account.updateProfile(activity) {
                        onRatePlanSubscribed(
                            activity,
                            dismiss
                        )
                    }
                } else {
                    IOToast.makeFromResource(activity, R.string.PayFailed).show()
                }
            }
        }
    }

    companion object {
        /**
         * Same steps as onPlanChanged in the activity plus dismiss; loaded set to true makes back
         * navigation refresh the profile and open home.
         */
        private fun onRatePlanSubscribed(activity: PlanAndFeaturesActivity, dismiss: () -> Unit) {
            activity.viewModel.loadPlanAndFeatures()
            activity.viewModel.loaded = true
            dismiss()
        }
    }
}
