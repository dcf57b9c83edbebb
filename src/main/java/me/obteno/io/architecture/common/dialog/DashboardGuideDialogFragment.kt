/*
 * Shows a guide dialog for one dashboard section. The Factory's create stores the section kind,
 * the optional extra data and the guide items in the arguments, and keeps the callback on the
 * instance only. onCreate reads the kind and the data back. setupToolbar then titles the toolbar
 * for that kind and, for the lego report and board kinds, wires title clicks to group switching.
 * Each navigate event from the view model shows an info dialog built from the binding's texts.
 * Closing and back report 0 through the callback, while picking a board group reports that group.
 */
package me.obteno.io.architecture.common.dialog

import androidx.databinding.ViewDataBinding
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ToolBarDialogBinding
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.ui.dialog.SelectionDialog
import java.io.Serializable
import javax.inject.Inject
import me.obteno.io.data.Account
import me.obteno.io.data.G.DashboardGuide.TYPE
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.FieldReportGroupData
import me.obteno.io.net.data.LegoReportGroupData
import me.obteno.io.shared.common.communication.CommunicationGroupSelectType
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class DashboardGuideDialogFragment @Inject constructor() : Hilt_DashboardGuideDialogFragment<ViewDataBinding, ConfirmDialog>(ConfirmDialog::class.java) {
    /**
     * Stays LEGO_REPORT when the arguments carry no type.
     */
    private var type = TYPE.LEGO_REPORT
    /**
     * Invoked with 0 on close or back, and with the chosen FieldReportGroupData on a board
     * selection.
     */
    private var resultCallback: Function1<Any?, Unit>? = null
    /**
     * Holds LegoReportGroupData or FieldReportGroupData depending on type; for other kinds it
     * stays null.
     */
    private var extraData: Any? = null

    companion object Factory {
        fun create(
            type: TYPE,
            guideItems: DashboardGuideItem,
            extraData: Any? = null,
            callback: Function1<Any?, Unit>? = null
        ): DashboardGuideDialogFragment {
            return DashboardGuideDialogFragment().apply {
                val args = Bundle()
                args.putSerializable("EXTRA_KEY_TYPE", type)
                // extraData must be Serializable or null, otherwise this cast throws
                // ClassCastException.
                args.putSerializable("EXTRA_KEY_DATA", extraData as Serializable?)
                args.putSerializable("EXTRA_KEY_DATA_LIST", guideItems)
                arguments = args
                // The callback is set on this instance rather than in the bundle.
                resultCallback = callback
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get dashboard item data
        arguments?.let {
            // The type is read first because the data branch below picks its cast from it.
            it.getSerializable("EXTRA_KEY_TYPE")?.let { btd ->
                type = btd as TYPE
            }
            // For LEGO_REPORT and BOARD, data of the wrong class throws ClassCastException here.
            // For any other kind the data is ignored.
            it.getSerializable("EXTRA_KEY_DATA")?.let { data ->
                when (type) {
                    TYPE.LEGO_REPORT -> this.extraData = data as LegoReportGroupData
                    TYPE.BOARD -> this.extraData = data as FieldReportGroupData
                    else -> return@let
                }
            }
        }
    }

    override fun getFragmentId(): Int {
        return FragmentIds.dashboardGuideDialog
    }

    override fun setupLayout() {
        (viewModel as ConfirmDialog).navigate.observe(viewLifecycleOwner) {
            showGuideToast(it as? Boolean)
        }
    }

    override fun setupToolbar() {
        (viewDataBinding as ToolBarDialogBinding).toolBar.setOnCloseClickListener { onCloseClick(it) }
        when (type) {
            TYPE.LEGO_REPORT -> {
                bindLegoReportAction()
                // The cast is nullable, so missing data gives a null title instead of a crash.
                val data = (extraData as LegoReportGroupData?)
                setToolbarTitle(data?.LGRG_NAME)
                // Check if the account include more than one legoReportGroup then show the dropdown icon next to the tollbar title
                val list = Account.getLegoReportGroups()
                // Only size > 1 really decides. This matches onLegoReportClick, which acts only on
                // more than one group.
                if (list != null && list.isNotEmpty() && list.size > 1) showDropdownIcon()
            }
            TYPE.BOARD -> {
                bindBoardAction()
                // This cast is non-null, so the BOARD kind needs FieldReportGroupData passed to
                // create; without it this line throws.
                val data = extraData as FieldReportGroupData
                // Check if the account include more than one fieldReportGroup then show the dropdown icon next to the tollbar title
                setToolbarTitle(data.FRG_NAME)
                val list = Account.getFieldReportGroups()
                if (list != null && list.isNotEmpty() && list.size > 1) showDropdownIcon()
            }
            TYPE.EXPENSE -> {
                setToolbarTitle(requireContext().getString(R.string.expenseTitle))
            }
            TYPE.WORKPLACE -> {
                setToolbarTitle(requireContext().getString(R.string.workplaceTitle))
            }
            TYPE.NOTICE_AND_SURVEY -> {
                setToolbarTitle(requireContext().getString(R.string.noticeAndSurveyTitle))
            }
            TYPE.CLIENT_SETTING -> {
                setToolbarTitle(requireContext().getString(R.string.clientSettingTitle))
            }
            TYPE.ADD_USER_BULK -> {
                setToolbarTitle(requireContext().getString(R.string.addUserBulkTitle))
            }
            TYPE.ADD_WORKPLACE_BULK -> {
                setToolbarTitle(requireContext().getString(R.string.addWorkplaceBulkTitle))
            }
            // The other guide kinds keep the toolbar as it is.
            else -> {}
        }
    }

    override fun setupAdapter() {
    }

    override fun setupNavigation() {
    }

    //region Toolbar
    private fun bindBoardAction() {
        (viewDataBinding as ToolBarDialogBinding).toolBar.setOnTitleClickListener { onBoardClick(it) }
    }

    private fun bindLegoReportAction() {
        (viewDataBinding as ToolBarDialogBinding).toolBar.setOnTitleClickListener { onLegoReportClick(it) }
    }

    private fun setToolbarTitle(title: String?) {
        (viewDataBinding as ToolBarDialogBinding).toolBar.setTitleText(title)
    }

    /**
     * The resource ids go in left, top, right, bottom order and 0 means none, so the icon appears
     * only after the title.
     */
    private fun showDropdownIcon() {
        (viewDataBinding as ToolBarDialogBinding).toolBar.title.setCompoundDrawablesWithIntrinsicBounds(0, 0,
            R.drawable.dropdownIcon, 0)
    }
    //endregion

    override fun onBackPressed(): Boolean {
        // Reports 0 to the callback, as the close button does.
        resultCallback?.invoke(0)
        return false
    }

    // region Actions
    private fun onCloseClick(view: View) {
        // The callback fires before the dialog is dismissed.
        resultCallback?.invoke(0)
        dismiss()
    }

    private fun onLegoReportClick(view: View) {
        val list = Account.getLegoReportGroups()
        // Opens the group select screen for lego reports; any choice made there is not handled in
        // this class.
        if (list != null && list.size > 1) AppNavigator.openCommunicationGroupSelect(requireActivity(), CommunicationGroupSelectType.LEGO_REPORT, true)
    }

    private fun onBoardClick(view: View) {
        // This cast needs the account to return an ArrayList, or null.
        val list = Account.getFieldReportGroups() as ArrayList<FieldReportGroupData>?
        if (list != null && list.size > 1) {
            val itemList = ArrayList<SelectionDialog.ListItem>(list.size)
            list.forEach {
                itemList.add(SelectionDialog.ListItem(it.FRG_ID, it.FRG_NAME))
            }
            // Example: if the groups have FRG_ID 5, 7 and 9 and the current board is 7, the
            // position is 1. If there is no match it is -1; if ids repeat, the last match wins.
            val selectedPosition = itemList.indexOfLast { (it.key == (extraData as FieldReportGroupData).FRG_ID) }
            // The lambda captures both lists so that the picked item can be mapped back to its
            // group.
            val dialog = SelectionDialog(requireContext()) { onBoardItemSelected(itemList, list, it) }
            dialog.setItemsWithSelection(itemList, selectedPosition)
            dialog.show()
        }
    }

    private fun onBoardItemSelected(items: List<SelectionDialog.ListItem>, groups: ArrayList<FieldReportGroupData>, item: SelectionDialog.ListItem) {
        // itemList was built in the same order as groups, so an item at position 2 maps to
        // groups[2].
        val index = items.indexOf(item)
        // Dismisses first and then hands the chosen group to the callback.
        dismiss()
        resultCallback?.invoke(groups[index])
    }
    // endregion

    private fun showGuideToast(isResourceGrouped: Boolean?) {
        // For example, an actionText of "Add" and a subtitleText of "report" give "Add report".
        // Kinds not listed use only titleText.
        val message = when (type) {
            TYPE.BOARD, TYPE.LEGO_REPORT, TYPE.EXPENSE, TYPE.NOTICE_AND_SURVEY, TYPE.ADD_WORKPLACE ->
                (viewDataBinding as ToolBarDialogBinding).actionText.text.toString() + " " + (viewDataBinding as ToolBarDialogBinding).subtitleText.text.toString()
            TYPE.WORKPLACE -> (viewDataBinding as ToolBarDialogBinding).titleText.text.toString() + " " + (viewDataBinding as ToolBarDialogBinding).subtitleText.text.toString()
            else -> (viewDataBinding as ToolBarDialogBinding).titleText.text.toString()
        }

        // The dialog is built on the hosting activity, so the fragment must still be attached.
        InfoDialog2(requireActivity(), message).show()
    }
}
