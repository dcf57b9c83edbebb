/*
 * Shows a paged list of workplaces and reacts to changes coming from its view model. The adapter
 * is built from the binding's model and wrapped in a load-state adapter whose callbacks switch the
 * view model's loading flag. Paging data from the view model is submitted to that adapter.
 * Updated-place events either rebind the one matching row or refresh the whole list. Results for
 * two request codes are sent on to, or recorded on, the host activity. The nested adapter renders
 * workplace rows and a shared divider, and uses a diff callback that matches rows by workplace id.
 */
package me.obteno.io.architecture.place.list

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil

import dagger.hilt.android.AndroidEntryPoint

import listener.ItemClickListener

import databinding.PlaceInfoItemBinding
import databinding.PlaceListFragmentBinding

import app.maternity.holder.BindableItemHolder as BaseViewHolder2

import formatter.WorkplaceFormatter

import kotlinx.coroutines.launch

import util.WorkplaceUtils

import me.obteno.io.IOApp
import me.obteno.io.architecture.kotlin.KotlinBasePagedDataLoadStateAdapter
import me.obteno.io.architecture.util.Analysis
import me.obteno.io.architecture.util.Analysis.Place.Action
import me.obteno.io.architecture.widget.common.DividerWidget
import app.ui.holder.DividerWidgetHolder
import me.obteno.io.architecture.place.PlaceBaseFragment
import me.obteno.io.cps.R
import me.obteno.io.shared.workplace.Workplace

@AndroidEntryPoint(PlaceBaseFragment::class)
class PlaceListFragment : Hilt_PlaceListFragment<PlaceListViewModel, PlaceListFragmentBinding>(PlaceListViewModel::class.java) {
    companion object {
        /**
         * Arguments are set only when data is non-null. The key is the same one onActivityResult
         * reads back from a returned intent.
         */
        @JvmStatic
        fun newInstance(data: Workplace?): PlaceListFragment {
            val b = PlaceListFragment()
            data?.let { b.arguments = Bundle().apply { putSerializable("EXTRA_KEY_PLACE_DATA", it) } }
            return b
        }
    }
    /**
     * Assigned only in setupAdapter, and only when the binding's model is non-null. The
     * setupLayout observers dereference it, so they throw if it was never assigned.
     */
    lateinit var adapter: PlaceListAdapter

    override fun getFragmentId(): Int {
        return R.layout.fragment_place_list
    }

    override fun setupToolbar() {
    }

    override fun setupAdapter() {
        // The model is handed to the adapter as its ItemClickListener, so it must implement that
        // interface to be used here.
        viewDataBinding.model?.let { model ->
            adapter = PlaceListAdapter(model)
            // The recycler receives the wrapped adapter, not the bare one. Its loading and
            // complete callbacks drive the view model's loading state through setLoading.
            viewDataBinding.recycler.adapter = adapter.withLoadStateAdapter(
                viewDataBinding.recycler.linearLayoutManager,
                loadingList = { setLoading(true) },
                completeList = { setLoading(false) }
            )
            viewDataBinding.recycler.setTopButton(viewDataBinding.topButton)
        }
    }

    private fun setLoading(loading: Boolean) {
        viewModel.setLoading(loading)
    }

    override fun setupNavigation() {
    }

