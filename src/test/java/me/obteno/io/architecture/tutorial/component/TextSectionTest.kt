package me.obteno.io.architecture.tutorial.component

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The tutorial's text section, drawn with the design system's IOText, theme colours and fonts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextSectionTest {

    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.children.flatMap { texts(it) }

    private fun root(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun showsTitleAndDescription() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { TextSection(title = "Punch in", desc = "Start your day here", onButtonClick = {}) }
        shadowOf(Looper.getMainLooper()).idle()

        val owner = root(activity.window.decorView)!!.semanticsOwner
        assertEquals(listOf("Punch in", "Start your day here"), texts(owner.unmergedRootSemanticsNode))
    }
}
