/*
 * Hosts a dialog where the user picks results for a list of search items that are passed
 * serialized in its arguments. The view model publishes the active item through titleLive. Each
 * emission swaps in a child page that matches the item's type, sets up the bottom buttons for
 * single or multi selection and refreshes the selected-items strip. Results leave through
 * callback, from processSelect or from the OK button, and the dialog then dismisses itself.
 */
package me.obteno.io.architecture.common.search

import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.IOApp
import me.obteno.io.architecture.common.search.fragment.SearchCustomFragment
import me.obteno.io.architecture.common.search.fragment.SearchGradeFragment
import me.obteno.io.architecture.common.search.fragment.SearchGroupFragment
import me.obteno.io.architecture.common.search.fragment.SearchPlaceFragment
import me.obteno.io.architecture.common.search.fragment.SearchPositionFragment
import me.obteno.io.architecture.common.search.fragment.SearchUserFragment
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.data.FragmentIds
import me.obteno.io.ui.util.IOToast
import me.obteno.io.cps.R.id as ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import app.binding.SearchSelectBinding

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class SearchDialogFragment @Inject constructor() : Hilt_SearchDialogFragment<SearchSelectBinding, SearchViewModel2>(SearchViewModel2::class.java),
    SearchParentFragment {
    companion object {
        @JvmStatic
        fun newInstance(items: ArrayList<SearchItem>): SearchDialogFragment {
            return newWithItems(items)
        }

        @JvmStatic
        fun newInstance(item: SearchItem): SearchDialogFragment {
            return newWithItem(item)
        }

        /**
         * Stores the list under EXTRA_KEY_TYPE, the key that setupLayout reads back to preselect a
         * tab.
         */
        fun newWithItems(items: ArrayList<SearchItem>): SearchDialogFragment {
            val fragment = SearchDialogFragment()
            val args = Bundle()
            args.putSerializable("EXTRA_KEY_TYPE", items)
            fragment.arguments = args
            return fragment
        }

        /**
         * Wraps the single item in a one-element list, so setupLayout reads both factory forms
         * with the same key and cast.
         */
        fun newWithItem(item: SearchItem): SearchDialogFragment {
            val fragment = SearchDialogFragment()
            val args = Bundle()
            val items = arrayListOf<SearchItem>()
            items.add(item)
            args.putSerializable("EXTRA_KEY_TYPE", items)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getFragmentId(): Int {
        return FragmentIds.search_dialog
    }

    /**
     * These views are looked up lazily from the bottom layout, so the first access must come after
     * the binding exists, as it does in setupLayout.
     */
    private val btnOk by lazy {
        viewDataBinding.bottomLayout.findViewById<IOTextView>(ResourceIds.btn_ok)
    }
    private val btnCancel by lazy {
        viewDataBinding.bottomLayout.findViewById<IOTextView>(ResourceIds.btn_cancel)
    }
    private val bottomCenterLine by lazy { viewDataBinding.bottomLayout.findViewById<View>(ResourceIds.bottom_center_line) }
    /**
     * Updated only when a newly created page implements SearchFragment. Removing a chip notifies
     * it.
     */
    var currentFragment: SearchFragment? = null
    /**
     * Receives the chosen result. If it is unset, the selection is dropped, but the dialog still
     * dismisses.
     */
    var callback: ((result: Any?) -> Unit)? = null

    /**
     * Multi-select shows OK and its separator so the user can confirm a batch. Single-select hides
     * both and leaves cancel as the only bottom button, with its own typeface and text.
     */
    private fun processBottom(item: SearchItem) {
        if (item.isMultiSelect) {
            btnOk.visibility = View.VISIBLE
            bottomCenterLine.visibility = View.VISIBLE
            btnCancel.setText(R.string.cancel_multi_select)
        } else {
            btnOk.visibility = View.GONE
            bottomCenterLine.visibility = View.GONE
            btnCancel.setITypeface(getString(R.string.cancel_single_select_typeface))
            btnCancel.setText(R.string.cancel_single_select)
        }
    }

    /**
     * The divider shows only when the item has at least one selection. A null selection and an
     * empty one both hide it.
     */
    override fun notifySelectedItemChanged(item: SearchItem) {
        if (item.selectedItems.isNullOrEmpty()) {
            viewDataBinding.divider.visibility = View.GONE
        } else {
            viewDataBinding.divider.visibility = View.VISIBLE
        }
        viewDataBinding.selectedView.setSearchSelected(item.selectedItems)
    }

    override fun onCreate(bundle: Bundle?) {
        // Set before super.onCreate so the value is already in place when the base class's
        // onCreate runs.
        mStatusBarColor = IOApp.statusBarColor
        super.onCreate(bundle)
    }

    override fun setupAdapter() {

    }

    override fun processEmpty() {

    }

    override fun setupLayout() {
        // Default label. processBottom replaces it once titleLive delivers an item.
        btnCancel.setText(R.string.cancel_multi_select)
        btnCancel.setOnClickListener {
            dismiss()
        }
        btnOk.setOnClickListener {
            // With useDefault, the current selection goes out as it is, even when null or empty.
            // Otherwise a missing or empty selection shows a toast and keeps the dialog open.
            if (castedViewModel.currentItem.useDefault) {
                callback?.invoke(castedViewModel.currentItem.selectedItems)
                dismiss()
            } else {
                val items = castedViewModel.currentItem.selectedItems
                if (items == null) {
                    IOToast.makeFromResource(activity, R.string.empty_selection).show()
                } else {
                    if (items.isEmpty()) {
                        IOToast.makeFromResource(activity, R.string.empty_selection).show()
                    } else {
                        callback?.invoke(items)
                        dismiss()
                    }
                }
            }
        }
        // Removing a chip casts its value to String as the removal key, then re-checks the divider
        // and tells the active page to refresh.
        viewDataBinding.selectedView.listener = {
            castedViewModel.removeSelectedItem(it as String)
            val items = castedViewModel.currentItem.selectedItems
            if (items.isNullOrEmpty()) {
                viewDataBinding.divider.visibility = View.GONE
            } else {
                viewDataBinding.divider.visibility = View.VISIBLE
            }
            currentFragment?.onChangedSelectedItem()
        }
        // An unknown type yields null, so no transaction runs, but the bottom buttons and the
        // selection strip still update for the item.
        castedViewModel.titleLive.observe(this) { item ->
            val fragment = when (item.type) {
                SearchType.USER -> {
                    SearchUserFragment.newInstance(item)
                }
                is SearchType.PLACE -> {
                    SearchPlaceFragment.newInstance(item)
                }
                SearchType.POSITION -> {
                    SearchPositionFragment.newInstance(item)
                }
                SearchType.GRADE -> {
                    SearchGradeFragment.newInstance(item)
                }
                SearchType.GROUP -> {
                    SearchGroupFragment.newInstance(item)
                }
                SearchType.CUSTOM -> {
                    SearchCustomFragment.newInstance(item)
                }
                else -> {
                    null
                }
            }
            // If the new page does not implement SearchFragment, currentFragment keeps pointing at
            // the previous page.
            if (fragment is SearchFragment) {
                currentFragment = fragment
            }
            processBottom(item)
            notifySelectedItemChanged(item)
            fragment?.let {
                childFragmentManager.beginTransaction()
                    .replace(ResourceIds.search_container, fragment)
                    .commit()
            }
        }
        // Preselects a tab. For items [A empty, B with 2 selections, C null], the reversed search
        // finds B, and indexOf gives 1.
        val arrSearchItem = arguments?.getSerializable("EXTRA_KEY_TYPE") as ArrayList<SearchItem>?
        arrSearchItem?.let {
            // Select the last item that already has a selection
            val item = arrSearchItem.reversed().find {
                val items = it.selectedItems
                !items.isNullOrEmpty()
            }
            item?.let {
                val index = arrSearchItem.indexOf(item)
                viewDataBinding.selectView.selectedIndex = index
            }
        }
    }

    override fun setupNavigation() {

    }

    override fun setupToolbar() {

    }

    /**
     * Single-result path for child pages. It forwards the result and closes without checking it.
     */
    override fun processSelect(result: Any) {
        callback?.invoke(result)
        dismiss()
    }

    /**
     * Typed view of the base viewModel, read again on every access.
     */
    private val castedViewModel: SearchViewModel2
        get() = viewModel
}
