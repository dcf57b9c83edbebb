package me.obteno.data.network.repository.remote

import app.result.ApiResult
import kotlinx.coroutines.runBlocking
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.net.NET
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A signed-in staff member's tasks of the day arrive from ApiService as the task model. */
@RunWith(RobolectricTestRunner::class)
class TaskRemoteDataSourceTest {

    @Test
    fun tasksOfTheDayArriveAsTheTaskModel() {
        StartChain().use { chain ->
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))
            val result = runBlocking {
                TaskRemoteDataSource().getTasks(mapOf("TASK_DATE" to "2024-06-03"), DateTime.now(), false, false, false)
            }
            val tasks = (result as ApiResult.Success).data.body?.tdTaskList.orEmpty()
            assertEquals(listOf("TK0001" to "WAIT", "TK0002" to "WAIT"), tasks.map { it.taskId to it.statusType })
        }
    }
}
