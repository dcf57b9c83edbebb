package me.obteno.io.custom.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import app.api.ApiClientProvider
import app.binding.BoardHomeBinding
import app.binding.BoardPostEditBinding
import backend.AccountRecords
import config.ServerConfig
import java.io.File
import java.net.URL
import kotlinx.coroutines.runBlocking
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.board.BoardActivity
import me.obteno.io.architecture.board.home.BoardHomeFragment
import me.obteno.io.architecture.board.home.BoardHomeViewModel
import me.obteno.io.architecture.board.posting.BoardPostEditDialogFragment
import me.obteno.io.cps.R
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.G.BOARD.FRAGMENT_TYPE
import me.obteno.io.net.NET
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * An attachment in the post editor's attach view (IOAttachViewV2 over IOAttachViewModel): a document
 * picked there is uploaded (upload-file) and kept by the backend for the user; its item takes the
 * id the backend gave; the address in the answer serves it back and download-file gives it by its
 * id. Taken off again before posting, it is dropped at the backend (delete-file).
 */
@RunWith(RobolectricTestRunner::class)
class AttachmentTest {

    @Test
    fun aDocumentAttachedToAPostIsUploadedServedAndDroppedWhenTakenOff() {
        StartChain().use { chain ->
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))
            AppNavigator.openBoardWithCategory(account, "FRG1", "CAT1", FRAGMENT_TYPE.HOME, null)
            val started = generateSequence { chain.nextStarted(30_000) }.first { it.component?.className == BoardActivity::class.java.name }
            val board = Robolectric.buildActivity(BoardActivity::class.java, started).setup().get()
            lateinit var home: BoardHomeFragment
            assertTrue(chain.waitFor {
                board.supportFragmentManager.fragments.filterIsInstance<BoardHomeFragment>().firstOrNull()
                    ?.takeIf { (it.viewModel as BoardHomeViewModel).board != null }?.also { home = it } != null
            })
            (home.viewDataBinding as BoardHomeBinding).floAdd.performClick()
            lateinit var editor: BoardPostEditDialogFragment
            assertTrue(chain.waitFor { board.supportFragmentManager.fragments.filterIsInstance<BoardPostEditDialogFragment>().firstOrNull()?.also { editor = it } != null })
            chain.idle()

            // The file picker's answer: a text document.
            val document = File(board.cacheDir, "shelf-plan.txt").apply { writeText("Shelf 3: new labels\n") }
            editor.onActivityResult(8858, Activity.RESULT_OK, Intent().setData(Uri.fromFile(document)))
            val attach = (editor.viewDataBinding as BoardPostEditBinding).attachView
            val item = { items(attach).singleOrNull() }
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
        }
    }

    private fun items(view: View): List<IOAttachItemView> = when (view) {
        is IOAttachItemView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { items(view.getChildAt(it)) }
        else -> emptyList()
    }
}
