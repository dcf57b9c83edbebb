/*
 * Shows schedule templates grouped under headers and lets the user fold a group by tapping its
 * header icon. getItemViewType picks a holder kind from the item's class and, for templates, from
 * SCH_TYPE. createFooterViewHolder builds that holder and makes this adapter the header click
 * listener. onClick moves a group's templates into collapsedGroups or puts them back, then
 * resubmits the list. A call to submitList from outside clears that stash.
 */
package schedule.list

import app.binding.AvatarItemBinding2
import app.callbacks.ResultListener
import me.obteno.io.cps.R.id as ResourceIds
import app.maternity.holder.BaseItemHolder
import me.obteno.io.cps.R.drawable as DrawableIds
import app.schedule.holder.TempletBannerHolder
import app.schedule.holder.TempletCardHolder
import app.schedule.holder.TempletGridHolder
import app.schedule.holder.TempletListHolder
import app.schedule.holder.TempletTileHolder
import app.template.TemplateHeader
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import me.obteno.io.architecture.kotlin.NetworkStateAdapter
import me.obteno.io.data.G.SCHEDULE
import me.obteno.io.shared.schedule.SCHTempletData

class TemplateAdapter(val listener: ResultListener, val editable: Boolean)
    : NetworkStateAdapter(TemplateDiffCallback()), View.OnClickListener{

    /**
     * Keyed by header type, it holds the templates taken out of the list while their group is
     * folded. For onClick, a key being present is what marks its group as collapsed.
     */
    private val collapsedGroups = HashMap<String, MutableList<Any>>()

    /**
     * Read only when a template holder is created, so holders made before a later setEnabled call
     * keep the value they were given.
     */
    private var enabled : Boolean = false

    /** The list most recently handed to the base adapter, which may still be diffing. */
    private var latestList : List<Any>? = null

    override fun getItemViewType(position: Int): Int {
        var viewType = super.getItemViewType(position)

        // 626833 is the base adapter's view type for data rows
        if(viewType == 626833){
            when(getItem(position)){
                is TemplateHeader -> viewType = 0
                is SCHTempletData -> with(getItem(position) as SCHTempletData){
                    // SCH_TYPE is tested against WORK, HOLIDAY, LEAVE, STUDY and ETC in that
                    // order. A template matching none of them keeps the data-row code and is built
                    // by the base adapter.
                    when {
                        SCHEDULE.WORK.equalsName(SCH_TYPE) -> viewType = 1
                        SCHEDULE.HOLIDAY.equalsName(SCH_TYPE) -> viewType = 2
                        SCHEDULE.LEAVE.equalsName(SCH_TYPE) -> viewType = 3
                        SCHEDULE.STUDY.equalsName(SCH_TYPE) -> viewType = 4
                        SCHEDULE.ETC.equalsName(SCH_TYPE) -> viewType = 5
                    }
                }
            }
        }

        return viewType
    }

    override fun bindFooter(holder: BaseItemHolder, position: Int) {
        // Uses super's type because this class's override has already replaced the data-row code.
        // Null items are skipped.
        if(super.getItemViewType(position) == 626833)
            when(val data = getItem(position)){
                null -> return
                else -> holder.bind(data, position)
            }
        else super.bindFooter(holder, position)
    }

    override fun createFooterViewHolder(parent: ViewGroup, viewType: Int): BaseItemHolder
            = when(viewType){
        // Headers get this adapter as their click listener, so a tap on the toggle icon reaches
        // onClick.
        0-> ToggleViewHolder.factory.create(parent, this)
        1-> TempletTileHolder.create(parent, listener, enabled, editable)
        2-> TempletGridHolder.create(parent, listener, enabled, editable)
        3-> TempletCardHolder.create(parent, listener, enabled, editable)
        4-> TempletBannerHolder.create(parent, listener, enabled, editable)
        5-> TempletListHolder.create(parent, listener, enabled, editable)
        else -> super.createFooterViewHolder(parent, viewType)
    }

    fun setEnabled(value : Boolean){
        enabled = value
    }

    override fun submitList(list: List<Any>?) {
        // A list from outside drops every stashed group, so no previously folded templates are
        // restored into it.
        collapsedGroups.clear()

        latestList = list
        super.submitList(list)
    }

    override fun onClick(view: View?) {
        synchronized(collapsedGroups){
            // Only clicks on a view with the header icon id are handled, and the view is cast to
            // ImageView before that id is read.
            if(view != null && (view as ImageView).id == ResourceIds.headerIcon){
                // The tag holds the header type written by ToggleViewHolder.bind.
                var type : String = view.tag as String
                // Finds the header whose type matches the clicked toggle's tag. Items are searched
                // in the most recently submitted list, so a header that is absent returns -1 and
                // the click does nothing.
                val items : List<Any> = latestList ?: currentList!!
                var position : Int = items.indexOfFirst { any ->
                    any is TemplateHeader && any.type == type
                }

                if(position < 0) return
                var header : TemplateHeader = items[position] as TemplateHeader
                var list : MutableList<Any> = ArrayList()

                //collapse
                if(collapsedGroups[header.type] == null){
                    // To collapse, every template whose SCH_TYPE equals the header type moves to
                    // the stash, wherever it sits, and all other items keep their order. For
                    // example, [H(A), a1, a2, H(B), b1] becomes [H(A), H(B), b1] with [a1, a2]
                    // stashed.
                    var childItems : MutableList<Any> = ArrayList()
                    items.forEach {
                        if(it is SCHTempletData && it.SCH_TYPE == header.type)
                            childItems.add(it)
                        else list.add(it)
                    }

                    collapsedGroups[header.type] = childItems
                    header.isCollapsed = true
                }
                //expand
                else{
                    // To expand, the stash goes back directly after the header. With the header at
                    // 0, [H(A), H(B), b1] becomes [H(A), a1, a2, H(B), b1].
                    list.addAll(items)
                    collapsedGroups[header.type]?.run {
                        list.addAll(position + 1, this)
                    }
                    collapsedGroups.remove(header.type)
                    header.isCollapsed = false
                }

                latestList = list
                // Calls super.submitList rather than this class's override, which would clear
                // collapsedGroups and lose the other folded groups.
                super.submitList(list)
                // isCollapsed is changed on the header object already in the list, and the diff
                // compares headers only by count. A full rebind is what makes the toggle icon
                // switch.
                notifyDataSetChanged()
            }
        }
    }

    class TemplateDiffCallback: DiffUtil.ItemCallback<Any>(){
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return if(oldItem is TemplateHeader && newItem is TemplateHeader){
                oldItem == newItem
            }else if(oldItem is SCHTempletData && newItem is SCHTempletData){
                oldItem == newItem
            }else false
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                // Headers count as unchanged while count stays the same, whatever isCollapsed
                // says. Templates compare the listed schedule fields.
                return if(oldItem is TemplateHeader && newItem is TemplateHeader) {
                    oldItem.count == newItem.count
                }else if(oldItem is SCHTempletData && newItem is SCHTempletData){
                    oldItem.SCH_TYPE == newItem.SCH_TYPE
                            && oldItem.TMPL_NAME == newItem.TMPL_NAME
                            && oldItem.TMPL_COLOR == newItem.TMPL_COLOR
                            && oldItem.SCH_ATTENDANCE_TIME == newItem.SCH_ATTENDANCE_TIME
                            && oldItem.SCH_QUITTING_TIME == newItem.SCH_QUITTING_TIME
                            && oldItem.SCH_BREAK_TIME == newItem.SCH_BREAK_TIME
                            && oldItem.SCH_DAY_OFF_TYPE_ID == newItem.SCH_DAY_OFF_TYPE_ID
                            && oldItem.SCH_LEAVE_TYPE_ID == newItem.SCH_LEAVE_TYPE_ID
                            && oldItem.SCH_ETC_MEMO == newItem.SCH_ETC_MEMO
                } else false
        }
    }

    override fun onBindViewHolder(holder: BaseItemHolder, position: Int) {
        bindFooter(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemHolder
            = createFooterViewHolder(parent, viewType)

    class ToggleViewHolder private constructor(private val binding: AvatarItemBinding2,
                           protected val context: Context)
        : BaseItemHolder(binding.root){

        companion object {
            val factory = Factory()
            val spacing = 8
        }

        override fun bind(data: Any, position: Int) {
            if(data is TemplateHeader){
                binding.setModel(data)
                // onClick reads this tag to find which group was tapped.
                binding.avatarView.tag  = data.type
                binding.executePendingBindings()

                // A collapsed group shows the expand icon and an expanded one shows the collapse
                // icon.
                when (data.isCollapsed){
                    true -> binding.avatarView.setImageResource(DrawableIds.ic_expand)
                    else -> binding.avatarView.setImageResource(DrawableIds.ic_collapse)
                }
            }
        }

        class Factory{
            fun create(parent: ViewGroup, listener: View.OnClickListener) : ToggleViewHolder{
                val binding : AvatarItemBinding2 = AvatarItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
                // The listener passed in is the adapter, which then handles every header click.
                binding.avatarView.setOnClickListener(listener)
                return ToggleViewHolder(binding, parent.context)
            }
        }
    }
}
