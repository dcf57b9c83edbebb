package me.obteno.io.custom.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.api.ApiClientProvider
import app.binding.BoardHomeBinding
import app.binding.BoardPostDetailBinding
import app.binding.BoardPostEditBinding
import app.board.PostDetailAction
import backend.AccountRecords
import config.ServerConfig
import java.io.File
import java.net.URL
import kotlinx.coroutines.runBlocking
import me.obteno.io.StartChain
import me.obteno.io.architecture.board.BoardTest
import me.obteno.io.architecture.board.home.BoardHomeViewModel
import me.obteno.io.architecture.board.posting.BoardPostEditDialogFragment
import me.obteno.io.architecture.board.posting.detail.activity.v2.BoardPostActivityActivity
import me.obteno.io.architecture.board.posting.detail.activity.v2.BoardPostActivityViewModel
import me.obteno.io.cps.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * An attachment in the post editor's attach view (IOAttachViewV2 over IOAttachViewModel): a document
 * picked there is uploaded (upload-file) and kept by the backend for the user; its item takes the
 * id the backend gave; the address in the answer serves it back and download-file gives it by its
 * id. Taken off again before posting, it is dropped at the backend (delete-file). A transcoded video
 * is put to the upload address the backend gives (get-s3-upload-path), which then serves it. Picked again and
 * posted, the post keeps it (BoardApi); attached to a comment on the post in the comment screen's
 * input, the comment keeps it and its row shows it; the post's detail lists the post's document by
 * name and size.
 */
@RunWith(RobolectricTestRunner::class)
class AttachmentTest {

    /** The board tests' steps: sign-in, the board home, a post's detail. */
    private val board = BoardTest()

