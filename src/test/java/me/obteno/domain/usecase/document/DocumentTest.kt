package me.obteno.domain.usecase.document

import android.graphics.Bitmap
import com.google.gson.JsonObject
import document.detail.DocumentDetailUiState
import kotlinx.coroutines.runBlocking
import me.obteno.core.common.legacy_config.DocumentConst
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.data.network.repository.DocumentRepository
import me.obteno.data.network.repository.remote.DocumentRemoteDataSource
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.cps.R
import me.obteno.io.net.NET
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The document part that is in the build (its screens and DocumentActivity are not): a
 * staff member's e-sign task read through the document use cases against the backend replacement
 * (DocumentApi): the task and its document, reading it, a completion without the required
 * signature refused, then signed and completed, which changes the task's status, its history and
 * the document's completion count.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentTest {

    /** A table of the backend's store (its tables are package-private: read by reflection). */
    @Suppress("UNCHECKED_CAST")
    private fun table(chain: StartChain, name: String): List<JsonObject> = chain.server.store().let { store ->
        val table = store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }
        synchronized(store) { (table.invoke(store, name) as List<JsonObject>).toList() }
    }

    private fun tasks(chain: StartChain): List<JsonObject> = table(chain, "documentTasks")

    private fun taskStatus(chain: StartChain, taskId: String): String? =
        tasks(chain).first { it.get("taskId").asString == taskId }.get("taskStatus").asString

    @Test
    fun aTaskIsReadThenRefusedWithoutItsSignatureThenSignedAndCompleted() {
        StartChain().use { chain ->
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))
            val repository = DocumentRepository(DocumentRemoteDataSource())
            val getTask = GetDocumentTask(repository)
            val getDocument = GetDocument(repository)

            runBlocking {
                // The waiting task and its document as the detail screen's state builds them.
                val task = getTask(GetDocumentTask.GetDocumentTaskRequest("T001"))
                val document = getDocument(GetDocument.GetDocumentRequestValues(task.documentId))
                assertEquals("Employment contract 2027", task.title)
                assertEquals("Manager Lee", task.sendUserInfo.userName)
                assertEquals(DocumentConst.Type.ACTIVE, document.documentType)
                assertEquals(listOf("INPUT_CHECKBOX", "INPUT_SIGNATURE", "INPUT_TEXT"),
                    document.documentCpntInfoList!!.map { it.documentCpntType.name })
                assertEquals(0, document.completeCnt)
                val state = DocumentDetailUiState.create(task, document)
                assertEquals(R.string.status_waiting, state.statusTextRes)
                assertTrue(state.isMine)
                assertTrue(state.isActionable)

                // Opening it marks it read, on the backend and in the repository's copy.
                assertTrue(ReadDocumentTask(repository)(ReadDocumentTask.ReadDocumentRequestValues("T001")))
                assertEquals("READ", taskStatus(chain, "T001"))
                assertEquals(DocumentConst.TaskStatus.READ, getTask(GetDocumentTask.GetDocumentTaskRequest("T001")).taskStatus)
                assertFalse(ReadDocumentTask(repository)(ReadDocumentTask.ReadDocumentRequestValues("T001")))

                // Ticked but not signed: the unsigned component is not sent and the task is refused.
                val components = document.documentCpntInfoList!!
                components.first { it.documentCpntType == DocumentConst.ComponentType.INPUT_CHECKBOX }.inputCheckBoxValue = true
                val signature = components.first { it.documentCpntType == DocumentConst.ComponentType.INPUT_SIGNATURE }
                assertFalse(signature.isFilled)
                val complete = CompleteDocumentTask(repository)
                try {
                    complete(CompleteDocumentTask.RequestValues("T001", components))
                    fail("completed without the signature")
                } catch (e: IOCommonException) {
                    assertEquals("REQUIRED_COMPONENT_MISSING", e.errorBody?.errorCode)
                }
                assertEquals("READ", taskStatus(chain, "T001"))
                assertTrue(table(chain, "documentTaskResults").isEmpty())

                // Signed: the answers are stored and the task is complete.
                signature.inputSignatureValue = Bitmap.createBitmap(16, 8, Bitmap.Config.ARGB_8888)
                signature.inputSignatureStrValue = "c2lnbmF0dXJl"
                assertTrue(complete(CompleteDocumentTask.RequestValues("T001", components)))
                assertEquals("COMPLETE", taskStatus(chain, "T001"))
                val results = table(chain, "documentTaskResults")
                assertEquals(listOf("C001", "C002"), results.map { it.get("documentCpntId").asString })

                val done = getTask(GetDocumentTask.GetDocumentTaskRequest("T001", force = true))
                assertEquals(DocumentConst.TaskStatus.COMPLETE, done.taskStatus)
                assertEquals(R.string.status_completed, DocumentDetailUiState.create(done, document).statusTextRes)
                assertEquals(listOf("C001" to "1", "C002" to ""), done.taskResultInfoList!!.map { it.documentCpntId to it.textValue })
                assertEquals(1, getDocument(GetDocument.GetDocumentRequestValues("D001", force = true)).completeCnt)
                assertEquals(listOf(DocumentConst.DocumentTaskHistoryType.SEND, DocumentConst.DocumentTaskHistoryType.READ,
                    DocumentConst.DocumentTaskHistoryType.TASK_COMPLETE),
                    GetDocumentTaskHistories(repository)(GetDocumentTaskHistories.GetDocumentTaskHistoriesRequest("T001")).map { it.historyType })

                // A completed task can't be completed again.
                try {
                    complete(CompleteDocumentTask.RequestValues("T001", components))
                    fail("completed twice")
                } catch (e: IOCommonException) {
                    assertEquals("DOCUMENT_TASK_ALREADY_DONE", e.errorBody?.errorCode)
                }
            }
        }
    }
}