    override fun setupLayout() {
        // An updated workplace redraws its row; null reloads the whole list
        viewModel.updatedPlace().observe(viewLifecycleOwner) { workplace ->
            workplace?.let { v ->
                var position = 0
                // An index of -1 means no row matched. forEach cannot break, and return@forEach
                // only skips to the next item, so the index == -1 check keeps the first match. For
                // example, with items [Divider, id 5, id 7] and v.workplaceId 7, position counts 0
                // and 1 and the match lands at 2.
                var index = -1
                adapter.snapshot().items.forEach { item ->
                    if (index == -1 && item is PlaceListAdapter.PlaceListItem.WorkplaceItem && item.workplace.workplaceId == v.workplaceId) {
                        index = position
                        return@forEach
                    }
                    position += 1
                }
                if (index > -1) {
                    // Only that row is rebound. The WorkplaceItem in the snapshot is not replaced,
                    // so the row shows what that item's workplace holds.
                    adapter.notifyItemChanged(index)
                }
            } ?: run {
                adapter.refresh()
            }
        }
        // Each emission is submitted in the view lifecycle scope, so the suspending submitData is
        // cancelled when the view is destroyed.
        viewModel.placePagingData().observe(viewLifecycleOwner) { pagingData ->
            viewLifecycleOwner.lifecycleScope.launch { adapter.submitData(pagingData) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 8815 is passed straight to the host activity; 8817 tells the activity that the
        // detail it opened has returned and reloads the list only on RESULT_OK with place data
        // present.
        if (requestCode == 8815) {
            baseActivity.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == 8817) {
            // This is cleared before the result code is checked, so a cancelled detail also clears
            // it.
            baseActivity.isDetailOpened = false
            if (resultCode == Activity.RESULT_OK) data?.let {
                val placeData = it.getSerializableExtra("EXTRA_KEY_PLACE_DATA")
                // A RESULT_OK intent without the place extra leaves the list as it is.
                if (placeData != null) viewModel.refreshList()
            }
        }
    }

    /**
     * Layout ids double as view types. onCreateViewHolder only tests for the divider layout, and
     * every other type gets a PlaceViewHolder.
     */
    class PlaceListAdapter(private val listener: ItemClickListener): KotlinBasePagedDataLoadStateAdapter<PlaceListAdapter.PlaceListItem>(PlaceListAdapter.PlaceItemDiffCallback){
        override fun getItemViewType(position: Int): Int {
            // A null item, such as a paging placeholder, falls into the else branch and gets the
            // place layout.
            return when(getItem(position)) {
                is PlaceListItem.DividerItem -> R.layout.list_item_widget_divider
                else -> R.layout.list_item_place_info6
            }
        }

        override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
            (getItem(position))?.let {
                when (it) {
                    is PlaceListItem.DividerItem -> {
                        holder.bind(it.widget)
                    }
                    else -> {
                        holder.bind(it)
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
            return if (viewType == R.layout.list_item_widget_divider) {
                DividerWidgetHolder.create(parent)
            } else PlaceViewHolder.create(parent, listener)
        }

        class PlaceViewHolder private constructor(private val binding: PlaceInfoItemBinding) :
            BaseViewHolder2(binding.root) {
            /**
             * Items that are not WorkplaceItem are ignored, which leaves the previous binding in
             * place.
             */
            override fun bind(item: Any) {
                if (item is PlaceListItem.WorkplaceItem) {
                    binding.setItem(item)
                    binding.executePendingBindings()
                }
            }

            companion object {
                /**
                 * The listener is set once per inflated binding. The item changes on each bind.
                 */
                fun create(parent: ViewGroup, listener: ItemClickListener): PlaceViewHolder {
                    val binding = PlaceInfoItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false)
                    binding.setListener(listener)
                    return PlaceViewHolder(binding)
                }
            }

        }


        sealed class PlaceListItem  {
            class WorkplaceItem(val workplace: Workplace): PlaceListItem() {
                /**
                 * Invoked by onFavoriteClicked. While it is null, a favorite click only records
                 * the tracking event.
                 */
                var onClick: ((Workplace)->Unit)? = null

                fun getDisplayName(): String {
                    return workplace.let {
                        WorkplaceFormatter.displayName(it)
                    }
                }
                /**
                 * The workplace name is joined directly with whatever suffix WorkplaceUtils builds
                 * from the code.
                 */
                fun getTitle(): String {
                    return workplace.run {
                        "$workplaceName${WorkplaceUtils.codeSuffix(workplaceCode)}"
                    }
                }

                fun getSubtitle(): String? {
                    return workplace.let {
                        WorkplaceFormatter.subtitle(it)
                    }
                }

                fun isUserPlace(): Boolean {
                    return workplace.isUserWorkplace.let {
                        WorkplaceUtils.isTrue(it)
                    }
                }
                /**
                 * A distance of zero or below counts as no distance.
                 */
                fun hasDistance(): Boolean {
                    return workplace.distance > 0
                }

                fun isBookmarked(): Boolean {
                    // Only the exact string "1" counts as bookmarked.
                    return workplace.isBookMark == "1"
                }

                /**
                 * A user workplace gets the tack icon regardless of its bookmark flag. Only other
                 * workplaces choose between the solid and outline star.
                 */
                fun getIcon(): Drawable? {
                    return if (WorkplaceUtils.isTrue(workplace.isUserWorkplace))
                        ContextCompat.getDrawable(IOApp.getContext(), R.drawable.ic_tack)
                    else {
                        if (workplace.isBookMark=="1")
                            ContextCompat.getDrawable(IOApp.getContext(), R.drawable.ic_star_solid)
                        else
                            ContextCompat.getDrawable(IOApp.getContext(), R.drawable.ic_star)
                    }
                }
                /**
                 * A null count or a count of zero or below shows "-". For example, userCnt 0 gives
                 * "-" and userCnt 3 gives "3".
                 */
                fun getUserCountText(): String {
                    var userCntText = "-"
                    workplace.userCnt?.toInt()?.let { cnt ->
                        userCntText = if (cnt > 0) "$cnt" else "-"
                    }
                    return userCntText
                }

                fun getBackground(): Drawable? {
                    return if (WorkplaceUtils.isTrue(workplace.isUserWorkplace)) {
                        ContextCompat.getDrawable(IOApp.getContext(), R.drawable.xml_rect_r20_w_line_light300)
                    } else
                        ContextCompat.getDrawable(IOApp.getContext(), R.drawable.xml_rect_r20_light100)
                }

                /**
                 * The event is chosen from the bookmark state before the click: a bookmarked place
                 * logs the clear-favorite action, and any other place logs the favorite action.
                 */
                fun onFavoriteClicked() {
                    Analysis.PlaceTracker.trackSubAction(
                        if (isBookmarked()) Action.Icon_ClearFavo else Action.Icon_Favorite,
                        Analysis.Place.SubAction.List
                    )
                    onClick?.invoke(workplace)
                }
            }


            /**
             * A singleton, so every divider row shares this one widget instance and its settings.
             */
            object DividerItem: PlaceListItem(){
                val widget = DividerWidget().apply {
                    color = R.color.neutral_150
                    margin = arrayOf(0, 10, 0, 20)
                }
            }
        }

        object PlaceItemDiffCallback : DiffUtil.ItemCallback<PlaceListItem>() {
            override fun areItemsTheSame(oldItem: PlaceListItem, newItem: PlaceListItem): Boolean {
                // Workplace rows match by workplaceId. Any two dividers always match, since there
                // is only the one DividerItem object.
                return ((oldItem is PlaceListItem.WorkplaceItem && newItem is PlaceListItem.WorkplaceItem &&
                        oldItem.workplace.workplaceId == newItem.workplace.workplaceId)
                        ||
                        (oldItem is PlaceListItem.DividerItem && newItem is PlaceListItem.DividerItem)
                        )
            }

            override fun areContentsTheSame(
                oldItem: PlaceListItem,
                newItem: PlaceListItem
            ): Boolean {
                // Neither item type overrides equals, so this compares references. The divider
                // always equals itself. A newly built WorkplaceItem never equals the old one, so
                // its row is rebound even when its workplace data is unchanged.
                return (oldItem as PlaceListItem).equals(newItem)
            }
        }
    }
}
