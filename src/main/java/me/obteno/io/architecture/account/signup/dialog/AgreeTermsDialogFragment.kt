/*
 * Shows a dialog of terms and marketing consent rows that mirrors the view model's LiveData into
 * two linear layouts and reports the result through a callback. newInstance puts the nation, an
 * optional token and the view mode into the arguments and keeps the callback in a field.
 * setupToolbar reads the mode, and setupLayout observes the terms and marketing lists and the two
 * confirm events. Tapping a row calls the view model, and rows change only when the observed lists
 * deliver new values. Closing or confirming invokes the callback, if one is set, and then
 * dismisses.
 */
package me.obteno.io.architecture.account.signup.dialog

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import dagger.hilt.android.AndroidEntryPoint
import app.binding.AgreeTermsBinding
import app.binding.ImageTextItemBinding2
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.cps.R.id as ResourceIds
import app.resources2.StringIds
import me.obteno.io.IOApp
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.IORestClient
import me.obteno.io.shared.terms.MarketingType
import me.obteno.io.shared.terms.Terms
import me.obteno.io.shared.terms.TermsType
import me.obteno.io.shared.terms.TermsViewType
import util.Analysis
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class AgreeTermsDialogFragment @Inject constructor() : Hilt_AgreeTermsDialogFragment<AgreeTermsBinding, AgreeTermsViewModel>(AgreeTermsViewModel::class.java) {
    /**
     * Set only by newInstance. It is invoked with the agreed flag and the selected terms and
     * marketing lists. When it is null, closing and confirming only dismiss the dialog.
     */
    private var callback: ((agreed: Boolean, terms: List<TermsType>?, marketing: List<MarketingType>?) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the colour is already set while the base class runs
        // its own onCreate.
        mStatusBarColor = IOApp.themeColor09
        super.onCreate(savedInstanceState)
    }

    override fun getFragmentId() = FragmentIds.agreeTermsDialog

    /**
     * For EXISTING_USER_AGREE this returns true without calling super, so the base back handling
     * never runs in that mode; every other mode defers to it.
     */
    override fun onBackPressed() = when ((viewModel as AgreeTermsViewModel).viewType) {
        TermsViewType.EXISTING_USER_AGREE -> true
        else -> super.onBackPressed()
    }

    override fun setupNavigation() {}

    override fun setupAdapter() {}

    override fun setupToolbar() {
        arguments?.let {
            // From API 33 the typed getSerializable overload is used, and on older versions a safe
            // cast. A missing or foreign value gives null, which leaves the toolbar untouched.
            val mode: TermsViewType? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable("EXTRA_KEY_MODE", TermsViewType::class.java)
                else it.getSerializable("EXTRA_KEY_MODE") as? TermsViewType
            mode?.let {
                when (it) {
                    // In this mode the right button is hidden, matching the blocked back press;
                    // every other mode wires it to onCloseClick.
                    TermsViewType.EXISTING_USER_AGREE -> {
                        (viewDataBinding as AgreeTermsBinding).toolbarView.setRightVisibility(false)
                    }
                    else -> {
                        (viewDataBinding as AgreeTermsBinding).toolbarView.setRightClickListener { view -> onCloseClick(this, view) }
                    }
                }
            }
        }
    }

    /**
     * Observers use viewLifecycleOwner, so they detach when the view is destroyed. proceedEvent
     * and successEvent both end in confirmAgree.
     */
    override fun setupLayout() {
        (viewModel as AgreeTermsViewModel).terms.observe(viewLifecycleOwner) { updateTermsItems(this, it) }
        (viewModel as AgreeTermsViewModel).marketing.observe(viewLifecycleOwner) { updateMarketingItems(this, it) }
        (viewModel as AgreeTermsViewModel).proceedEvent.observe(viewLifecycleOwner) { confirmAgree(this, it) }
        (viewModel as AgreeTermsViewModel).successEvent.observe(viewLifecycleOwner) { confirmAgree(this, it) }
    }

    /**
     * The right icon is hidden because marketing rows have no detail page. The root tag set to
     * which is the key updateMarketingItems searches for.
     */
    fun createMarketingView(which: MarketingType, checked: Boolean): View {
        val view = ImageTextItemBinding2.inflate(layoutInflater)
        val text: String = when (which) {
            MarketingType.PUSH -> getString(R.string.push_terms)
            MarketingType.EMAIL -> getString(R.string.email_terms)
            MarketingType.SMS -> getString(R.string.sms_terms)
            MarketingType.PHONE_CALL -> getString(R.string.phonecall_terms)
        }
        view.text.text = text
        view.root.dispatchSetActivated(checked)
        view.leftIcon.setOnClickListener { onMarketingTitleClick(this, which, it) }
        view.text.setOnClickListener { onMarketingTextClick(this, which, it) }
        view.rightIcon.visibility = View.GONE
        view.root.tag = which
        return view.root
    }

    /**
     * PRIVACY and SENSITIVE show a different string when the view model reports an existing user.
     * The right icon opens the item's termsUrl, and the root tag set to which is the key
     * updateTermsItems matches on.
     */
    fun createTermsView(which: Terms, checked: Boolean): View {
        val view = ImageTextItemBinding2.inflate(layoutInflater)
        val text: String = when (which.termsType) {
            TermsType.SERVICE -> getString(R.string.io_terms)
            TermsType.PRIVACY -> if ((viewModel as AgreeTermsViewModel).isExistingUser) {
                getString(R.string.privacy_account_personal_data_terms)
            } else {
                getString(R.string.privacy_personal_data_terms)
            }
            TermsType.SENSITIVE -> if ((viewModel as AgreeTermsViewModel).isExistingUser) {
                getString(R.string.privacy_account_special_sensitive_data_terms)
            } else {
                getString(R.string.privacy_special_sensitive_data_terms)
            }
            TermsType.LOCATION -> getString(R.string.location_terms)
            TermsType.IMPRESSUM -> getString(R.string.impressum_terms)
            TermsType.DATENSCHUTZ -> getString(R.string.datenschutz_terms)
        }
        view.text.text = text
        view.root.dispatchSetActivated(checked)
        view.leftIcon.setOnClickListener { onTermsTitleClick(this, which, it) }
        view.text.setOnClickListener { onTermsTextClick(this, which, it) }
        view.rightIcon.setOnClickListener { onTermsMoreClick(this, which, it) }
        view.root.tag = which
        return view.root
    }

    companion object {
        /**
         * registerToken is stored under EXTRA_KEY_ID only when it is non-null, so that key is
         * absent otherwise. The callback goes into a field, not into the arguments bundle.
         */
        fun newInstance(
            nation: String, termsViewType: TermsViewType, registerToken: String? = null,
            callback: ((agreed: Boolean, terms: List<TermsType>?, marketing: List<MarketingType>?) -> Unit)? = null,
        ): AgreeTermsDialogFragment {
            val fragment = AgreeTermsDialogFragment()
            val args = Bundle()
            args.putString("EXTRA_KEY_DATA", nation)
            registerToken?.let { args.putString("EXTRA_KEY_ID", registerToken) }
            args.putSerializable("EXTRA_KEY_MODE", termsViewType)
            fragment.arguments = args
            fragment.callback = callback
            return fragment
        }

        @JvmStatic
        private fun onCloseClick(fragment: AgreeTermsDialogFragment, view: View) {
            // Closing reports agreed as false with empty lists rather than the current selection.
            fragment.callback?.let { it.invoke(false, listOf(), listOf()) }
            fragment.dismiss()
        }

        @JvmStatic
        private fun updateTermsItems(fragment: AgreeTermsDialogFragment, items: List<Pair<Terms, AtomicBoolean>>?) {
            val layout = (fragment.viewDataBinding as AgreeTermsBinding).firstLayout
            // For each item, an existing row is updated in place; otherwise a new row is appended,
            // so rows keep the order in which items first arrive.
            for (item in items!!) {
                // last child tagged with this item, if any
                var found: LinearLayout? = null
                // The range includes childCount. getChildAt returns null for that last index, and
                // the ?. on tag makes it match nothing.
                for (index in 0..layout.childCount) {
                    val child = layout.getChildAt(index)
                    val tag = layout.getChildAt(index)?.tag
                    // Matching uses equals on the Terms value, and the loop does not stop at a
                    // hit. If two rows hold equal tags, the later one, at the higher index, is the
                    // one updated.
                    if (tag is Terms && tag == item.first) {
                        found = child as LinearLayout
                    }
                }
                if (found != null) {
                    // Only the left icon's activated state changes here, whereas a new row gets
                    // its state on the root and its children through dispatchSetActivated.
                    found.findViewById<ImageView?>(ResourceIds.leftIcon)?.isActivated = item.second.get()
                } else {
                    layout.addView(fragment.createTermsView(item.first, item.second.get()))
                }
            }
        }

        @JvmStatic
        private fun updateMarketingItems(fragment: AgreeTermsDialogFragment, items: List<Pair<MarketingType, AtomicBoolean>>?) {
            val layout = (fragment.viewDataBinding as AgreeTermsBinding).secondLayout
            // A null list is ignored here, and the layout stays as it was.
            items?.let {
                for (item in it) {
                    // last child tagged with this item, if any
                    var found: LinearLayout? = null
                    // Same inclusive range as in updateTermsItems; the null child at childCount
                    // yields a null tag and is skipped.
                    for (index in 0..layout.childCount) {
                        val child = layout.getChildAt(index)
                        val tag = layout.getChildAt(index)?.tag
                        if (tag is MarketingType && tag == item.first) {
                            found = child as LinearLayout
                        }
                    }
                    if (found != null) {
                        found.findViewById<ImageView?>(ResourceIds.leftIcon)?.isActivated = item.second.get()
                    } else {
                        layout.addView(fragment.createMarketingView(item.first, item.second.get()))
                    }
                }
            }
        }

        @JvmStatic
        private fun confirmAgree(fragment: AgreeTermsDialogFragment, event: Unit) {
            // Analytics are logged only for SIGN_UP and NEW_CLIENT, and before the callback runs.
            // Other modes log nothing.
            when ((fragment.viewModel as AgreeTermsViewModel).viewType) {
                TermsViewType.SIGN_UP -> Analysis.SignUpTracker.log(Analysis.SignUp.Action.SignUp_Confirm, Analysis.SignUp.SubAction.TermAgree)
                TermsViewType.NEW_CLIENT -> Analysis.SignUpTracker.log(Analysis.SignUp.Action.Step03, Analysis.SignUp.SubAction.Next)
                else -> {}
            }
            // The lists passed on are whatever the view model reports as selected at this moment,
            // not the rows' visible state.
            fragment.callback?.let { it.invoke(true, (fragment.viewModel as AgreeTermsViewModel).getSelectedTerms(), (fragment.viewModel as AgreeTermsViewModel).getSelectedMarketing()) }
            fragment.dismiss()
        }

        @JvmStatic
        private fun declineAgree(fragment: AgreeTermsDialogFragment, event: Unit) {
            // The callback reports agreed as false with empty lists, the same shape as closing.
            fragment.callback?.let { it.invoke(false, listOf(), listOf()) }
            fragment.dismiss()
        }

        /**
         * The row itself is not changed here. Its icon follows only when the view model
         * republishes the terms list observed in setupLayout.
         */
        @JvmStatic
        private fun onTermsTitleClick(fragment: AgreeTermsDialogFragment, which: Terms, view: View) {
            (fragment.viewModel as AgreeTermsViewModel).toggleTermsItem(which)
        }

        /**
         * Tapping the text has the same effect as tapping the left icon, so either one toggles the
         * item.
         */
        @JvmStatic
        private fun onTermsTextClick(fragment: AgreeTermsDialogFragment, which: Terms, view: View) {
            (fragment.viewModel as AgreeTermsViewModel).toggleTermsItem(which)
        }

        @JvmStatic
        private fun onTermsMoreClick(fragment: AgreeTermsDialogFragment, which: Terms, view: View) {
            // The URL is built from the item's termsUrl by IORestClient and opened in the app's
            // web view. The consent state is left unchanged.
            AppNavigator.openWebView(fragment.requireContext(), IORestClient.buildUrl(which.termsUrl), "")
        }

        /**
         * Same flow as the terms rows: the marketing list observed in setupLayout brings the new
         * state back to updateMarketingItems.
         */
        @JvmStatic
        private fun onMarketingTitleClick(fragment: AgreeTermsDialogFragment, which: MarketingType, view: View) {
            (fragment.viewModel as AgreeTermsViewModel).toggleMarketingItem(which)
        }

        @JvmStatic
        private fun onMarketingTextClick(fragment: AgreeTermsDialogFragment, which: MarketingType, view: View) {
            (fragment.viewModel as AgreeTermsViewModel).toggleMarketingItem(which)
        }
    }
}
