/*
 * Variant of the selection panel that shows users as profile rows and the other types as title
 * headers, with no count and no clear button. setSearchSelected clears filteredArea, adds one
 * child view per list element and tags each view with that element's id. Tapping a child removes
 * it, passes its tag to listener and hides the panel once it is empty. As in the first variant,
 * the lazy lookups depend on init inflating the layout first.
 */
package me.obteno.io.architecture.common.search.view

import me.obteno.io.cps.R.id as ResourceIds
import me.obteno.io.cps.R.layout as ResourceLayouts
import app.input.Dimens
import viewutil.hidden
import viewutil.shown
import app.profile.TitleHeaderView
import app.profile.UserProfileView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import me.obteno.io.architecture.common.search.SearchCustomItem
import me.obteno.io.net.data.GradeData
import me.obteno.io.net.data.GroupData
import me.obteno.io.net.data.PositionData
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.WorkplaceLegacy

class SearchSelectedViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
): ConstraintLayout(context, attrs){
    /**
     * Called with the tag of the child that was tapped and removed; this may be null when the
     * element had no id.
     */
    var listener: ((id: String?) -> Unit)? = null

    private val filteredLayer by lazy { findViewById<ConstraintLayout>(ResourceIds.filteredLayer)}
    private val filteredArea by lazy { findViewById<LinearLayout>(ResourceIds.filteredArea) }
    init{ initView(context) }

    private fun initView(context: Context){
        LayoutInflater.from(context).inflate(ResourceLayouts.searchSelectedViewV2, this)
    }
    fun setSearchSelected(list: List<Any>?){

        if(list.isNullOrEmpty()){
            filteredLayer.hidden()
            return
        }else{
            val item = list.firstOrNull()
            // Only the first element is checked. A UserLegacy there sets the panel's minimum
            // height; any other first type leaves the minimum height as it was, including a value
            // set by an earlier user list.
            if(item != null)if(item is UserLegacy) filteredLayer.minHeight = Dimens.itemMinHeight()
            if(filteredLayer.visibility != View.VISIBLE) filteredLayer.shown()
        }

        // Old children are dropped so each call shows exactly the given list.
        filteredArea.removeAllViews()

        var view: View
        for(data in list){

            if(data is UserLegacy) {
                view = UserProfileView(context, data)
                view.tag = data.UserId
            } else if(data is WorkplaceLegacy) {
                view = TitleHeaderView(context, data.WORKPLACE_NAME)
                view.tag = data.WORKPLACE_ID
            } else if(data is PositionData) {
                view = TitleHeaderView(context, data.POSITION_NAME)
                view.tag = data.POSITION_ID
            } else if(data is GradeData) {
                view = TitleHeaderView(context, data.USER_GRADE_NAME)
                view.tag = data.USER_GRADE_ID
            } else if(data is SearchCustomItem){
                // SearchCustomItem provides its name and id through getters; a null name shows
                // "Undefined".
                view = TitleHeaderView(context, data.getName() ?: "Undefined")
                view.tag = data.getId()
            } else if(data is GroupData){
                view = TitleHeaderView(context, data.GROUP_NAME)
                view.tag = data.GROUP_ID
            }else{
                // An unmatched type gets a placeholder with no tag, so tapping it reports null.
                view = TitleHeaderView(context, "Undefined")
            }

            view.setOnClickListener {

                filteredArea.removeView(it)

                // The panel hides when its last child is removed; no count is shown in this
                // variant.
                if(filteredArea.childCount == 0) filteredLayer.visibility = View.GONE

                val tag = it.tag as String?
                listener?.invoke(tag)
            }

            filteredArea.addView(view)
        }
    }

}
