package me.obteno.io.feature.workplace

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonObject
import java.time.Duration
import app.attendance4.AttributeUiState
import app.attendance4.BoardState
import app.attendance4.ReportCountState
import app.attendance4.TamState
import app.input2.PlaceLeaderAddAdapter2.PlaceLeaderAddItem2
import app.attendance4.VisitState2
import app.sections.BoardSection
import app.sections.ReportSection
import app.sections.VisitSection
import app.sections.AdditionalInfoSection
import app.sections.SectionsState
import app.sections.TamSection
import app.workplace.state.WorkplaceState
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.common.search.fragment.realtime.SearchRealTimeBasicFragment
import me.obteno.io.architecture.place.leader.add.PlaceLeaderAddDialogFragment
import me.obteno.io.architecture.place.leader.add.PlaceLeaderAddViewModel
import me.obteno.io.architecture.place.leader.add.PlaceLeaderAddViewModel.SearchTarget
import me.obteno.io.architecture.staff.home.PunchTest
import me.obteno.io.data.Account
import me.obteno.io.shared.city.City
import me.obteno.io.architecture.common.dialog.TargetUserDialog
import me.obteno.io.architecture.tam.leader.result.TAMResultDialogFragment
import me.obteno.core.common.enums.TamStatus
import app.binding.TamResultBinding
import org.robolectric.shadows.ShadowDialog
import me.obteno.io.feature.workplace.detail.WorkplaceDetailViewModel
import me.obteno.io.feature.workplace.navigation.WorkplaceNavigationImpl
import me.obteno.io.net.NET
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The workplace detail's to-do section and attribute edits (WorkplaceDetailActivity for
 * the Gangnam store, W0001, opened as WorkplaceNavigationImpl opens it). The to-do section lists
 * the store's to-dos of the day from the backend (GetWorkplaceTodo -> get-workplace-stats), not one
 * whose period is over; the detail's view model's attribute edits (UpdateWorkplaceAttributeText /
 * Option -> place-attr-value-update / place-attr-option-update) are stored for the store, and an
 * option the attribute doesn't offer is refused; the additional information section loads the
 * store's attributes (GetWorkplaceAttributes -> get-workplace-attributes) with the values edited
 * there; the board, report and visit sections load (WorkplaceDetailApi), the board section
 * listing the boards the manager is a member of. (The attribute cards that call the edits are not
 * in the build: the test calls the view model the detail's route makes, for the same workplace.)
 * The target section's row opens the store's target page (TamDetailViewModel: search-workplaces,
 * the cards; update-workplace-setting, the count per status), narrowed by a status chip; a card
 * opens the store's result (TAMResultDialogFragment), whose users' row lists the target's users at
 * the store (TargetUserDialog). The to-do section's "more" link opens the store's to-do page
 * (TodoDetail), where a status no to-do of the day has shows the empty hint under the status chips.
 * The information header opens the workplace's edit page, which saves and deletes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [PunchTest.ShadowLocationServices::class])
class WorkplaceDetailSectionsTest {
    private lateinit var chain: StartChain
    private lateinit var account: AccountActivity

    @Before
    fun signIn() {
        chain = StartChain()
        chain.placePhone(37.4979, 127.0276)
        account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "manager@example.com", "manager-pass-1"))
        // The main screen puts a leader's app in the leader mode (MainActivity); this sign-in skips it.
        Account.setAppModeLeader()
    }

    @After
    fun stop() {
        // A tap re-arms the app's clickable after a debounce that waits in real time, off the
        // looper: its wake-up comes here, while the looper runs, and not while Robolectric clears
        // the looper after the test, which would leave Compose's dispatcher stalled for the next test.
        waitFor(1_000) { false }
        chain.close()
    }

    @Test
    fun theToDoSectionListsTheDaysToDosAndAttributeEditsAreStored() {
        val detail = openDetail("W0001")

        // The to-do section: the store's to-dos running today, a card each; the one of last
        // February is over.
        assertTrue("the to-dos: ${texts(detail.window.decorView)}", waitFor {
            texts(detail.window.decorView).containsAll(listOf("Check the display shelves", "Count the stock"))
        })
        assertTrue("Cold room log" !in texts(detail.window.decorView))
        // The additional information section loads the store's attributes: its card, no error card.
        val additional = detail.getString(me.obteno.io.cps.R.string.additionalInfoTitle)
        assertTrue("the additional information: ${texts(detail.window.decorView)}", waitFor { additional in texts(detail.window.decorView) })
        assertTrue(detail.getString(me.obteno.io.cps.R.string.errorCardMessage, additional) !in texts(detail.window.decorView))

        // The attribute edits, through the detail's view model for the store.
        val extras = MutableCreationExtras(detail.defaultViewModelCreationExtras).apply {
            set(SAVED_STATE_REGISTRY_OWNER_KEY, detail)
            set(DEFAULT_ARGS_KEY, bundleOf("workplaceId" to "W0001"))
        }
        val viewModel = ViewModelProvider.create(detail.viewModelStore, detail.defaultViewModelProviderFactory, extras)[WorkplaceDetailViewModel::class.java]
        viewModel.updateAttributeText("PA05", "09:00-21:00")
        assertTrue("the opening hours stored", waitFor { stored("PA05")?.get("VALUE")?.asString == "09:00-21:00" })
        viewModel.updateAttributeRadio("PA06", "PO02")
        assertTrue("the store size stored", waitFor { stored("PA06")?.get("OPTION_ID")?.asString == "PO02" })
        // An option the attribute doesn't offer is refused: the stored one stays.
        viewModel.updateAttributeRadio("PA06", "PO09")
        waitFor(2_000) { false }
        assertEquals("PO02", stored("PA06")?.get("OPTION_ID")?.asString)
        assertEquals("the Hongdae store has no values", null, stored("PA05", "W0011"))

        // Loaded again, the detail's attributes hold the edits: the text's value, the chosen option.
        viewModel.loadAllSections("W0001")
        val attributes = {
            ((viewModel.emptyState.value as? SectionsState.Success)?.sections?.filterIsInstance<AdditionalInfoSection>()?.firstOrNull()?.uiState
                as? AttributeUiState.Success)?.attributes.orEmpty()
        }
        assertTrue("the attributes: ${attributes()}", waitFor {
            attributes().any { it is AttributeUiState.Success.Text && it.attributeName == "Opening hours" && it.value == "09:00-21:00" }
        })
        assertTrue("the store size: ${attributes()}", attributes().any { it is AttributeUiState.Success.Radio && it.selectedOptionName == "Large" })

        // The board, report and visit sections load, their calls answered; the boards are the manager's.
        val boards = {
            ((viewModel.emptyState.value as? SectionsState.Success)?.sections?.filterIsInstance<BoardSection>()?.firstOrNull()?.uiState
                as? BoardState.BoardSuccessState)?.boards.orEmpty().map { it.boardName }
        }
        assertTrue("the boards: ${boards()}", waitFor { boards() == listOf("Store board", "Managers board") })
        val loaded = (viewModel.emptyState.value as SectionsState.Success).sections
        assertTrue("the visits and reports: $loaded", loaded.filterIsInstance<VisitSection>().single().uiState is VisitState2.Success &&
            loaded.filterIsInstance<ReportSection>().single().uiState is ReportCountState.Success)
        val sectionCalls = listOf("get-workplace-boards/", "get-workplace-report-count/", "get-workplace-visit-", "get-report-grant")
        assertEquals(emptyList<String>(), chain.server.unanswered().filter { call -> sectionCalls.any { it in call } })

        // The target section's row opens the store's target page: a card for each target with a goal
        // at the store, counted on the "all" chip; the ended chip leaves the ended ones.
        val goals = rows("tamGoals").filter { it["WORKPLACE_ID"].asString == "W0001" }
        val targets = rows("tamTargets").filter { t -> goals.any { it["TAM_ID"] == t["TAM_ID"] } }
        val titles = targets.map { it["TAM_TITLE"].asString }
        val ended = targets.filter { it["END_OFFSET"].asInt < 0 }
        tap(detail, detail.getString(me.obteno.io.cps.R.string.show_more), below = detail.getString(me.obteno.io.cps.R.string.tamSectionTitle))
        val all = detail.getString(me.obteno.io.cps.R.string.tam_status_all) + "(${titles.size})"
        assertTrue("the target page: ${texts(detail.window.decorView)}", waitFor { texts(detail.window.decorView).containsAll(titles + all) })
        tap(detail, detail.getString(TamStatus.COMPLETED.labelResId) + "(${ended.size})")
        val endedTitles = ended.map { it["TAM_TITLE"].asString }
        assertTrue("the ended targets", waitFor { texts(detail.window.decorView).let { t -> t.containsAll(endedTitles) && (titles - endedTitles).none { it in t } } })
        // A card opens the store's result for the target; its users' row lists the target's users at the store.
        tap(detail, endedTitles.first())
        var result: TAMResultDialogFragment? = null
        assertTrue("the result", waitFor { result = detail.supportFragmentManager.fragments.filterIsInstance<TAMResultDialogFragment>().firstOrNull { it.view != null }; result != null })
        (result!!.viewDataBinding as TamResultBinding).apply { executePendingBindings() }.bottomDivider.performClick()
        val users = goals.filter { it["TAM_ID"] == ended.first()["TAM_ID"] }.map { it["USER_ID"] }.distinct().size.toString()
        assertTrue("the store's users", waitFor { (ShadowDialog.getLatestDialog() as? TargetUserDialog)?.summaryView?.text?.toString() == users })
    }

    /**
     * The to-do section's "more" link opens the Gangnam store's to-do page (TodoDetail) with the
     * status chips; none of the store's to-dos is done (their users are all still at them), so the
     * "complete" chip leaves the empty hint below the chips once the list has loaded.
     */
    @Test
    fun theToDoPageShowsTheEmptyHintForAStatusNoToDoOfTheDayHas() {
        val store = chain.server.store()
        @Suppress("UNCHECKED_CAST")
        val todos = store.javaClass.getDeclaredField("todos").apply { isAccessible = true }.get(store) as List<JsonObject>
        synchronized(store) {
            todos.filter { it["WORKPLACE_ID"]?.asString == "W0001" }.flatMap { it["ASSIGNEES"].asJsonArray }.forEach { it.asJsonObject.addProperty("STATUS_TYPE", "WAIT") }
        }
        val detail = openDetail("W0001")
        tap(detail, detail.getString(me.obteno.io.cps.R.string.todoMore))
        val complete = detail.getString(me.obteno.io.cps.R.string.todo_task_complete)
        assertTrue("the to-do page: ${texts(detail.window.decorView)}", waitFor { texts(detail.window.decorView).containsAll(listOf(complete, "Count the stock")) })
        tap(detail, complete)
        val empty = detail.getString(me.obteno.io.cps.R.string.workplace_detail_empty)
        assertTrue("the empty hint: ${texts(detail.window.decorView)}", waitFor { empty in texts(detail.window.decorView) })
        assertTrue("the chips", texts(detail.window.decorView).containsAll(listOf(complete, detail.getString(me.obteno.io.cps.R.string.status_in_progress))))
    }

    /**
     * The Hongdae store's detail, W0011, which the manager manages: its target section shows the
     * store's running target (its cards and their count by status) and its bookmark is stored, a
     * second tap clearing it. The information header's edit icon opens the edit page
     * (PlaceLeaderAddDialogFragment, EDIT) with the store's retailer (its picker lists the company's
     * retailers, the city picker each state's cities) and its attributes; the name and opening
     * hours saved there are stored and the detail shows the new name. Users work at the store, so
     * its delete is refused; the Suwon store has none: deleted, it leaves the backend and its
     * detail closes, telling the explorer.
     */
    @Test
    fun theInformationHeaderOpensTheEditPageWhichSavesTheStoreAndDeletesOneWithoutUsers() {
        val detail = openDetail("W0011")
        val extras = MutableCreationExtras(detail.defaultViewModelCreationExtras).apply {
            set(SAVED_STATE_REGISTRY_OWNER_KEY, detail)
            set(DEFAULT_ARGS_KEY, bundleOf("workplaceId" to "W0011"))
        }
        val viewModel = ViewModelProvider.create(detail.viewModelStore, detail.defaultViewModelProviderFactory, extras)[WorkplaceDetailViewModel::class.java]
        val targets = {
            (viewModel.emptyState.value as? SectionsState.Success)?.sections?.filterIsInstance<TamSection>()?.firstOrNull()?.uiState as? TamState.Success
        }
        viewModel.loadAllSections("W0011")
        assertTrue("the targets: ${targets()}", waitFor { targets()?.cards?.map { it.tamTitle } == listOf("Winter beverage sales") })
        assertEquals(1, targets()!!.totalCount)
        viewModel.toggleBookmark()
        val bookmarked = { rows("workplaceBookmarks").any { it["USER_ID"].asString == "U0002" && it["WORKPLACE_ID"].asString == "W0011" } }
        assertTrue("the bookmark", waitFor { bookmarked() })
        // The detail keeps the stored flag, so a second tap clears the bookmark.
        val flag = { (viewModel.flagTwoLive.value as? WorkplaceState.Success)?.isBookmark }
        assertTrue("the bookmark flag", waitFor { flag() == true })
        viewModel.toggleBookmark()
        assertTrue("the bookmark cleared", waitFor { !bookmarked() && flag() == false })

        var form = openEdit(detail)
        val items = form.additionalItemsLive.value.orEmpty()
        val retailer = items.filterIsInstance<PlaceLeaderAddItem2.ItemSelect>().single { it.type is SearchTarget.Retailer }
        assertEquals("Corner Shop", retailer.selectedLabel)
        // The retailer and city rows' pickers (SearchRealTimeBasicViewModel) list the company's
        // retailers and each state's cities with the state's name.
        assertEquals(rows("workplaceRetailers").size, pickerRows(detail, retailer).size)
        val cities = rows("workplaceStates").flatMap { s -> s["CITIES"].asJsonArray.map { "${it.asJsonObject["CITY_NAME"].asString}(${s["STATE_NAME"].asString})" } }
        val city = items.filterIsInstance<PlaceLeaderAddItem2.ItemSelect>().single { it.type is SearchTarget.City }
        assertEquals(cities, pickerRows(detail, city).map { (it as City).let { c -> "${c.cityName}(${c.stateName})" } })
        items.filterIsInstance<PlaceLeaderAddItem2.TextInput>().single { (it.type as? SearchTarget.Text)?.title == "Opening hours" }.liveData.value = "11:00-23:00"
        form.getAddressItem().workplaceNameInput.value = "Hongdae Flagship"
        form.saveWorkplace()
        assertTrue("the store saved", waitFor { rows("explorerWorkplaces").any { it["WORKPLACE_ID"].asString == "W0011" && it["WORKPLACE_NAME"].asString == "Hongdae Flagship" } })
        assertEquals("11:00-23:00", stored("PA05", "W0011")?.get("VALUE")?.asString)
        assertTrue("the new name: ${texts(detail.window.decorView)}", waitFor { "Hongdae Flagship" in texts(detail.window.decorView) })

        form = openEdit(detail)
        form.deleteWorkplace()
        waitFor(2_000) { false }
        assertTrue("the store kept", rows("explorerWorkplaces").any { it["WORKPLACE_ID"].asString == "W0011" } && !detail.isFinishing)

        val suwon = openDetail("W0010")
        openEdit(suwon).deleteWorkplace()
        assertTrue("the Suwon store's detail closed", waitFor { suwon.isFinishing })
        assertTrue(shadowOf(suwon).resultIntent.getBooleanExtra("EXTRA_KEY_WORKPLACE_DELETED", false))
        assertTrue("the Suwon store deleted", rows("attendanceWorkplaces").none { it["WORKPLACE_ID"].asString == "W0010" })
        assertEquals(emptyList<String>(), chain.server.unanswered().filter { "workplace" in it })
    }

    private fun openDetail(workplaceId: String): WorkplaceDetailActivity {
        WorkplaceNavigationImpl().navigateWorkplaceDetailActivity(account, workplaceId)
        return Robolectric.buildActivity(WorkplaceDetailActivity::class.java, shadowOf(account).nextStartedActivity).setup().get()
    }

    /** Taps the edit icon at the end of the information header's row; the edit page once its rows are built. */
    private fun openEdit(detail: Activity): PlaceLeaderAddViewModel {
        val title = detail.getString(me.obteno.io.cps.R.string.infoTitle)
        var icon: SemanticsNode? = null
        assertTrue("the edit icon", waitFor {
            val all = nodes(detail.window.decorView)
            val row = all.firstOrNull { title in label(it) }?.boundsInWindow
            icon = row?.let { r ->
                all.filter { it.config.getOrNull(SemanticsActions.OnClick) != null && tree(it).all { n -> label(n).isEmpty() } && it.boundsInWindow.center.y in r.top..r.bottom }
                    .maxByOrNull { it.boundsInWindow.right }
            }
            icon != null
        })
        icon!!.config[SemanticsActions.OnClick].action!!.invoke()
        var form: PlaceLeaderAddViewModel? = null
        assertTrue("the edit page", waitFor {
            form = (detail as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
                .filterIsInstance<PlaceLeaderAddDialogFragment>().lastOrNull { it.isAdded && it.view != null }?.viewModel
            form?.additionalItemsLive?.value.orEmpty().any { it is PlaceLeaderAddItem2.TextInput && it.type is SearchTarget.Text }
        })
        return form!!
    }

    /** Taps the clickable around the first text shown below the text [below] (if given), scrolling the list down to it. */
    private fun tap(activity: Activity, text: String, below: String? = null) {
        var node: SemanticsNode? = null
        assertTrue("\"$text\": ${texts(activity.window.decorView)}", waitFor {
            val all = nodes(activity.window.decorView)
            val top = if (below == null) Float.NEGATIVE_INFINITY else all.firstOrNull { below in label(it) }?.boundsInWindow?.top ?: Float.POSITIVE_INFINITY
            node = all.filter { text in label(it) && it.boundsInWindow.top > top }.minByOrNull { it.boundsInWindow.top }
            while (node != null && node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node!!.parent
            if (node == null) all.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) }?.action?.invoke(0f, 300f)
            node != null
        })
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The rows the select row's picker lists once loaded; the picker is closed after. */
    private fun pickerRows(detail: WorkplaceDetailActivity, row: PlaceLeaderAddItem2.ItemSelect): List<Any> {
        row.optionClickAction(row.type, row.customId)
        var shown: List<*>? = null
        assertTrue("the picker", waitFor { shown = picker(detail.supportFragmentManager)?.takeIf { it.view != null }?.viewModel?.searchResults?.value as? List<*>; !shown.isNullOrEmpty() })
        (picker(detail.supportFragmentManager)!!.parentFragment as androidx.fragment.app.DialogFragment).dismissNow()
        return shown!!.map { (it as SearchRealTimeBasicFragment.Adapter.UiModel).model }
    }

    private fun picker(manager: androidx.fragment.app.FragmentManager): SearchRealTimeBasicFragment? =
        manager.fragments.firstNotNullOfOrNull { it as? SearchRealTimeBasicFragment ?: picker(it.childFragmentManager) }

    private fun rows(table: String): List<JsonObject> {
        val store = chain.server.store()
        val method = store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return synchronized(store) { (method.invoke(store, table) as List<JsonObject>).map { it.deepCopy() } }
    }

    /** The backend's stored value of the attribute for the workplace (WorkplaceDetailApi's placeAttrValues). */
    private fun stored(attrId: String, workplaceId: String = "W0001"): JsonObject? =
        rows("placeAttrValues").lastOrNull { it.get("WORKPLACE_ID").asString == workplaceId && it.get("ATTR_ID").asString == attrId }

    private fun waitFor(millis: Long = 30_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        return done()
    }

    /** The texts of the Compose trees under the view. */
    private fun texts(view: View): List<String> = nodes(view).flatMap(::label)

    /** The semantics nodes of the Compose trees under the view. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun nodes(view: View): List<SemanticsNode> =
        (if (view is RootForTest) view.also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode.let(::tree) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) } else emptyList())

    private fun tree(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::tree)

    private fun label(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()
}
