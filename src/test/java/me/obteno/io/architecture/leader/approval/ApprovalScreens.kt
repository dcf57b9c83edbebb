package me.obteno.io.architecture.leader.approval

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.LeaderMainBinding
import me.obteno.io.StartChain
import me.obteno.io.activity.main.MainActivity
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.leader.LeaderFragment
import me.obteno.io.cps.R
import android.os.Looper
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** What the approval tests do on the screens: sign in, open the Approval tab, read and tap compose rows. */
object ApprovalScreens {

    /** Signs the manager in through the sign-in screen and opens the leader tab Approval. */
    fun approvalTab(chain: StartChain): Pair<MainActivity, LeaderApprovalFragment> {
        val account = chain.launch(stopAt = { it is AccountActivity }) as AccountActivity
        val main = chain.signIn(account, "manager@example.com", "manager-pass-1") as MainActivity
        val leader = main.supportFragmentManager.fragments.filterIsInstance<LeaderFragment>().single()
        (leader.viewDataBinding as LeaderMainBinding).bottomNav.selectedItemId = R.id.leaderApprovalTab
        chain.idle()
        return main to leader.childFragmentManager.findFragmentByTag("1") as LeaderApprovalFragment
    }

    /**
     * Runs the main looper, moving its clock on so that animations (screen transitions, popups)
     * finish, until [done] holds or ten seconds pass; whether it holds. [done] runs once a turn
     * (a tap in it happens once).
     */
    fun settle(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            if (done()) return true
            if (System.currentTimeMillis() >= end) return false
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * The row holder of type [T] at the position once the list has laid it out (the looper's clock
     * moved on). A paged list reaches its adapter after a diff: until then the position may hold
     * the footer's holder.
     */
    inline fun <reified T : RecyclerView.ViewHolder> holder(list: RecyclerView, position: Int): T {
        settle { list.findViewHolderForAdapterPosition(position) is T }
        return checkNotNull(list.findViewHolderForAdapterPosition(position) as? T) {
            "no row $position: shown=${list.isShown} height=${list.height} items=${list.adapter?.itemCount}"
        }
    }

    /** The activity of this type the app started next, created as the system would. */
    fun <T : FragmentActivity> open(chain: StartChain, type: Class<T>): T {
        val intent: Intent = generateSequence { chain.nextStarted(5_000) }.first { it.component?.className == type.name }
        return Robolectric.buildActivity(type, intent).setup().get().also { chain.screen(it) }
    }

    /** The clickable nodes of the compose content in the view: the texts of each, and its click. */
    fun rows(view: View): List<Pair<List<String>, () -> Unit>> {
        val out = mutableListOf<Pair<List<String>, () -> Unit>>()
        fun walk(node: SemanticsNode) {
            val click = node.config.getOrNull(SemanticsActions.OnClick)?.action
            if (click != null) out += texts(node) to { click(); Unit }
            node.children.forEach { walk(it) }
        }
        composeRoots(view).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    /** Every text the compose content in the view shows. */
    fun texts(view: View): List<String> = composeRoots(view).flatMap { texts(it.semanticsOwner.unmergedRootSemanticsNode) }

    /** The activity's window and the dialog shown over it, where compose popups draw. */
    fun windows(activity: Activity): List<View> =
        listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView, activity.window.decorView)

    /** Taps the first clickable node (in a shown dialog first) whose texts hold the text; whether there was one. */
    fun tap(activity: Activity, text: String): Boolean =
        windows(activity).firstNotNullOfOrNull { view -> rows(view).firstOrNull { text in it.first } }
            ?.second?.invoke()?.let { true } ?: false

    /** Every text and content description the activity's compose content and popup show. */
    fun shown(activity: Activity): List<String> = windows(activity).flatMap { texts(it) }

    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + node.children.flatMap { texts(it) }

    /** Every compose root in the view's tree (a screen may hold more than one). */
    private fun composeRoots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
