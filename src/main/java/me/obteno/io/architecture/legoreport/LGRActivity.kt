/*
 * Hosts the report screens as four tabs (home, search, bookmark, my reports) that are switched by
 * showing one cached fragment and hiding the rest. onCreate works out the report group from the
 * intent or the saved group list and writes it into the shared LGRFilter singleton. It may also
 * preset a workplace filter, then binds the layout and asks the view model to reload. After that,
 * view-model live data drive the progress display, tab changes, the template picker, the template
 * list and the dashboard guide. A picked template passes through the temporary-save check before
 * the report detail opens, and results from launched screens are handled in onActivityResult.
 */
package me.obteno.io.architecture.legoreport

import me.obteno.io.architecture.base.IODaggerBaseActivity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import app.binding.LgrBaseBinding
import me.obteno.io.cps.R.layout as LayoutIds
import me.obteno.io.cps.R.id as ViewIds
import me.obteno.io.cps.R.drawable as ResourceIds
import app.resources2.StringIds
import app.text.AppUtils
import prefs.PreferenceStore
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import java.lang.reflect.Type
import javax.inject.Inject
import me.obteno.domain.usecase.staff.CountFavoriteMenu
import me.obteno.io.IOApp
import me.obteno.io.architecture.common.dialog.DashboardGuideDialogFragment
import me.obteno.io.architecture.common.dialog.DashboardGuideItem
import me.obteno.io.architecture.common.filter.data.WorkplaceFilter
import me.obteno.io.architecture.legoreport.main.LGRBookmarkFragment
import me.obteno.io.architecture.legoreport.main.LGRHomeFragment
import me.obteno.io.architecture.legoreport.main.LGRMyReportFragment
import me.obteno.io.architecture.legoreport.main.LGRSearchFragment
import me.obteno.io.architecture.legoreport.main.filter.LGRFilter
import me.obteno.io.architecture.legoreport.select.template.LGRTemplateSelectDialogFragment
import me.obteno.io.architecture.staff.menu.compose.item.MenuModel
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.Account
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.G
import me.obteno.io.net.data.LegoReport
import me.obteno.io.net.data.LegoReportGroupData
import me.obteno.io.net.data.WorkplaceData
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.util.AnalysisLegacy
import me.obteno.io.cps.R

@AndroidEntryPoint(IODaggerBaseActivity::class)
class LGRActivity : Hilt_LGRActivity() {

    /**
     * Assigned in onCreate only after the group and filter setup, so nothing may touch it before
     * that point.
     */
    lateinit var binding: LgrBaseBinding
    var reportGroupData: LegoReportGroupData? = null
    /**
     * Read by showTemplateSelection; both null and an empty list lead to the no-template dialog
     * rather than the picker.
     */
    @JvmField
    internal var templates: List<LegoReport>? = null
    @JvmField
    internal var selectedReport: LegoReport? = null
    /**
     * Replaced with a new instance each time the picker is shown, so it always refers to the most
     * recent picker.
     */
    lateinit var templateSelectDialogFragment: LGRTemplateSelectDialogFragment
    /**
     * Built once on the first guide request and reused after that, so later group data does not
     * reach the existing dialog.
     */
    private lateinit var dashboardGuideDialogFragment: DashboardGuideDialogFragment
    @Inject
    lateinit var countFavoriteMenu: CountFavoriteMenu
    /**
     * Any exception thrown in a coroutine launched with this handler, such as the template-list
     * update, ends in the generic info dialog instead of propagating.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> showDefaultInfoDialog() }
    internal val viewModel by viewModels<LGRViewModel>()

    /**
     * Reuses a home fragment restored by the fragment manager, otherwise builds one from the
     * activity's intent extras.
     */
    private val homeFragment by lazy { createHomeFragment() }
    /**
     * These three tab fragments reuse a restored instance when one exists, else are built with null arguments.
     */
    private val searchFragment: LGRSearchFragment by lazy { supportFragmentManager.fragments.filterIsInstance<LGRSearchFragment>().firstOrNull() ?: LGRSearchFragment.newInstance(null) }
    private val bookmarkFragment: LGRBookmarkFragment by lazy { supportFragmentManager.fragments.filterIsInstance<LGRBookmarkFragment>().firstOrNull() ?: LGRBookmarkFragment.newInstance(null) }
    private val myReportFragment: LGRMyReportFragment by lazy { supportFragmentManager.fragments.filterIsInstance<LGRMyReportFragment>().firstOrNull() ?: LGRMyReportFragment.newInstance(null) }

    /**
     * Holds the EXTRA_KEY_ACTION value from the intent, or -1 when that extra is missing or not an
     * Int.
     */
    @JvmField
    internal var actionType = -1

