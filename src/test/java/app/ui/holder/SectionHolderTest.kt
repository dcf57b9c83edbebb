package app.ui.holder

import android.widget.FrameLayout
import android.widget.TextView
import me.obteno.io.StartChain
import me.obteno.io.architecture.widget.common.SectionWidget
import me.obteno.io.util.WidgetConstraintLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The widget list's section row is held by its root layout, which shows the section's texts. */
@RunWith(RobolectricTestRunner::class)
class SectionHolderTest {

    @Test
    fun aSectionRowIsHeldByItsRootLayout() = StartChain().use { chain ->
        val holder = SectionHolder.create(FrameLayout(chain.app))
        holder.bind(SectionWidget().apply { title = "Work"; description = "Three tasks" })

        val row = holder.itemView
        assertTrue(row.javaClass.name, row is WidgetConstraintLayout)
        val texts = (0 until (row as WidgetConstraintLayout).childCount).map { row.getChildAt(it) }.filterIsInstance<TextView>()
        assertEquals(listOf("Work", "Three tasks"), texts.map { it.text.toString() })
    }
}
