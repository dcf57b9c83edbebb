package me.obteno.io.architecture.todo

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.text.DeviceInfo2
import app.ui.dialog.SelectionDialog
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.TodoCreateBinding8
import app.binding.TodoGenerateLoadDialogBinding
import app.binding.TodoHistoryBinding
import app.binding.TodoManagementBinding
import app.binding.TodoResultDetailBinding
import app.binding.TodoResultQuestionBinding2
import app.binding.TodoReworkBinding
import app.binding.TodoResultBinding3
import app.binding.TodoResultBinding5
import app.binding.TodoResultStatsBindingImpl
import app.binding.TodoStaffDetailBinding
import app.binding.TodoStaffMainBinding
import app.binding.TodoStaffResultBinding
import app.binding.TodoStatusBinding2
import app.binding.ShareFragmentBinding
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding.TodoLeaderItemBinding
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.widget.work.create.WorkCreateInputWidget
import me.obteno.io.architecture.widget.work.direction.WorkDirectionBottomWidget
import me.obteno.io.StartChain
import me.obteno.io.architecture.common.search.SearchFullDialogFragment
import me.obteno.io.architecture.common.dialog.AIScanImageDialogFragment
import me.obteno.io.architecture.common.dialog.AIScanImageViewModel
import me.obteno.io.architecture.data.common.AIScanImage
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.common.fragment.ShareDialogFragment
import me.obteno.io.architecture.staff.home.PunchTest
import me.obteno.io.architecture.data.todo.TodoTemplate
import me.obteno.io.architecture.todo.leader.TodoCreateFragment
import me.obteno.io.architecture.todo.leader.TodoManagementFragment
import me.obteno.io.architecture.todo.leader.dialog.TodoRequestReworkDialogFragment
import me.obteno.io.architecture.todo.dialog.TodoWorkDetailDialogFragment
import me.obteno.io.architecture.todo.leader.TodoResultDetailFragment
import me.obteno.io.architecture.todo.leader.TodoResultFragment
import me.obteno.io.architecture.todo.leader.TodoStatusFragment
import me.obteno.io.architecture.todo.leader.dialog.TodoStatisticsMapDialogFragment
import me.obteno.io.architecture.todo.leader.result.TodoResultQuestionChoiceDialogFragment
import me.obteno.io.architecture.todo.leader.result.TodoResultQuestionFragment
import me.obteno.io.architecture.todo.leader.result.TodoResultTaskFragment
import me.obteno.io.architecture.todo.leader.create.TodoCreateTaskFragment
import me.obteno.io.architecture.data.todo.usecase.AddWorkComponent
import me.obteno.io.architecture.data.todo.usecase.UpdateWorkComponent
import me.obteno.io.architecture.work.Work
import me.obteno.io.architecture.work.WorkFunction
import okhttp3.RequestBody
import me.obteno.io.architecture.widget.common.ButtonWidget
import me.obteno.io.architecture.work.WorkCreateDialogFragment
import me.obteno.io.architecture.widget.work.create.WorkCreateHeaderWidget
import me.obteno.io.data.G.TODO.COMPONENT.TYPE
import app.binding.WorkCreateBinding
import app.ui.holder.AttachImageCompactHolder
import me.obteno.io.architecture.common.view.image.JaldeRiaAttachView
import app.ui.holder.SignatureWidgetHolder
import me.obteno.io.architecture.todo.leader.dialog.TodoGenerateLoadDialogFragment
import me.obteno.io.architecture.todo.leader.dialog.TodoHistoryDialogFragment
import me.obteno.io.architecture.todo.staff.TodoStaffDetailFragment
import me.obteno.io.architecture.todo.staff.TodoStaffMainFragment
import me.obteno.io.architecture.todo.staff.TodoStaffResultFragment
import me.obteno.io.architecture.todo.view.ViewTodoWorkInfo
import me.obteno.io.custom.view.IORadioButton
import me.obteno.io.cps.R
import me.obteno.io.data.AppNavigator
import me.obteno.io.feature.workplace.WorkplaceDetailActivity
import me.obteno.io.feature.workplace.navigation.WorkplaceNavigationImpl
import me.obteno.io.net.IORestClient
import me.obteno.io.net.NET
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.shared.todo.TodoWork
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL
import java.time.Duration

/**
 * To-dos: the leader makes one from a template (TodoLeaderActivity's status screen, the create
 * screen's template load and its steps), the staff member answers it, and the leader's screens
 * show the answers.
 */
@RunWith(RobolectricTestRunner::class)
class TodoTest {

    @Test
    fun leaderCreatesFromTemplateAndStaffAnswers() {
        StartChain().use { chain ->
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            signIn(chain, account, "leader-phone", "manager@example.com", "manager-pass-1")

            // The leader's to-do status screen, as the leader home's to-do card opens it.
            val leader = openLeaderStatus(chain, account)
            val status = fragment<TodoStatusFragment>(chain, leader.supportFragmentManager)
            (status.viewDataBinding as TodoStatusBinding2).addButton.performClick()
            val create = fragment<TodoCreateFragment>(chain, leader.supportFragmentManager)
            val frame = create.viewDataBinding as TodoCreateBinding8

            // Load a template in the create screen.
            frame.toolbar.findViewById<View>(R.id.toolbarCenter).performClick()
            val load = fragment<TodoGenerateLoadDialogFragment>(chain, create.childFragmentManager)
            val list = (load.viewDataBinding as TodoGenerateLoadDialogBinding).recycler
            // The list lays out its rows on the next frame: let the main looper's clock run.
            assertTrue(chain.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); rowWithText(list, "Weekly shelf check") != null })
            rowWithText(list, "Weekly shelf check")!!.performClick()
            chain.idle()
            (load.viewDataBinding as TodoGenerateLoadDialogBinding).listLayout.performClick()
            assertTrue(chain.waitFor { create.viewModel.template?.title == "Weekly shelf check" })

