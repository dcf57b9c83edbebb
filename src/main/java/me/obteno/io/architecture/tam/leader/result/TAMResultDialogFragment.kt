/*
 * Shows a target-rank result as a dialog, and tints the toolbar, background, progress ring and
 * status bar by achievement rate. newInstance packs a TargetRankLegacy and an int type into the
 * arguments. onCreateView reads the rank to pick the status bar colour before the base view is
 * built, and setupLayout reads it again to colour the views. From then on the view model drives
 * the screen. Loading events swap the list and the content, colour-scheme events repaint the views
 * through applyUiState, and navigation events open the detail, profile and workplace-selection
 * dialogs.
 */
package me.obteno.io.architecture.tam.leader.result

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import dagger.hilt.android.AndroidEntryPoint
import databinding.TamResultBinding
import app.ui.dialog.SelectionDialog
import me.obteno.io.IOApp
import me.obteno.io.architecture.common.dialog.TargetUserDialog
import me.obteno.io.architecture.common.fragment.ProfileDialogFragment
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.TargetRankLegacy
import me.obteno.io.net.data.TargetWorkplaceRank
import me.obteno.io.shared.user.UserLegacy
import app.ui.place.PlaceLocationDialogFragment
import app.resources2.StringIds
import app.tam.segments.SegmentAdapter
import app.text.AppUtils
import javax.inject.Inject
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class TAMResultDialogFragment @Inject constructor() :
    Hilt_TAMResultDialogFragment<TamResultBinding, TAMResultViewModel>(TAMResultViewModel::class.java) {

    companion object {
        /**
         * The "EXTRA_KEY_DATA" key must match the one read back in onCreateView and setupLayout,
         * or both fall through to the null branch and no colours are applied.
         */
        fun newInstance(targetRank: TargetRankLegacy, type: Int): TAMResultDialogFragment {
            val fragment = TAMResultDialogFragment()
            val args = Bundle()
            args.putInt("EXTRA_KEY_TYPE", type)
            args.putSerializable("EXTRA_KEY_DATA", targetRank)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getFragmentId(): Int {
        return FragmentIds.TAM_RESULT_DIALOG
    }

    lateinit var adapter: SegmentAdapter

    val resultViewModel: TAMResultViewModel
        get() = viewModel as TAMResultViewModel

    //region == Life Cycle ==
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // mStatusBarColor is set before the super call, so it is already in place when the base
        // class builds the view.
        arguments?.let {
            // From API 33 the typed getSerializable is used. Older versions cast with as?, so a
            // missing or wrongly typed value becomes null rather than throwing.
            val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("EXTRA_KEY_DATA", TargetRankLegacy::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("EXTRA_KEY_DATA") as? TargetRankLegacy
            }
            if (data != null) {
                // Bands are half-open. A rate of 49 gives themeColor43, 50 to 79 gives
                // themeColor44, and 80 or more gives themeColor49. If the result is not uploaded,
                // themeColor24 is used whatever the rate.
                val statusColor = if (data.isUploadedAchieve) {
                    when {
                        data.ACHIEVE_RATE < 50 -> IOApp.themeColor43
                        data.ACHIEVE_RATE < 80 -> IOApp.themeColor44
                        else -> IOApp.themeColor49
                    }
                } else {
                    IOApp.themeColor24
                }
                mStatusBarColor = statusColor
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun setupLayout() {
        arguments?.let {
            val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("EXTRA_KEY_DATA", TargetRankLegacy::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("EXTRA_KEY_DATA") as? TargetRankLegacy
            }
            if (data != null) {
                val statusColor = if (data.isUploadedAchieve) {
                    when {
                        data.ACHIEVE_RATE < 50 -> IOApp.themeColor43
                        data.ACHIEVE_RATE < 80 -> IOApp.themeColor44
                        else -> IOApp.themeColor49
                    }
                } else {
                    IOApp.themeColor24
                }
                // Uses the same thresholds as the status colour. A rate of 65 picks themeColor28.
                // When not uploaded, the ring uses themeColor01, the same as the top band.
                val progressColor = if (data.isUploadedAchieve) {
                    when {
                        data.ACHIEVE_RATE < 50 -> IOApp.themeColor32
                        data.ACHIEVE_RATE < 80 -> IOApp.themeColor28
                        else -> IOApp.themeColor01
                    }
                } else {
                    IOApp.themeColor01
                }
                // The background reuses the status colour, so the toolbar, the result layout and
                // the status bar form one block of colour.
                val backgroundColor = statusColor
                val dataBinding = viewDataBinding as TamResultBinding
                dataBinding.toolbar.setToolbarColor(statusColor)
                dataBinding.resultLayout.setBackgroundColor(backgroundColor)
                // These ring settings are repeated in applyUiState, so the base colour and full
                // opacity survive a later repaint.
                dataBinding.progressView.setBaseColor(IOApp.themeColor09)
                dataBinding.progressView.setRingAlpha(255)
                dataBinding.progressView.setColor(progressColor)
            }
        }
        // A true event shows the recyclerView and hides contentLayout. False does the reverse, so
        // exactly one of the two is visible.
        viewModel.second.observe(this, EventObserver { isLoading ->
            (viewDataBinding as TamResultBinding).let {
                if (isLoading as Boolean) {
                    it.recyclerView.setVisibility(View.VISIBLE)
                    it.contentLayout.setVisibility(View.GONE)
                } else {
                    it.recyclerView.setVisibility(View.GONE)
                    it.contentLayout.setVisibility(View.VISIBLE)
                }
            }
        })
        viewModel.first.observe(this, EventObserver { status ->
            if ((status as NetworkState).status == Status.RUNNING) {
            }
        })
        // Unlike the two observers above, this one is tied to viewLifecycleOwner. Null states are
        // skipped, so the colours from setupLayout stay until a real state arrives.
        viewModel.colorSchemeEvent.observe(viewLifecycleOwner, Observer {
            it?.let {
                applyUiState(it)
            }
        })

    }

    /**
     * Repaints the same views as setupLayout, but from a view-model state instead of the
     * arguments. A non-null viewLayerColor fills frameContainer and makes statusView INVISIBLE,
     * which keeps its space. A null one falls back to themeColor23 and shows statusView.
     */
    fun applyUiState(state: TAMResultViewModel.ChangeColor) {
        val dataBinding = viewDataBinding as TamResultBinding
        dataBinding.toolbar.setToolbarColor(state.backgroundColor)
        dataBinding.resultLayout.setBackgroundColor(state.backgroundColor)
        dataBinding.progressView.setBaseColor(IOApp.themeColor09)
        dataBinding.progressView.setRingAlpha(255)
        dataBinding.progressView.setColor(state.circleColor)
        state.viewLayerColor?.also { slotColor ->
            dataBinding.frameContainer.setBackgroundColor(slotColor.toInt())
            dataBinding.statusView.setVisibility(View.INVISIBLE)
        } ?: run {
            dataBinding.frameContainer.setBackgroundColor(IOApp.themeColor23)
            dataBinding.statusView.setVisibility(View.VISIBLE)
        }
        // The window is touched only when the colour actually changes, so repeated states with the
        // same colour do no work.
        dialog?.window?.let { window ->
            if (window.statusBarColor != state.backgroundColor) {
                window.statusBarColor = state.backgroundColor
                with(window.decorView) {
                    // Dark status bar icons only on the light colors
                    if (state.backgroundColor != IOApp.themeColor23
                        && state.backgroundColor != IOApp.themeColor09
                        && state.backgroundColor != IOApp.themeColor24
                        && state.backgroundColor != IOApp.themeColor44
                        && state.backgroundColor != IOApp.themeColor49
                        && state.backgroundColor != IOApp.themeColor43
                    ) {
                        // Clearing with and/inv removes only this one bit and leaves the other
                        // systemUiVisibility flags intact. The listed colours set the bit, and any
                        // other colour clears it.
                        systemUiVisibility = systemUiVisibility and 0x00002000.inv()
                    } else {
                        systemUiVisibility = systemUiVisibility or 0x00002000
                    }
                }
            }
        }
    }

    /**
     * The adapter is built only when the binding already holds a view model. Otherwise the
     * lateinit adapter stays uninitialised. The top button is wired either way and expands the app
     * bar.
     */
    override fun setupAdapter() {
        (viewDataBinding as TamResultBinding).let {
            it.viewModel?.let { model ->
                adapter = SegmentAdapter(model)
                it.recyclerView.setAdapter(adapter)
            }
            it.recyclerView.setTopButton(it.icon)
            it.recyclerView.setTopButtonClickListener { view -> expandAppBar(view) }
        }
    }

    override fun setupNavigation() {
        // Each clear-search event opens a TargetUserDialog built from the event data and the view
        // model's type.
        resultViewModel.clearSearchEvent.observe(this, EventObserver { data ->
            showDetailDialog(data)
        })
        resultViewModel.userEvent.observe(this, EventObserver { user ->
            showProfileDialog(user)
        })
        // Builds the choices with an "all workplaces" entry first, whose key is null, followed by
        // one entry per workplace. A null list makes the !! below throw.
        resultViewModel.segmentEvent.observe(viewLifecycleOwner, Observer { workplaceList ->
            val listItems: MutableList<SelectionDialog.ListItem?> = ArrayList()
            listItems.add(SelectionDialog.ListItem(null, getString(R.string.allWorkplaces)))
            for (rank in workplaceList!!) {
                listItems.add(SelectionDialog.ListItem(rank.workplaceId, rank.workplaceName))
            }
            var selected: TargetWorkplaceRank? = null
            for (item in workplaceList) {
                if (item.workplaceId == resultViewModel.workplaceId) {
                    selected = item
                    break
                }
            }
            // The +1 accounts for the leading "all" entry. If the current workplaceId matches the
            // item at list index 2, row 3 is preselected. If nothing matches, row 0 ("all") is
            // preselected.
            val index = if (selected != null) workplaceList.indexOf(selected) + 1 else 0
            SelectionDialog(requireContext()) { option ->
                resultViewModel.selectWorkplace(option.key)
            }
                .setItemsWithSelection(listItems, index)
                .show()
        })
    }

    override fun setupToolbar() {
        (viewDataBinding as TamResultBinding).let {
            // Only type 2 gets a clickable toolbar centre that opens place details. Every other
            // type hides the centre.
            if (resultViewModel.type == 2) {
                it.toolbar.setCenterClickListener { v ->
                    openPlaceDetails(v)
                }
            } else {
                it.toolbar.setCenterVisibility(false)
            }
            it.toolbar.setOnCloseClickListener { v -> onCloseClicked(v) }
        }
    }

    //endregion
    //region == Handle logic ==
    private fun expandAppBar(view: View) {
        (viewDataBinding as TamResultBinding).let {
            // Expands the app bar with animation, so the header comes back after the list has been
            // scrolled.
            it.appBar.setExpanded(true, true)
        }
    }

    private fun openPlaceDetails(view: View) {
        // Does nothing when fragmentManager is null, for example when the fragment is not
        // attached. The workplace goes under "EXTRA_KEY_PLACE_DATA".
        fragmentManager?.let {
            val args = Bundle()
            args.putSerializable("EXTRA_KEY_PLACE_DATA", resultViewModel.workplace)
            AppUtils.showDialogIfAbsent(
                it,
                PlaceLocationDialogFragment.newInstance(args)
            )
        }
    }

    private fun showDetailDialog(data: HashMap<*, *>) {
        TargetUserDialog(context, resultViewModel.type, data).show()
    }

    /**
     * Uses childFragmentManager, so the profile dialog is owned by this dialog, unlike place
     * details, which use fragmentManager.
     */
    private fun showProfileDialog(user: UserLegacy) {
        val dialog = ProfileDialogFragment.newInstance(user)
        AppUtils.showFragmentIfAbsent(childFragmentManager, dialog)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    //endregion
}
