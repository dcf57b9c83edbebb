/*
 * Shows a paged list of workplaces supplied by a view model, lets the user pick one or several,
 * and passes each selection up to the parent search fragment. The multi-select flag and any
 * preselected items come from the fragment arguments; the adapter copies both when it is built.
 * The layout and navigation setup observe view model streams to switch between the result list and
 * the search layout, pass load state to the footer, and open a text dialog for typing a place by
 * hand. Row clicks go straight to the view model's onResult, while check box state lives in each
 * row binding and is reset from the preselected items on every bind.
 */
package me.obteno.io.architecture.common.search.fragment.realtime

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.binding.SearchRealTimePlaceBinding
import app.binding.WorkplaceItemBinding4 as WorkplaceItemBinding
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.resources2.StringIds
import text.AttendanceFormatter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.architecture.common.dialog.InputDialog
import me.obteno.io.architecture.common.search.SearchFragment
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchParentFragment
import me.obteno.io.architecture.common.search.SearchSubType
import me.obteno.io.architecture.common.search.SearchType
import me.obteno.io.architecture.common.search.filter.SearchPlaceFilter
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.FooterPagedListAdapter
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.FragmentIds
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.ui.util.IOToast
import me.obteno.io.cps.R
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import androidx.databinding.ViewDataBinding

@AndroidEntryPoint(KotlinBaseFragment::class)
class SearchRealTimePlaceFragment @Inject constructor() : Hilt_SearchRealTimePlaceFragment<ViewDataBinding, SearchRealTimePlaceViewModel>(SearchRealTimePlaceViewModel::class.java), SearchFragment {

    /**
     * Assigned only in setupAdapter, and only when the arguments hold an item and the binding has
     * a view model; the load-state observer and onChangedSelectedItem read it, so that step must
     * have run first.
     */
    private lateinit var adapter: RealTimePlaceAdapter
    /**
     * Copied from the argument item's isMultiSelect in onCreate; it must be set before
     * setupAdapter, because the adapter takes the value once at construction and never rereads it.
     */
    private var multiSelectMode = false

    companion object {
        /**
         * The item must be a SearchItem, because onCreate and setupAdapter cast what they read
         * back under EXTRA_KEY_DATA.
         */
        fun newInstance(item: SearchItem, selfInput: String?) = SearchRealTimePlaceFragment().apply {
            arguments = Bundle().apply {
                putSerializable("EXTRA_KEY_DATA", item)
                putString("EXTRA_KEY_SELF_INPUT", selfInput)
            }
        }
    }

