package me.obteno.io.architecture.common.search.fragment.realtime

import me.obteno.io.architecture.kotlin.KotlinBaseFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.binding.GroupSelectBinding
import app.binding.SearchRealTimeBinding3
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import text.AttendanceFormatter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.architecture.common.search.SearchFragment
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchParentFragment
import me.obteno.io.architecture.common.search.SearchSubType
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.GroupData

/**
 * Group search of the real-time search dialog: every group, narrowed by the typed name. A tapped
 * group is picked at once in single-select mode and toggled in the selection in multi-select mode.
 * The SearchItem comes from the arguments set by newInstance.
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class SearchRealTimeGroupFragment @Inject constructor()
    : Hilt_SearchRealTimeGroupFragment<SearchRealTimeBinding3, SearchRealTimeGroupViewModel>(SearchRealTimeGroupViewModel::class.java),
    SearchFragment {

    /**
     * One row per group; a tap on the row or its icon reports the group to [listener].
     */
    class SearchRealTimeGroupAdapter(private val listener: ResultListener,
                                     private val multiSelect: Boolean)
        : FooterListAdapter<Any>(DiffCallback()) {

        class GroupViewHolder private constructor(private val binding: GroupSelectBinding)
            : BindableItemHolder(binding.root) {

            override fun bind(item: Any) {
                (item as? GroupData)?.let {
                    binding.setGroup(it)
                    binding.executePendingBindings()
                    if (binding.checked == true) {
                        binding.checkBox?.isChecked = it.isSelected
                    }
                }
            }

            companion object {
                fun create(parent: ViewGroup, listener: ResultListener, multiSelect: Boolean): GroupViewHolder {
                    val binding = GroupSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    binding.setChecked(multiSelect)
                    val holder = GroupViewHolder(binding)
                    val onClick = View.OnClickListener { binding.group?.let { listener.onResult(it) } }
                    binding.layout?.setOnClickListener(onClick)
                    binding.iconView?.setOnClickListener(onClick)
                    return holder
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
            // 626833 is the view type of a group row; the footer row goes to the base adapter.
            return if (viewType == 626833) {
                GroupViewHolder.create(parent, listener, multiSelect)
            } else {
                super.onCreateViewHolder(parent, viewType)
            }
        }

        override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
            if (super.getItemViewType(position) == 626833) {
                holder.bind(getItem(position))
            } else {
                super.onBindViewHolder(holder, position)
            }
        }

        class DiffCallback : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return (oldItem as? GroupData)?.GROUP_ID == (newItem as? GroupData)?.GROUP_ID
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                // Selection flags change on the same objects, so callers also rebind the list.
                return oldItem == newItem
            }
        }
    }

    override fun getFragmentId(): Int = FragmentIds.SEARCH_REAL_TIME_GROUP

    private lateinit var adapter: SearchRealTimeGroupAdapter

    private val searchParentFragment: SearchParentFragment
        get() {
            // Throws if this fragment is not hosted inside a SearchParentFragment.
            return parentFragment as SearchParentFragment
        }

    private var multiSelectMode: Boolean = false

    companion object {
        fun newInstance(item: SearchItem): SearchRealTimeGroupFragment {
            val fragment = SearchRealTimeGroupFragment()
            val bundle = Bundle()
            bundle.putSerializable("EXTRA_KEY_DATA", item)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.getSerializable("EXTRA_KEY_DATA")?.let { it ->
            multiSelectMode = (it as SearchItem).isMultiSelect
        }
    }

    override fun onChangedSelectedItem() {
        viewModel.syncSelection()
        adapter.notifyDataSetChanged()
    }

    override fun actionSearch(searchText: String?, searchSubType: SearchSubType?) {
    }

    override fun setupToolbar() {

    }

    override fun setupAdapter() {
        adapter = SearchRealTimeGroupAdapter(viewModel, multiSelectMode)
        viewDataBinding.resultList.adapter = adapter
    }

    override fun setupNavigation() {
        viewModel.selectionLive.observe(this) { group ->
            searchParentFragment.processSelect(group)
        }
    }

    override fun setupLayout() {
        viewModel.groupsLive.observe(viewLifecycleOwner) { groups ->
            adapter.submitList(groups)
        }
        viewModel.second.observe(viewLifecycleOwner, EventObserver {
            viewDataBinding.resultList.visibility = if (it == true) View.VISIBLE else View.GONE
        })
        viewModel.first.observe(viewLifecycleOwner, EventObserver {
            adapter.setLoadState(it)
            if (it.status == Status.FAILED) {
                viewDataBinding.resultList.visibility = View.GONE
            } else {
                viewDataBinding.resultList.visibility = View.VISIBLE
            }
        })
        viewModel.groupsDataLive.observe(viewLifecycleOwner, SearchRealTimeGroupObserver { item: Any? ->
            searchParentFragment.notifySelectedItemChanged(item as SearchItem)
            adapter.notifyDataSetChanged()
        })
        viewModel.stateLive.observe(viewLifecycleOwner) {
            AttendanceFormatter.hideKeyboard(context, viewDataBinding.searchInput)
        }
    }
}
