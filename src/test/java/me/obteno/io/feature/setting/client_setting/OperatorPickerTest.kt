package me.obteno.io.feature.setting.client_setting

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity
import app.binding.SearchFilterBinding
import app.binding.SearchRealTimeUserBinding
import app.binding.UserItemBinding3
import app.setting.navigation.ClientSettingNavigationImpl
import backend.AccountRecords
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.common.search.SearchRealTimeDialogFragment
import me.obteno.io.architecture.common.search.fragment.realtime.SearchRealTimeUserFragment
import me.obteno.io.net.NET
import me.obteno.io.shared.user.UserLegacy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The operators page's add button opens the leader picker (SearchRealTimeDialogFragment
 * over dialog_search_real_time / SearchSelectedBinding, its user page SearchRealTimeUserFragment
 * with UserLegacyBinding rows); it lists leaders and no staff member, and the leader ticked and
 * confirmed with the picker's select button is stored as an operator and listed on the page.
 * (ClientSettingTest hands the picker's answer over itself: it was written while the picker could
 * not open.)
 */
@RunWith(RobolectricTestRunner::class)
class OperatorPickerTest {

    private class Launches : ActivityResultLauncher<Intent>() {
        val intents = mutableListOf<Intent>()
        override fun launch(input: Intent, options: ActivityOptionsCompat?) {
            intents += input
        }
        override fun unregister() = Unit
        override val contract: ActivityResultContract<Intent, *> = ActivityResultContracts.StartActivityForResult()
    }

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun allNodes(activity: Activity): List<SemanticsNode> =
        roots(activity.window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun texts(activity: Activity): List<String> =
        allNodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun settle(chain: StartChain, activity: Activity, done: () -> Boolean): Boolean = chain.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
        done()
    }

    @Test
    fun theAddButtonsPickerListsLeadersAndTheOneConfirmedBecomesAnOperator() {
        StartChain().use { chain ->
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "manager@example.com", "manager-pass-1"))
            val launches = Launches()
            ClientSettingNavigationImpl().navigateClientOperator(account, launches)
            val operators = Robolectric.buildActivity(ClientSettingActivity::class.java, launches.intents.single()).setup().get()
            assertTrue(settle(chain, operators) { texts(operators).contains("Manager Lee") })

            // The add button: the one button without a text.
            val add = allNodes(operators).single { n ->
                n.config.getOrNull(SemanticsProperties.Role) == Role.Button && nodes(n).none { it.config.getOrNull(SemanticsProperties.Text) != null }
            }
            add.config[SemanticsActions.OnClick].action!!.invoke()
            val picker = { (operators as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<SearchRealTimeDialogFragment>().firstOrNull() }
            assertTrue("the picker opens", settle(chain, operators) { picker() != null })
            val page = { picker()!!.childFragmentManager.fragments.filterIsInstance<SearchRealTimeUserFragment>().firstOrNull() }
            assertTrue("its user page", settle(chain, operators) { page() != null })
            val list = { (page()!!.viewDataBinding as SearchRealTimeUserBinding).resultList }
            val rows = {
                val adapter = list().adapter
                (0 until (adapter?.itemCount ?: 0)).mapNotNull { list().findViewHolderForAdapterPosition(it)?.itemView }
                    .mapNotNull { androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(it) as? UserItemBinding3 }
            }
            assertTrue("leader rows", settle(chain, operators) {
                list().let { it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY)); it.layout(0, 0, 1080, 2000) }
                rows().any { it.user?.Name == "Leader Park" }
            })
            val users = rows().mapNotNull { it.user }
            assertTrue(users.none { it.Name == "Staff Kim" })

            rows().single { it.user?.Name == "Leader Park" }.root.performClick()
            chain.idle()
            (picker()!!.viewDataBinding as SearchFilterBinding).textLeft.performClick()
            assertTrue(settle(chain, operators) { texts(operators).contains("Leader Park") })
            assertTrue(AccountRecords.table(chain.server, "operators").any { it.get("USER_ID").asString == "U0023" })
        }
    }
}
