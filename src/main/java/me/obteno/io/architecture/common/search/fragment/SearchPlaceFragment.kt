/*
 * Shows search results as a paged list of workplaces and passes row taps and selection changes up
 * to the parent SearchParentFragment. onCreate derives the flags multiSelectMode, isFullParent and
 * showDistance from the trace data and the arguments. setupAdapter then copies those flags into
 * PlaceAdapter, so it must run after onCreate. The observers in setupLayout switch between the
 * list and the content layout and feed load states to the adapter, so they need the adapter to
 * exist. Rows store their item in the view tag, and the click handler reads it back when the row
 * is tapped.
 */
package me.obteno.io.architecture.common.search.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import app.binding.SearchPlaceBinding
import app.binding.WorkplaceDetailBinding
import app.binding.WorkplaceItemBinding4
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.text.AppUtils
import javax.inject.Inject
import me.obteno.io.architecture.common.search.SearchFragment
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchParentFragment
import me.obteno.io.architecture.common.search.SearchSubType
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.FooterPagedListAdapter
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.TraceDataStore
import me.obteno.io.shared.workplace.TraceData
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.architecture.kotlin.KotlinBaseFragment

@AndroidEntryPoint(KotlinBaseFragment::class)
class SearchPlaceFragment @Inject constructor() : Hilt_SearchPlaceFragment<SearchPlaceBinding, SearchPlaceViewModel>(SearchPlaceViewModel::class.java),
    SearchFragment {

    /**
     * The base viewModel is cast on each access, so a view model of another type throws
     * ClassCastException here.
     */
    val castedViewModel: SearchPlaceViewModel
        get() = viewModel as SearchPlaceViewModel

    /**
     * This is assigned only in setupAdapter, and only when the argument and the binding's
     * viewModel both exist; the observer of first reads it and would throw if it were never set.
     */
    private lateinit var adapter: PlaceAdapter
    /**
     * The cast requires this fragment to be a child of a SearchParentFragment; a missing or
     * different parent throws.
     */
    private val searchParentFragment: SearchParentFragment
        get() = parentFragment as SearchParentFragment

    companion object {
        /**
         * The keys written here are read back in onCreate and setupAdapter; with full left false,
         * place rows use CheckableViewHolder.
         */
        fun newInstance(item: SearchItem, full: Boolean = false): SearchPlaceFragment {
            return SearchPlaceFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("EXTRA_KEY_DATA", item)
                    putBoolean("EXTRA_KEY_IS_FULL_PARENT", full)
                }
            }
        }
    }

    /**
     * These three flags are copied into PlaceAdapter when it is built, so changes after
     * setupAdapter never reach the rows.
     */
    private var multiSelectMode = false
    private var isFullParent = false
    private var showDistance = true

    override fun getFragmentId(): Int = FragmentIds.SEARCH_PLACE

    override fun setupToolbar() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no activity attached, traceData is null and the fallback branch below runs.
        val traceData = this.activity?.let { TraceDataStore.get(it).traceData() }
        // Without trace data or arguments, distances are hidden and an empty place is stored
        traceData?.let { data ->
            showDistance = data.WORKPLACE_LAT != 0.0 || data.WORKPLACE_LNG != 0.0
            // showDistance stays true unless both coordinates are exactly 0.0: lat 0.0 with lng
            // 12.5 gives true, while 0.0 and 0.0 gives false.
            arguments?.putSerializable("EXTRA_KEY_PLACE_DATA", data)
        } ?: run {
            showDistance = false
            arguments?.putSerializable("EXTRA_KEY_PLACE_DATA", WorkplaceLegacy())
        }
        // A missing argument or an absent isMultiSelect falls back to false.
        multiSelectMode = (arguments?.getSerializable("EXTRA_KEY_DATA") as SearchItem?)?.isMultiSelect ?: false
        arguments?.let {
            // getBoolean returns false when the key is absent.
            isFullParent = it.getBoolean("EXTRA_KEY_IS_FULL_PARENT")
        }
    }

    override fun setupLayout() {
        // A true event shows the list and hides the content layout, and false does the reverse;
        // first writes the same two views, so whichever event arrives last decides.
        castedViewModel.second.observe(this, EventObserver { value ->
            if (value) {
                viewDataBinding.placeList.visibility = View.VISIBLE
                viewDataBinding.contentLayout.visibility = View.GONE
            } else {
                viewDataBinding.placeList.visibility = View.GONE
                viewDataBinding.contentLayout.visibility = View.VISIBLE
            }
        })

        // The adapter gets the state before the views change. Only FAILED hides the list, and
        // every other status shows it.
        castedViewModel.first.observe(this, EventObserver { networkState ->
            adapter.setLoadState(networkState)
            if (networkState.status == Status.FAILED) {
                viewDataBinding.placeList.visibility = View.GONE
                viewDataBinding.contentLayout.visibility = View.VISIBLE
            } else {
                viewDataBinding.placeList.visibility = View.VISIBLE
                viewDataBinding.contentLayout.visibility = View.GONE
            }
        })

        castedViewModel.pendingSearchLive.observe(this, EventObserver {
            AppUtils.hideKeyboard(context, viewDataBinding.searchInput)
        })

        // Each value is cast to SearchItem, so any other type throws here.
        castedViewModel.searchText2.observe(this) { value ->
            searchParentFragment.notifySelectedItemChanged(value as SearchItem)
        }
    }

    override fun setupNavigation() {
        // The !! makes a null selection state throw instead of reaching the parent.
        castedViewModel.eventStreamLive.observe(this) { selectionState->
            searchParentFragment.processSelect(selectionState!!)
        }
    }

    override fun onChangedSelectedItem() {
        // Rebinding every row makes onBindViewHolder check the checkbox states against
        // selectedItems again.
        adapter.notifyDataSetChanged()
    }

    override fun actionSearch(s: String?, type: SearchSubType?) {
        // Only the text goes to the view model; type is ignored.
        castedViewModel.onSearchSubmitted(s)
    }

    override fun refreshFromFilter() {
        // The qualified super picks SearchFragment's own implementation of this method.
        super<SearchFragment>.refreshFromFilter()
    }

    override fun setupAdapter() {
        (arguments?.getSerializable("EXTRA_KEY_DATA") as SearchItem?)?.run {
            viewDataBinding.viewModel?.let {
                // The binding's view model acts as the ResultListener that receives row clicks.
                adapter = PlaceAdapter(it, isFullParent, multiSelectMode, showDistance, selectedItems)
                viewDataBinding.placeList.adapter = adapter
            }
        }
    }

    class PlaceAdapter(private val listener: ResultListener, private val isFullParent: Boolean = false, private val multiSelectMode: Boolean, private val showDistance: Boolean, private val selectedItems: ArrayList<Any>? = null) :
        FooterPagedListAdapter<Any>(FooterPagedListAdapter.DiffCallback()) {
        override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
            // 626833 is the view type of a place row
            if (getItemViewType(position) == 626833) {
                // Every item of this view type must be a WorkplaceLegacy, or the cast throws.
                val item: TraceData = getItem(position) as WorkplaceLegacy
                holder.bind(item)
                // The tag is what onRowClick reports, so a recycled holder always reports the item
                // it currently shows.
                holder.itemView.tag = item
                if (holder is CheckableViewHolder) {
                    // A row is checked when any selected entry has the same WORKPLACE_ID; a null
                    // selectedItems leaves it unchecked.
                    val checked = selectedItems?.findLast { (it as WorkplaceLegacy).WORKPLACE_ID == item.WORKPLACE_ID } != null
                    holder.binding.checkBox.isChecked = checked
                }
            } else {
                // Footer rows are bound with an empty string.
                holder.bind("")
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
            if (viewType == 626833) {
                // A full parent gets the detail row without click handling, and otherwise the
                // checkable row.
                return if (isFullParent) {
                    PlaceViewHolder.create(parent, listener)
                } else {
                    CheckableViewHolder.create(parent, listener, multiSelectMode, showDistance)
                }
            } else {
                return FooterPagedListAdapter.FooterViewHolder.create(parent)
            }
        }

        class PlaceViewHolder(val binding: WorkplaceDetailBinding) : BindableItemHolder(binding.root) {

            override fun bind(item: Any) {
                if (item is WorkplaceLegacy) {
                    binding.run {
                        setWorkplace(item)
                        executePendingBindings()
                        // This runs after executePendingBindings so the binding cannot overwrite
                        // it: a null, empty or "0" USER_CNT shows "-".
                        if (item.USER_CNT == null || item.USER_CNT?.length == 0 || item.USER_CNT == "0") {
                            this.websiteView.text = "-"
                        }
                    }
                }

            }

            companion object {
                fun create(parent: ViewGroup, listener: ResultListener): PlaceViewHolder {
                    val inflater = LayoutInflater.from(parent.context)
                    val binding: WorkplaceDetailBinding = WorkplaceDetailBinding.inflate(inflater, parent, false)
                    binding.handler = listener
                    return PlaceViewHolder(binding)
                }
            }
        }

        class CheckableViewHolder(val binding: WorkplaceItemBinding4) : BindableItemHolder(binding.root) {

            override fun bind(item: Any) {
                if (item is WorkplaceLegacy) {
                    binding.run {
                        setWorkplace(item)
                        executePendingBindings()
                    }
                }
            }

            companion object {
                /**
                 * In multi-select mode the checkbox is toggled before the item is reported, and a
                 * null tag throws at the !! call.
                 */
                private fun onRowClick(multiSelectMode: Boolean, binding: WorkplaceItemBinding4, listener: ResultListener, view: View) {
                    val item = view.tag
                    if (multiSelectMode) {
                        binding.checkBox.isChecked = !binding.checkBox.isChecked
                    }
                    listener.onResult(item!!)
                }

                fun create(parent: ViewGroup, listener: ResultListener, multiSelectMode: Boolean, showDistance: Boolean): CheckableViewHolder {
                    val inflater = LayoutInflater.from(parent.context)
                    val binding: WorkplaceItemBinding4 = WorkplaceItemBinding4.inflate(inflater, parent, false)
                    // Both flags go only into binding variables here; the layout decides how they
                    // are used.
                    binding.setChecked(multiSelectMode)
                    binding.setEnabled(showDistance)
                    // The listener is attached once per holder, and the item is read from the tag
                    // at click time.
                    binding.rootLayout.setOnClickListener { v ->  onRowClick(multiSelectMode, binding, listener, v) }
                    return CheckableViewHolder(binding)
                }
            }
        }


    }

}
