package me.obteno.io.architecture.c2e

import android.app.Activity
import android.app.Instrumentation
import android.content.Intent
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.platform.app.InstrumentationRegistry
import app.text.DeviceInfo2
import app.notice.model.SurveyNotice
import app.ui.mixedlist.MixedItemAdapter
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.c2e.detail.C2ENoticeDetailFragment
import me.obteno.io.architecture.c2e.detail.C2ESurveyDetailFragment
import me.obteno.io.architecture.c2e.main.C2EMainFragment
import me.obteno.io.architecture.c2e.survey.C2ESurveyActivity
import me.obteno.io.architecture.c2e.survey.response.C2ESurveyResponseFragment
import me.obteno.io.architecture.c2e.survey.result.C2ESurveyResultFragment
import me.obteno.io.architecture.c2e.survey.result.sub.ResultPhotoFragment
import me.obteno.io.architecture.c2e.survey.result.sub.ResultSingleChoiceFragment
import me.obteno.io.architecture.c2e.survey.result.sub.ResultSubFragment
import me.obteno.io.architecture.data.C2E
import me.obteno.io.architecture.data.source.local.database.ShoplDatabase
import me.obteno.io.cps.R
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.NET
import me.obteno.io.net.data.SurveyOptionData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Notices and surveys: the menu's notice entry (AppNavigator.openSurveyNotice, as the
 * staff and leader menus call it) opens C2EActivity, whose list comes from the backend and is kept
 * in the app's database (C2EDao); a tapped row opens C2EDetailActivity, which marks a notice read;
 * a survey is answered page by page in C2ESurveyActivity, which keeps a required question from
 * being passed over and hands the answer back to the detail, and the writer's result screen counts the answers.
 */
@RunWith(RobolectricTestRunner::class)
class NoticeSurveyTest {

    @Test
    fun listShowsTheSeedNoticesAndSurveysAndOpeningANoticeMarksItRead() {
        StartChain().use { chain ->
            watchStarts()
            val account = signIn(chain, "staff@example.com", "staff-pass-1")
            val list = openList(chain, account, leader = false)
            val fragment = fragmentOf<C2EMainFragment>(list)
            assertTrue(chain.waitFor { rows(fragment).size >= 4 })
            val titles = rows(fragment).map { it.title }
            assertTrue(titles.toString(), titles.containsAll(listOf("Holiday opening hours", "New uniforms", "Staff room survey", "Last month's rota")))
            assertEquals(0, row(fragment, "Holiday opening hours").item.isConfirm)
            assertEquals(1, row(fragment, "New uniforms").item.isConfirm)

            tapRow(chain, list, fragment, "Holiday opening hours")
            val detail = follow(chain, C2EDetailActivity::class.java)
            assertTrue(chain.waitFor { texts(detail).contains("All stores open at 10:00 on public holidays.") })
            val notice = fragmentOf<C2ENoticeDetailFragment>(detail)
            assertTrue(chain.waitFor { notice.presenter.c2e.isConfirm == 1 })

            // The list read again from the backend after the detail confirmed it: read there, and
            // in the app's own table of notices.
            fragment.viewModel.invalidate()
            assertTrue(chain.waitFor { rows(fragment).any { it.title == "Holiday opening hours" && it.item.isConfirm == 1 } })
            assertTrue(chain.waitFor { stored(chain).any { it.c2eId == "NT0101" && it.isConfirm == 1 } })
        }
    }