    @Test
    fun aDocumentAttachedToAPostAndItsCommentIsUploadedServedAndShown() {
        StartChain().use { chain ->
            val staff = board.signIn(chain, "staff@example.com", "staff-pass-1")
            val home = board.openBoard(chain, staff, "CAT1")
            (home.viewDataBinding as BoardHomeBinding).floAdd.performClick()
            lateinit var editor: BoardPostEditDialogFragment
            assertTrue(chain.waitFor { home.requireActivity().supportFragmentManager.fragments.filterIsInstance<BoardPostEditDialogFragment>().firstOrNull()?.also { editor = it } != null })
            chain.idle()

            // The file picker's answer: a text document.
            val document = File(staff.cacheDir, "shelf-plan.txt").apply { writeText("Shelf 3: new labels\n") }
            val pick = { editor.onActivityResult(8858, Activity.RESULT_OK, Intent().setData(Uri.fromFile(document))) }
            pick()
            val form = editor.viewDataBinding as BoardPostEditBinding
            val item = { inside(form.attachView, IOAttachItemView::class.java).singleOrNull() }
            assertTrue(chain.waitFor { !item()?.fileId.isNullOrEmpty() })
            val kept = AccountRecords.table(chain.server, "files").single()
            assertEquals(listOf(item()!!.fileId, "shelf-plan.txt", "U0001", "FR_CONTENTS"),
                listOf("FILE_ID", "FILE_NAME", "USER_ID", "UPLOAD_TYPE").map { kept.get(it).asString })

            // Served back at its address, and downloaded by its id.
            assertArrayEquals(document.readBytes(), URL(ServerConfig.imageBaseUrl() + kept.get("FILE_PATH").asString).readBytes())
            val download = runBlocking { ApiClientProvider.createApiService().downloadFile(item()!!.fileId!!) }
            assertArrayEquals(document.readBytes(), download.body()!!.bytes())

            // Taken off before posting: the backend drops it.
            item()!!.findViewById<View>(R.id.image_icon).performClick()
            assertTrue(chain.waitFor { AccountRecords.table(chain.server, "files").isEmpty() })
            assertTrue(item() == null)

            // A video, once the attach view has transcoded it, goes to the storage address the backend
            // gives, which keeps its bytes and serves them back.
            val video = File(staff.cacheDir, "shelf-tour.mp4").apply { writeBytes(ByteArray(300) { (it * 7).toByte() }) }
            form.attachView.uploadTranscodedVideo(video)
            val clip = { AccountRecords.table(chain.server, "files").singleOrNull { it.get("STATUS").asString == "UPLOADED" } }
            assertTrue(chain.waitFor { clip() != null })
            assertEquals(listOf("U0001", "FR_CONTENTS", "video/mp4"), listOf("USER_ID", "UPLOAD_TYPE", "CONTENT_TYPE").map { clip()!!.get(it).asString })
            assertArrayEquals(video.readBytes(), URL(ServerConfig.imageBaseUrl() + clip()!!.get("FILE_PATH").asString).readBytes())

            // A transcoded video whose file has no known type (no extension) comes back to the
            // attach view as a failed upload of its path.
            val untyped = File(staff.cacheDir, "shelf-tour-raw").apply { writeBytes(ByteArray(300) { (it * 3).toByte() }) }
            form.attachView.uploadTranscodedVideo(untyped)
            val uploads = ViewModelProvider(form.attachView.activity!!)[IOAttachViewModel::class.java]
            assertTrue(chain.waitFor { uploads.uploadStatusLive.value == (untyped.absolutePath to "error") })

            // Picked again and posted: the post keeps the file, and its detail lists it with its size.
            pick()
            assertTrue(chain.waitFor { !item()?.fileId.isNullOrEmpty() })
            val fileId = item()!!.fileId
            form.titleEdit.setText("Shelf plan")
            assertTrue(chain.waitFor { form.saveButton.isEnabled })
            form.saveButton.performClick()
            chain.idle()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
            val post = { AccountRecords.table(chain.server, "boardPosts").firstOrNull { it.get("TITLE").asString == "Shelf plan" } }
            assertTrue(chain.waitFor { post() != null })
            assertEquals(listOf(fileId), post()!!.getAsJsonArray("DOCUMENTS").map { it.asString })
            assertTrue(chain.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_action) != null })
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_action).performClick()
            board.listedTitles(chain, home) { it.firstOrNull() == "Shelf plan" }
            val postId = post()!!.get("CONTENTS_ID").asString

            // The post's comments: a document attached in the input goes with the comment, whose row shows it.
            val listed = home.adapter.snapshot().items.first { it.contentsId == postId }
            val screen = board.open(chain, BoardPostActivityActivity::class.java) {
                (home.viewModel as BoardHomeViewModel).onResult(PostDetailAction.OpenBoardPostAction(listed))
            }
            val comments = ViewModelProvider(screen)[BoardPostActivityViewModel::class.java]
            comments.attachFile(Uri.fromFile(document))
            assertTrue(chain.waitFor { comments.uiState.value.commentInputUiState.attachItems.singleOrNull()?.uploadId != null })
            comments.addComment()
            val comment = { AccountRecords.table(chain.server, "comments").firstOrNull { it.get("CONTENTS_ID").asString == postId } }
            assertTrue(chain.waitFor { comment() != null })
            val attached = comment()!!.getAsJsonArray("FILES").single().asJsonObject
            assertEquals("DOCUMENT", attached.get("ATTACH_TYPE").asString)
            // Shown under the name it was uploaded with (the input sends a copy named by itself).
            val name = AccountRecords.find(chain.server, "files", "FILE_ID", attached.get("FILE_ID").asString)!!.get("FILE_NAME").asString
            assertTrue(chain.waitFor { "$name (20.0B)" in chain.texts(screen.window.decorView) })

            // The post's detail lists its document with its size.
            val list = (board.openDetail(chain, home, postId, 0).viewDataBinding as BoardPostDetailBinding).commentList
            assertTrue(chain.waitFor { "shelf-plan.txt(20 B)" in board.laidOut(chain, list).flatMap { chain.texts(it) } })
        }
    }

    private fun <T : View> inside(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { inside(view.getChildAt(it), type) }
        else -> emptyList()
    }
}
