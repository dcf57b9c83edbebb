/*
 * Shows the active filters as a horizontally scrolling row of removable labels and reports
 * removals to a single listener. setFilterSummary rebuilds the row from a list of FilterSummary
 * items and tags each label with its id. Tapping a label removes it and passes that id to
 * listener, while the clear control passes -1. The row is hidden when the list is empty or the
 * last label goes. The label background comes from the labelBackground attribute when given, and
 * initView reads it before any label is built.
 */
package me.obteno.io.architecture.common.filter

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import app.input.ViewAnimUtils
import me.obteno.io.architecture.common.filter.data.FilterSummary
import app.di.ResourceIds2
import me.obteno.io.cps.R.id as ViewIds
import me.obteno.io.cps.R.drawable as ResourceIds
import app.resources2.StyleableIds
import filter.ui.LabelView
import me.obteno.io.cps.R

class IOFilterView : HorizontalScrollView {
    var listener: ((Int) -> Unit)? = null
    /**
     * Looked up lazily, so the first access must come after initView has inflated the layout into
     * this view.
     */
    private val filteredInit: ImageView by lazy { findViewById(ViewIds.filtered_init) }
    private val filteredLayer: HorizontalScrollView by lazy { findViewById(ViewIds.filtered_layer) }
    private val filteredArea: LinearLayout by lazy { findViewById(ViewIds.filtered_area) }

    /**
     * Default background, replaced by labelBackground from XML when set, and shared by the clear
     * control and every label.
     */
    private var backgroundRes : Int = ResourceIds.bg_filter_label

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    fun initView(context: Context, attrs: AttributeSet? = null) {
        LayoutInflater.from(context).inflate(R.layout.view_io_filter, this);
        if (attrs != null) {
            // The styled attributes are recycled right after the single read below.
            var obtainStyledAttributes : TypedArray = context.obtainStyledAttributes(attrs, R.styleable.IOFilterView);
            backgroundRes =
                obtainStyledAttributes.getResourceId(R.styleable.IOFilterView_labelBackground, backgroundRes)
            obtainStyledAttributes.recycle()
        }
        filteredInit.setBackgroundResource(backgroundRes)
        // Clearing all filters hides the summary row and reports -1
        filteredInit.setOnClickListener {
            filteredLayer.visibility = View.GONE
            listener?.invoke(-1)
        }
    }

    fun setFilterSummary(data : List<FilterSummary>?) {
        if (data == null || data.isEmpty()) {
            ViewAnimUtils.hide(filteredLayer)
        } else {
            // The row animates in only when it is not already visible, so repeated updates don't
            // replay the show animation.
            if(filteredLayer.visibility != VISIBLE) {
                ViewAnimUtils.show(filteredLayer)
            }
            // Labels are rebuilt from scratch on each call, so the row holds exactly the items in
            // data.
            filteredArea.removeAllViews()
            for (filteredItem in data) {
                var view: LabelView? =
                    LabelView(context, filteredItem.title, backgroundRes)
                // The id travels on the tag, and the click handler casts it back to Int before
                // passing it to listener.
                view!!.tag = filteredItem.id
                view.setOnClickListener {
                    filteredArea.removeView(view)
                    // Removing the last label hides the row at once, without the animation
                    // setFilterSummary uses.
                    if (filteredArea.childCount == 0) {
                        filteredLayer.visibility = View.GONE
                    }
                    val tag: Int = it.tag as Int
                    listener?.invoke(tag)
                }
                filteredArea.addView(view)
            }
        }
    }
}