    @Test
    fun aRequiredQuestionHoldsTheSurveyBackAndSubmittedAnswersAreCountedInTheResults() {
        StartChain().use { chain ->
            val detail = openSurveyDetail(chain, signIn(chain, "staff@example.com", "staff-pass-1"), leader = false, title = "Staff room survey")
            detail.actionButton.performClick()
            val answering = follow(chain, C2ESurveyActivity::class.java)
            val response = fragmentOf<C2ESurveyResponseFragment>(answering)
            assertTrue(chain.waitFor { option(response, "12:30") != null })
            // The first question is required: the screen does not let it be passed over.
            assertEquals(View.VISIBLE, response.nextButton.visibility)
            assertFalse(response.nextButton.isEnabled)

            option(response, "12:30")!!.performClick()
            assertTrue(response.nextButton.isEnabled)
            response.nextButton.performClick()
            assertTrue(chain.waitFor { option(response, "Lockers") != null })
            option(response, "Lockers")!!.performClick()
            response.nextButton.performClick()
            assertTrue(chain.waitFor { response.rootView.findViewById<EditText>(R.id.essay_input)?.isShown == true })
            response.rootView.findViewById<EditText>(R.id.essay_input).setText("A kettle")
            assertEquals(View.VISIBLE, response.finishButton.visibility)
            assertTrue(response.finishButton.isEnabled)
            response.finishButton.performClick()
            chain.idle()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
            assertTrue(chain.waitFor { answering.isFinishing })
            // The answer handed back to the detail, which then tells the list it changed.
            shadowOf(detail.requireActivity()).receiveResult(answering.intent, shadowOf(answering).resultCode, null)
            detail.requireActivity().onBackPressed()
            assertEquals(8817, shadowOf(detail.requireActivity()).resultCode)
            // The list, handed the detail's answer, reads itself again: the survey answered.
            shadowOf(lastList).receiveResult(detail.requireActivity().intent, 8817, null)
            assertTrue(chain.waitFor { rows(fragmentOf(lastList!!)).any { it.title == "Staff room survey" && it.item.isAnswer == 1 } })

            // The writer, on a phone of their own (a device registered to the staff member is
            // refused), opens the survey from the leader's list and sees the answer counted.
            DeviceInfo2::class.java.getDeclaredField("uuid").apply { isAccessible = true }.set(null, "leader-phone")
            val manager = signIn(chain, "manager@example.com", "manager-pass-1")
            val leaderList = openList(chain, manager, leader = true)
            val leaderFragment = fragmentOf<C2EMainFragment>(leaderList)
            assertTrue(chain.waitFor { rows(leaderFragment).any { it.title == "Staff room survey" } })
            assertEquals(1, row(leaderFragment, "Staff room survey").item.answerCnt)
            tapRow(chain, leaderList, leaderFragment, "Staff room survey")
            val writerDetail = follow(chain, C2EDetailActivity::class.java)
            val writerSurvey = fragmentOf<C2ESurveyDetailFragment>(writerDetail)
            // The button shows before the survey's detail has come (the presenter's noticeDetail,
            // which its tap reads): waited for as a user waits for the page.
            assertTrue(chain.waitFor { writerSurvey.actionButton.visibility == View.VISIBLE && writerSurvey.presenter?.noticeDetail != null })
            writerSurvey.actionButton.performClick()

            val results = follow(chain, C2ESurveyActivity::class.java)
            assertTrue(chain.waitFor { layout(results); choiceResults(results).isNotEmpty() })
            val counts = choiceResults(results).associate { it.OPTION_NAME to it.ANSWER_CNT }
            assertEquals(mapOf("11:30" to 0, "12:30" to 1, "13:30" to 0), counts)
            val page = resultPages(results).first()
            assertEquals("1", page.requireView().findViewById<TextView>(R.id.participantCount).text.toString())
        }
    }

    @Test
    fun aPhotoQuestionsResultsListWhoAnsweredItWithAPhoto() {
        StartChain().use { chain ->
            // The photo question's page lists the staff member's answer, a row with their name.
            val results = openSurvey(chain, "manager@example.com", "manager-pass-1", leader = true, title = "Shelf check")
            fun photoRows(): View? = resultPages(results).firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<ResultPhotoFragment>()?.firstOrNull()?.recyclerView
            assertTrue(chain.waitFor { layout(results); photoRows()?.let { "Staff Kim" in textsOf(it) } == true })
        }
    }

    /** Signs in, taps the survey's row in the list and its detail's action button: the survey's answer or results screen. */
    private fun openSurvey(chain: StartChain, email: String, password: String, leader: Boolean, title: String): C2ESurveyActivity {
        openSurveyDetail(chain, signIn(chain, email, password), leader, title).actionButton.performClick()
        return follow(chain, C2ESurveyActivity::class.java)
    }

    /** The list that openSurveyDetail opened last. */
    private var lastList: C2EActivity? = null

    /** From a signed-in screen: the menu's list, the survey's row tapped and its detail loaded. */
    internal fun openSurveyDetail(chain: StartChain, from: Activity, leader: Boolean, title: String): C2ESurveyDetailFragment {
        watchStarts()
        val list = openList(chain, from, leader).also { lastList = it }
        val listFragment = fragmentOf<C2EMainFragment>(list)
        assertTrue(chain.waitFor { rows(listFragment).any { it.title == title } })
        tapRow(chain, list, listFragment, title)
        val survey = fragmentOf<C2ESurveyDetailFragment>(follow(chain, C2EDetailActivity::class.java))
        // The layout shows the button before the detail loads: wait for the loaded detail too.
        assertTrue(chain.waitFor { survey.presenter?.noticeDetail != null && survey.actionButton.visibility == View.VISIBLE })
        return survey
    }

