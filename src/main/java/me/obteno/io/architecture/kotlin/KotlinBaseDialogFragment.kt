/*
 * Hosts a data-bound dialog for subclasses: it obtains the view model, inflates the layout, styles
 * the dialog window and can attach a filter to one slot of a toolbar. onCreate creates the view
 * model, onCreateView inflates the binding and sets dimming, keyboard handling and status bar
 * appearance, and onActivityCreated attaches the view model observers, runs the four setup hooks
 * in a fixed order and finally restores state from the arguments. setupFilter stores the filter
 * group, summary source, toolbar and filter view in fields that updateFilterIndicators reads. A
 * slot click opens a FilterFragment; closing it with isDismissed false, or changing an item in the
 * filter view, refreshes the indicators and calls viewModel.onRelease. onDestroy calls
 * viewModel.onInitialize before the fragment is torn down.
 */
package me.obteno.io.architecture.kotlin

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.di.ResourceIdsD
import app.text.AppUtils
import filter.ui.FilterFragment
import me.obteno.io.IOApp
import me.obteno.io.architecture.board.select.repeatOnStarted
import me.obteno.io.architecture.common.filter.IOFilterView
import me.obteno.io.architecture.common.filter.data.FilterGroup
import me.obteno.io.architecture.common.filter.data.FilterSummarySource
import me.obteno.io.architecture.common.fragment.ProfileDialogFragment
import me.obteno.io.custom.view.IOSubToolBarV2View
import me.obteno.io.data.G
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.ui.base.FeatureScreen
import me.obteno.io.ui.util.IOToast
import me.obteno.io.architecture.base.IOFragmentBaseTool

/**
 * B is the binding inflated from fragmentId and VM the view model type; vmClass is both the
 * provider key and the class the fallback constructs by reflection, so VM needs a public
 * constructor taking one Context for that fallback to succeed.
 */
