/*
 * A dialog fragment for the initial-setup onboarding step that shows a description with a colored
 * dashboard phrase and hands user decisions to OnBoardingSettingViewModel. In setupLayout it
 * observes two events from that view model. A dismiss event opens the same confirm dialog as the
 * back button, and a confirm event shows an info dialog with the dashboard link. The confirm
 * dialog's action runs the callback given to newInstance and then closes the fragment. newInstance
 * also stores the URL and tutorial list under the keys that the view model's restoreState reads.
 */
package me.obteno.io.architecture.onboarding.welcome.view

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import dagger.hilt.android.AndroidEntryPoint
import databinding.OnboardingSettingBinding
import me.obteno.io.IOApp
import me.obteno.io.architecture.common.dialog.InfoDialog2
import me.obteno.io.architecture.ext.createColoredText
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.architecture.onboarding.welcome.viewmodel.OnBoardingSettingViewModel
import me.obteno.io.cps.R
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.shared.onboarding.TutorialStatus

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class OnBoardingSettingFragment :
    Hilt_OnBoardingSettingFragment<OnboardingSettingBinding, OnBoardingSettingViewModel>(OnBoardingSettingViewModel::class.java) {

    /**
     * Set only by newInstance and kept in a field rather than the arguments bundle, so it exists
     * only on the instance that newInstance built.
     */
    private var dismissCallback: (() -> Unit)? = null

    override fun setupLayout() {
        val content = getString(R.string.init_setting_desc)
        val pcDashboard = getString(R.string.pc_dashboard)
        // Passes the dashboard phrase and the primary_300 color to createColoredText to build the
        // description text.
        viewDataBinding.tvDescription.text = content.createColoredText(R.color.primary_300, pcDashboard)

        getSettingViewModel().apply {
            // A dismiss request from the view model takes the same confirm-dialog path as the back
            // button, so both exits need the same confirmation.
            dismissEventLive.observe(viewLifecycleOwner, Observer { showConfirmDialog() })
            confirmEventLive.observe(viewLifecycleOwner, Observer {
                // The Boolean payload of the confirm event is ignored; each emission shows the
                // link and the connect-at-PC message, joined by a newline.
                InfoDialog2(
                    requireActivity(),
                    "${getString(R.string.dashboard_link)}\n${getString(R.string.plz_connect_at_pc)}"
                ).show()
            })
        }
    }

    /**
     * Returning true reports the back press as handled, so only the confirm dialog's action can
     * close this fragment.
     */
    override fun onBackPressed(): Boolean {
        showConfirmDialog()
        return true
    }

    override fun getFragmentId() = R.layout.fragment_onboarding_setting
    override fun setupAdapter() {}
    override fun setupToolbar() {}
    override fun setupNavigation() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the color is already in place when the base class's
        // onCreate runs.
        mStatusBarColor = IOApp.themeColor23
        super.onCreate(savedInstanceState)
    }

    private fun getSettingViewModel() = viewModel

    companion object {
        fun newInstance(
            url: String?,
            listOnBoarding: ArrayList<TutorialStatus>?,
            dismissCallback: () -> Unit
        ): OnBoardingSettingFragment {
            return OnBoardingSettingFragment()
                .also { it.dismissCallback = dismissCallback }
                .apply {
                    // A null url becomes "" and a null list becomes an empty ArrayList, so both
                    // keys are always present in the arguments.
                    arguments = bundleOf(
                        "IO_URL" to (url ?: ""),
                        "EXTRA_KEY_DATA_LIST" to (listOnBoarding ?: ArrayList())
                    )
                }
        }
    }

    private fun showConfirmDialog() {
       val dialog = ConfirmDialog(requireContext(),
            getString(R.string.tour_app_first_dialog_title),
            "${getString(R.string.tour_app_first_dialog_desc1)} ${getString(R.string.tour_app_first_dialog_desc2)}"){
           // The callback runs before dismiss(), so the caller is told before this fragment
           // closes.
           dismissCallback?.invoke()
           dismiss()
       }

        dialog.show()
    }

}
