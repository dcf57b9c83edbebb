package me.obteno.io.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.imagepicker.ImagePickerRequest
import app.reorder.ReorderInput
import app.reorder.ReorderResultContract
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.data.ImageData
import me.obteno.io.ui.imagepicker.ImagePickerActivity
import me.obteno.io.ui.imagepicker.ImagePickerType
import me.obteno.io.ui.reorder.ReorderActivity
import me.obteno.io.ui.reorder.model.ReorderItem
import me.obteno.io.util.image.ImageViewPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The image pager (AppNavigator.openImageViewPage) over a list of images, and the reorder
 * screen (ReorderInput / ReorderResultContract, as its callers start it) handing the new order back.
 */
@RunWith(RobolectricTestRunner::class)
class MediaScreensTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /** The screens each test opened, closed after it. */
    private val opened = mutableListOf<ActivityController<*>>()

    /**
     * A tap re-arms the app's clickable after a debounce that waits in real time, off the looper.
     * Were it to come back after the test, while Robolectric clears the main looper, its wake-up
     * would be dropped and the screens' coroutines in the next tests of this JVM would never run.
     * Closing the screens ends the waits now.
     */
    @org.junit.After
    fun closeTheOpenedScreens() {
        opened.forEach { it.close() }
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The activity AppNavigator starts, built from its intent. */
    private inline fun <reified A : Activity> started(): A {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(A::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(A::class.java, intent).also { opened += it }.setup().get()
    }

    @Test
    fun imagePagerOpensOnTwoImagesAndPages() {
        val images = arrayListOf(
            ImageData("/files/board/1.jpg").apply { USER_NAME = "Staff Kim" },
            ImageData("/files/board/2.jpg").apply { USER_NAME = "Staff Kim" },
        )
        AppNavigator.openImageViewPage(app, Bundle().apply {
            putSerializable("EXTRA_KEY_DATA_LIST", images)
            putInt("EXTRA_KEY_TAP_INDEX", 0)
        })
        val pager = started<ImageViewPageActivity>()
        assertEquals(2, pager.viewPager.adapter!!.count)
        assertEquals("1/2", pager.toolBar.pageText.text.toString())

        pager.viewPager.currentItem = 1
        idle()
        assertEquals(1, pager.currentIndex)
        assertEquals("2/2", pager.toolBar.pageText.text.toString())
    }

    /** With nothing in the gallery, the picker shows none of five picked and the one album of all, empty. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    @Test
    fun imagePickerOnAnEmptyGalleryShowsTheEmptyAllAlbum() {
        val intent = ImagePickerRequest(ImagePickerType.PHOTO, 5).buildIntent(app)
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, intent).also { opened += it }.setup().get()
        val all = "${app.getString(me.obteno.io.cps.R.string.all)} 0"
        val end = System.currentTimeMillis() + 10_000
        while (!texts(picker).containsAll(listOf("0/5", all)) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            root(picker.window.decorView)?.measureAndLayoutForTest()
            Thread.sleep(20)
        }
        assertTrue(texts(picker).toString(), texts(picker).containsAll(listOf("0/5", all)))
    }

    @Test
    fun imagePagerWithoutImagesSaysSoAndCloses() {
        AppNavigator.openImageViewPage(app, Bundle())
        val pager = started<ImageViewPageActivity>()
        assertTrue(pager.isFinishing)
        // The app's toast shows the text in its own view.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<android.widget.TextView>(me.obteno.io.cps.R.id.toastText)
        assertEquals(app.getString(me.obteno.io.cps.R.string.noImageData), toast.text.toString())
    }

    // ---- reorder ---------------------------------------------------------------------------------

    private fun root(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** The texts the screen shows, with those of the popups showing in dialog windows (whichever came last). */
    private fun texts(activity: Activity): List<String> =
        (listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView })
            .mapNotNull { root(it) }
            .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }

    private fun node(activity: Activity, text: String): SemanticsNode =
        nodes(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    /** Taps what shows [text] (the nearest clickable node around it). */
    private fun tap(activity: Activity, text: String) {
        var n: SemanticsNode? = node(activity, text)
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun touch(view: View, action: Int, x: Float, y: Float, downTime: Long) {
        val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
        idle()
        // Lays the screen out as the next frame a device draws does (the rows' places).
        root(view)!!.measureAndLayoutForTest()
        idle()
    }

    /** Drags the handle of the row showing [from] (at the row's end) down to the row showing [to]. */
    private fun drag(activity: Activity, from: String, to: String) {
        val view = activity.window.decorView
        val start: Rect = node(activity, from).boundsInRoot
        val end: Rect = node(activity, to).boundsInRoot
        val x = view.width - 32f * activity.resources.displayMetrics.density
        val downTime = SystemClock.uptimeMillis()
        touch(view, MotionEvent.ACTION_DOWN, x, start.center.y, downTime)
        val steps = 10
        for (i in 1..steps) {
            // A finger's pace: the rows finish moving (their placement animation) between moves.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
            touch(view, MotionEvent.ACTION_MOVE, x, start.center.y + (end.center.y - start.center.y) * i / steps, downTime)
        }
        touch(view, MotionEvent.ACTION_UP, x, end.center.y, downTime)
    }

    private fun openReorder(items: List<ReorderItem>, initial: List<ReorderItem>? = null): ReorderActivity {
        val intent: Intent = ReorderInput(reorderItems = items, title = "Home cards", initialItems = initial).toIntent(app)
        return Robolectric.buildActivity(ReorderActivity::class.java, intent).also { opened += it }.setup().get().also { idle() }
    }

    private fun result(activity: ReorderActivity): List<String>? {
        val shadow = shadowOf(activity)
        return ReorderResultContract().parseResult(shadow.resultCode, shadow.resultIntent)?.map { "${it.id}:${it.enable}" }
    }

    private val cards = listOf(
        ReorderItem("APPROVAL", "Approvals", hasToggle = true),
        ReorderItem("SCHEDULE", "Schedules", hasToggle = true),
        ReorderItem("TODO", "To-dos", hasToggle = true),
    )

    @Test
    fun reorderScreenReturnsTheNewOrder() {
        val reorder = openReorder(cards)
        assertTrue(texts(reorder).containsAll(listOf("Home cards", "Approvals", "Schedules", "To-dos")))

        drag(reorder, "Approvals", "To-dos")
        tap(reorder, app.getString(me.obteno.io.cps.R.string.save))

        assertTrue(reorder.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(reorder).resultCode)
        assertEquals(listOf("SCHEDULE:true", "TODO:true", "APPROVAL:true"), result(reorder))
    }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    @Test
    fun switchingACardOffMovesItAfterTheShownOnesAndClosingAsksFirst() {
        val reorder = openReorder(cards)
        // The screen's first frames play out before a person's first touch; the rows stand where
        // they are drawn.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        root(reorder.window.decorView)!!.measureAndLayoutForTest()
        // The first card's switch (before its drag handle, at the row's end): off, so it goes
        // after the cards still shown.
        val view = reorder.window.decorView
        val y = node(reorder, "Approvals").boundsInRoot.center.y
        val x = view.width - 64f * reorder.resources.displayMetrics.density
        val downTime = SystemClock.uptimeMillis()
        touch(view, MotionEvent.ACTION_DOWN, x, y, downTime)
        touch(view, MotionEvent.ACTION_UP, x, y, downTime)
        // The switch's thumb and the card's move play out before back, as a person's next step comes.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))

        // A changed order is not dropped without asking: back shows the close confirmation.
        reorder.onBackPressedDispatcher.onBackPressed()
        val closeConfirm = app.getString(me.obteno.io.cps.R.string.reorderCloseConfirmContent)
        // The confirmation's window gets its frames as a person waits for it (up to three seconds).
        for (step in 1..30) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (texts(reorder).contains(closeConfirm)) break
        }
        assertTrue(texts(reorder).contains(closeConfirm))
        assertTrue(!reorder.isFinishing)

        tap(reorder, app.getString(me.obteno.io.cps.R.string.save))
        assertEquals(listOf("SCHEDULE:true", "TODO:true", "APPROVAL:false"), result(reorder))
    }

    @Test
    fun resetIsOfferedOnlyWithAnInitialOrder() {
        val reset = app.getString(me.obteno.io.cps.R.string.resetButton)
        assertTrue(!texts(openReorder(cards)).contains(reset))
        val reorder = openReorder(cards.reversed(), initial = cards)
        tap(reorder, reset)
        assertTrue(texts(reorder).contains(app.getString(me.obteno.io.cps.R.string.reorderInitConfirmContent)))
    }
}
