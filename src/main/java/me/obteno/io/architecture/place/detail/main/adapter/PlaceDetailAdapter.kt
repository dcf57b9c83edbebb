package me.obteno.io.architecture.place.detail.main.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.kotlin.ResultState
import me.obteno.io.architecture.place.detail.main.PlaceDetailMainViewModel
import me.obteno.io.architecture.place.detail.main.adapter.viewholder.PlaceInfoViewHolder
import me.obteno.io.cps.R
import me.obteno.io.net.data.FieldReportGroupData
import me.obteno.io.net.data.LegoReportGroupData
import me.obteno.io.shared.fm.QuaveTra
import me.obteno.io.shared.workplace.WorkplaceLegacy

/**
 * The older workplace detail's list: the rows PlaceDetailMainViewModel builds (its listItemsLive,
 * drawn again once a load is bound), the workplace's map row through PlaceInfoViewHolder and the
 * other sections as a title over their text. A tap hands the row to the view model.
 */
class PlaceDetailAdapter(
    owner: LifecycleOwner,
    private val viewModel: PlaceDetailMainViewModel,
    private val activity: Activity
) : RecyclerView.Adapter<BindableItemHolder>() {

    private var items: List<Any> = emptyList()

    init {
        viewModel.listItemsLive.observe(owner) { show(it) }
        viewModel.loadingLive.observe(owner) { if (it == true) show(viewModel.listItemsLive.value) }
    }

    /** The detail's request state: each change draws the view model's rows as they stand. */
    fun updateState(state: ResultState) {
        show(viewModel.listItemsLive.value)
    }

    private fun show(list: List<Any>?) {
        items = ArrayList(list.orEmpty())
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = if (items[position] is WorkplaceLegacy) TYPE_PLACE else TYPE_ROW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder =
        if (viewType == TYPE_PLACE) PlaceInfoViewHolder.create(parent, viewModel) else RowViewHolder(parent, viewModel)

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) = holder.bind(items[position])

    /** A section as its title and text. */
    class RowViewHolder(parent: ViewGroup, private val viewModel: PlaceDetailMainViewModel) : BindableItemHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.list_item_place_detail_row, parent, false)
    ) {
        private val title: TextView = itemView.findViewById(R.id.rowTitle)
        private val text: TextView = itemView.findViewById(R.id.rowText)

        override fun bind(item: Any) {
            val context = itemView.context
            val (head, body) = when (item) {
                is StaffListItem -> context.getString(R.string.place_detail_users_title) to item.staffs.joinToString("\n") { it.Name.orEmpty() }
                is TodoItem -> item.title.orEmpty() to ""
                is SectionTitleItem -> item.title to ""
                is EmptyStateItem -> context.getString(R.string.schedule_etc_no_info) to ""
                is WifiItem -> item.count to item.apList.orEmpty().joinToString("\n") { it.SSID.orEmpty() }
                is PlaceAttrOneItem -> item.attr.ATTR_NAME.orEmpty() to item.attr.VALUE.orEmpty()
                is PlaceAttrTwoItem -> item.attr.ATTR_NAME.orEmpty() to item.attr.OPTION_NAME.orEmpty()
                is PlaceAttrThreeItem -> item.attr.ATTR_NAME.orEmpty() to item.attr.TOTAL_CNT.orEmpty()
                is PlaceAttrFourItem -> item.attr.ATTR_NAME.orEmpty() to item.attr.TOTAL_CNT.orEmpty()
                is FieldReportGroupData -> item.FRG_NAME.orEmpty() to item.TOTAL_CNT.toString()
                is LegoReportGroupData -> item.LGRG_NAME.orEmpty() to item.TOTAL_CNT.toString()
                is ShelfShareItem -> item.category?.CATEGORY_NAME.orEmpty() to item.brands.orEmpty().joinToString("\n") { it.BRAND_NAME.orEmpty() }
                is VisitInfoItem -> context.getString(R.string.workplace_visit_history_per_position) to item.visitInfo.VISIT_CNT.orEmpty()
                is QuaveTra -> item.brandData?.BRAND_NAME.orEmpty() to ""
                else -> "" to ""
            }
            title.text = head
            text.text = body
            text.visibility = if (body.isEmpty()) View.GONE else View.VISIBLE
            itemView.setOnClickListener { viewModel.onItemClick(item) }
        }
    }

    companion object {
        private const val TYPE_PLACE = 0
        private const val TYPE_ROW = 1
    }
}
