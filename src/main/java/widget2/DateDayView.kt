/*
 * A LinearLayout that inflates view_date_day into itself and writes a date and a weekday label
 * into its date_text and day_text children.
 */
package widget2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.cps.R.layout as LayoutIds
import me.obteno.io.cps.R.id as ResourceIds

/**
 * 날자 구분표시
 */
class DateDayView : LinearLayout {

    /**
     * Each constructor passes down to the three-argument one, so the layout is inflated once
     * whichever constructor runs.
     */
    constructor(context: Context) : this(context, null)
    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        // attachToRoot true adds the inflated views as children of this view, which is why
        // setDateAndDay can find them by id.
        LayoutInflater.from(context).inflate(LayoutIds.view_date_day, this, true)
    }

    /**
     * 날자 구분을 표시한다.
     *
     * @param date 날자
     * @param day  요일
     */
    fun setDateAndDay(date: String, day: String) {
        (findViewById<View>(ResourceIds.date_text) as IOTextView).text = date
        (findViewById<View>(ResourceIds.day_text) as IOTextView).text = day
    }
}
