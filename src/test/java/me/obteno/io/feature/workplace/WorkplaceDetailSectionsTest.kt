package me.obteno.io.feature.workplace

import android.os.Looper
import androidx.compose.ui.node.RootForTest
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
import app.attendance4.VisitState2
import app.sections.BoardSection
import app.sections.ReportSection
import app.sections.VisitSection
import app.sections.AdditionalInfoSection
import app.sections.SectionsState
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.staff.home.PunchTest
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
    }

    @After
    fun stop() = chain.close()

    @Test
    fun theToDoSectionListsTheDaysToDosAndAttributeEditsAreStored() {
        WorkplaceNavigationImpl().navigateWorkplaceDetailActivity(account, "W0001")
        val detail = Robolectric.buildActivity(WorkplaceDetailActivity::class.java, shadowOf(account).nextStartedActivity).setup().get()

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
    }

    /** The backend's stored value of the attribute for the workplace (WorkplaceDetailApi's placeAttrValues). */
    private fun stored(attrId: String, workplaceId: String = "W0001"): JsonObject? {
        val store = chain.server.store()
        val table = store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }
        return synchronized(store) {
            @Suppress("UNCHECKED_CAST")
            (table.invoke(store, "placeAttrValues") as List<JsonObject>)
                .lastOrNull { it.get("WORKPLACE_ID").asString == workplaceId && it.get("ATTR_ID").asString == attrId }?.deepCopy()
        }
    }

    private fun waitFor(millis: Long = 30_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        return done()
    }

    /** The texts of the Compose trees under the view. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun texts(view: View): List<String> =
        (if (view is RootForTest) view.also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode.let(::labels) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList())

    private fun labels(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() + node.children.flatMap(::labels)
}
