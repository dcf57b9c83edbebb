/*
 * Shows a full-screen search dialog that is driven by its view model's observable streams. When
 * the user submits a query, the keyboard is hidden and the search runs on the current child result
 * fragment. A boolean event switches between the result list and the chip container. Each
 * SearchItem that arrives swaps in a child fragment chosen by its SearchType. A sub-type list
 * opens a SelectionDialog, and the pick goes back through selectSubType. Results reach the caller
 * through callback via processSelect, and the close-button style comes from create or newInstance.
 */
package me.obteno.io.architecture.common.search

import adapters.SearchAdapter
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.binding.SearchBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui.dialog.SelectionDialog
import app.ui.dialog.SelectionDialog.ListItem
import javax.inject.Inject
import me.obteno.io.IOApp
import me.obteno.io.architecture.common.search.fragment.SearchBoardFragment
import me.obteno.io.architecture.common.search.fragment.SearchCustomFragment
import me.obteno.io.architecture.common.search.fragment.SearchGradeFragment
import me.obteno.io.architecture.common.search.fragment.SearchGroupFragment
import me.obteno.io.architecture.common.search.fragment.SearchPlaceFragment
import me.obteno.io.architecture.common.search.fragment.SearchPositionFragment
import me.obteno.io.architecture.common.search.fragment.SearchTodoFragment
import me.obteno.io.architecture.common.search.fragment.SearchUserFragment
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.data.FragmentIds
import me.obteno.io.cps.R.id as ResourceIds
import me.obteno.io.cps.R.style as ResourceStyles
import app.text.AppUtils
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import androidx.databinding.ViewDataBinding

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class SearchFullDialogFragment @Inject constructor() : Hilt_SearchFullDialogFragment<ViewDataBinding, SearchViewModel>(SearchViewModel::class.java), SearchParentFragment {
    /**
     * Decides which of the back or close buttons setupToolbar shows and wires to dismiss. It is
     * assigned only by create and kept in a field, not in the arguments bundle.
     */
    private var closeBtnType = CloseBtnType.BACK
    private lateinit var adapter: SearchAdapter
    /**
     * Receives whatever processSelect is given. While it is null, selected results go nowhere.
     */
    var callback: ((Any) -> Unit)? = null
    override fun getFragmentId(): Int = FragmentIds.SEARCH_FULL_DIALOG
    override fun notifySelectedItemChanged(item: SearchItem) {}
    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the value is already in place while the base onCreate
        // runs.
        mStatusBarColor = IOApp.themeColor23
        super.onCreate(savedInstanceState)
    }

    /**
     * Separates the first onStart from later ones, so the dialog opens with one window animation
     * and uses another on every restart.
     */
    private var isFirstLoad = true
    override fun onStart() {
        if (isFirstLoad) {
            dialog?.window?.setWindowAnimations(ResourceStyles.DialogAnimation_Third)
            isFirstLoad = false
        } else {
            dialog?.window?.setWindowAnimations(ResourceStyles.DialogAnimation_Second)
        }
        super.onStart()
    }

    /**
     * 4. BaseSearchViewModelFragment Functions
     */
    override fun setupNavigation() {}
    override fun setupLayout() {
        val binding = viewDataBinding as SearchBinding
        // Focus and the keyboard are deferred by 100 ms instead of being requested while
        // setupLayout is still running.
        binding.searchInput.postDelayed({
            binding.searchInput.isFocusableInTouchMode = true
            binding.searchInput.requestFocus()
            AppUtils.showKeyboard(requireContext(), binding.searchInput)
        }, 100)
        // The query is run against the current child together with the view model's current
        // subType. If no SearchFragment child has been installed yet, the query is dropped.
        viewModel.queryLive.observe(this, Observer { query: String ->
            binding.searchInput.clearFocus()
            AppUtils.hideKeyboard(context, binding.searchInput)
            currentFragment?.actionSearch(query, viewModel.subType)
        })
        // A true event shows the result list and hides the chips, and a false event does the
        // reverse.
        viewModel.second.observe(
            this,
            EventObserver { it: Boolean ->
                if (it) {
                    binding.resultList.visibility = View.VISIBLE
                    binding.chipContainer.visibility = View.GONE
                } else {
                    binding.resultList.visibility = View.GONE
                    binding.chipContainer.visibility = View.VISIBLE
                }
            })
        viewModel.itemLive.observe(this, Observer { item: Any ->
            item as SearchItem
            // PLACE and BOARD are matched with "is", so every instance of those types matches
            // whatever its fields are, such as PLACE with hasSelfInput. The other branches match
            // by equality, and any unmatched type falls back to SearchCustomFragment.
            val fragment: Fragment = when (item.type) {
                SearchType.USER -> SearchUserFragment.newInstance(item, true)
                is SearchType.PLACE -> SearchPlaceFragment.newInstance(item, true)
                SearchType.POSITION -> SearchPositionFragment.newInstance(item)
                SearchType.GRADE -> SearchGradeFragment.newInstance(item)
                SearchType.GROUP -> SearchGroupFragment.newInstance(item, true)
                SearchType.TODO_TITLE -> SearchTodoFragment.newInstance(item)
                is SearchType.BOARD -> SearchBoardFragment.newInstance(item)
                else -> SearchCustomFragment.newInstance(item)
            }
            // Only children that implement SearchFragment become the target for queries and
            // refresh. Any other child is shown, but currentFragment keeps pointing at the
            // previous one.
            if (fragment is SearchFragment) {
                currentFragment = fragment
            }
            // Replacing discards whatever child was in searchContainer, so only one result
            // fragment is attached at a time.
            childFragmentManager.beginTransaction().replace(ResourceIds.searchContainer, fragment).commit()
        })

        viewModel.subTypesLive.observe(this, Observer {it: Any ->
            it as List<SearchSubType>
            // This is -1 when the current subType is not in the list, and that value is passed on
            // as the selected index.
            val selectedIndex = it.indexOf(viewModel.subType)
            SelectionDialog(context){
                   item -> viewModel.selectSubType(item.payload as SearchSubType)
            }.apply {
                setItemsWithSelection( it.map { subType-> ListItem(subType.id , subType.title , subType) }, selectedIndex  )
            }.show()
        })
    }

    override fun processEmpty() {}
    override fun processSelect(result: Any) {
        callback?.invoke(result)
    }

    fun refresh() {
        currentFragment?.refreshFromFilter()
    }

    override fun setupAdapter() {
        val binding = viewDataBinding as SearchBinding
        // Returns without creating the adapter when the binding has no searchModel bound.
        val viewModel = binding.searchModel ?: return
        adapter = SearchAdapter(viewModel)
        binding.resultList.adapter = adapter
    }

    override fun setupToolbar() {
        val binding = viewDataBinding as SearchBinding
        // Only the button matching closeBtnType is visible, and only that button gets a dismiss
        // listener.
        binding.btnBack.isVisible = closeBtnType == CloseBtnType.BACK
        binding.btnClose.isVisible = closeBtnType == CloseBtnType.CLOSE
        when (closeBtnType) {
            CloseBtnType.BACK -> binding.btnBack.setOnClickListener { dismiss() }
            CloseBtnType.CLOSE -> binding.btnClose.setOnClickListener { dismiss() }
        }
    }

    /**
     * The child that receives queries and refresh calls. It stays null until itemLive delivers an
     * item whose fragment implements SearchFragment.
     */
    private var currentFragment: SearchFragment? = null

    /**
     * 99. Companion Functions
     */
    companion object {
        /**
         * The item is stored as a Serializable under "EXTRA_KEY_TYPE", while the button type is
         * set directly on the new instance.
         */
        fun create(item: SearchItem, type: CloseBtnType = CloseBtnType.BACK): SearchFullDialogFragment {
            val fragment = SearchFullDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable("EXTRA_KEY_TYPE", item)
            fragment.arguments = bundle
            fragment.closeBtnType = type
            return fragment
        }

        @JvmStatic
        fun newInstance(item: SearchItem, type: CloseBtnType): SearchFullDialogFragment {
            return create(item, type)
        }
    }

    enum class CloseBtnType {
        BACK, CLOSE
    }
}
