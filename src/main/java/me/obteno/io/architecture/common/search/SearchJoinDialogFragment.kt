/*
 * Shows a dialog with a two-page ViewPager2 whose pages are rebuilt from the view model's leftItem
 * and rightItem each time leftEventData emits. Page changes toggle which pair of header texts is
 * activated, and values from tabEventData move the pager to a page. The toolbar title comes from
 * the fragment arguments that create writes. As a SearchParentFragment, it passes each item given
 * to notifySelectedItemChanged on to the view model, and tapping titleText fires callback before
 * the dialog closes.
 */
package me.obteno.io.architecture.common.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import app.search.viewmodel.ItemSelectViewModel
import app.binding.PagerBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import me.obteno.io.architecture.common.search.fragment.SearchGroupFragment
import me.obteno.io.architecture.common.search.fragment.SearchPositionFragment
import me.obteno.io.data.FragmentIds

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class SearchJoinDialogFragment @Inject constructor() : Hilt_SearchJoinDialogFragment<PagerBinding, ItemSelectViewModel>(ItemSelectViewModel::class.java), SearchParentFragment {

    /**
     * Replaced by a new adapter on every leftEventData emission, so it stays unset until the first
     * one.
     */
    private lateinit var pageAdapter: PageAdapter

    override fun getFragmentId(): Int = FragmentIds.SEARCH_JOIN_DIALOG
    /**
     * Invoked with Unit when titleText is tapped, just before dismissal; stays null unless a
     * caller assigns it.
     */
    var callback: ((Unit) -> Unit)? = null
    companion object {

        fun create(items: ArrayList<SearchItem>, title: String?): SearchJoinDialogFragment {
            val fragment = SearchJoinDialogFragment()
            fragment.arguments = Bundle().apply {
                putSerializable("EXTRA_KEY_TYPE", items)
                // The title key is written only for a non-null title; without it, setupToolbar
                // keeps the toolbar's existing title.
                title?.let { putString("EXTRA_KEY_TITLE", it) }
            }
            return fragment
        }

        @JvmStatic
        fun newInstance(list: ArrayList<SearchItem>, title: String?): SearchJoinDialogFragment = create(list, title)
    }


    override fun setupLayout() {
        viewDataBinding.apply {
            rightText.isActivated = true
            leftText.isActivated = true
        }
        viewModel.apply {
            leftEventData.observe(viewLifecycleOwner) {
                pageAdapter = PageAdapter(this@SearchJoinDialogFragment, leftItem, rightItem)
                viewDataBinding.apply {
                    viewPager.adapter = pageAdapter
                    // A limit of 2 keeps both pages alive while off screen.
                    viewPager.offscreenPageLimit = 2
                    viewPager.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
                }
            }
            viewDataBinding.apply {
                viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        // Page 0 activates rightText and leftText, while page 1 activates
                        // countText and bottomText instead, so only one pair is active at a time.
                        rightText.isActivated = position == 0
                        leftText.isActivated = position == 0
                        countText.isActivated = position == 1
                        bottomText.isActivated = position == 1
                    }
                })
            }
            // The emitted value is used as the page index and scrolled to with animation.
            tabEventData.observe(viewLifecycleOwner) { viewDataBinding.viewPager.setCurrentItem(it, true) }
        }
    }

    override fun setupToolbar() {
        arguments?.getString("EXTRA_KEY_TITLE")?.let {
            viewDataBinding.toolbar.setTitleText(it)
        }
        viewDataBinding.toolbar.setBackClickListener {
            dismiss()
        }
        viewDataBinding.titleText.setOnClickListener {
            callback?.invoke(Unit)
            dismiss()
        }
    }

    override fun setupNavigation() {}
    override fun setupAdapter() {}

    override fun processSelect(result: Any) {}
    override fun processEmpty() {}

    override fun notifySelectedItemChanged(item: SearchItem) {
        viewModel.updateSelectedValue(item)
    }

    class PageAdapter(fragment: Fragment, val leftItem: SearchItem, val rightItem: SearchItem) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = 2

        /**
         * Positions other than 0 and 1 fall back to an empty Fragment.
         */
        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> createFragmentForItem(leftItem)
            1 -> createFragmentForItem(rightItem)
            else -> Fragment()
        }

        /**
         * Only GROUP and POSITION items get a search page; any other type gives an empty Fragment.
         */
        fun createFragmentForItem(item: SearchItem): Fragment = when (item.type) {
            SearchType.GROUP -> SearchGroupFragment.newInstance(item)
            SearchType.POSITION -> SearchPositionFragment.newInstance(item)
            else -> Fragment()
        }
    }
}
