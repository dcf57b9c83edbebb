package app.binding

import android.app.Application
import android.graphics.drawable.ColorDrawable
import androidx.constraintlayout.widget.ConstraintLayout
import me.obteno.io.custom.view.IOTextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The colour text row binds its container and text without a handler's colour. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ColorTextBindingTest {

    @Test
    fun theFirstPassBindsNoTextAndColourZero() {
        val context = RuntimeEnvironment.getApplication()
        val text = IOTextView(context).apply { tag = "binding_1" }
        val container = ConstraintLayout(context).apply { tag = "layout/color_text_0"; addView(text) }

        val binding = ColorTextBinding(null, container)
        binding.executePendingBindings()

        assertEquals(0, (container.background as ColorDrawable).color)
        assertEquals("", text.text.toString())
    }
}
