/*
 * Shows the current search selections as a row of tappable labels, with a count and a clear
 * button. setSearchSelected rebuilds the labels from a list of mixed data objects and stores each
 * item's id as the label's view tag. Tapping a label removes it, updates the count and passes its
 * tag to listener. Tapping the clear button hides the whole panel and passes null. The child views
 * are looked up lazily, so they resolve only after init has inflated the layout into this view.
 */
package me.obteno.io.architecture.common.search.view

import me.obteno.io.cps.R.id as ResourceIds
import me.obteno.io.cps.R.layout as ResourceLayouts
import viewutil.hidden
import viewutil.shown
import textformat.formatInt
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import filter.ui.LabelView
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.net.data.GradeData
import me.obteno.io.net.data.GroupData
import me.obteno.io.net.data.PositionData
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.WorkplaceLegacy

class SearchSelectedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
): ConstraintLayout(context, attrs){
    /**
     * Receives the removed label's tag, or null from the clear button; when no listener is set,
     * nothing is reported.
     */
    var listener: ((id: String?) -> Unit)? = null

    /**
     * These lazy lookups run on first use, which comes after initView has inflated the layout.
     */
    private val countView by lazy { findViewById<IOTextView>(ResourceIds.count) }
    private val filteredInit by lazy { findViewById<ImageView>(ResourceIds.filteredInit) }
    private val filteredArea by lazy { findViewById<LinearLayout>(ResourceIds.filteredArea) }
    private val filteredLayer by lazy { findViewById<ConstraintLayout>(ResourceIds.filteredLayer)}
    init{ initView(context) }

    private fun initView(context: Context){
        LayoutInflater.from(context).inflate(ResourceLayouts.searchSelectedView, this)

        filteredInit.setOnClickListener {
            // Clearing only hides the panel. The labels and the count text stay until the next
            // setSearchSelected call.
            filteredLayer.visibility = View.GONE
            listener?.invoke(null)
        }
    }
    fun setSearchSelected(list: List<Any>?){

        // A null or empty list hides the panel and leaves the old labels and count in place.
        if(list.isNullOrEmpty()){
            filteredLayer.hidden()
            return
        }else{
            if(filteredLayer.visibility != View.VISIBLE) filteredLayer.shown()
        }

        // Rebuilding from scratch keeps repeated calls from piling up duplicate labels.
        filteredArea.removeAllViews()

        var view: View
        for(data in list){

            if(data is UserLegacy) {
                view = LabelView(context, data.Name)
                view.tag = data.UserId
            } else if(data is WorkplaceLegacy) {
                view = LabelView(context, data.WORKPLACE_NAME)
                view.tag = data.WORKPLACE_ID
            } else if(data is PositionData) {
                view = LabelView(context, data.POSITION_NAME)
                view.tag = data.POSITION_ID
            } else if(data is GradeData) {
                view = LabelView(context, data.USER_GRADE_NAME)
                view.tag = data.USER_GRADE_ID
            } else if(data is GroupData){
                view = LabelView(context, data.GROUP_NAME)
                view.tag = data.GROUP_ID
            } else {
                // An unknown type gets a placeholder label with no tag, so tapping it sends null
                // to listener.
                view = LabelView(context, "Undefined")
            }

            view.setOnClickListener {

                filteredArea.removeView(it)

                // The panel hides once its last label is removed.
                if(filteredArea.childCount == 0) filteredLayer.visibility = View.GONE

                val tag = it.tag as String?
                listener?.invoke(tag)

                // The count is recomputed after each removal; for example, with three labels,
                // tapping one shows formatInt(2).
                countView.text = formatInt(filteredArea.childCount)
            }

            filteredArea.addView(view)
        }
        // Every element adds exactly one label, so this count equals the size of the list.
        countView.text = formatInt(filteredArea.childCount)
    }

}