    /**
     * Does nothing when check is false. With a non-null list, any size of at least 1 opens the
     * picker (3 templates, for example), and 0 falls through to the no-template dialog.
     */
    private fun showTemplateSelection(check: Boolean) {
        if (check) {
            if (templates == null) {
                showNoTemplateDialog()
            } else if ((templates == null) || ((templates!!.size > 1) || (templates!!.size == 1))) {
                templateSelectDialogFragment =
                    LGRTemplateSelectDialogFragment.newInstance(templates as ArrayList<LegoReport>) { template -> this.onTemplateSelected(template) }
                AppUtils.showFragmentIfAbsent(
                    supportFragmentManager,
                    templateSelectDialogFragment
                )
            } else {
                showNoTemplateDialog()
            }
        }
    }

    private fun onTemplateSelected(template: LegoReport) {
        checkTemporarySave(template)
    }

    private fun onTemplateListChanged(reports: List<LegoReport>) {
        // Launched on the activity's lifecycle scope, so the block is cancelled when the activity
        // is destroyed; failures go to exceptionHandler.
        lifecycleScope.launch(exceptionHandler, block = LGRActivitySetLayoutClosure4x1(reports, this))
    }

    private fun showDashboardGuide(groupData: LegoReportGroupData?) {
        // The isInitialized guard keeps a single guide instance, and showFragmentIfAbsent avoids
        // stacking a second copy.
        if (!::dashboardGuideDialogFragment.isInitialized) {
            dashboardGuideDialogFragment = DashboardGuideDialogFragment.create(
                G.DashboardGuide.TYPE.LEGO_REPORT,
                DashboardGuideItem(
                    ResourceIds.dashboard_guide_image,
                    R.string.lgr_guide_title,
                    R.string.lgr_guide_message,
                    R.string.lgr_guide_button
                ),
                groupData
            ) { result -> this.onDashboardGuideResult(result) }
        }

        AppUtils.showFragmentIfAbsent(
            supportFragmentManager,
            dashboardGuideDialogFragment
        )
    }

    private fun onDashboardGuideResult(result: Any?) {
        // An Int result of 0 closes the whole activity. Group data updates both the shared filter
        // and the home tab so the two stay consistent. Any other result is ignored.
        if (result is Int && result == 0) {
            finish()
        } else if (result is LegoReportGroupData) {
            LGRFilter.getInstance().reportGroupId = result.LGRG_ID
            LGRFilter.getInstance().reportGroupName = result.LGRG_NAME
            homeFragment.applyReportGroup(result.LGRG_NAME, result.LGRG_ID)
        }
    }

    private fun onNavigationEvent(authStatus: LGRViewModel.ViewState) {
        when (authStatus) {
            LGRViewModel.ViewState.Loading -> {
                showProgress()
            }

            LGRViewModel.ViewState.Idle -> {
                hideProgress()
            }
        }
    }

    private fun onTabSelected(step: Int?) {
        // 0, 1 and 2 map to home, search and bookmark. Any other value, including null or 3,
        // selects my reports.
        val f = when (step) {
            0 -> homeFragment
            1 -> searchFragment
            2 -> bookmarkFragment
            else -> myReportFragment
        }
        showFragment(f)
    }

    internal fun showDefaultInfoDialog() {
        InfoDialog(this, InfoDialog.DIALOG_TYPE.DEFAULT)
            .setMessageAndSub(
                getString(R.string.default_info_title),
                getString(R.string.default_info_message),
                ResourceIds.info_dialog_icon
            )
            .show()
    }

    fun showNoTemplateDialog() {
        InfoDialog(this, getString(R.string.no_template_title), getString(R.string.no_template_message))
            .show()
    }

    /**
     * Requires showTemplateSelection to have created the picker first; before that, reading the
     * lateinit field throws.
     */
    fun applyTemplateSelectState(isSelectable: Boolean) {
        if (templateSelectDialogFragment.isVisible) {
            templateSelectDialogFragment.onRefreshRequested(isSelectable)
        }
    }

    private fun createHomeFragment(): LGRHomeFragment {
        // Looks for a restored instance first, so recreation after a configuration change does not
        // add a duplicate home tab.
        return supportFragmentManager.fragments.filterIsInstance<LGRHomeFragment>().firstOrNull()
            ?: LGRHomeFragment.newInstance(intent.extras)
    }

    override fun showFragment(fragment: Fragment) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()

        val fragments = listOf(
            homeFragment,
            searchFragment,
            bookmarkFragment,
            myReportFragment
        )

