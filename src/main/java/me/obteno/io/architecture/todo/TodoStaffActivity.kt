package me.obteno.io.architecture.todo

import android.app.Activity
import me.obteno.io.architecture.base.IODaggerBaseActivity
import android.os.Bundle
import android.view.KeyEvent
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import app.ui.dialog.SelectionDialog
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.io.cps.R.layout as LayoutIds
import me.obteno.domain.usecase.staff.CountFavoriteMenu
import me.obteno.io.IOApp
import me.obteno.io.architecture.data.todo.TodoTaskReport
import me.obteno.io.architecture.data.todo.usecase.CheckTodoComponentSync
import me.obteno.io.architecture.staff.menu.compose.item.MenuModel
import me.obteno.io.architecture.todo.staff.TodoStaffDetailFragment
import me.obteno.io.architecture.todo.staff.TodoStaffMainFragment
import me.obteno.io.architecture.todo.staff.TodoStaffResultFragment
import me.obteno.io.data.G.TODO.REQUEST_TYPE
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.shared.todo.TodoTask
import me.obteno.io.ui.util.IOToast
import me.obteno.io.util.AnalysisLegacy
import prefs.PreferenceStore
import app.resources2.StringIds
import app.result.ApiResult
import app.text.AppUtils
import me.obteno.io.cps.R

@AndroidEntryPoint(IODaggerBaseActivity::class)
class TodoStaffActivity : Hilt_TodoStaffActivity() {

    @Inject
    lateinit var checkTodoComponentSync: CheckTodoComponentSync

    @Inject
    lateinit var countFavoriteMenu: CountFavoriteMenu

    /**
     * Read from the EXTRA_KEY_MODE intent extra.
     */
    enum class MODE {
        MAIN,
        RESULT
    }

    override fun initView() {
    }

    override fun initFragment() {
        // The cast is to a nullable MODE, so a missing extra reaches the null branch, while an
        // extra of another type throws ClassCastException here.
        when (intent.getSerializableExtra("EXTRA_KEY_MODE") as MODE?) {
            MODE.MAIN -> {
                val main = TodoStaffMainFragment.newInstance()
                showFragment(main)
                // A task picked in the search opens on this activity; its answer (8817: the task
                // changed) goes to the list, which reads itself again.
                attachFragment(main)
            }
            MODE.RESULT -> {
                val task = intent.getSerializableExtra("EXTRA_KEY_DATA") as TodoTask
                // Defaults to false when the launcher did not set EXTRA_KEY_ACTION.
                val isAssignUpdate = intent.getBooleanExtra("EXTRA_KEY_ACTION", false)

                // The callback value is cast to Boolean, so a non-Boolean value would throw.
                showFragment(TodoStaffResultFragment.newInstance(task, isAssignUpdate, callback = {
                    setResultOk(it as Boolean)
                }))
            }
            null -> finish()
        }
    }

    /**
     * Only true sets RESULT_OK. False never clears a result that was already set, so once the
     * result is OK it stays OK.
     */
    private fun setResultOk(set: Boolean) {
        if (set) setResult(Activity.RESULT_OK)
    }

    /**
     * Counts volume-down presses while the detail fragment is current. It is reset only when the
     * dialog opens, so presses add up across separate visits to the detail screen.
     */
    private var keyPressCount = 0
    /**
     * Holds the last debug dialog shown, so a later trigger can check whether it is still open.
     */
    private var currentDialog: SelectionDialog? = null

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // With no current fragment, every key goes straight to the default dispatch.
        val current = currentFragment ?: return super.dispatchKeyEvent(event)

