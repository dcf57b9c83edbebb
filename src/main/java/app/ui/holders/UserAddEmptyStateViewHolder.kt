/*
 * Binds a UserAddGrade to an inflated card binding, and lets the left icon clear a grade that is
 * not empty without rebinding. The factory stores the listener in the binding's item variable
 * once, when the holder is created. Each bind then attaches a click handler that captures the
 * newly bound grade.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.CardItemBinding9
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.profile2.UserAddGrade

class UserAddEmptyStateViewHolder private constructor(private val binding: CardItemBinding9) : BindableItemHolder(binding.root) {
  override fun bind(item: Any) {
    if (item is UserAddGrade) {
      binding.setGrade(item)
      binding.executePendingBindings()
      binding.leftIcon.setOnClickListener { clearNoteOnClick(item, this, it) }
    }
  }

  companion object UserAddEmptyStateViewHolderFactory {

    fun create(parent: ViewGroup, listener: ResultListener) = UserAddEmptyStateViewHolder(
      CardItemBinding9.inflate(LayoutInflater.from(parent.context), parent, false)
        .apply { item = listener }
    )

    /**
     * This only acts when the grade is not empty. It nulls the grade and blanks the subtitle
     * directly, then hides both icons, so a second tap finds the grade empty and does nothing.
     */
    private fun clearNoteOnClick(item: Any, viewHolder: UserAddEmptyStateViewHolder, v: View?) {
      val grade = (item as UserAddGrade)
      if (!grade.isGradeEmpty) {
        grade.grade = null
        viewHolder.binding.subtitleView.setText(null)
        viewHolder.binding.rightIcon.visibility = View.GONE
        viewHolder.binding.leftIcon.visibility = View.GONE
      }
    }
  }
}