    /**
     * The listener must be a SearchRealTimePlaceViewModel, since the holder factory casts it.
     * Entries of selectedItems are cast to WorkplaceLegacy when rows are bound.
     */
    class RealTimePlaceAdapter(val listener: ResultListener, val multiSelectMode: Boolean = false, val selectedItems: ArrayList<Any>? = null)
        : FooterPagedListAdapter<WorkplaceLegacy>(FooterPagedListAdapter.DiffCallback()) {

        class PlaceViewHolder private constructor(val binding: WorkplaceItemBinding) : BindableItemHolder(binding.root) {

            override fun bind(item: Any) {
                if (item is WorkplaceLegacy) {
                    binding.workplace = item
                    // A row is enabled only for a strictly positive DISTANCE; zero or negative
                    // values disable it.
                    binding.enabled = item.DISTANCE > 0
                    binding.executePendingBindings()
                }
            }

            companion object ViewHolderFactory {
                /**
                 * In multi-select mode the cap is checked against the view model's current item.
                 * For example, with maxCount 3 and 3 items already selected, tapping an unchecked
                 * row shows a toast and returns without calling onResult, while tapping a checked
                 * row still unchecks it. A non-PLACE type or a null maxCount means no cap. In
                 * single-select mode the check box is not touched and onResult is called directly.
                 */
                fun onItemClick(multiSelect: Boolean, model: SearchRealTimePlaceViewModel
                                , binding: WorkplaceItemBinding, listener: ResultListener, view: View) {
                    // The tag is set in onBindViewHolder, so a click is only valid on a row that
                    // has been bound.
                    val place = view.tag as WorkplaceLegacy

                    if (multiSelect) {
                        val item = model.currentItem
                        val selectedItems = item.selectedItems ?: emptyList<WorkplaceLegacy>()
                        (item.type as? SearchType.PLACE)?.maxCount?.let {
                            if (selectedItems.size >= it.toInt() && !binding.checkBox.isChecked) {
                                IOToast.makeFromText(view.context, ContextCompat.getString(view.context, R.string.maxSelectionReached)).show()
                                return
                            }
                        }

                        binding.checkBox.isChecked = !binding.checkBox.isChecked
                    }

                    (listener as SearchRealTimePlaceViewModel).onResult(place)
                }

                fun createViewHolder(parent: ViewGroup, listener: ResultListener, multiSelect: Boolean): PlaceViewHolder {
                    val model = listener as SearchRealTimePlaceViewModel

                    val binding = WorkplaceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    // The checked binding variable receives the multi-select flag itself, not a
                    // selection state, and it stays fixed for the holder's lifetime.
                    binding.checked = multiSelect

                    binding.rootLayout.setOnClickListener {
                        onItemClick(multiSelect, model, binding, listener, it)
                    }

                    return PlaceViewHolder(binding)
                }
            }
        }

        // View type 626833 is a place row; any other type is the footer row.
        override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
            // The view type is taken from the superclass, so the footer decision follows
            // FooterPagedListAdapter.
            if (super.getItemViewType(position) == 626833) {
                val item = getItem(position) as WorkplaceLegacy
                holder.bind(item)
                holder.itemView.tag = item
                // Matching is by WORKPLACE_ID, not by object identity. A match checks the box and
                // returns early; otherwise the box is cleared below. That clearing is needed
                // because recycled holders would keep a checked state left over from an earlier
                // row.
                selectedItems?.let {
                    it.asReversed().find { (it as WorkplaceLegacy).WORKPLACE_ID == item.WORKPLACE_ID }?.let {
                        (holder as PlaceViewHolder).binding.checkBox.isChecked = true
                        return
                    }
                }

                (holder as PlaceViewHolder).binding.checkBox.isChecked = false
            } else {
                // The footer holder gets an empty string because it is bound without a workplace.
                holder.bind("")
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, agent: Int): BindableItemHolder {
            return if (agent == 626833)
                PlaceViewHolder.createViewHolder(parent, listener, multiSelectMode)
            else FooterPagedListAdapter.FooterViewHolder.create(parent)
        }
    }

    override fun setupAdapter() {
        // Nothing is built if the arguments are missing or the binding has no view model, which
        // leaves adapter uninitialized.
        arguments?.getSerializable("EXTRA_KEY_DATA")?.let { item ->
            (item as SearchItem).run {
                (viewDataBinding as SearchRealTimePlaceBinding).viewModel?.let { viewModel ->
                    val selectedItems = this.selectedItems
                    adapter = if (selectedItems != null)
                        RealTimePlaceAdapter(viewModel, multiSelectMode, selectedItems)
                    else RealTimePlaceAdapter(viewModel, multiSelectMode)
                    (viewDataBinding as SearchRealTimePlaceBinding).recyclerView.adapter = adapter
                }
            }
        }
    }

    private val searchParentFragment: SearchParentFragment
        get() = parentFragment as SearchParentFragment

