package me.obteno.io.architecture.users

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.paging.PagingSource
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import me.obteno.data.network.repository.UserRemoteRepository
import me.obteno.data.network.repository.remote.UserRemoteDataSource
import me.obteno.domain.usecase.user.GetUsers
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import app.injection.UseCaseProvider
import me.obteno.io.architecture.data.user.usecase.SearchUsersV2
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.users.detail.UserDetailActivity
import me.obteno.io.cps.R
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.NET
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The manager's members. A member's detail (UserDetailActivity) as the program's starter
 * opens it, for a member who left: the header shows them as resigned, their resign date moves (not
 * before the hire date), and its recover takes them back
 * (stored as working, the caller told RESULT_OK, listed with the working members again). Then what
 * the member list rests on: its pages as its paging source loads them through the app's GetUsers
 * (working members, the resigned mode, the not-joined filter and its count), and the member search
 * its search dialog's user page runs (SearchUsersV2, managed members), finding a member by name (the
 * dialog's own bindings are still left out); neither lists another company's members.
 */
@RunWith(RobolectricTestRunner::class)
class UsersTest {

    @Test
    fun theMemberListShowsTheSeedsMembersAndTheSearchFindsOneByName() {
        StartChain().use { chain ->
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "manager@example.com", "manager-pass-1"))
            val getUsers = GetUsers(UserRemoteRepository(UserRemoteDataSource()))

            // The list as a manager sees it (UsersViewModelV2: isManaged null, every group).
            val working = names(load(getUsers, resigned = false, joined = null))
            assertTrue(working.toString(), working.containsAll(listOf("Staff Kim", "Manager Lee", "Clerk Choi", "Cashier Jung", "Porter Yoon")))
            assertTrue(working.toString(), "Former Han" !in working && "Former Seo" !in working)
            // Other companies' owners (their Head Office has the manager's group id) are not listed.
            assertTrue(working.toString(), "Owner Bae" !in working && "Owner Kang" !in working)

            // The resigned mode (the menu's resigned members) lists only those who left.
            val resigned = load(getUsers, resigned = true, joined = null)
            assertEquals(setOf("Former Han", "Former Seo"), names(resigned).toSet())
            assertTrue(resigned.all { it.isResign == "1" })

            // The not-joined filter lists the members who have not joined and publishes their count.
            val notJoinedCount = MutableStateFlow(-1)
            val notJoined = names(load(getUsers, resigned = false, joined = false, notJoinedCount))
            assertEquals(setOf("Cashier Jung", "Porter Yoon"), notJoined.toSet())
            assertEquals(2, notJoinedCount.value)
            assertTrue("Cashier Jung" !in names(load(getUsers, resigned = false, joined = true)))

