package zk

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.datetime.DateTimeUtils
import me.obteno.io.architecture.users.add.UserAddViewModel
import me.obteno.io.architecture.users.add.adapter.data.UserWorkSchedule
import me.obteno.io.architecture.users.add.adapter.viewholder.UserWorkScheduleViewHolder
import me.obteno.io.cps.R
import useritems.UserEntry

/**
 * The rows of the member form (UserAddViewModel's items): the member's row ([UserEntryHolder]) and
 * the work schedule card (UserWorkScheduleViewHolder, in its edit form), which hand their taps to
 * the form's view model. The other rows' holders are declared nowhere; they take an empty row each.
 */
class UserAddAdapter(private val model: UserAddViewModel) :
    ListAdapter<Any, RecyclerView.ViewHolder>(RowDiff()) {

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is UserEntry -> ENTRY
        is UserWorkSchedule -> SCHEDULE
        else -> OTHER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        ENTRY -> UserEntryHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_user_add_entry, parent, false), model
        )
        SCHEDULE -> UserWorkScheduleViewHolder.create(parent, model, UserWorkScheduleViewHolder.Companion.ViewType.USER_EDIT)
        else -> object : RecyclerView.ViewHolder(View(parent.context)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is UserEntryHolder -> holder.bind(getItem(position) as UserEntry)
            is UserWorkScheduleViewHolder -> holder.bind(getItem(position))
        }
    }

    /**
     * The member's row: the name and the phone or e-mail typed in (each change refreshes the save
     * button), the group, hire date and basic workplace opened through the form's pickers, and the
     * mark of a phone or e-mail another member holds.
     */
    class UserEntryHolder(view: View, private val model: UserAddViewModel) : RecyclerView.ViewHolder(view) {
        val name: EditText = view.findViewById(R.id.userAddName)
        val phone: EditText = view.findViewById(R.id.userAddPhone)
        val group: TextView = view.findViewById(R.id.userAddGroup)
        private val phoneDuplicated: View = view.findViewById(R.id.userAddPhoneDuplicated)
        private val hireDate: TextView = view.findViewById(R.id.userAddHireDate)
        private val workplace: TextView = view.findViewById(R.id.userAddWorkplace)
        private var entry: UserEntry? = null

        init {
            name.doAfterTextChanged { text ->
                entry?.takeIf { it.name.value.orEmpty() != text.toString() }?.let {
                    it.name.value = text.toString()
                    model.updateSaveState()
                }
            }
            phone.doAfterTextChanged { text ->
                entry?.takeIf { it.phone.value.orEmpty() != text.toString() }?.let {
                    it.phone.value = text.toString()
                    model.updateSaveState()
                }
            }
            group.setOnClickListener { model.onItemClick("OPEN_SEARCH_GROUP_DIALOG") }
            hireDate.setOnClickListener { entry?.let { model.onItemClick(it.hireDateItem) } }
            workplace.setOnClickListener { model.onItemClick("OPEN_SEARCH_PLACE_DIALOG") }
        }

        fun bind(item: UserEntry) {
            entry = item
            if (name.text.toString() != item.name.value.orEmpty()) name.setText(item.name.value)
            if (phone.text.toString() != item.phone.value.orEmpty()) phone.setText(item.phone.value)
            phoneDuplicated.visibility = if (item.isPhoneDuplicated) View.VISIBLE else View.GONE
            val context = itemView.context
            group.text = item.group?.GROUP_NAME ?: context.getString(R.string.user_add_group)
            hireDate.text = item.hireDateItem.date?.let { DateTimeUtils.ISO_DATE.print(it) }
                ?: context.getString(R.string.user_add_hire_date)
            workplace.text = item.workplaceItem.data?.WORKPLACE_NAME ?: context.getString(R.string.user_add_workplace)
        }
    }

    /** The rows are the form's own objects: the same object is the same row, redrawn on notifyItemChanged. */
    private class RowDiff : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem === newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem === newItem
    }

    private companion object {
        const val OTHER = 0
        const val SCHEDULE = 1
        const val ENTRY = 2
    }
}