        // Maps the argument to the cached instance of the same type, so every transaction works on
        // those four objects.
        val target = when (fragment) {
            is LGRHomeFragment -> {
                homeFragment
            }

            is LGRSearchFragment -> {
                searchFragment
            }

            is LGRBookmarkFragment -> {
                bookmarkFragment
            }

            else -> {
                myReportFragment
            }
        }

        if (!fragment.isAdded()) {
            // Each tab is added only the first time it is shown; afterwards it is only shown or
            // hidden, which keeps its state.
            fragmentTransaction.add(ViewIds.fragment_container, target, target.fragmentId.toString())
        }

        // Shows the target tab and hides every other one
        fragments.map {
            if (it == target) {
                fragmentTransaction.show(target)
            } else {
                fragmentTransaction.hide(it)
            }
        }.also {
            // All show and hide operations go into one commit, so the tab switch happens as a
            // single change.
            fragmentTransaction.commit()
        }

        currentFragment = target
        // The tabs start the report detail and the group picker on this activity; their answers
        // go to the tab shown (home: the group picked, 8870; the others reload).
        attachFragment(target)

        // Logs one analytics event per tab switch, named after the tab type; any type other than
        // the first three counts as my reports.
        when (fragment) {
            is LGRHomeFragment -> {
                AnalysisLegacy.logFirebaseEvent("LGR_HOME")
            }

            is LGRSearchFragment -> {
                AnalysisLegacy.logFirebaseEvent("LGR_SEARCH")
            }

            is LGRBookmarkFragment -> {
                AnalysisLegacy.logFirebaseEvent("LGR_BOOKMARK")
            }

            else -> {
                AnalysisLegacy.logFirebaseEvent("LGR_MY_REPORT")
            }
        }
    }

    override fun initView() {
    }

    override fun observeViewModel() {
        // The home tab is shown before any observer is registered, so a tab is visible before the
        // first step value arrives. All observers are tied to this activity's lifecycle.
        showFragment(homeFragment)
        viewModel.authStatusLive.observe(this, Observer { onNavigationEvent(it) })
        viewModel.stepLive.observe(this, Observer { onTabSelected(it) })
        viewModel.addRequestLive.observe(this, Observer { showTemplateSelection(it) })
        viewModel.permitWriteReportsLive.observe(this, Observer { onTemplateListChanged(it) })
        viewModel.groupDataLive.observe(this, Observer { showDashboardGuide(it) })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        when (requestCode) {
            8870 -> {
                if (resultCode == RESULT_OK) {
                    // The guide may never have been created, so the lateinit check must come
                    // before isVisible.
                    if (::dashboardGuideDialogFragment.isInitialized && dashboardGuideDialogFragment.isVisible) {
                        dashboardGuideDialogFragment.dismissAllowingStateLoss()
                    }
                }
                // Runs whatever the result code is. If extras exist, the group-list-updated flag
                // (default false) is passed on to this activity's own caller with RESULT_OK.
                intent?.extras?.let {
                    setResult(
                        RESULT_OK, Intent().putExtra(
                            "EXTRA_KEY_IS_COMMUNICATION_GROUP_LIST_UPDATED",
                            it.getBoolean("EXTRA_KEY_IS_COMMUNICATION_GROUP_LIST_UPDATED", false)
                        )
                    )
                }
            }

            8810 -> {
                // Result 6 with data goes to a visible picker. Any other non-cancelled result
                // shows the report-result dialog; that includes 6 with null data, since 6 is not
                // RESULT_CANCELED.
                if (resultCode == 6 && intent != null) {
                    if (::templateSelectDialogFragment.isInitialized && templateSelectDialogFragment.isVisible) {
                        templateSelectDialogFragment.onActivityResult(requestCode, resultCode, intent)
                    }
                } else if (resultCode != RESULT_CANCELED) {
                    InfoDialog(this, InfoDialog.DIALOG_TYPE.ICON)
                        .setMessageAndSub(
                            getString(R.string.report_result_title),
                            getString(R.string.report_result_message),
                            ResourceIds.info_dialog_icon
                        )
                        .show()
                }
            }
        }

        // super is called last, so the base activity and fragments still receive every request
        // code after the cases above.
        super.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the base activity can use the theme color during its own
        // setup.
        themeColor = IOApp.themeColor
        super.onCreate(savedInstanceState)
        if (intent.hasExtra("EXTRA_KEY_GROUP_DATA")) {
            reportGroupData = intent.getSerializableExtra("EXTRA_KEY_GROUP_DATA") as LegoReportGroupData
            if (reportGroupData?.LGRG_NAME.isNullOrEmpty()) {
                // A null saved group list leaves the name empty.
                for (groupData: LegoReportGroupData? in Account.getLegoReportGroups().orEmpty()) {
                    if (groupData != null && groupData.LGRG_ID == reportGroupData?.LGRG_ID) {
                        reportGroupData?.LGRG_NAME = groupData.LGRG_NAME
                        break
                    }
                }
            }
        }

        // API 33 and above use the typed lookup. Older versions cast instead, and a missing or
        // non-Int value gives null.
        val action: Int? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("EXTRA_KEY_ACTION", Int::class.javaObjectType)
        } else {
            intent.getSerializableExtra("EXTRA_KEY_ACTION") as? Int
        }
        actionType = action ?: -1

        // With no group in the intent, the first saved group is used. If there are no saved
        // groups, the filter below gets null for both id and name.
        if (reportGroupData == null) {
            var groups: ArrayList<LegoReportGroupData?>? = Account.getLegoReportGroups()
            if (groups != null && !groups.isEmpty()) {
                reportGroupData = groups.get(0)
            }
        }

        LGRFilter.getInstance().reportGroupId = reportGroupData?.LGRG_ID
        LGRFilter.getInstance().reportGroupName = reportGroupData?.LGRG_NAME

        // Both extras are needed. The first WorkplaceFilter is given a single checked workplace in
        // place of its items; when there is no such filter, the preset is skipped.
        if (intent.hasExtra("EXTRA_KEY_WORKPLACE_ID") && intent.hasExtra("EXTRA_KEY_WORKPLACE_NAME")) {
            val wpId = intent.getStringExtra("EXTRA_KEY_WORKPLACE_ID")
            val wpName = intent.getStringExtra("EXTRA_KEY_WORKPLACE_NAME")
            val workplaceFilter =
                LGRFilter.getInstance().getFilters().filterIsInstance<WorkplaceFilter>()
                    .firstOrNull()
            workplaceFilter?.let {
                it.setItems(mutableListOf(WorkplaceData().apply {
                    id = wpId
                    name = wpName
                    isChecked = true
                }))
            }
        }

        binding = DataBindingUtil.setContentView(this, LayoutIds.lgr_base)
        binding.setLifecycleOwner(this)
        binding.setViewModel(viewModel)
        binding.executePendingBindings()

        // Runs after the binding has been attached, so the layout observes the state this reload
        // produces.
        viewModel.reload()

        // The favorite-menu counter is called only outside leader mode, keyed by the simple class
        // name of MenuModel.LGR.
        if (!Account.isLeaderMode()) {
            lifecycleScope.launch {
                countFavoriteMenu(
                    CountFavoriteMenu.RequestValues(MenuModel.LGR.javaClass.simpleName)
                )
            }
        }
    }

    override fun onDestroy() {
        // LGRFilter is a process-wide singleton filled in onCreate and by guide results, so this
        // activity calls its destroy when it goes away.
        LGRFilter.getInstance().destroy()
        super.onDestroy()
    }

    // Offers to continue a temporarily saved report of the same template before opening it
    internal fun checkTemporarySave(report: LegoReport) {
        // Supplies the generic map type so the preference store can read back the HashMap saved
        // under DB_KEY_TEMP_LGR.
        val type: Type = LGRActivityCheckTemporarySaveTypeClosure().type
        val map = PreferenceStore.getInstance().getObject<HashMap<String?, LegoReport?>?>(
            "DB_KEY_TEMP_LGR",
            type
        )
        if (map != null) {
            // Saved drafts are keyed by template id, so at most one draft per template is offered.
            val lego = map.get(report.TMPL_ID)
            if (lego != null) {
                // Confirming opens the saved draft with isTmp true. Cancelling opens the picked
                // template fresh with isTmp false.
                ConfirmDialog(this, getString(R.string.temp_save_message), null, {
                    openReportReplacingTemp(lego)
                })
                    .setCancelCallback {
                        openReportDiscardingTemp(report)
                    }
                    .setConfirmTextRes(R.string.temp_save_positive)
                    .setCancelTextRes(R.string.temp_save_negative)
                    .show()
                // Returning here stops the fresh report from opening at the same time as the
                // dialog is waiting for an answer.
                return
            }
            openReport(report, false)
            return
        }
        openReport(report, false)
    }

    private fun openReportReplacingTemp(report: LegoReport) {
        openReport(report, true)
    }

    private fun openReportDiscardingTemp(report: LegoReport) {
        openReport(report, false)
    }

    /**
     * Every way of opening a report ends here. isTmp tells the detail screen whether the report
     * comes from a temporary save.
     */
    private fun openReport(report: LegoReport, isTmp: Boolean) {
        AppNavigator.openLegoReportDetailForResultWithTemp(
            this, 1,
            report, isTmp
        )
    }
}
