/*
 * Shows a RecyclerView of selectable search results for one SearchItem, which arrives through
 * newInstance's argument bundle, and relays selection, empty and keyboard events to the parent
 * SearchParentFragment. The nested Adapter wraps each model in a UiModel, which reads id, name,
 * state name and logo according to the model's runtime type, and DiffCallback compares those rows.
 * onCreate reads the multi-select flag, setupAdapter builds the adapter from the bound view model,
 * and setupLayout observes view-model events to switch between the list and the search layout. The
 * parent must be a SearchParentFragment, since searchParentFragment casts parentFragment.
 */
package me.obteno.io.architecture.common.search.fragment.realtime

import me.obteno.io.architecture.kotlin.KotlinBaseFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil
import app.binding.SearchRealTimeBinding
import app.binding.SearchResultItemBinding
import app.callbacks.ResultListener
import app.input.Dimens
import app.maternity.holder.BindableItemHolder
import text.AttendanceFormatter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.architecture.common.search.SearchCustomItem
import me.obteno.io.architecture.common.search.SearchFragment
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchParentFragment
import me.obteno.io.architecture.common.search.SearchSubType
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.GradeData
import me.obteno.io.net.data.PositionData
import me.obteno.io.shared.city.City
import me.obteno.io.shared.region.Region
import me.obteno.io.shared.retailer.Retailer