    internal fun signIn(chain: StartChain, email: String, password: String): AccountActivity {
        // The start screen (IntroActivity) sets the date formats up on every start; this sign-in skips it.
        app.datetime.DateTimeUtils.initFormatters(chain.app)
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, email, password))
        return account
    }

    /** The menus' notice entry (StaffMenuFragment and LeaderMenuFragment, MenuModel.C2E). */
    private fun openList(chain: StartChain, from: Activity, leader: Boolean): C2EActivity {
        AppNavigator.openSurveyNotice(from, leader)
        return follow(chain, C2EActivity::class.java)
    }

    /**
     * The started intents as the system hands them over: parcelled when started (a screen may
     * change the objects it put in afterwards, as the list marks its row read).
     */
    private val handedOver = mutableListOf<Intent>()

    private fun watchStarts() {
        InstrumentationRegistry.getInstrumentation().addMonitor(object : Instrumentation.ActivityMonitor() {
            override fun onStartActivity(intent: Intent): Instrumentation.ActivityResult? {
                val parcel = Parcel.obtain()
                intent.writeToParcel(parcel, 0)
                parcel.setDataPosition(0)
                handedOver += Intent.CREATOR.createFromParcel(parcel)
                parcel.recycle()
                return null
            }
        })
    }

    private fun <T : Activity> follow(chain: StartChain, type: Class<T>): T {
        val started: Intent = generateSequence { chain.nextStarted(30_000) }.first { it.component?.className == type.name }
        val intent = handedOver.lastOrNull { it.component == started.component } ?: started
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        chain.screen(activity)
        return activity
    }

    private inline fun <reified F : Fragment> fragmentOf(activity: FragmentActivity): F {
        return activity.supportFragmentManager.fragments.filterIsInstance<F>().first()
    }

    private fun rows(fragment: C2EMainFragment): List<SurveyNotice> =
        (fragment.viewDataBinding.recyclerView.adapter as MixedItemAdapter).currentList.orEmpty().filterIsInstance<SurveyNotice>()

    private fun row(fragment: C2EMainFragment, title: String): SurveyNotice = rows(fragment).first { it.title == title }

    /** Lays the screen out (rows exist only once the list is laid out) and taps the row with the title. */
    private fun tapRow(chain: StartChain, activity: Activity, fragment: C2EMainFragment, title: String) {
        layout(activity)
        val list = fragment.viewDataBinding.recyclerView
        val rowView = (0 until list.childCount).map { list.getChildAt(it) }.first { title in textsOf(it) }
        rowView.performClick()
        chain.idle()
    }

    /** A layout pass of the screen, as a frame would make (lists and pagers fill in their children then). */
    private fun layout(activity: Activity) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
    }

    private fun texts(activity: Activity): List<String> = textsOf(activity.window.decorView)

    private fun textsOf(view: View): List<String> {
        val into = mutableListOf<String>()
        fun collect(v: View) {
            if (v is TextView) into += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(view)
        return into
    }

    /** The choice (radio button or check box) with the label on the question page shown. */
    internal fun option(response: C2ESurveyResponseFragment, label: String): View? {
        val container = response.rootView.findViewById<ViewGroup>(R.id.surveyContainer) ?: return null
        var found: View? = null
        fun find(v: View) {
            if (v is TextView && v !is EditText && v.text.toString() == label && v.isClickable) found = v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
        }
        find(container)
        return found
    }

    /** The result screen's question pages, which its result fragment holds. */
    private fun resultPages(activity: FragmentActivity): List<ResultSubFragment> =
        fragmentOf<C2ESurveyResultFragment>(activity).childFragmentManager.fragments.filterIsInstance<ResultSubFragment>()

    /** The rows of the first question's choice results on the result screen. */
    private fun choiceResults(activity: FragmentActivity): List<SurveyOptionData> {
        val page = resultPages(activity).firstOrNull() ?: return emptyList()
        val choices = page.childFragmentManager.fragments.filterIsInstance<ResultSingleChoiceFragment>().firstOrNull() ?: return emptyList()
        return choices.adapter?.items.orEmpty().filterIsInstance<SurveyOptionData>()
    }

    /** The notices the app keeps in its database (C2EDao), read off the main thread as Room asks. */
    private fun stored(chain: StartChain): List<C2E> {
        var rows: List<C2E> = emptyList()
        val reader = Thread { rows = ShoplDatabase.getInstance(chain.app).c2EDao().getC2Es(0, 100, false) }
        reader.start()
        reader.join()
        return rows
    }
}