            // Title, targets and period come from the template: three steps on to the tasks.
            repeat(3) {
                frame.saveButton.performClick()
                chain.idle()
            }
            assertTrue(chain.screen(leader).toString(), create.currentFragment is TodoCreateTaskFragment)
            // The tasks step's "Add work" row opens the work editor with its bound form.
            val tasks = create.currentFragment as TodoCreateTaskFragment
            tasks.viewModel.widgetsData.value!!.filterIsInstance<ButtonWidget>().first().let { it.onClickWidget!!.invoke(it) }
            chain.idle()
            val editor = fragment<WorkCreateDialogFragment>(chain, tasks.childFragmentManager)
            assertTrue(editor.viewDataBinding != null)
            // The header's type opens the type picker; the AI image guide shows its one example image
            // in the compact image row.
            assertTrue(chain.waitFor { editor.viewModel.widgets.value?.any { it is WorkCreateHeaderWidget } == true })
            editor.viewModel.widgets.value!!.filterIsInstance<WorkCreateHeaderWidget>().single().onClickType()
            val picker = ShadowDialog.getLatestDialog() as SelectionDialog
            (0 until picker.listContainer.childCount).map { picker.listContainer.getChildAt(it) }
                .single { hasText(it, editor.getString(TYPE.IMAGE_GUIDE.title)) }.performClick()
            val rows = (editor.viewDataBinding as WorkCreateBinding).recyclerView
            assertTrue(chain.waitFor {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                rows.scrollToPosition(rows.adapter!!.itemCount - 1)
                (0 until rows.childCount).any { rows.getChildViewHolder(rows.getChildAt(it)) is AttachImageCompactHolder }
            })
            editor.dismiss()
            chain.idle()
            frame.saveButton.performClick()
            chain.idle()
            (ShadowDialog.getLatestDialog() as ConfirmDialog).confirmButton.performClick()
            assertTrue(chain.waitFor { newWork(chain) != null })
            val work = newWork(chain)!!
            assertEquals("U0001", work.getAsJsonArray("ASSIGNEES")[0].asJsonObject["USER_ID"].asString)
            assertEquals(3, work.getAsJsonArray("CPNT_LIST").size())