@Suppress("unused")
abstract class KotlinBaseDialogFragment<B : ViewDataBinding, VM : KotlinBaseViewModel>(
        private val vmClass: Class<VM>
) : DialogFragment(), IOFragmentBaseTool {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException,
     * and applyWindowInsets relies on it being set.
     */
    lateinit var viewDataBinding: B
    /**
     * Assigned in onCreate, which runs before onCreateView, onActivityCreated and every filter
     * callback that uses it.
     */
    lateinit var viewModel: VM

    /**
     * Read only in onCreateView, to colour the status bar and choose light or dark icons, so a
     * subclass must change it before the view is created for it to take effect.
     */
    var mStatusBarColor = IOApp.themeColor23

    /**
     * These fields stay null, and filterPosition stays NONE, until setupFilter runs;
     * updateFilterIndicators reaches them only through safe calls, so before that it changes
     * nothing.
     */
    var filters: FilterGroup? = null
    var filtered: FilterSummarySource? = null
    var toolbar: IOSubToolBarV2View? = null
    var filterView: IOFilterView? = null
    /**
     * NONE, or any value other than LEFT, CENTER or RIGHT, makes setupFilter return right after
     * storing the fields, with no slot shown and no filter view listener installed.
     */
    var filterPosition: G.FILTER.POSITION = G.FILTER.POSITION.NONE
    /**
     * Read in onCreateView: true resizes the layout around the keyboard (inset padding on API 30
     * and later, ADJUST_RESIZE below that), and false pans the window instead; an override must be
     * in place before the view is created.
     */
    open var adjustResize: Boolean = false

    /**
     * onActivityCreated calls the four hooks in this order, after the observers are attached and
     * before viewModel.restoreState(arguments).
     */
    abstract fun setupNavigation()

    abstract fun setupToolbar()

    abstract fun setupAdapter()

    abstract fun setupLayout()

    /**
     * Reached from onDialogKey on a back key press; false lets the dialog handle back as usual,
     * and true consumes the key.
     */
    override fun onBackPressed(): Boolean = false

    /**
     * The fields are assigned before the when because updateFilterIndicators reads them rather
     * than these parameters. For example, CENTER shows the centre slot, sets its marker from
     * filters.isFiltered() and opens a FilterFragment with null arguments on click.
     */
    fun setupFilter(
            filters: FilterGroup,
            filtered: FilterSummarySource,
            toolbar: IOSubToolBarV2View,
            filterView: IOFilterView,
            filterPosition: G.FILTER.POSITION
    ) {
        this.filters = filters
        this.filtered = filtered
        this.toolbar = toolbar
        this.filterView = filterView
        this.filterPosition = filterPosition

        when (filterPosition) {
            G.FILTER.POSITION.LEFT -> {
                toolbar.setLeftVisibility(true)
                updateFilterIndicators()
                toolbar.setLeftClickListener { view -> showLeftFilterDialog(filters, view) }
            }

            G.FILTER.POSITION.CENTER -> {
                toolbar.setCenterVisibility(true)
                updateFilterIndicators()
                toolbar.setCenterClickListener { view -> showCenterFilterDialog(filters, view) }
            }

            G.FILTER.POSITION.RIGHT -> {
                toolbar.setRightVisibility(true)
                updateFilterIndicators()
                toolbar.setRightClickListener { view -> showRightFilterDialog(filters, view) }
            }

            else -> return
        }

        // Only LEFT, CENTER and RIGHT reach this line. The lambda captures the parameter values,
        // so later writes to the fields do not change what it refreshes.
        filterView.listener = { index ->
            onFilterItemChanged(filters, filtered, filterPosition, toolbar, index)
        }
    }

    /**
     * Matches the overload above, except that a click opens a FilterFragment whose arguments carry
     * containSubGroup under EXTRA_KEY_CONTAIN_SUB_GROUP_STATUS.
     */
    fun setupFilter(
            filters: FilterGroup,
            filtered: FilterSummarySource,
            toolbar: IOSubToolBarV2View,
            filterView: IOFilterView,
            filterPosition: G.FILTER.POSITION,
            containSubGroup: Boolean
    ) {
        this.filters = filters
        this.filtered = filtered
        this.toolbar = toolbar
        this.filterView = filterView
        this.filterPosition = filterPosition

        when (filterPosition) {
            G.FILTER.POSITION.LEFT -> {
                toolbar.setLeftVisibility(true)
                updateFilterIndicators()
                toolbar.setLeftClickListener { view -> showLeftSubGroupFilter(containSubGroup, filters, view) }
            }

            G.FILTER.POSITION.CENTER -> {
                toolbar.setCenterVisibility(true)
                updateFilterIndicators()
                toolbar.setCenterClickListener { view -> showCenterSubGroupFilter(containSubGroup, filters, view) }
            }

            G.FILTER.POSITION.RIGHT -> {
                toolbar.setRightVisibility(true)
                updateFilterIndicators()
                toolbar.setRightClickListener { view -> showRightSubGroupFilter(containSubGroup, filters, view) }
            }

            else -> return
        }

        filterView.listener = { index ->
            onFilterItemChanged(filters, filtered, filterPosition, toolbar, index)
        }
    }

    /**
     * Sends the current summary to the filter view, then mirrors filters.isFiltered() onto the
     * marker of the slot named by filterPosition; for NONE only the summary is sent.
     */
    private fun updateFilterIndicators() {
        val summaries = filtered?.filteredSummary
        filterView?.setFilterSummary(summaries)
        when (filterPosition) {
            G.FILTER.POSITION.LEFT -> filters?.isFiltered()?.let { toolbar?.setLeftNewVisibility(it) }
            G.FILTER.POSITION.CENTER -> filters?.isFiltered()?.let { toolbar?.setCenterNewVisibility(it) }
            G.FILTER.POSITION.RIGHT -> filters?.isFiltered()?.let { toolbar?.setRightNewVisibility(it) }
            else -> {
            }
        }
    }

    /**
     * Passes the source's summaries to the view model, with an empty list when filteredSummary is
     * null, so setFilterSummaries never receives null; the toolbar and filter view are left
     * untouched.
     */
    fun applyFilteredSummary(summary: FilterSummarySource) {
        summary.filteredSummary.let {
            viewModel.setFilterSummaries(it ?: emptyList())
        }
    }

    /**
     * Runs for each change reported by the filter view. For example, index 2 refreshes only entry
     * 2 of the summary source, while -1 refreshes the whole group.
     */
    private fun onFilterItemChanged(
            filters: FilterGroup,
            filtered: FilterSummarySource,
            position: G.FILTER.POSITION,
            toolbar: IOSubToolBarV2View,
            index: Int
    ) {
        // A negative index refreshes the whole group
        if (index < 0) {
            filters.refresh()
        } else {
            filtered.refresh(index)
        }
        // The marker is recomputed after the refresh so it shows the new filtered state, and
        // onRelease runs last, once both have been updated.
        when (position) {
            G.FILTER.POSITION.LEFT -> toolbar.setLeftNewVisibility(filters.isFiltered())
            G.FILTER.POSITION.CENTER -> toolbar.setCenterNewVisibility(filters.isFiltered())
            G.FILTER.POSITION.RIGHT -> toolbar.setRightNewVisibility(filters.isFiltered())
            else -> {
            }
        }
        viewModel.onRelease()
    }

    /**
     * Returns without opening anything when fragmentManager is null, which happens when the
     * fragment is not attached.
     */
    private fun showLeftFilterDialog(filters: FilterGroup, v: View) {
        val manager = fragmentManager ?: return
        val filterDialog = FilterFragment.newInstance(null)

        filterDialog.setFilterGroup(filters)
        // The dialog reports whether it was dismissed; only false leads to an indicator refresh
        // and onRelease.
        filterDialog.setListener { isDismissed -> onLeftFilterDialogClosed(isDismissed) }

        AppUtils.showDialogIfAbsent(manager, filterDialog)
    }

    private fun showCenterFilterDialog(filters: FilterGroup, v: View) {
        val manager = fragmentManager ?: return
        val filterDialog = FilterFragment.newInstance(null)

        filterDialog.setFilterGroup(filters)
        filterDialog.setListener { isDismissed -> onCenterFilterDialogClosed(isDismissed) }

        AppUtils.showDialogIfAbsent(manager, filterDialog)
    }

    private fun showRightFilterDialog(filters: FilterGroup, v: View) {
        val manager = fragmentManager ?: return
        val filterDialog = FilterFragment.newInstance(null)

        filterDialog.setFilterGroup(filters)
        filterDialog.setListener { isDismissed -> onRightFilterDialogClosed(isDismissed) }

        AppUtils.showDialogIfAbsent(manager, filterDialog)
    }

    private fun showLeftSubGroupFilter(containSubGroup: Boolean, filters: FilterGroup, v: View) {
        val manager = fragmentManager ?: return
        // The Boolean passed to setupFilter travels to the dialog only through this arguments
        // bundle.
        val filterDialog = FilterFragment.newInstance(bundleOf(
                "EXTRA_KEY_CONTAIN_SUB_GROUP_STATUS" to containSubGroup))

        filterDialog.setFilterGroup(filters)
        filterDialog.setListener { isDismissed -> onLeftSubGroupFilterClosed(isDismissed) }

        AppUtils.showDialogIfAbsent(manager, filterDialog)
    }

    private fun showCenterSubGroupFilter(containSubGroup: Boolean, filters: FilterGroup, v: View) {
        val manager = fragmentManager ?: return
        val filterDialog = FilterFragment.newInstance(bundleOf(
                "EXTRA_KEY_CONTAIN_SUB_GROUP_STATUS" to containSubGroup))

        filterDialog.setFilterGroup(filters)
        filterDialog.setListener { isDismissed -> onCenterSubGroupFilterClosed(isDismissed) }

        AppUtils.showDialogIfAbsent(manager, filterDialog)
    }

    private fun showRightSubGroupFilter(containSubGroup: Boolean, filters: FilterGroup, v: View) {
        val manager = fragmentManager ?: return
        val filterDialog = FilterFragment.newInstance(bundleOf(
                "EXTRA_KEY_CONTAIN_SUB_GROUP_STATUS" to containSubGroup))

        filterDialog.setFilterGroup(filters)
        filterDialog.setListener { isDismissed -> onRightSubGroupFilterClosed(isDismissed) }

        AppUtils.showDialogIfAbsent(manager, filterDialog)
    }

    /**
     * The six close handlers behave the same: true leaves the indicators and the view model
     * untouched, and false refreshes the indicators and then calls onRelease.
     */
    private fun onLeftFilterDialogClosed(isDismissed: Boolean) {
        if (!isDismissed) {
            updateFilterIndicators()
            viewModel.onRelease()
        }
    }

    private fun onCenterFilterDialogClosed(isDismissed: Boolean) {
        if (!isDismissed) {
            updateFilterIndicators()
            viewModel.onRelease()
        }
    }

    private fun onRightFilterDialogClosed(isDismissed: Boolean) {
        if (!isDismissed) {
            updateFilterIndicators()
            viewModel.onRelease()
        }
    }

    private fun onLeftSubGroupFilterClosed(isDismissed: Boolean) {
        if (!isDismissed) {
            updateFilterIndicators()
            viewModel.onRelease()
        }
    }

    private fun onCenterSubGroupFilterClosed(isDismissed: Boolean) {
        if (!isDismissed) {
            updateFilterIndicators()
            viewModel.onRelease()
        }
    }

    private fun onRightSubGroupFilterClosed(isDismissed: Boolean) {
        if (!isDismissed) {
            updateFilterIndicators()
            viewModel.onRelease()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate because DialogFragment applies the style when it creates the
        // dialog, which happens after onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, ResourceIdsD.resourceIdFourth)

        viewModel = try {
            // Falls back to a plain instance (made with the app context, KotlinBaseViewModel's one
            // argument) when the provider cannot build it; such a view model is not retained by
            // this fragment's store and is recreated with the fragment.
            ViewModelProvider(this).get(vmClass)
        } catch (e: RuntimeException) {
            // If VM has no public single-Context constructor, getConstructor throws
            // NoSuchMethodException, which is not caught here, so onCreate fails.
            vmClass.getConstructor(android.content.Context::class.java).newInstance(requireContext().applicationContext)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // All three observers use the fragment itself as lifecycle owner. Messages from third
        // become toasts, the Boolean from fourth chooses finishView or hideLoading, and each user
        // from firstLive opens a profile dialog.
        viewModel.third.observe(this, EventObserver { showMessage(it) })
        viewModel.fourth.observe(this, EventObserver { updateBaseToolState(it) })
        viewModel.firstLive.observe(this) { userLegacy ->
            showProfileDialog(userLegacy)
        }

        setupNavigation()
        setupToolbar()
        setupAdapter()
        setupLayout()
        // Runs after the hooks, so whatever they set up already exists when the restored arguments
        // are applied.
        viewModel.restoreState(arguments)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the dialog attaches the returned root to its window
        // itself.
        viewDataBinding = DataBindingUtil.inflate(inflater, fragmentId, parent, false)
        viewDataBinding.setVariable(54, viewModel)
        // Using the view lifecycle, not the fragment's, stops bound LiveData updates once the view
        // is destroyed.
        viewDataBinding.setLifecycleOwner(viewLifecycleOwner)

        dialog?.let { dialog ->
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Every key event on the dialog goes to onDialogKey, which lets onBackPressed decide
            // whether the back key is consumed.
            dialog.setOnKeyListener { dialog, keyCode, event -> onDialogKey(dialog, keyCode, event) }

            dialog.window?.let { window ->
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                window.setDimAmount(0.8f)

                if (adjustResize) {
                    // On API 30 and later the decor stops fitting system windows and
                    // applyWindowInsets pads the root instead; on older versions ADJUST_RESIZE
                    // does the resizing. Both paths keep the keyboard hidden when the dialog
                    // opens.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        window.setDecorFitsSystemWindows(false)
                        viewDataBinding.root.setOnApplyWindowInsetsListener { v, insets ->
                            applyWindowInsets(v, insets)
                        }
                    } else {
                        @Suppress("deprecation")
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                    }
                } else {
                    @Suppress("deprecation")
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                }

                // The window draws its own system bar backgrounds and drops translucency;
                // statusBarColor takes effect only with both.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = mStatusBarColor

                val decorView = window.decorView
                // These status bar colors get dark status bar icons
                if (mStatusBarColor == IOApp.themeColor23 ||
                        mStatusBarColor == IOApp.themeColor09 ||
                        mStatusBarColor == IOApp.themeColor24 ||
                        mStatusBarColor == IOApp.themeColor44 ||
                        mStatusBarColor == IOApp.themeColor49 ||
                        mStatusBarColor == IOApp.themeColor43
                ) {
                    @Suppress("deprecation")
                    val flags = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    @Suppress("deprecation")
                    decorView.systemUiVisibility = flags
                } else {
                    // Clears only the light-status-bar bit and leaves the other visibility flags
                    // as they were.
                    @Suppress("deprecation")
                    val flags = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    @Suppress("deprecation")
                    decorView.systemUiVisibility = flags
                }
            }
        }

        return viewDataBinding.root
    }

    override fun onDestroy() {
        // onInitialize is called before super.onDestroy, while the view model is still referenced
        // by this fragment.
        viewModel.onInitialize()
        super.onDestroy()
    }

    /**
     * Only a back key down goes to onBackPressed; the matching key up and all other keys return
     * false, so default handling continues.
     */
    private fun onDialogKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            return onBackPressed()
        }
        return false
    }

    private fun applyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val statusBar = insets.getInsets(WindowInsets.Type.statusBars())
        val keyboard = insets.getInsets(WindowInsets.Type.ime())
        val navigationBar = insets.getInsets(WindowInsets.Type.navigationBars())

        // With the keyboard open at 800px and a 48px navigation bar, the bottom padding is 800;
        // once the keyboard closes it reads 0 and the padding falls back to 48.
        val bottomPadding = if (keyboard.bottom == 0) navigationBar.bottom else keyboard.bottom
        viewDataBinding.root.setPadding(0, statusBar.top, 0, bottomPadding)

        // The insets are returned unchanged, so child views still receive them.
        return insets
    }

    private fun showProfileDialog(userLegacy: UserLegacy?) {
        val fragment = ProfileDialogFragment.newInstance(userLegacy!!)
        // The profile dialog is added through childFragmentManager, so it is owned by this dialog
        // fragment.
        AppUtils.showFragmentIfAbsent(childFragmentManager, fragment)
    }

    /**
     * An alternative to setupFilter: it stores no fields and sets up no toolbar slot; instead it
     * collects viewModel.sharedFlow into a FilterDialogCollector inside repeatOnStarted.
     */
    fun setupFilterForCompose(filters: FilterGroup, filtered: FilterSummarySource) {
        repeatOnStarted {
            viewModel.sharedFlow
                    .collect(FilterDialogCollector(filters, this@KotlinBaseDialogFragment, filtered))
        }
    }

    private fun updateBaseToolState(isFinished: Boolean) {
        // true from the fourth stream finishes the host screen, and false only hides its loading
        // indicator.
        if (isFinished) baseTool.finishView() else baseTool.hideLoading()
    }

    /**
     * Assumes the host activity implements FeatureScreen; any other host throws a ClassCastException
     * on access.
     */
    val baseTool: FeatureScreen
        get() = activity as FeatureScreen

    /**
     * The numeric fragmentId converted to a string.
     */
    override fun getFragmentIdStr(): String = fragmentId.toString()

    private fun showMessage(message: String) {
        // Uses the fragment's current context, so the toast is tied to whatever host is attached
        // when the message arrives.
        IOToast.makeFromText(context, message).show()
    }
}
