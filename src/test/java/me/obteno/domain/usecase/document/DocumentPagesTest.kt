package me.obteno.domain.usecase.document

import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import me.obteno.core.common.legacy_config.DocumentConst
import me.obteno.core.common.legacy_config.Sort
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.data.network.repository.CheckedDataSource
import me.obteno.data.network.repository.DocumentRepository
import me.obteno.data.network.repository.local.LocalPreferenceDataSource
import me.obteno.data.network.repository.remote.DocumentRemoteDataSource
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.data.Account
import me.obteno.io.feature.document.list.paging.DocumentListPagingSource
import me.obteno.io.feature.document.list.paging.DocumentSearchPagingSource
import me.obteno.io.feature.document.list.paging.DocumentTaskListPagingSource
import me.obteno.io.feature.document.list.paging.DocumentTaskSearchPagingSource
import me.obteno.io.net.NET
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The document pages the box and status screens page through: the staff member's boxes
 * from the sign-in (the profile's DOCUMENT_GROUP_LIST), their own tasks in a box (GetDocumentTasks:
 * newest sent first or oldest, searched by title); a document's recipients
 * (GetSpecificDocumentTasks, the status screen's page) are refused to a recipient who is not the
 * box's operator. A member who sees no box reads an empty box list. A box's list and search pagers
 * reload at the page the user was reading.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentPagesTest {

    @Test
    fun theStaffBoxesTaskPagesAndNoStatusPageForANonOperator() {
        StartChain().use { chain ->
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))
            assertEquals(listOf("HR forms", "Safety"), Account.getDocumentGroups().map { it.name })
            val repository = DocumentRepository(DocumentRemoteDataSource())
            runBlocking {
                val newest = GetDocumentTasks(repository)(GetDocumentTasks.GetDocumentTasksRequest("DG01", 0, Sort.Type.DESC))
                assertEquals(listOf("Overtime agreement" to DocumentConst.TaskStatus.INCOMPLETE, "Employment contract 2027" to DocumentConst.TaskStatus.WAIT),
                    newest.documentTasks.map { it.title to it.taskStatus })
                assertEquals(2, newest.totalCount)
                assertEquals(true, newest.last)
                val oldest = GetDocumentTasks(repository)(GetDocumentTasks.GetDocumentTasksRequest("DG01", 0, Sort.Type.ASC))
                assertEquals(listOf("Employment contract 2027", "Overtime agreement"), oldest.documentTasks.map { it.title })
                val searched = GetDocumentTasks(repository)(GetDocumentTasks.GetDocumentTasksRequest("DG01", 0, Sort.Type.ASC, "TITLE", "overtime"))
                assertEquals(listOf("Overtime agreement"), searched.documentTasks.map { it.title })
                try {
                    GetSpecificDocumentTasks(repository)(GetSpecificDocumentTasks.GetSpecificDocumentTasksRequestValues("D001", 0, null, null))
                    fail("a recipient who is not the box's operator sees the document's status")
                } catch (e: IOCommonException) {
                    assertEquals("NOT_ALLOWED_DOCUMENT_INFO", e.errorBody?.errorCode)
                }
            }
        }
    }

    @Test
    fun aMemberWhoSeesNoBoxesGetsAnEmptyBoxList() {
        StartChain().use { chain ->
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@maplecoffee.example", "maple-pass-1"))
            // The profile lists no box, so none is stored and the box count reads the list as empty.
            val groups = runBlocking {
                GetDocumentGroups(CheckedDataSource(LocalPreferenceDataSource(chain.app)))(GetDocumentGroups.GetDocumentGroupsRequest)
            }
            assertEquals(emptyList<Any>(), groups)
        }
    }

    @Test
    fun theBoxPagersRefreshAtThePageBeingRead() {
        // Rows 0-1 came with key 0 and rows 2-3 with key 1; the user reads row 2.
        val pages = listOf(
            PagingSource.LoadResult.Page<Int, Any>(listOf("r0", "r1"), null, 1),
            PagingSource.LoadResult.Page<Int, Any>(listOf("r2", "r3"), 0, 2))
        val state = PagingState(pages, 2, PagingConfig(2), 0)
        @Suppress("UNCHECKED_CAST")
        fun <T : Any> rows() = state as PagingState<Int, T>
        val repository = DocumentRepository(DocumentRemoteDataSource())
        val documents = GetDocuments(repository)
        val tasks = GetDocumentTasks(repository)
        assertEquals(1, DocumentListPagingSource(documents, MutableStateFlow("DG01"), Sort.Type.DESC, MutableStateFlow(0)).getRefreshKey(rows()))
        assertEquals(1, DocumentTaskListPagingSource(tasks, MutableStateFlow("DG01"), Sort.Type.DESC, MutableStateFlow(0)).getRefreshKey(rows()))
        assertEquals(1, DocumentSearchPagingSource("DG01", documents, SearchDocumentTasks(repository), "TITLE", "contract", MutableStateFlow(null)).getRefreshKey(state))
        assertEquals(1, DocumentTaskSearchPagingSource("DG01", tasks, "TITLE", "contract", MutableStateFlow(null)).getRefreshKey(state))
    }
}