            // The staff member opens the new to-do's task and answers it: a text, a number and the check.
            signIn(chain, account, "staff-phone", "staff@example.com", "staff-pass-1")
            // The task as the app hands it to the result screen (the Task tab's list and a push carry the
            // whole task with its to-do): read through the app's own client.
            val taskId = work.getAsJsonArray("ASSIGNEES")[0].asJsonObject["TASK_ID"].asString
            val (staff, detail) = openAnswer(chain, account, taskId)
            // The components show one by one: the next comes once the one before holds a valid answer.
            val components = detail.root.findViewById<View>(R.id.componentsContainer)
            val fields = { views<EditText>(components) }
            assertTrue(chain.screen(staff).toString(), chain.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); fields().size == 1 })
            // Required tasks still empty: the screen keeps its send button off.
            assertFalse(detail.titleText.isEnabled)
            fields()[0].setText("Tags fixed")
            assertTrue(chain.screen(staff).toString(), chain.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); fields().size == 2 })
            assertFalse(detail.titleText.isEnabled)
            // A count outside the component's range (0 to 500) is no answer: the check doesn't come up.
            fields()[1].setText("600")
            repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); chain.idle() }
            assertTrue(views<IORadioButton>(components).isEmpty())
            assertFalse(detail.titleText.isEnabled)
            fields()[1].setText("42")
            assertTrue(chain.screen(staff).toString(), chain.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); views<IORadioButton>(components).isNotEmpty() })
            assertFalse(detail.titleText.isEnabled)
            views<IORadioButton>(components).single().performClick()
            assertTrue(chain.screen(staff).toString(), chain.waitFor { detail.titleText.isEnabled })
            detail.titleText.performClick()
            chain.idle()
            (ShadowDialog.getLatestDialog() as ConfirmDialog).confirmButton.performClick()
            assertTrue(chain.waitFor { report(chain, taskId) != null })
            val answers = report(chain, taskId)!!.getAsJsonArray("CPNT_LIST").toString()
            assertTrue(answers, "Tags fixed" in answers && "42" in answers)

            // Back with the leader: the status screen counts the task done (one of the to-do's targets, the
            // members of the leader's group), and the task's result screen shows the answers.
            val targets = work.getAsJsonArray("ASSIGNEES").size()
            signIn(chain, account, "leader-phone", "manager@example.com", "manager-pass-1")
            val statusAgain = openLeaderStatus(chain, account)
            val statusView = fragment<TodoStatusFragment>(chain, statusAgain.supportFragmentManager).requireView()
            assertTrue(chain.screen(statusAgain).toString(), chain.waitFor {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                views<RecyclerView>(statusView).mapNotNull { rowWithText(it, "Weekly shelf check") }
                    .any { row -> views<TextView>(row).any { "1/$targets " in it.text.toString() } }
            })
            // The to-do's row opens its result screen: the done count over the targets, and the
            // toolbar's info the work's detail (its title drawn by the work's info view).
            val statusRow = views<RecyclerView>(statusView).firstNotNullOf { rowWithText(it, "Weekly shelf check") }
            allViews(statusRow).first { it.hasOnClickListeners() }.performClick()
            val resultScreen = fragment<TodoResultFragment>(chain, statusAgain.supportFragmentManager)
            val stats = resultScreen.viewDataBinding as TodoResultStatsBindingImpl
            assertTrue(chain.screen(statusAgain).toString(), chain.waitFor {
                stats.contentLayout.visibility == View.VISIBLE && stats.completeCountText.text.toString() == "(1/$targets)"
            })
            // Below, the result list: a row a target member with their result, the staff member's done.
            val taskList = (fragment<TodoResultTaskFragment>(chain, resultScreen.childFragmentManager).viewDataBinding as TodoResultBinding5).recyclerView
            val done = statusAgain.getString(R.string.workComplete)
            val notDone = statusAgain.getString(R.string.workIncomplete)
            assertTrue(chain.screen(statusAgain).toString(), chain.waitFor {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                val rows = (0 until taskList.childCount).map { taskList.getChildAt(it) }
                rowWithText(taskList, "Staff Kim")?.let { hasText(it, done) } == true
                    && rows.count { hasText(it, done) } == 1 && rows.count { hasText(it, notDone) } == targets - 1
            })
            // The more menu's history of the to-do lists the staff member's report among its entries.
            stats.toolbar.findViewById<View>(R.id.toolbarRight).performClick()
            chain.idle()
            val menu = ShadowDialog.getLatestDialog() as SelectionDialog
            (0 until menu.listContainer.childCount).map { menu.listContainer.getChildAt(it) }
                .single { hasText(it, statusAgain.getString(R.string.action_todo_work_history)) }.performClick()
            val history = fragment<TodoHistoryDialogFragment>(chain, resultScreen.childFragmentManager).viewDataBinding as TodoHistoryBinding
            assertTrue(chain.screen(statusAgain).toString(), chain.waitFor {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                rowWithText(history.recyclerView, statusAgain.getString(R.string.history_create_report))?.let { hasText(it, "Staff Kim") } == true
                    && rowWithText(history.recyclerView, statusAgain.getString(R.string.history_create)) != null
            })
            history.toolbar.findViewById<View>(R.id.toolbarBack).performClick()
            chain.idle()
            stats.toolbar.findViewById<View>(R.id.toolbarCenter).performClick()
            val workDetail = fragment<TodoWorkDetailDialogFragment>(chain, resultScreen.childFragmentManager)
            assertTrue(chain.screen(statusAgain).toString(), chain.waitFor {
                views<ViewTodoWorkInfo>(workDetail.requireView()).any { info ->
                    views<TextView>(info).any { it.text.toString() == "Weekly shelf check" }
                }
            })

            AppNavigator.openTodoLeaderResultDetailForResult(staff, Gson().fromJson(work, TodoWork::class.java), taskId)
            val review = chain.follow(shadowOf(chain.app).nextStartedActivity, { true }, 5_000) as TodoLeaderActivity
            val resultDetail = fragment<TodoResultDetailFragment>(chain, review.supportFragmentManager)
            assertTrue(chain.screen(review).toString(), chain.waitFor {
                views<TextView>(resultDetail.requireView()).map { it.text.toString() }.containsAll(listOf("Tags fixed", "42"))
            })
        }
    }

    /**
     * A question with a guide picture: the staff member's photo is compared with the guide (the scan
     * dialog, v1/vision/similarity), the match asked about, and once taken shown under the question.
     */
    @Test
    fun staffPhotoIsComparedWithTheGuidePicture() {
        StartChain().use { chain ->
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            signIn(chain, account, "staff-phone", "staff@example.com", "staff-pass-1")
            val (staff, detail) = openAnswer(chain, account, "TK0001")
            assertTrue(chain.screen(staff).toString(), chain.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); views<JaldeRiaAttachView>(detail.root).isNotEmpty() })
            // The gallery button, and the picker's answer: the guide picture itself.
            val attach = views<JaldeRiaAttachView>(detail.root).single()
            views<ImageView>(attach).filter { it.hasOnClickListeners() }[1].performClick()
            val photo = File(staff.cacheDir, "shelf.png").apply { writeBytes(URL(IORestClient.getImageUrl("/files/todo/guide-shelf.png")).readBytes()) }
            shadowOf(staff).receiveResult(shadowOf(staff).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
            // The scan dialog shows at least two seconds; then the match is asked about.
            assertTrue(chain.screen(staff).toString(), chain.waitFor {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                (ShadowDialog.getLatestDialog() as? ConfirmDialog)?.takeIf { it.isShowing }?.messageView?.text?.endsWith(" 100%") == true
            })
            (ShadowDialog.getLatestDialog() as ConfirmDialog).confirmButton.performClick()
            assertTrue(chain.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); "100.0%" in chain.texts(detail.root) })
        }
    }

    /**
     * The scan dialog's comparison answers within its minimum time and its screen goes to the
     * background meanwhile: once the time is up the dialog still closes.
     */
    @Test
    fun theScanDialogClosesWhenItsTimeIsUpInTheBackground() {
        StartChain().use { chain ->
            val screen = Robolectric.buildActivity(AccountActivity::class.java).setup()
            signIn(chain, screen.get(), "staff-phone", "staff@example.com", "staff-pass-1")
            val photo = File(screen.get().cacheDir, "shelf.png").apply { writeBytes(URL(IORestClient.getImageUrl("/files/todo/guide-shelf.png")).readBytes()) }
            val scan = AIScanImageDialogFragment.create(AIScanImage(photo, photo, null), 60_000)
            scan.show(screen.get().supportFragmentManager, "scan")
            chain.idle()
            assertTrue(chain.waitFor { (scan.viewModel as AIScanImageViewModel).result.value != null })
            screen.pause().stop()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
            assertTrue(screen.get().supportFragmentManager.findFragmentByTag("scan") == null)
        }
    }

    @Test
    fun staffOpensATaskFromTheirTodoList() {
        StartChain().use { chain ->
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            signIn(chain, account, "staff-phone", "staff@example.com", "staff-pass-1")

            // The staff menu's to-do entry: the day's tasks as to-do rows, a row opens its task.
            AppNavigator.openTodoStaff(account)
            val staff = chain.follow(shadowOf(chain.app).nextStartedActivity, { true }, 5_000) as TodoStaffActivity
            val main = fragment<TodoStaffMainFragment>(chain, staff.supportFragmentManager).viewDataBinding as TodoStaffMainBinding
            val list = main.recyclerView
            assertTrue(chain.screen(staff).toString(), chain.waitFor {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                rowWithText(list, "Count the stock") != null && rowWithText(list, "Check the display shelves") != null
            })
            // The day switch: a day back the next day can be asked for; back on today it can't (the
            // date picker offers no later day either).
            val today = main.dateText.text.toString()
            main.prevDayButton.performClick()
            assertTrue(chain.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); main.dateText.text.toString() != today })
            assertTrue(main.nextDayButton.isEnabled)
            main.nextDayButton.performClick()
            assertTrue(chain.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); main.dateText.text.toString() == today })
            assertFalse(main.nextDayButton.isEnabled)
            // A task picked in the search opens on the activity; its answer (8817, the task changed:
            // here asked again meanwhile) reloads the list, whose summary then shows it.
            main.subToolbar.findViewById<View>(R.id.toolbarRight).performClick()
            val mainFragment = fragment<TodoStaffMainFragment>(chain, staff.supportFragmentManager)
            fragment<SearchFullDialogFragment>(chain, mainFragment.childFragmentManager).callback!!(IORestClient.getApi().rxTdUserTaskInfo("TK0002").blockingFirst().body!!)
            val picked = shadowOf(staff).nextStartedActivityForResult
            assertEquals(8817, picked.requestCode)
            assignee(chain, "TK0002").addProperty("CONFIRM_TYPE", "RE_REQUIRED")
            shadowOf(staff).receiveResult(picked.intent, Activity.RESULT_OK, null)
            assertTrue(chain.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); rowWithText(main.requireRecyclerView, "Count the stock") != null })
            assertTrue(chain.screen(staff).toString(), chain.waitFor {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                rowWithText(list, "Count the stock") != null
            })
            rowWithText(list, "Count the stock")!!.performClick()
            val result = fragment<TodoStaffResultFragment>(chain, staff.supportFragmentManager)
            assertTrue(chain.screen(staff).toString(), chain.waitFor {
                views<TextView>(result.requireView()).any { it.text.toString() == "Count the stock" }
            })
        }
    }

    @Test
    fun leaderManagesTemplatesAndAsksAgain() {
        StartChain().use { chain ->
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            signIn(chain, account, "leader-phone", "manager@example.com", "manager-pass-1")
            // Two drafts of the leader's: a yearly one saved before its start date was picked, and one whose
            // multiple-choice question offers three sections.
            chain.server.store().let { store ->
                synchronized(store) {
                    @Suppress("UNCHECKED_CAST")
                    val stored = store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }
                        .invoke(store, "todoTemplates") as MutableList<JsonObject>
                    val draft = """"TARGET_TYPE": "ALL_USER", "CATEGORY_ID": "TC01", "REG_USER_ID": "U0002", "REG_DT": "2024-01-02 09:00:00",
                        "IS_TEMP_SAVE": "1", "END_DT": "2099-12-31 23:59:59""""
                    stored.add(0, JsonParser.parseString("""{ "TMPL_ID": "TDT21", "TITLE": "Yearly stocktake (draft)", $draft, "REPEAT_TYPE": "ANNUALLY",
                        "REPEAT_INTERVAL": "1", "CPNT_LIST": [ { "cpntId": "TDT21-C1", "cpntIdx": 1, "cpntType": "TEXT", "cpntDesc": "Boxes counted" } ] }""").asJsonObject)
                    val choices = listOf("Dairy", "Bakery", "Frozen").mapIndexed { i, name ->
                        """{ "choiceId": "TDT22-C1-$i", "choiceIdx": ${i + 1}, "choiceName": "$name", "isEtc": "0" }""" }
                    stored.add(0, JsonParser.parseString("""{ "TMPL_ID": "TDT22", "TITLE": "Aisle sections (draft)", $draft, "REPEAT_TYPE": "NONE",
                        "START_DT": "2024-01-08 00:00:00", "CPNT_LIST": [ { "cpntId": "TDT22-C1", "cpntIdx": 1, "cpntType": "CHOICE_MULTI",
                        "cpntDesc": "Sections checked", "isRequired": "1", "choiceList": $choices } ] }""").asJsonObject)
                }
            }

            // The status screen's header text opens the template management list, a row a template.
            val leader = openLeaderStatus(chain, account)
            (fragment<TodoStatusFragment>(chain, leader.supportFragmentManager).viewDataBinding as TodoStatusBinding2).statusTextView.performClick()
            val templates = (fragment<TodoManagementFragment>(chain, leader.supportFragmentManager).viewDataBinding as TodoManagementBinding).recyclerView
            assertTrue(chain.screen(leader).toString(), chain.waitFor {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                rowWithText(templates, "Window display (draft)") != null
            })
            assertTrue(chain.screen(leader).toString(), chain.waitFor {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                scrollToItem(templates) { it is TodoTemplate && it.title == "Cold room log" }
                rowWithText(templates, "Cold room log") != null
            })
            // The yearly draft without a start date lists with the others.
            assertTrue(chain.screen(leader).toString(), chain.waitFor {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                scrollToItem(templates) { it is TodoTemplate && it.title == "Yearly stocktake (draft)" }
                rowWithText(templates, "Yearly stocktake (draft)") != null
            })

            // A draft opens in the create screen; its multiple-choice task edited, the second of its three
            // options removed leaves the first and the third.
            assertTrue(chain.waitFor {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                scrollToItem(templates) { it is TodoTemplate && it.title == "Aisle sections (draft)" }
                rowWithText(templates, "Aisle sections (draft)") != null
            })
            (DataBindingUtil.getBinding<ViewDataBinding>(rowWithText(templates, "Aisle sections (draft)")!!) as TodoLeaderItemBinding).rootContainer.performClick()
            val draftCreate = fragment<TodoCreateFragment>(chain, leader.supportFragmentManager)
            assertTrue(chain.waitFor { draftCreate.viewModel.template?.title == "Aisle sections (draft)" })
            repeat(3) {
                (draftCreate.viewDataBinding as TodoCreateBinding8).saveButton.performClick()
                chain.idle()
            }
            assertTrue(chain.screen(leader).toString(), draftCreate.currentFragment is TodoCreateTaskFragment)
            val draftTasks = draftCreate.currentFragment as TodoCreateTaskFragment
            assertTrue(chain.waitFor { draftTasks.viewModel.widgetsData.value?.any { it is WorkDirectionBottomWidget } == true })
            draftTasks.viewModel.widgetsData.value!!.filterIsInstance<WorkDirectionBottomWidget>().first().onClickEdit()
            val choiceEditor = fragment<WorkCreateDialogFragment>(chain, draftTasks.childFragmentManager)
            val options = { choiceEditor.viewModel.widgets.value.orEmpty().filterIsInstance<WorkCreateInputWidget>() }
            assertTrue(chain.waitFor { options().size == 3 })
            options()[1].onClickDelete()
            assertTrue(chain.waitFor { options().size == 2 })
            assertEquals(listOf("Dairy", "Frozen"), options().map { it.content.value })
            choiceEditor.dismiss()
            chain.idle()

            // The edit mode's saves as the app sends them (a multipart "requestDto"): a question added to a
            // template after its first, a to-do's question saved again; one without a description is refused.
            val api = IORestClient.getAltApi()
            val added = AddWorkComponent.RequestValues(WorkFunction.TODO_TEMPLATE, "TDT12", Work.Text(desc = "Door seal checked"), "TDT12-C1")
            val newId = api.rxAddTdTmplCpnt(added.buildRequestMap() as Map<String, RequestBody>, added.buildImageParts()).blockingFirst().body
            fun questions(records: List<JsonObject>, key: String, id: String) =
                records.single { it[key]?.asString == id }.getAsJsonArray("CPNT_LIST").map { it.asJsonObject }
            val templateQuestions = questions(table(chain, "todoTemplates"), "TMPL_ID", "TDT12")
            assertEquals(listOf("Temperature", "Door seal checked"), templateQuestions.map { it["cpntDesc"].asString })
            assertEquals(newId, templateQuestions[1]["cpntId"].asString)
            val saved = UpdateWorkComponent.RequestValues(WorkFunction.TODO_WORK, Work.Text(desc = "Boxes counted twice", workId = "TD0002-C1"), null, "TD0002", null)
            assertEquals(NET.CODE.SUCCESS, api.rxUpdateTdWorkCpnt(saved.buildUpdateRequest() as Map<String, RequestBody>, saved.buildImageParts()).blockingFirst().header.STATUS_CODE)
            val works = chain.server.store().let { store -> synchronized(store) { todos(store).toList() } }
            assertEquals("Boxes counted twice", questions(works, "WORK_ID", "TD0002").single()["cpntDesc"].asString)
            val blank = AddWorkComponent.RequestValues(WorkFunction.TODO_WORK, "TD0002", Work.Text(desc = " "), null)
            assertEquals("M0400", api.rxAddTdWorkCpnt(blank.buildRequestMap() as Map<String, RequestBody>, null).blockingFirst().header.STATUS_CODE)

            // The seed's submitted "Cold room log" task waits for the leader's check: the leader asks again.
            val work = chain.server.store().let { store -> synchronized(store) { todos(store).single { it["WORK_ID"].asString == "TD0003" } } }
            AppNavigator.openTodoLeaderResultDetailForResult(leader, Gson().fromJson(work, TodoWork::class.java), "TK0003")
            val review = chain.follow(shadowOf(chain.app).nextStartedActivity, { true }, 5_000) as TodoLeaderActivity
            val detail = fragment<TodoResultDetailFragment>(chain, review.supportFragmentManager)
            val detailBinding = detail.viewDataBinding as TodoResultDetailBinding
            assertTrue(chain.screen(review).toString(), chain.waitFor { detailBinding.bottomLayout.visibility == View.VISIBLE })
            // The to-do's signature component shows in its signature row.
            assertTrue(chain.screen(review).toString(), chain.waitFor {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                views<RecyclerView>(detail.requireView()).any { list ->
                    (0 until list.childCount).any { list.getChildViewHolder(list.getChildAt(it)) is SignatureWidgetHolder }
                }
            })
            detailBinding.dateText.performClick()
            val rework = fragment<TodoRequestReworkDialogFragment>(chain, review.supportFragmentManager).viewDataBinding as TodoReworkBinding
            val submit = rework.footer.findViewById<TextView>(R.id.submit)
            // No reason yet: the dialog keeps its submit off.
            assertFalse(submit.isEnabled)
            rework.comment.setText("Measure again at noon")
            assertTrue(chain.waitFor { submit.isEnabled })
            submit.performClick()
            assertTrue(chain.waitFor { assignee(chain, "TK0003")["CONFIRM_TYPE"].asString == "RE_REQUIRED" })
            assertEquals("Measure again at noon", assignee(chain, "TK0003")["RE_REQUIRED_MESSAGE"].asString)

            // The staff member's to-do list shows the task asked again in its summary.
            signIn(chain, account, "staff-phone", "staff@example.com", "staff-pass-1")
            AppNavigator.openTodoStaff(account)
            val staff = chain.follow(shadowOf(chain.app).nextStartedActivity, { true }, 5_000) as TodoStaffActivity
            val summary = (fragment<TodoStaffMainFragment>(chain, staff.supportFragmentManager).viewDataBinding as TodoStaffMainBinding).requireRecyclerView
            assertTrue(chain.screen(staff).toString(), chain.waitFor {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                rowWithText(summary, "Cold room log") != null
            })
        }
    }

    @Test
    fun leaderReadsAnswersStatisticsMapAndSharesATodo() {
        StartChain().use { chain ->
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            signIn(chain, account, "leader-phone", "manager@example.com", "manager-pass-1")

            // The seed's "Store audit" (two of its three targets done) opens from the status list.
            val leader = openLeaderStatus(chain, account)
            val statusView = fragment<TodoStatusFragment>(chain, leader.supportFragmentManager).requireView()
            val row = { views<RecyclerView>(statusView).firstNotNullOfOrNull { list ->
                (0 until list.childCount).map { list.getChildAt(it) }
                    .firstOrNull { hasText(it, "Store audit") && views<TextView>(it).any { t -> "2/3 " in t.text.toString() } }
            } }
            assertTrue(chain.screen(leader).toString(), chain.waitFor {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                views<RecyclerView>(statusView).forEach { list -> scrollToItem(list) { (it as? TodoWork)?.workId == "TD0005" } }
                row() != null
            })
            allViews(row()!!).first { it.hasOnClickListeners() }.performClick()
            val result = fragment<TodoResultFragment>(chain, leader.supportFragmentManager)
            val stats = result.viewDataBinding as TodoResultStatsBindingImpl
            assertTrue(chain.screen(leader).toString(), chain.waitFor { stats.completeCountText.text.toString() == "(2/3)" })
            // Its repetitions (the template's two weeks) are loaded; the second tab charts the targets by state.
            assertTrue(chain.waitFor { result.viewModel.shareData?.startDt == "2024-03-11 00:00:00" })
            assertTrue(chain.waitFor { stats.tabs.tabCount == 2 })
            stats.tabs.getTabAt(1)!!.select()
            val labels = { ((result.viewModel.barChartDataLive.value as? Triple<*, *, *>)?.second as? List<*>)?.toSet() }
            assertTrue(chain.waitFor { labels() == setOf("Busan", "Seoul") })
            // The chip row under the tabs charts them by another section: the group chip, by the targets' groups.
            views<TextView>(stats.chipLayout).single { it.text.toString() == leader.getString(R.string.statistics_group) }.performClick()
            assertTrue(chain.waitFor { labels() == setOf("Head Office", "Store Team") })

            // The map of the targets' workplaces: three tasks, two done; by state, one trace a state.
            stats.mapButton.performClick()
            val map = fragment<TodoStatisticsMapDialogFragment>(chain, result.childFragmentManager)
            assertTrue(chain.waitFor { map.viewModel.totalCountLive.value == "3" && map.viewModel.completedCountLive.value == "2" })
            map.viewModel.chipClickHandler(map.viewModel.chipItemsLive.value!![1], 0)
            assertTrue(chain.waitFor {
                map.viewModel.traceDataLive.value?.map { (it.tag as? Map<*, *>)?.get("EXTRA_KEY_TITLE") }?.toSet() == setOf("Busan", "Seoul")
            })
            map.dismiss()
            chain.idle()

            // Sharing: the dialog lists the seed's share; a member added is stored and counted, none is refused.
            fun menu(text: Int) {
                chain.waitFor { ShadowDialog.getLatestDialog()?.isShowing != true }
                stats.toolbar.findViewById<View>(R.id.toolbarRight).performClick()
                assertTrue(chain.waitFor { ShadowDialog.getLatestDialog() is SelectionDialog })
                val dialog = ShadowDialog.getLatestDialog() as SelectionDialog
                (0 until dialog.listContainer.childCount).map { dialog.listContainer.getChildAt(it) }
                    .single { hasText(it, leader.getString(text)) }.performClick()
                chain.idle()
            }
            menu(R.string.action_share_todo_member)
            val share = fragment<ShareDialogFragment>(chain, result.childFragmentManager)
            val shared = (share.viewDataBinding as ShareFragmentBinding).itemList
            val shownRow = { name: String -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); rowWithText(shared, name) }
            assertTrue(chain.waitFor { shownRow("Clerk Choi") != null })
            // (the refusal lands first: idle() alone doesn't wait for its answer, which, landing after the
            // add's success, would hide the list the add reloads)
            share.viewModel.addShareUsers(arrayListOf())
            assertTrue(chain.waitFor { share.viewModel.first.value?.content?.status == Status.FAILED })
            share.viewModel.addShareUsers(arrayListOf("U0032"))
            assertTrue(chain.waitFor { shownRow("Cashier Jung") != null })
            val shareTargets = { table(chain, "todoShares").filter { it["WORK_ID"].asString == "TD0005" }.map { it["TARGET_ID"].asString } }
            assertEquals(listOf("U0031", "U0032"), shareTargets())
            // A row's remove, confirmed, takes the share off.
            shownRow("Clerk Choi")!!.findViewById<View>(R.id.shareMemberDelete).performClick()
            (ShadowDialog.getLatestDialog() as ConfirmDialog).confirmButton.performClick()
            assertTrue(chain.waitFor { shareTargets() == listOf("U0032") })
            share.dismiss()
            chain.idle()

            // The push sent again reaches the one target still waiting.
            menu(R.string.action_todo_result_push)
            // (the header reloaded after the shares changed shows its loading dialog over it)
            val pushConfirm = { ShadowDialog.getShownDialogs().filterIsInstance<ConfirmDialog>().lastOrNull { it.isShowing } }
            assertTrue(chain.waitFor { pushConfirm() != null })
            pushConfirm()!!.confirmButton.performClick()
            assertTrue(chain.waitFor { assignee(chain, "TK0007").has("PUSH_SENT_DT") })
            assertFalse(assignee(chain, "TK0005").has("PUSH_SENT_DT"))

            // The answers question by question: the text answers, then the single choice counted by choice.
            stats.questionButton.performClick()
            val questions = chain.follow(shadowOf(chain.app).nextStartedActivity, { true }, 5_000) as TodoLeaderActivity
            val pages = (fragment<TodoResultQuestionFragment>(chain, questions.supportFragmentManager).viewDataBinding as TodoResultBinding3)
            val answered = questions.getString(R.string.checkedCountLabel) + " 2"
            assertTrue(chain.screen(questions).toString(), chain.waitFor {
                chain.texts(questions.window.decorView).containsAll(listOf("Bread aisle faced up", "Freezer door sticks", answered))
            })
            pages.tabs.getTabAt(2)!!.select()
            assertTrue(chain.screen(questions).toString(), chain.waitFor {
                chain.texts(questions.window.decorView).containsAll(listOf("Tidy", "Needs work", "Other"))
            })
            // A choice's row opens the answers that picked it, headed by the choice and its count.
            assertTrue(clickText(questions.window.decorView, "Tidy"))
            val page = { i: Int -> (pages.pager.adapter as TodoResultQuestionFragment.PageAdapter).getDetailFragments()[i] }
            val picked = fragment<TodoResultQuestionChoiceDialogFragment>(chain, page(2).childFragmentManager)
            assertTrue(chain.screen(questions).toString(), chain.waitFor { "Cashier Jung" in chain.texts(picked.dialog!!.window!!.decorView) })
            val header = picked.viewDataBinding as TodoResultQuestionBinding2
            assertEquals("Tidy" to "1", header.titleView.text.toString() to header.subtitleView.text.toString())
            picked.dismiss()
            // The check list counts each item's yes answers and lists each answer's items.
            pages.tabs.getTabAt(5)!!.select()
            assertTrue(chain.screen(questions).toString(), chain.waitFor {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                chain.texts(questions.window.decorView).containsAll(listOf("Exits clear 2/2", "Extinguisher in date 1/2", "Porter Yoon", "Exits clear"))
            })
            // The signature page shows the answers' pictures; tapping one opens its task's result.
            pages.tabs.getTabAt(10)!!.select()
            assertTrue(chain.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); clickText(questions.window.decorView, "sign-yoon.png") })
            val opened = shadowOf(questions).nextStartedActivityForResult
            assertEquals(8817, opened.requestCode)
            // That result answers it changed (here the waiting target done meanwhile): the questions
            // answer their caller, and the result screen, handed it (8869), reloads its task list.
            assignee(chain, "TK0007").addProperty("STATUS_TYPE", "COMPLETE")
            shadowOf(questions).receiveResult(opened.intent, Activity.RESULT_OK, null)
            assertEquals(Activity.RESULT_OK, shadowOf(questions).resultCode)
            // (handed over as the system does: Robolectric keys request codes by the intent without
            // its extras, and the result's start from the questions, this activity too, took the key)
            leader.onActivityResult(8869, shadowOf(questions).resultCode, null)
            val taskList = (fragment<TodoResultTaskFragment>(chain, result.childFragmentManager).viewDataBinding as TodoResultBinding5).recyclerView
            assertTrue(chain.screen(leader).toString(), chain.waitFor {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                (0 until taskList.childCount).count { hasText(taskList.getChildAt(it), leader.getString(R.string.workComplete)) } == 3
            })
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h1600dp", shadows = [PunchTest.ShadowLocationServices::class])
    fun aWorkplacesToDoPageListsItsTasks() {
        StartChain().use { chain ->
            chain.placePhone(37.4979, 127.0276)
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            signIn(chain, account, "leader-phone", "manager@example.com", "manager-pass-1")
            WorkplaceNavigationImpl().navigateWorkplaceDetailActivity(account, "W0001")
            val detail = Robolectric.buildActivity(WorkplaceDetailActivity::class.java, shadowOf(account).nextStartedActivity).setup().get()
            // The to-do section shows three of the store's five tasks of today; its link opens the page of all.
            val more = detail.getString(R.string.todoMore)
            assertTrue(chain.screen(detail).toString(), chain.waitFor { more in chain.texts(detail.window.decorView) })
            assertTrue(clickText(detail.window.decorView, more))
            assertTrue(chain.screen(detail).toString(), chain.waitFor {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                val shown = chain.texts(detail.window.decorView)
                shown.count { it == "Store audit" } == 3 && shown.containsAll(listOf("Check the display shelves", "Count the stock"))
            })
        }
    }

    /** The task's record (an assignee of its to-do) as the backend holds it. */
    private fun assignee(chain: StartChain, taskId: String): JsonObject = chain.server.store().let { store ->
        synchronized(store) {
            todos(store).flatMap { it.getAsJsonArray("ASSIGNEES").map { a -> a.asJsonObject } }.single { it["TASK_ID"].asString == taskId }
        }
    }

    /** The report the backend stored for the task. */
    private fun report(chain: StartChain, taskId: String): JsonObject? =
        table(chain, "todoReports").firstOrNull { it["TASK_ID"]?.asString == taskId }

    /** A table of the backend's store, as it holds it now. */
    private fun table(chain: StartChain, name: String): List<JsonObject> = chain.server.store().let { store ->
        synchronized(store) {
            val table = store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }
            (table.invoke(store, name) as List<JsonObject>).toList()
        }
    }

    private inline fun <reified T : View> views(view: View): List<T> = allViews(view).filterIsInstance<T>()

    private fun allViews(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()

    /** The to-do made from the shelf template in this test (the seed's works have other titles). */
    private fun newWork(chain: StartChain): JsonObject? = chain.server.store().let { store ->
        synchronized(store) { todos(store).firstOrNull { it["TITLE"]?.asString == "Weekly shelf check" } }
    }

    private fun todos(store: Any): List<JsonObject> =
        store.javaClass.getDeclaredField("todos").apply { isAccessible = true }.get(store) as List<JsonObject>

    private inline fun <reified T : Fragment> fragment(chain: StartChain, fm: FragmentManager): T {
        assertTrue("no ${T::class.java.simpleName} in ${fm.fragments}", chain.waitFor { fm.fragments.any { it is T } })
        return fm.fragments.filterIsInstance<T>().last()
    }

    /** Scrolls the paged list to its first item that matches, as the user brings a row into view. */
    private fun scrollToItem(list: RecyclerView, match: (Any?) -> Boolean) {
        val index = (list.adapter as? PagedListAdapter<*, *>)?.currentList?.indexOfFirst(match) ?: -1
        if (index >= 0) list.scrollToPosition(index)
    }

    /** Runs the click of the Compose element that shows the text or picture (or of the nearest clickable around it). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun clickText(view: View, text: String): Boolean {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
        var node = allViews(view).filterIsInstance<RootForTest>().flatMap { it.measureAndLayoutForTest(); all(it.semanticsOwner.unmergedRootSemanticsNode) }.lastOrNull { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || text in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        return node?.config?.get(SemanticsActions.OnClick)?.action?.invoke() ?: false
    }

    /** The list row (the recycler's direct child) that shows the text. */
    private fun rowWithText(list: ViewGroup, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { hasText(it, text) }

    private fun hasText(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text?.toString() == text
        is ViewGroup -> (0 until view.childCount).any { hasText(view.getChildAt(it), text) }
        else -> false
    }

    /** The staff member's answer screen of the task, from its result screen (as the Task tab and a push open it). */
    private fun openAnswer(chain: StartChain, account: AccountActivity, taskId: String): Pair<TodoStaffActivity, TodoStaffDetailBinding> {
        AppNavigator.openTodoStaffResult(account, IORestClient.getApi().rxTdUserTaskInfo(taskId).blockingFirst().body!!)
        val staff = chain.follow(shadowOf(chain.app).nextStartedActivity, { true }, 5_000) as TodoStaffActivity
        val result = fragment<TodoStaffResultFragment>(chain, staff.supportFragmentManager).viewDataBinding as TodoStaffResultBinding
        assertTrue(chain.screen(staff).toString(), chain.waitFor { result.bottomLayout.visibility == View.VISIBLE })
        result.actionButton.thirdText.performClick()
        return staff to (fragment<TodoStaffDetailFragment>(chain, staff.supportFragmentManager).viewDataBinding as TodoStaffDetailBinding)
    }

    private fun signIn(chain: StartChain, account: AccountActivity, phone: String, email: String, password: String) {
        onOwnPhone(phone)
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, email, password))
    }

    /** The leader's to-do status screen, as the leader home's to-do card opens it. */
    private fun openLeaderStatus(chain: StartChain, account: AccountActivity): TodoLeaderActivity {
        AppNavigator.openTodoLeaderStatus(account)
        return chain.follow(shadowOf(chain.app).nextStartedActivity, { true }, 5_000) as TodoLeaderActivity
    }

    /** Each user signs in on a phone of their own (the backend refuses a device registered to another user). */
    private fun onOwnPhone(uuid: String) =
        DeviceInfo2::class.java.getDeclaredField("uuid").apply { isAccessible = true }.set(null, uuid)
}
