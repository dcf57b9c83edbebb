/*
 * Runs the template editing dialog. It reads an optional existing template from its arguments,
 * binds a list adapter to TemplateEditViewModel, and turns each of the view model's event LiveData
 * streams into a picker, search dialog, info dialog or dismissal. Selections come back in one of
 * two ways. The two SelectFullDialogFragment pickers report through onActivityResult with request
 * codes 8827 and 8826. Compose bottom sheets and the group search report through callbacks. Both
 * paths forward the result into view model methods, and whether a template was passed decides the
 * toolbar title, the delete action and the starting state of the apply button.
 */
package me.obteno.io.architecture.scheduleV3.template

import android.content.Intent
import android.os.Bundle
import app.callbacks.BundleRestoreListener
import app.datetime.ServerTimeSync
import me.obteno.io.fragment.dialog.SelectFullDialogFragment
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.text.AppUtils
import timepicker.IOMultiTime
import timepicker.IORestTime
import schedule.list.ScheduleAdapter
import me.obteno.io.architecture.scheduleV3.template.dialog.TemplateDuplicateDialog
import app.binding.TemplateEditBinding
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.IOApp
import me.obteno.io.architecture.common.compose.IOMultiTimeSelectType
import me.obteno.io.architecture.common.dialog.ComposeConvertBottomDialog
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchRealTimeDialogFragment
import me.obteno.io.architecture.common.search.SearchType
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.CodeData
import me.obteno.io.net.data.GroupData
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.shared.schedule.SCHTempletData
import org.joda.time.DateTime
import me.obteno.io.cps.R
import app.template.TemplateDuplicate
import app.template.TemplateEditSelect
import app.template.TemplateEditTime

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class TemplateEditDialogFragment @Inject constructor() :
    Hilt_TemplateEditDialogFragment<TemplateEditBinding, TemplateEditViewModel>(TemplateEditViewModel::class.java) {

    companion object Factory {
        /**
         * A null template or group is left out of the bundle, so onCreate finds no template and
         * the dialog starts in new-template mode. The type string is stored every time.
         */
        fun newInstance(
            data: SCHTempletData?,
            templateType: String,
            data1: GroupData?
        ): TemplateEditDialogFragment {
            val fragment = TemplateEditDialogFragment()
            val bundle = Bundle()
            if (data != null) bundle.putSerializable(
                "EXTRA_KEY_TEMPLET_DATA",
                data
            )
            if (data1 != null) {
                bundle.putSerializable("EXTRA_KEY_GROUP_DATA", data1)
            }
            bundle.putString("EXTRA_KEY_TYPE", templateType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Casts the base class's viewModel on each access. The cast matches the view model class
     * handed to the base constructor.
     */
    private val templateViewModel get() = viewModel as TemplateEditViewModel

    override fun getFragmentId(): Int {
        return FragmentIds.TEMPLATE_EDIT
    }

    /**
     * Request code 8827 carries a holiday code from the picker opened by dayOffEventLive, and 8826
     * a leave code from leaveEventLive. resultCode is not checked, so any returned intent holding
     * EXTRA_KEY_DATA is applied, while other codes or intents without the extra do nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == 8827 &&
            intent != null &&
            intent.hasExtra("EXTRA_KEY_DATA")
        ) {
            // Throws ClassCastException if the extra is not a CodeData.
            val data = intent.getSerializableExtra("EXTRA_KEY_DATA") as CodeData
            templateViewModel.onHolidayCodeSelected(data)
        } else if (requestCode == 8826 &&
            intent != null &&
            intent.hasExtra("EXTRA_KEY_DATA")
        ) {
            val data = intent.getSerializableExtra("EXTRA_KEY_DATA") as CodeData
            templateViewModel.onLeaveCodeSelected(data)
        }
    }

    /**
     * Set only in onCreate from the arguments. Non-null means an existing template is being
     * edited, which setupToolbar uses to choose the title and the delete action.
     */
    private var templetData: SCHTempletData? = null

    /**
     * Called with null when colorEventLive fires, just before the dialog dismisses itself.
     */
    private var listener: BundleRestoreListener? = null

    fun setListener(listener: BundleRestoreListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mStatusBarColor = IOApp.themeColor09
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            val schedule = arguments.getSerializable("EXTRA_KEY_TEMPLET_DATA")
            if (schedule != null) {
                // Throws if the stored argument is not an SCHTempletData.
                templetData = schedule as SCHTempletData
            }
        }
    }

    /**
     * Assigned only in setupAdapter when a context exists. refreshEventLive reads it, so an event
     * arriving before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: ScheduleAdapter

    override fun setupAdapter() {
        if (context != null) {
            adapter = ScheduleAdapter(templateViewModel)
            viewDataBinding.recyclerView.adapter = adapter
        }
    }

    override fun setupLayout() {
        val binding = viewDataBinding
        val vp = binding.btnApply
        // Keeps the apply button's enabled state in step with the view model. Once this emits, it
        // overrides the disabled state that setupToolbar sets for new templates.
        templateViewModel.canSaveLive.observe(this) {
            it as Boolean
            vp.isEnabled = it
        }

        // A valid position refreshes only that row, anything else refreshes the whole list.
        templateViewModel.refreshEventLive.observe(this) {
            it as Int
            // For example, with five rows a position of 4 updates one row, while 5 or -1 redraws
            // the whole list.
            if (it > -1 && adapter.currentList.size > it) {
                adapter.notifyItemChanged(it)
            } else adapter.notifyDataSetChanged()
        }
    }

    override fun setupNavigation() {

        // 모임 선택.
        templateViewModel.groupSelectEventLive.observe(this, { raw ->
            @Suppress("UNCHECKED_CAST")
            val groups = raw as ArrayList<GroupData>?
            val item = if (groups == null) {
                // With no current groups, the search opens empty in multi-select mode, with the
                // default option and user counts shown.
                val tmp = SearchItem(SearchType.GROUP).setMultiSelectMode(true).setUseDefault(true)
                tmp.visibleUserCount = true
                tmp
            } else {
                // Current groups are copied into fresh GroupData objects that carry only the id
                // and name and are marked selected. The search dialog therefore receives copies,
                // not the view model's own objects.
                val temp = ArrayList<GroupData>()
                for (g in groups) {
                    val data = GroupData()
                    data.GROUP_ID = g.GROUP_ID
                    data.GROUP_NAME = g.GROUP_NAME
                    data.isSelected = true
                    temp.add(data)
                }
                val notNull = temp.filterNotNullTo(ArrayList<Any>())
                val tmp = SearchItem(
                    SearchType.GROUP,
                    if (notNull.size == temp.size) notNull else ArrayList()
                ).setMultiSelectMode(true).setUseDefault(true)
                tmp.visibleUserCount = true
                tmp
            }
            item.title = getString(R.string.groupSearchTitle)
            val searchDialog = SearchRealTimeDialogFragment.newInstance(item)
            // Only a non-empty list whose first element is a GroupData reaches the view model. An
            // empty list or a non-list result is ignored, so onGroupsUpdated is never called with
            // a cleared selection.
            searchDialog.callback = { result: Any ->
                if (result is ArrayList<*>) {
                    if (result.isNotEmpty() && result[0] is GroupData) {
                        // A list mixing other types is passed on as an empty list.
                        val selected = result.filterIsInstanceTo(ArrayList<GroupData>())
                        templateViewModel.onGroupsUpdated(
                            if (selected.size == result.size) selected else arrayListOf()
                        )
                    }
                }
            }
            // Added to the child fragment manager, so the search dialog is nested under this
            // dialog.
            AppUtils.showFragmentIfAbsent(childFragmentManager, searchDialog)
        })

        // 휴일 선택.
        templateViewModel.dayOffEventLive.observe(this, { e ->
            e as TemplateEditSelect
            // The tag, when set, must be a String. It is passed as EXTRA_KEY_DATA, and any other
            // type throws ClassCastException.
            val bundle = Bundle()
            if (e.tag != null) {
                bundle.putString("EXTRA_KEY_DATA", e.tag as String)
            }

            val dialog = SelectFullDialogFragment().apply { arguments = bundle }
            // Request code 8827 is the code onActivityResult maps to onHolidayCodeSelected. This
            // picker uses the parent fragment manager rather than the child one.
            dialog.setTargetFragment(
                this@TemplateEditDialogFragment,
                8827
            )
            AppUtils.showDialogIfAbsent(requireFragmentManager(), dialog)
        })
        // 연차 선택.
        templateViewModel.leaveEventLive.observe(this, { e ->
            e as TemplateEditSelect
            val bundle = Bundle()
            // Apart from this extra type ALL and request code 8826, the leave picker is set up the
            // same way as the holiday picker.
            bundle.putString("EXTRA_KEY_TYPE", "ALL")
            if (e.tag != null) {
                bundle.putString("EXTRA_KEY_DATA", e.tag as String)
            }

            val dialog = SelectFullDialogFragment().apply { arguments = bundle }
            dialog.setTargetFragment(
                this@TemplateEditDialogFragment,
                8826
            )
            AppUtils.showDialogIfAbsent(requireFragmentManager(), dialog)
        })


        // Missing start or end times default to 10:00 and 11:00 on the current server date.
        // isEnabled picks whether START or END is selected at first. Asterisks are removed from
        // the title before it is shown. Both callbacks first invoke the lambda the sheet hands to
        // content.
        templateViewModel.timeEventLive.observe(this, { raw ->
            val e = raw as TemplateEditTime

            AppUtils.showFragmentIfAbsent(
                childFragmentManager,
                ComposeConvertBottomDialog.create(
                    requireActivity(),
                    content = {
                        IOMultiTime(
                            e.title.toString().replace("*", ""),
                            e.start ?: ServerTimeSync.getNow().withTime(10, 0, 0, 0),
                            e.end ?: ServerTimeSync.getNow().withTime(11, 0, 0, 0),
                            if (e.isEnabled) IOMultiTimeSelectType.START else IOMultiTimeSelectType.END,
                            { it.invoke() },
                        ) { start, end ->
                            it.invoke()
                            // Type 4 goes to onWorkTimeRangeSelected and type 5 to
                            // onStudyTimeRangeSelected. Any other type closes the sheet without
                            // updating the view model.
                            when (e.type) {
                                4 -> {
                                    templateViewModel.onWorkTimeRangeSelected(start, end)
                                }
                                5 -> {
                                    templateViewModel.onStudyTimeRangeSelected(start, end)
                                }
                            }
                        }
                    })
            )
        })

        // 휴식 시간 선택.
        templateViewModel.breakEventLive.observe(this, { e ->
            e as TemplateEditSelect
            // The tag holds the current value as a DateTime when present. Any other tag falls back
            // to 00:00 on the current server date.
            val restTime = e.tag as? DateTime

            AppUtils.showFragmentIfAbsent(
                childFragmentManager,
                ComposeConvertBottomDialog.create(
                    requireActivity(),
                    content = {
                        IORestTime(
                            e.title.toString().replace("*", ""),
                            restTime ?: ServerTimeSync.getNow().withTime(0, 0, 0, 0),
                            { it.invoke() },
                        ) { selected ->
                            it.invoke()
                            templateViewModel.onBreakTimeSelected(selected)
                        }
                    })
            )
        })


        // The payload is ignored, and each emission shows a new info dialog.
        templateViewModel.invalidTimeEventLive.observe(this, {
            InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.ICON)
                .setMessageAndSub(
                    getString(R.string.invalidTimeTitle),
                    getString(R.string.invalidTimeMessage), R.drawable.infoDialogIcon
                )
                .show()
        })

        templateViewModel.toastEventLive.observe(this, {
            it as TemplateDuplicate
            val ctx = context
            if (ctx != null) {
                // Status 53002 opens the duplicate dialog with true and 53003 with false. Other
                // statuses show nothing, and nothing is shown either once the fragment has no
                // context.
                if (it.status == "53002") {
                    TemplateDuplicateDialog(
                        ctx,
                        it.items,
                        true, it.isLeader
                    )
                        .show()
                } else if (it.status == "53003") {
                    TemplateDuplicateDialog(
                        ctx,
                        it.items,
                        false, it.isLeader
                    )
                        .show()
                }
            }
        })


        // The payload is ignored. The listener, if set, is told to restore with null, and then the
        // dialog closes.
        templateViewModel.colorEventLive.observe(this, {
            listener?.onRestore(null)
            dismiss()
        })
    }


    override fun setupToolbar() {
        val binding = viewDataBinding
        val vp = binding.btnApply
        // action serves only as the edit-mode flag. A non-null template gets the edit title and a
        // right button that asks for confirmation before calling deleteTemplet.
        val action = if (templetData != null) {
            binding.toolbar.setTitleText(getString(R.string.editTemplateTitle))
            binding.toolbar.setRightClickListener { // 삭제
                ConfirmDialog(
                    context,
                    getString(R.string.deleteTitle),
                    getString(R.string.deleteMessage) + getString(R.string.deleteMessageSuffix)
                ) { templateViewModel.deleteTemplet() }.show()
            }
        } else {
            null
        }
        // New templates get their own title, a hidden center area and a disabled apply button,
        // which stays disabled until canSaveLive enables it.
        if (action == null) { // 새로운 일정
            binding.toolbar.setTitleText(getString(R.string.newTemplateTitle))
            binding.toolbar.setCenterVisibility(false)
            vp.isEnabled = false
        }
        vp.text = getString(R.string.applyButtonText)

        // Apply only forwards to saveTemplet and can be tapped only while enabled.
        vp.setOnClickListener {
            templateViewModel.saveTemplet()
        }
        binding.toolbar.setOnCloseClickListener { dismiss() } // 닫기.
    }
}