    override fun setupLayout() {
        // When the text event is false, the list is hidden. The parent's processEmpty runs only if
        // the query is also null or empty and the shared place filter is not active.
        viewModel.second.observe(this, EventObserver { hasText ->
            if (hasText) {
                (viewDataBinding as SearchRealTimePlaceBinding).recyclerView.visibility = View.VISIBLE
                (viewDataBinding as SearchRealTimePlaceBinding).searchLayout.visibility = View.GONE
            } else {
                (viewDataBinding as SearchRealTimePlaceBinding).recyclerView.visibility = View.GONE
                (viewDataBinding as SearchRealTimePlaceBinding).searchLayout.visibility = View.VISIBLE
                if (viewModel.search.value.isNullOrEmpty() && !SearchPlaceFilter.getInstance().isFiltered) {
                    searchParentFragment.processEmpty()
                }

            }
        })

        // Every load state goes to the adapter's footer first; only FAILED brings back the search
        // layout, and any other status shows the list.
        viewModel.first.observe(this, EventObserver { state ->
            adapter.setLoadState(state)

            if (state.status == Status.FAILED) {
                (viewDataBinding as SearchRealTimePlaceBinding).recyclerView.visibility = View.GONE
                (viewDataBinding as SearchRealTimePlaceBinding).searchLayout.visibility = View.VISIBLE
            } else {
                (viewDataBinding as SearchRealTimePlaceBinding).recyclerView.visibility = View.VISIBLE
                (viewDataBinding as SearchRealTimePlaceBinding).searchLayout.visibility = View.GONE
            }
        })

        // Any place result event hides the search layout, whatever its contents.
        viewModel.placeResultsLiveData.observe(this, EventObserver {
            (viewDataBinding as SearchRealTimePlaceBinding).searchLayout.visibility = View.GONE
        })

        // The emitted value is cast to SearchItem. The adapter is refreshed only for PLACE types
        // that allow self input, but the parent is notified on every emission.
        viewModel.selectedItemsLiveData.observe(this, Observer { selectedItems ->
            (selectedItems as SearchItem).let { item ->
                if (item.type is SearchType.PLACE && (item.type as SearchType.PLACE).hasSelfInput) {
                    onChangedSelectedItem()
                }

                searchParentFragment.notifySelectedItemChanged(item)
            }
        })

        viewModel.clearEventLiveData.observe(this, Observer {
            // A clear event only hides the keyboard opened from the search input.
            AttendanceFormatter.hideKeyboard(context, (viewDataBinding as SearchRealTimePlaceBinding).searchInput)
        })
    }

    override fun onChangedSelectedItem() {
        // This redraws every row, so each check box is recomputed from selectedItems in
        // onBindViewHolder.
        adapter.notifyDataSetChanged()
    }

    override fun refreshFromFilter() {
        // A filter change is handled by the view model's onRelease.
        viewModel.onRelease()
    }

    override fun setupNavigation() {
        viewModel.selectionEventLiveData.observe(this, Observer {
            // Selection events pass through to the parent unchanged.
            searchParentFragment.processSelect(it)
        })

        // Each loadingState emission opens a fresh input dialog. It is prefilled with the current
        // workplace name, or empty text when there is none, and limited to 500 characters. The
        // confirmed text goes to selectWorkplace.
        viewModel.loadingState.observe(viewLifecycleOwner, Observer {
            InputDialog(context, getString(R.string.placeInputTitle)) {
                viewModel.selectWorkplace(it)
            }
                    .setHintText(getString(R.string.placeInputHint))
                    .setMaxLength(500)
                    .setInitialText(viewModel.workplaceLiveData.value?.workplaceName ?: "")
                    .show()
        })
    }

    override fun setupToolbar() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments leave multi-select off.
        arguments?.getSerializable("EXTRA_KEY_DATA")?.let { data ->
            multiSelectMode = (data as SearchItem).isMultiSelect
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 2011 is the request code for enabling location tracking
        if (requestCode == 2011 && resultCode == Activity.RESULT_OK) {
            // Other result codes for this request are ignored, so a cancelled location prompt does
            // not trigger a reload.
            viewModel.loadLastLocation()
        }
    }

    override fun actionSearch(text: String?, type: SearchSubType?) {
    }

    override fun getFragmentId() = FragmentIds.searchRealTimePlace

}
