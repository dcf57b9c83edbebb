/*
 * A LinearLayout that inflates view_title into itself and sets the text of its title_text child,
 * optionally adding a highlight color and a leading icon.
 */
package widget2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import me.obteno.io.cps.R.drawable as DrawableIds
import me.obteno.io.IOApp
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.cps.R.layout as LayoutIds
import me.obteno.io.cps.R.id as ResourceIds

/**
 * 제목을 표시하는 커스텀 위젯
 */
class TitleView : LinearLayout {

    /**
     * Each constructor passes down to the three-argument one, so inflation runs exactly once.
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
        LayoutInflater.from(context).inflate(LayoutIds.view_title, this, true)
    }

    /**
     * @param title Text to show.
     * @param highlight Whether to apply the highlight color and icon.
     */
    fun setTitleWithHighlight(title: String, highlight: Boolean) {
        val titleView = findViewById<View>(ResourceIds.title_text) as IOTextView
        titleView.text = title
        // Only true changes the styling; false leaves whatever color and icon the view already
        // has, so a reused view keeps an earlier highlight.
        if (highlight) {
            titleView.setTextColor(IOApp.themeColor25)
            // The icon goes in the start (left) slot; the 0 values mean no drawable on the other
            // sides.
            titleView.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_title_highlight, 0, 0, 0)
        }
    }
}