            // The list's search (SearchFullDialogFragment's user page, managed members only) as its data
            // source asks for a name: the member whose name holds it, and no one else.
            assertEquals(listOf("Clerk Choi"), search(chain, "choi", resigned = false))
            assertEquals(emptyList<String>(), search(chain, "Owner", resigned = false))
            // In the resigned mode the search finds only those who left.
            assertEquals(listOf("Former Han"), search(chain, "Han", resigned = true))
            assertEquals(emptyList<String>(), search(chain, "Choi", resigned = true))
        }
    }

    // A member's detail as the program's starter opens it (LegacyFeatureNavigationImpl, as the
    // client settings do), for a member the resigned list holds: the detail's recover takes them back.
    @Test
    fun aMemberWhoLeftIsTakenBackFromTheDetail() {
        StartChain().use { chain ->
            // This manager may change members (the shared seed's manager may not).
            val store = chain.server.store()
            val users = store.javaClass.getDeclaredField("usersById").apply { isAccessible = true }.get(store) as Map<*, *>
            val manager = users["U0002"]!!
            val info = manager.javaClass.getDeclaredField("info").apply { isAccessible = true }.get(manager) as JsonObject
            synchronized(store) { info.getAsJsonObject("PERMISSION_INFO").addProperty("USER_MOD", "1") }
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "manager@example.com", "manager-pass-1"))
            val getUsers = GetUsers(UserRemoteRepository(UserRemoteDataSource()))
            val han = load(getUsers, resigned = true, joined = null).single { it.userName == "Former Han" }

            app.navigation.LegacyFeatureNavigationImpl().navigateUserDetailActivity(account, han, 0)
            val opened = shadowOf(account).nextStartedActivity
            assertEquals(UserDetailActivity::class.java.name, opened.component?.className)
            val detail = Robolectric.buildActivity(UserDetailActivity::class.java, opened).setup().get()
            assertTrue("the detail loaded", frames(chain) { detail.viewModel.user.value != null })
            val recover = detail.getString(R.string.B1678)
            assertTrue(texts(detail).toString(), frames(chain) { recover in texts(detail) })
            assertTrue(texts(detail).toString(), texts(detail).any { "Former Han" in it })

            // The resign date moved (UserDetailViewModel.updateResignation, the header's date row):
            // stored; a day before the hire date is refused and the stored one stays.
            detail.viewModel.updateResignation(han, DateTime(2023, 12, 15, 12, 0))
            assertTrue("the date moved", frames(chain) { member(chain, "U0034").get("RESIGN_DATE")?.asString == "2023-12-15" })
            detail.viewModel.updateResignation(han, DateTime(2022, 1, 3, 12, 0))
            assertTrue("a day before the hire date", frames(chain) { detail.viewModel.errorCodeLive.value == 1 })
            assertEquals("2023-12-15", member(chain, "U0034").get("RESIGN_DATE")?.asString)

            clickText(detail, recover)
            assertTrue("stored as working", frames(chain) { member(chain, "U0034").get("IS_RESIGN")?.asString == "0" })
            assertTrue("the list is told", frames(chain) { shadowOf(detail).resultCode == Activity.RESULT_OK })
            assertTrue("Former Han" in names(load(getUsers, resigned = false, joined = null)))
            assertTrue("Former Han" !in names(load(getUsers, resigned = true, joined = null)))
        }
    }

    private fun load(getUsers: GetUsers, resigned: Boolean, joined: Boolean?, count: MutableStateFlow<Int>? = null): List<User> =
        runBlocking {
            val page = UsersPagingSource(getUsers, count, null, null, resigned, joined)
                .load(PagingSource.LoadParams.Refresh(null, 20, false))
            (page as PagingSource.LoadResult.Page).data
        }

    private fun search(chain: StartChain, name: String, resigned: Boolean): List<String>? {
        var found: List<String>? = null
        UseCaseProvider.getArchitectureInstance().execute(
            UseCaseProvider.createSearchUsersV2(chain.app),
            SearchUsersV2.RequestValues(name, 0, resigned, true, resigned),
            object : UseCase.UseCaseCallback<SearchUsersV2.ResponseValue> {
                override fun onSuccess(response: SearchUsersV2.ResponseValue?) {
                    found = response?.users.orEmpty().map { (it as UserLegacy).Name }
                }

                override fun onError(message: String?) {
                    found = listOf("error: $message")
                }
            })
        chain.waitFor { found != null }
        return found
    }

    /** Waits as [StartChain.waitFor] does, letting the clock run so Compose's frames and paging go on. */
    private fun frames(chain: StartChain, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return done()
    }

    private fun openList(chain: StartChain, from: Activity, open: () -> Unit): UsersActivity {
        open()
        val started = shadowOf(from).nextStartedActivity
        assertEquals(UsersActivity::class.java.name, started.component?.className)
        return Robolectric.buildActivity(UsersActivity::class.java, started).setup().get().also { chain.idle() }
    }

    private fun composeRoots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun allNodes(activity: Activity): List<SemanticsNode> =
        composeRoots(activity.window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun texts(activity: Activity): List<String> = allNodes(activity).flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()
    }

    /** Taps the nearest clickable node around the text, as a finger on it does. */
    private fun clickText(activity: Activity, text: String) {
        var node: SemanticsNode? = allNodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** A member without a sign-in as the backend keeps it. */
    private fun member(chain: StartChain, userId: String): JsonObject {
        val store = chain.server.store()
        val table = store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return synchronized(store) { (table.invoke(store, "members") as List<JsonObject>).single { it.get("USER_ID").asString == userId } }
    }

    private fun names(users: List<User>) = users.map { it.userName }
}
