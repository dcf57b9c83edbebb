/*
 * Binds a SurveyNotice into a GuidelineBinding row and sets the title typeface on every bind.
 * create inflates the layout and sets the ResultListener as the binding's view model once, so
 * later binds only replace the detail.
 */
package app.attendance.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.GuidelineBinding
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.notice.model.SurveyNotice
import app.resources2.StringIds
import app.text.TypefaceLoader
import me.obteno.io.cps.R

class AttendanceItemViewHolder(
    private val binding: GuidelineBinding
) : BindableItemHolder(binding.root) {
    override fun bind(item: Any) {
        // Any other item leaves the previous detail in place, but the typeface and pending
        // bindings are still applied.
        if (item is SurveyNotice) {
            binding.setDetail(item)
        }
        // The typeface name is read from a string resource on each bind.
        binding.titleText.typeface = TypefaceLoader.loadTypeface(itemView.context, itemView.context.getString(R.string.Lg))
        binding.executePendingBindings()
    }

    companion object {

        fun create(parent: ViewGroup, listener: ResultListener): AttendanceItemViewHolder {
            val binding = GuidelineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.setViewModel(listener)
            return AttendanceItemViewHolder(binding)
        }
    }

}
