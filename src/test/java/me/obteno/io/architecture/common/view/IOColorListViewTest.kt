package me.obteno.io.architecture.common.view

import android.app.Application
import android.graphics.BlendModeColorFilter
import android.view.View
import android.widget.TextView
import me.obteno.io.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The colour legend tints the app's dot drawable with the colour resource of each item. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IOColorListViewTest {

    @Test
    fun eachItemIsADotInItsColourAndALabel() {
        val view = IOColorListView(RuntimeEnvironment.getApplication(), null)

        view.setColors(listOf(IOColorListView.ColorItem(R.color.paletteColor1, "Brand A")))

        val row = view.getChildAt(0)
        val dot = row.findViewById<View>(R.id.color_dot).background
        assertEquals(R.drawable.bg_color_dot, shadowOf(dot).createdFromResId)
        assertEquals(0xFFCC3277.toInt(), (dot.colorFilter as BlendModeColorFilter).color)
        assertEquals("Brand A", row.findViewById<TextView>(R.id.color_label).text.toString())
    }
}
