/*
 * Builds a seven-cell weekday header row by inflating a layout into this LinearLayout and filling
 * its cells with localized day names. The cell views are looked up lazily after init has inflated
 * the layout. Labels follow the order of weekDays, rotated so the first cell shows firstWeek.
 * Labels are written only by updateWeekLabels, which runs when firstWeek changes or when called
 * directly.
 */
package me.obteno.io.scheduleV2.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.cps.R.layout as LayoutIds
import me.obteno.io.cps.R.id as ViewIds
import app.resources2.StringIds
import java.time.DayOfWeek
import me.obteno.io.cps.R

class CalendarHeaderView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var firstWeek: DayOfWeek = DayOfWeek.MONDAY
        set(value) {
            // Assigning the current value does nothing, so on a new header, setting MONDAY leaves
            // the cells unlabeled until updateWeekLabels is called.
            if (value != field) {
                field = value; updateWeekLabels()
            }
        }

    /**
     * The lookup runs on first access, after init has inflated the layout into this view.
     */
    private val week1View: IOTextView by lazy { findWeek1View() }
    private val week2View: IOTextView by lazy { findWeek2View() }
    private val week3View: IOTextView by lazy { findWeek3View() }
    private val week4View: IOTextView by lazy { findWeek4View() }
    private val week5View: IOTextView by lazy { findWeek5View() }
    private val week6View: IOTextView by lazy { findWeek6View() }
    private val week7View: IOTextView by lazy { findWeek7View() }

    /**
     * The rotation in updateWeekLabels relies on this Monday-to-Sunday order and on its length of
     * seven.
     */
    val weekDays = arrayOf(
        DayOfWeek.MONDAY, DayOfWeek.TUESDAY, DayOfWeek.WEDNESDAY,
        DayOfWeek.THURSDAY, DayOfWeek.FRIDAY, DayOfWeek.SATURDAY, DayOfWeek.SUNDAY
    )
    /**
     * Set once in init to what inflate returns, which with attachToRoot true is this header
     * itself.
     */
    lateinit var inflatedView : View

    private fun findWeek1View() = findViewById<IOTextView>(ViewIds.week1)
    private fun findWeek2View() = findViewById<IOTextView>(ViewIds.week2)
    private fun findWeek3View() = findViewById<IOTextView>(ViewIds.week3)
    private fun findWeek4View() = findViewById<IOTextView>(ViewIds.week4)
    private fun findWeek5View() = findViewById<IOTextView>(ViewIds.week5)
    private fun findWeek6View() = findViewById<IOTextView>(ViewIds.week6)
    private fun findWeek7View() = findViewById<IOTextView>(ViewIds.week7)

    init {
        inflateLayout(context)
    }

    // Labels the seven header cells in order, starting from firstWeek.
    fun updateWeekLabels() {
        // For example, with firstWeek SUNDAY at index 6, this cell shows Sunday and the next one
        // shows Monday, since (6 + 1) % 7 = 0.
        week1View.text = getDayName(weekDays[weekDays.indexOf(firstWeek) % 7])
        week2View.text = getDayName(weekDays[(weekDays.indexOf(firstWeek) + 1) % 7])
        week3View.text = getDayName(weekDays[(weekDays.indexOf(firstWeek) + 2) % 7])
        week4View.text = getDayName(weekDays[(weekDays.indexOf(firstWeek) + 3) % 7])
        week5View.text = getDayName(weekDays[(weekDays.indexOf(firstWeek) + 4) % 7])
        week6View.text = getDayName(weekDays[(weekDays.indexOf(firstWeek) + 5) % 7])
        week7View.text = getDayName(weekDays[(weekDays.indexOf(firstWeek) + 6) % 7])
    }

    fun getDayName(week: DayOfWeek): CharSequence {
        // The when covers all seven enum values, so it needs no else branch.
        return when(week) {
            DayOfWeek.MONDAY -> context.getString(R.string.monday)
            DayOfWeek.TUESDAY -> context.getString(R.string.tuesday)
            DayOfWeek.WEDNESDAY -> context.getString(R.string.wednesday)
            DayOfWeek.THURSDAY -> context.getString(R.string.thursday)
            DayOfWeek.FRIDAY -> context.getString(R.string.friday)
            DayOfWeek.SATURDAY -> context.getString(R.string.saturday)
            DayOfWeek.SUNDAY -> context.getString(R.string.sunday)
        }
    }

    fun inflateLayout(context: Context) {
        // With attachToRoot true, the cells become children of this view, so the findViewById
        // calls can reach them.
        inflatedView = LayoutInflater.from(context).inflate(LayoutIds.calendarHeaderView, this, true)
    }
}
