/*
 * Shows one report block whose value is a date or time, lets the user pick it with a date-range or
 * date-time dialog, and lets the user clear it. bind hands the LegoReportBlock to the data
 * binding. Unless the provider's current mode is 0, it then wires a clear icon and a value-click
 * handler that opens a picker chosen by CPNT_TYPE. Every picker callback writes startDate/endDate
 * back into the same item, refreshes the label from getDateLabel, calls clearError and shows the
 * clear icon. That makes the item object the state shared between this view and anything else that
 * reads the block.
 */
package me.obteno.io.architecture.legoreport.detail.adapter.viewholder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.LegoReportBlockBinding10
import app.datetime.ServerTimeSync
import app.maternity.holder.BindableItemHolder
import me.obteno.io.IOApp
import me.obteno.io.net.data.LegoReportBlock
import me.obteno.io.scheduleV2.dialog.DateRangePickerDialog
import org.joda.time.DateTime
import app.ui.dialog.DateTimePickerDialog
import me.obteno.io.cps.R.drawable as ResourceIds
import app.resources2.StringIds
import screen.ScreenProviderHolder
import me.obteno.io.cps.R

class DateViewHolder : BindableItemHolder {
    val binding: LegoReportBlockBinding10
    /**
     * Context of the parent at creation time, used for the placeholder string lookup and as the
     * owner of every picker dialog.
     */
    private val context: Context

    override fun bind(item: Any) {
        if (item is LegoReportBlock) {
            binding.setReport(item)
            binding.innerBlock.setBlock(item)
            binding.executePendingBindings()
            // The icon acts as the clear button. It is visible only outside mode 0 and only when a
            // label already exists. For example, a block with an empty dateLabel starts with the
            // icon INVISIBLE rather than GONE, so its layout space is kept.
            binding.innerBlock.iconView.visibility = if (ScreenProviderHolder.DefaultProvider.currentMode() != 0 && item.dateLabel.isNotEmpty()) View.VISIBLE else View.INVISIBLE
            // Mode 0 strips the compound drawables and shows a placeholder string in a separate
            // theme colour when there is no label. The early return means no click listeners are
            // attached, so the value cannot be changed from this holder in that mode.
            if (ScreenProviderHolder.DefaultProvider.currentMode() == 0) {
                binding.valueView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                if (item.dateLabel == null || item.dateLabel.isEmpty()) {
                    binding.valueView.setText(context.getText(R.string.emptyValue))
                    binding.valueView.setTextColor(IOApp.themeColor35)
                } else {
                    binding.valueView.setTextColor(IOApp.themeColor26)
                }
                return
            }
            binding.innerBlock.iconView.setOnClickListener { view: View? ->
                item.startDate = null
                item.endDate = null
                binding.valueView.text = ""
                binding.innerBlock.iconView.visibility = View.INVISIBLE
            }
            binding.valueView.setOnClickListener { view: View? ->
                val now: DateTime = ServerTimeSync.getNow()
                // Component type codes: 0601/0602 pick a date or date range, 0701/0702 a time or time range
                when (item.CPNT_TYPE) {
                    "0601" -> DateRangePickerDialog(context) { start: DateTime?, end: DateTime? ->
                        item.startDate = start
                        // The label is recomputed from the item rather than formatted here, so the
                        // text always follows the stored dates; only the start is taken from this
                        // callback.
                        binding.valueView.text = item.getDateLabel()
                        clearError(item)
                        binding.innerBlock.iconView.visibility = View.VISIBLE
                    }.setInitialDate(now).show()
                    "0602" -> DateRangePickerDialog(
                        context,
                        me.obteno.io.scheduleV2.dialog.RangeChangeListener { start: DateTime?, end: DateTime? ->
                            item.startDate = start
                            // Both bounds are stored. The dialog opens with the range starting at
                            // the server's current time and no end, and setMaxDays(9999) allows a
                            // span of roughly 27 years.
                            item.endDate = end
                            binding.valueView.text = item.getDateLabel()
                            clearError(item)
                            binding.innerBlock.iconView.visibility = View.VISIBLE
                        },
                        true
                    )
                        .setRange(now, null)
                        .setMaxDays(9999)
                        .show()
                    "0701" -> DateTimePickerDialog(
                        context, object : DateTimePickerDialog.OnDateTimeSelectListener {
                            // The single-pick dialog is set to time-only and starts at
                            // 10:00:00.000 on the server's current date; the range callback does
                            // nothing here.
                            override fun onRangeSelected(startTime: DateTime, endTime: DateTime) {}
                            override fun onDateSelected(dateTime: DateTime) {
                                item.startDate = dateTime
                                binding.valueView.text = item.getDateLabel()
                                clearError(item)
                                binding.innerBlock.iconView.visibility = View.VISIBLE
                            }
                        }
                    ).setSelectedDateTime(now.withTime(10, 0, 0, 0)).setEnabled(false).setTimeOnly(true)
                        .show()
                    "0702" -> DateTimePickerDialog(context, object : DateTimePickerDialog.OnDateTimeSelectListener {
                        // In range mode the dialog is preset to 10:00–11:00 on the server's
                        // current date, and both chosen ends are written back to the item.
                        override fun onRangeSelected(startTime: DateTime, endTime: DateTime) {
                            item.startDate = startTime
                            item.endDate = endTime
                            binding.valueView.text = item.getDateLabel()
                            clearError(item)
                            binding.innerBlock.iconView.visibility = View.VISIBLE
                        }

                        // Left empty because only the range callback updates the item for this
                        // type.
                        override fun onDateSelected(dateTime: DateTime) {}
                    }).setRange(now.withTime(10, 0, 0, 0), now.withTime(11, 0, 0, 0)).setEnabled(false)
                        .setRangeMode(true).show()
                }
            }
        }
    }

    /**
     * Acts only when an error message is set. It empties errorMessage, hides the title and icon
     * views and restores the normal block background. Each successful pick calls it, so a block
     * that was showing an error goes back to its usual look.
     */
    fun clearError(item: LegoReportBlock) {
        if (!TextUtils.isEmpty(item.errorMessage)) {
            item.errorMessage = ""
            binding.titleView.visibility = View.GONE
            binding.iconView.visibility = View.GONE
            binding.container.setBackgroundResource(ResourceIds.blockBackground)
        }
    }

    /**
     * Private so that every instance comes from create, which supplies the parent's context.
     */
    private constructor(binding: LegoReportBlockBinding10, context: Context) : super(binding.root) {
        this.binding = binding
        this.context = context
    }

    companion object {
        /**
         * Inflates with attachToParent false because the RecyclerView attaches item views itself.
         */
        fun create(parent: ViewGroup): DateViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = LegoReportBlockBinding10.inflate(inflater, parent, false)
            return DateViewHolder(binding, parent.context)
        }
    }
}
