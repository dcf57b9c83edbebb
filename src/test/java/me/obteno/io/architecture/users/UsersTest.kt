package me.obteno.io.architecture.users

import androidx.paging.PagingSource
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
import me.obteno.io.net.NET
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Issue 33, the manager's member list. The list's screen (UsersActivity / UsersFragmentV2) is still
 * left out (its add and invite dialogs don't compile yet), and so is its search dialog's binding
 * (SearchBarBinding), so this checks what the list rests on: its pages as its paging source loads
 * them through the app's GetUsers (working members, the resigned mode, the not-joined filter and
 * its count), and the member search that dialog's user page runs (SearchUsersV2, managed members),
 * finding a member by name.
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
            // In the resigned mode the search finds only those who left.
            assertEquals(listOf("Former Han"), search(chain, "Han", resigned = true))
            assertEquals(emptyList<String>(), search(chain, "Choi", resigned = true))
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

    private fun names(users: List<User>) = users.map { it.userName }
}