@StabilityInferred(parameters = 0)
@AndroidEntryPoint(KotlinBaseFragment::class)
class SearchRealTimeBasicFragment @Inject constructor()
    : Hilt_SearchRealTimeBasicFragment<SearchRealTimeBinding, SearchRealTimeBasicViewModel>(SearchRealTimeBasicViewModel::class.java),
    SearchFragment {

    //region ///////////////////////////////////// Setup
    @StabilityInferred(parameters = 0)
    class Adapter(private val listener: ResultListener,
                  private val multiSelect: Boolean)
        : FooterListAdapter<Adapter.UiModel>(DiffCallback()) {

        /**
         * The constructor is private, so holders come only from create, which sets the listener
         * and the multi-select flag once per inflated row.
         */
        @StabilityInferred(parameters = 0)
        class ItemViewHolder private constructor(private val binding: SearchResultItemBinding)
            : BindableItemHolder(binding.root) {

            override fun bind(item: Any) {
                if (item is UiModel) {
                    // Only rows with no state name, meaning every model except a City whose
                    // stateName is non-null, get the minimum title height from Dimens.
                    if (item.getStateName2() == null) {
                        binding.titleView.minHeight = Dimens.itemMinHeight()
                    }
                    binding.setItem(item)
                    // executePendingBindings applies the new item immediately rather than on the
                    // next frame, so a recycled row shows the right data at once.
                    binding.executePendingBindings()

                    // selected holds the multi-select flag from create and is a nullable Boolean,
                    // so null counts as off; only then is the checkbox synced with the row's
                    // checked flag.
                    if (binding.selected == true) {
                        binding.checkBox.isChecked = item.isChecked()
                    }
                }
            }

            companion object {
                fun create(parent: ViewGroup, listener: ResultListener, selected: Boolean): ItemViewHolder {
                    val view = SearchResultItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    view.setSelected(selected)
                    view.setListener(listener)
                    return ItemViewHolder(view)
                }
            }
        }

        /**
         * Any view type other than 626833 is built by FooterListAdapter's own onCreateViewHolder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
            // 626833 is the view type of a search result row
            return if (viewType == 626833) {
                ItemViewHolder.create(parent, listener, multiSelect)
            } else {
                super.onCreateViewHolder(parent, viewType)
            }
        }

        /**
         * Uses the same view type test as onCreateViewHolder; other rows are bound with an empty
         * string instead of an item.
         */
        override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
            if (super.getItemViewType(position) == 626833) {
                holder.bind(getItem(position) as UiModel)
            } else {
                holder.bind("")
            }
        }

        /**
         * Every getter answers by the wrapped model's runtime type, and a type it doesn't list
         * gives null or false. A row with such a model still binds, but has no id or name.
         */
        @StabilityInferred(parameters = 0)
        class UiModel constructor(val model: Any) {

            /**
             * Starts true, so a new row reports checked until something sets this field; checking
             * the wrapped PositionData doesn't change it.
             */
            var checked: Boolean = true

            fun getId2(): String? {
                return model.let { any ->
                    when (any) {
                        is Retailer -> any.retailerId
                        is City -> any.cityId
                        is Region -> any.regionId
                        is GradeData -> any.USER_GRADE_ID
                        is PositionData -> any.POSITION_ID
                        is SearchCustomItem -> any.getId()
                        else -> null
                    }
                }
            }

            fun getName2(): String? {
                return model.let { any ->
                    when (any) {
                        is Retailer -> any.retailerName
                        is City -> any.cityName
                        is Region -> any.regionName
                        is GradeData -> any.USER_GRADE_NAME
                        is PositionData -> any.POSITION_NAME
                        is SearchCustomItem -> any.getName()
                        else -> null
                    }
                }
            }

            fun getStateName2(): String? {
                return model.let { any ->
                    when (any) {
                        is City -> any.stateName
                        else -> null
                    }
                }
            }

            fun isChecked(): Boolean {
                return checked
            }

            fun getRetailerLogo(): String? {
                return model.let { any ->
                    when (any) {
                        is Retailer -> any.retailerLogo
                        else -> null
                    }
                }
            }

            fun getLogo2(): String? {
                return model.let { any ->
                    when (any) {
                        is GradeData -> any.USER_GRADE_ICON
                        is SearchCustomItem -> any.getLogo()
                        else -> null
                    }
                }
            }

            /**
             * A grade always counts as having a logo, whatever its USER_GRADE_ICON holds, while a
             * custom item needs a non-empty getLogo.
             */
            fun hasLogo(): Boolean {
                return when(model) {
                    is GradeData -> true
                    is SearchCustomItem -> !model.getLogo().isNullOrEmpty()
                    else -> false
                }
            }

            fun isRetailer(): Boolean {
                return model is Retailer
            }
        }

        /**
         * Rows are the same item when their ids are equal, two null ids included; contents count
         * as unchanged when either the names or the checked flags match.
         */
        class DiffCallback : DiffUtil.ItemCallback<UiModel>() {
            override fun areItemsTheSame(oldItem: UiModel, newItem: UiModel): Boolean {
                return oldItem.getId2() == newItem.getId2()
            }

            override fun areContentsTheSame(oldItem: UiModel, newItem: UiModel): Boolean {
                return oldItem.getName2() == newItem.getName2() || oldItem.isChecked() ==  newItem.isChecked()
            }
        }
    }

    override fun getFragmentId(): Int = FragmentIds.SEARCH_REAL_TIME_BASIC

    /**
     * Assigned only in setupAdapter, and only when the binding holds a view model.
     * onChangedSelectedItem and the setupLayout observers therefore need it to have been set
     * first.
     */
    private lateinit var adapter: Adapter

    private val searchParentFragment: SearchParentFragment
        get() {
            return parentFragment as SearchParentFragment
        }

    /**
     * Stays false unless onCreate finds a SearchItem in the arguments, so it must be read after
     * onCreate.
     */
    private var multiSelectMode: Boolean = false
    //endregion

    companion object {
        /**
         * Stores the SearchItem as a Serializable under EXTRA_KEY_DATA, the key onCreate reads
         * back; a fragment built with the bare constructor keeps single-select mode.
         */
        fun newInstance(item: SearchItem): SearchRealTimeBasicFragment  {
            val fragment = SearchRealTimeBasicFragment()
            val bundle = Bundle()
            bundle.putSerializable("EXTRA_KEY_DATA", item)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no argument, single-select mode stays; a non-SearchItem value under this key throws
        // at the cast.
        arguments?.getSerializable("EXTRA_KEY_DATA")?.let { it ->
            multiSelectMode = (it as SearchItem).isMultiSelect
        }
    }

    /**
     * Recomputes the selection in the view model, then redraws every row, since any row's checkbox
     * may have changed.
     */
    override fun onChangedSelectedItem() {
        viewModel.updateSelection()
        adapter.notifyDataSetChanged()
    }

    override fun actionSearch(keyword: String?, type: SearchSubType?) {
    }

    override fun refreshFromFilter() {
        // Delegates explicitly to the SearchFragment interface's implementation rather than the
        // superclass's.
        super<SearchFragment>.refreshFromFilter()
    }

    //region ///////////////////////////////////// Setup
    override fun setupToolbar() {

    }

    override fun setupAdapter() {
        // The bound view model doubles as the ResultListener that rows report clicks to.
        viewDataBinding.viewModel?.let { viewModel ->
            adapter = Adapter(viewModel,
                            multiSelectMode)
            viewDataBinding.recyclerView.adapter = adapter
        }
    }

    override fun setupNavigation() {
        // Observed with the fragment, not viewLifecycleOwner, as owner, so it lives until the
        // fragment itself is destroyed; a null event throws at the !!.
        viewModel.selectionEventsLive.observe(this) { event ->
            searchParentFragment.processSelect(event!!)
        }
    }

    override fun setupLayout() {
        // false shows the search layout in place of the list, and when the query text is also
        // empty the parent is told the search is empty.
        viewModel.second.observe(viewLifecycleOwner, EventObserver {
            if (it == true) {
                viewDataBinding.recyclerView.visibility = View.VISIBLE
                viewDataBinding.searchLayout.visibility = View.GONE
            } else {
                viewDataBinding.recyclerView.visibility = View.GONE
                viewDataBinding.searchLayout.visibility = View.VISIBLE
                if (viewModel.queryText.value.isNullOrEmpty()) {
                    searchParentFragment.processEmpty()
                }
            }
        })
        // The adapter receives every load state, and only FAILED hides the list, so running and
        // other states show it.
        viewModel.first.observe(viewLifecycleOwner, EventObserver() {
            adapter.setLoadState(it)
            if (it.status == Status.FAILED) {
                viewDataBinding.recyclerView.visibility = View.GONE
                viewDataBinding.searchLayout.visibility = View.VISIBLE
            } else {
                viewDataBinding.recyclerView.visibility = View.VISIBLE
                viewDataBinding.searchLayout.visibility = View.GONE
            }
        })
        // Hides only the search layout and leaves the list's visibility as it was.
        viewModel.emptyState.observe(viewLifecycleOwner, EventObserver {
            viewDataBinding.searchLayout.visibility = View.GONE
        })
        // The payload is cast to SearchItem before it is forwarded to the parent, then all rows
        // are redrawn.
        viewModel.selectedItemsEventsLive.observe(viewLifecycleOwner, SearchRealTimeBasicObserver { item: Any? ->
            searchParentFragment.notifySelectedItemChanged(item as SearchItem)
            adapter.notifyDataSetChanged()
        })
        // Any clear event hides the soft keyboard from the search input.
        viewModel.clearEventsLive.observe(viewLifecycleOwner) {
            AttendanceFormatter.hideKeyboard(context, viewDataBinding.searchInput)
        }
    }
    //endregion
}
