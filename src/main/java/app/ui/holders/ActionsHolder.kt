/*
 * Builds a list row of day-of-week toggles plus two clear controls, one for a work-hour range and
 * one for a rest time, and handles their clicks itself instead of from bound item data. The
 * factory inflates the layout and passes it the result listener. The constructor registers the
 * holder as click listener on all nine controls, so onClick is the only place this row's state
 * changes. Because bind does nothing, toggled days and cleared fields stay in the views when the
 * row is reused.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ScheduleDaysBinding
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import me.obteno.io.cps.R

class ActionsHolder private constructor(private val binding: ScheduleDaysBinding) : BindableItemHolder(binding.root)
        , View.OnClickListener {

    init {
        binding.monday.setOnClickListener(this)
        binding.tuesday.setOnClickListener(this)
        binding.wednesday.setOnClickListener(this)
        binding.thursday.setOnClickListener(this)
        binding.friday.setOnClickListener(this)
        binding.saturday.setOnClickListener(this)
        binding.sunday.setOnClickListener(this)
        binding.emptyWorkHour.setOnClickListener(this)
        binding.emptyRestTime.setOnClickListener(this)
    }

    override fun bind(item: Any) { }

    /**
     * A day button flips its activated state, so an inactive Monday becomes active and a second
     * click turns it back. A clear control acts only while it is visible: it empties its text
     * fields and then hides itself.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            val id = v.id

            when {
                id == R.id.btn_week_mon -> v.setActivated(!v.isActivated)
                id == R.id.btn_week_tue -> v.setActivated(!v.isActivated)
                id == R.id.btn_week_wed -> v.setActivated(!v.isActivated)
                id == R.id.btn_week_thu -> v.setActivated(!v.isActivated)
                id == R.id.btn_week_fri -> v.setActivated(!v.isActivated)
                id == R.id.btn_week_sat -> v.setActivated(!v.isActivated)
                id == R.id.btn_week_sun -> v.setActivated(!v.isActivated)
                id == R.id.emptyWorkHour -> {
                    if (v.visibility == View.VISIBLE) {
                        binding.workHourEnd.setText(null)
                        binding.workHourStart.setText(null)
                        binding.emptyWorkHour.setVisibility(View.GONE)
                    }
                }
                id == R.id.emptyRestTime -> {
                    if (v.visibility == View.VISIBLE) {
                        binding.restTime.setText(null)
                        binding.emptyRestTime.setVisibility(View.GONE)
                    }
                }
            }
        }

    }

    companion object Factory {

        fun create(parent: ViewGroup, listener: ResultListener): ActionsHolder {
            val binding = ScheduleDaysBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.setListener(listener)

            return ActionsHolder(binding)
        }
    }
}