        if (current is TodoStaffDetailFragment) {
            val fragment = current
            val action = event.action

            // Pressing volume down more than 30 times on the detail screen opens a debug menu
            if (event.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                // Only ACTION_DOWN is counted, so each press and release adds one. Presses 1 to 30
                // do nothing, and the 31st opens the dialog.
                if (action == KeyEvent.ACTION_DOWN && ++keyPressCount > 30) {
                    keyPressCount = 0
                    currentDialog?.let { dialog ->
                        if (dialog.isShowing)
                            super.dispatchKeyEvent(event)
                    }
                    val dialog = SelectionDialog(this) {
                        sendDebugData(fragment, it)
                    }
                    dialog.setItems(
                        arrayListOf(
                            SelectionDialog.ListItem(
                                0,
                                "Send Data"
                            )
                        )
                    )
                    dialog.show()
                    currentDialog = dialog
                }
                // Volume-down events here never reach super, so neither the fragment's views nor
                // the activity's key callbacks receive them.
                return false
            }
            return super.dispatchKeyEvent(event)
        } else {
            return super.dispatchKeyEvent(event)
        }
    }

    /**
     * The only item id offered is 0. It logs the detail fragment's components as JSON, or shows a
     * toast when they are null.
     */
    private fun sendDebugData(
        fragment: TodoStaffDetailFragment,
        it: SelectionDialog.ListItem
    ) {
        when (it.id) {
            0 -> fragment.components?.let { components ->
                AnalysisLegacy.sendLog(
                    AnalysisLegacy.LogType.TODO,
                    "From Debug Data : ${AppUtils.toJsonString(components)}"
                )
            } ?: IOToast.makeFromText(this, "data empty..").show()
        }
    }

    /**
     * Every branch of moveDetail ends here, so the saved report and the fresh report open the
     * detail screen the same way.
     */
    internal fun pushDetailFragment(
        report: TodoTaskReport,
        type: REQUEST_TYPE,
        resultCallback: ((Any?) -> Unit)?
    ) {
        addFragment(TodoStaffDetailFragment.newInstance(report, true, type, resultCallback), true)
    }

    fun moveDetail(
        todoTaskReport: TodoTaskReport,
        requestType: REQUEST_TYPE,
        callback: ((Any?) -> Unit)?
    ) {
        val type = object : TypeToken<HashMap<String, TodoTaskReport>>() {}.type
        // This is null when nothing is stored under DB_KEY_TEMP_TODO, and then the fresh report
        // opens directly.
        val backupData =
            PreferenceStore.getInstance().getObject("DB_KEY_TEMP_TODO", type) as HashMap<String, TodoTaskReport>?

        if (backupData == null)
            pushDetailFragment(report = todoTaskReport, type = requestType, callback)
        else {
            // A temporarily saved report exists: compare its components before opening the detail
            backupData["${todoTaskReport.taskId}/${todoTaskReport.reportId ?: "-"}"]?.let { report ->
                lifecycleScope.launch {
                    // Saved copies are keyed as taskId/reportId, with "-" for a null reportId; for
                    // example, task 12 with no report id looks up "12/-". If that key has no
                    // entry, the fresh report opens. The use case compares the saved components
                    // with the fresh ones.
                    when (val result = checkTodoComponentSync(
                        CheckTodoComponentSync.RequestValues(
                            report.reportCpntList,
                            todoTaskReport.reportCpntList
                        )
                    )) {
                        is ApiResult.Success -> {
                            // On success the user chooses between the two. Confirm opens the saved
                            // report with the synced components, and cancel opens the fresh
                            // report. The warning line appears only when hasProblem is true.
                            ConfirmDialog(
                                this@TodoStaffActivity,
                                null,
                                getString(R.string.syncCheckMessage),
                                if (result.data.hasProblem) getString(R.string.syncCheckWarning) else null
                            ) {
                                // The saved report object is changed in place before it is opened.
                                report.reportCpntList = result.data.target
                                pushDetailFragment(report, requestType, callback)
                            }
                                .setCancelCallback {
                                    pushDetailFragment(todoTaskReport, requestType, callback)
                                }
                                .setConfirmTextRes(R.string.syncCheckConfirm)
                                .setCancelTextRes(R.string.syncCheckCancel)
                                .show()
                        }
                        is ApiResult.Error -> {
                            // On error the saved copy is logged as JSON and the fresh report opens
                            // instead, so the flow still reaches the detail screen.
                            AnalysisLegacy.sendLog(
                                AnalysisLegacy.LogType.TODO,
                                "load failed : ${AppUtils.toJsonString(report)}"
                            )
                            pushDetailFragment(todoTaskReport, requestType, callback)
                        }
                    }
                }
            } ?: pushDetailFragment(report = todoTaskReport, type = requestType, callback)
        }
    }

    /**
     * The Boolean callback is wrapped as an Any? callback that casts its argument back to Boolean,
     * and a null callback stays null. isAssignUpdate is fixed to false here, unlike in RESULT
     * mode.
     */
    fun pushResultFragment(
        item: TodoTask,
        resultCb: ((Boolean) -> Unit)?
    ) {
        addFragment(TodoStaffResultFragment.newInstance(item, false, resultCb?.let { cb -> { result: Any? -> cb(result as Boolean) } }), true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        themeColor = IOApp.themeColor
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activityTodoStaff)

        // The call runs in lifecycleScope, so it is cancelled if the activity is destroyed first.
        // Its result is not used.
        lifecycleScope.launch {
            countFavoriteMenu(CountFavoriteMenu.RequestValues(MenuModel.Todo.javaClass.simpleName))
        }
    }
}
