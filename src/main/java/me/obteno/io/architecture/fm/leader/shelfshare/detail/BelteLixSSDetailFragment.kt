/*
 * Shows one item's details as a four-tab pager, with each tab's list taken from the fragment
 * arguments. Each rate or count argument is a map from key to list, and viewModel.sortField picks
 * which entry every tab shows. reloadPages builds the pages, sorting each list by
 * viewModel.sortOrder with the comparators at the bottom. The toolbar's option and order dialogs
 * change sortField or sortOrder and then call reloadPages again. setupAdapter must run before
 * reloadPages, because reloadPages writes to the lateinit adapter.
 */
package me.obteno.io.architecture.fm.leader.shelfshare.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ShelfShareDetailBinding
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.cps.R.drawable as DrawableIds
import app.resources2.StringIds
import app.ui.dialog.SelectionDialog
import app.fm.model.FMOption
import app.collect.stats.FMDetailCountItem
import app.collect.stats.FMDetailRateItem
import me.obteno.io.architecture.fm.leader.shelfshare.detail.sub.BelteLixSSDetailSubFragment
import me.obteno.io.data.FragmentIds
import me.obteno.io.cps.R.id as ResourceIds
import app.di.ResourceIds2
import app.widget.WidgetParent
import me.obteno.io.cps.R

/**
 * Shelf Share 상세
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class BelteLixSSDetailFragment :
    Hilt_BelteLixSSDetailFragment<ShelfShareDetailBinding, ShelfShareDetailViewModel>(ShelfShareDetailViewModel::class.java) {
    /**
     * A null bundle leaves arguments unset, so reloadPages builds no pages and the toolbar gets a
     * null id and title.
     */
    companion object FragmentFactory {
        fun newInstance(bundle: Bundle?): BelteLixSSDetailFragment =
            BelteLixSSDetailFragment().apply {
                if (bundle != null) arguments = bundle
            }
    }

    override fun getFragmentId(): Int = FragmentIds.FM_LEADER_SS_DETAIL

    /**
     * Reading this before setupAdapter has assigned it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: DetailPagerAdapter

    override fun setupAdapter() {
        adapter = DetailPagerAdapter(childFragmentManager)

        viewDataBinding.viewPager.adapter = this@BelteLixSSDetailFragment.adapter
        // Swipes move the selected tab, and the tab listener below moves the pager, so each one
        // follows the other.
        viewDataBinding.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(viewDataBinding.tabLayout))

        viewDataBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    viewDataBinding.viewPager.currentItem = it.position
                    // Passes true to setLoading4 only for the fourth tab (position 3) and false
                    // for positions 0 to 2.
                    viewModel.setLoading4(it.position == 3)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    override fun setupLayout() {
        // Tabs are added in the order reloadPages fills its slots: collect rate 0, collect count
        // 1, workplace count 2, penetration rate 3.
        viewDataBinding.tabLayout.addTab(
            viewDataBinding.tabLayout.newTab().setCustomView(this@BelteLixSSDetailFragment.createTabView(getString(R.string.tab_collect_rate)))
        )

        viewDataBinding.tabLayout.addTab(
            viewDataBinding.tabLayout.newTab().setCustomView(this@BelteLixSSDetailFragment.createTabView(getString(R.string.tab_collect_count)))
        )

        viewDataBinding.tabLayout.addTab(
            viewDataBinding.tabLayout.newTab().setCustomView(this@BelteLixSSDetailFragment.createTabView(getString(R.string.tab_workplace_count)))
        )

        viewDataBinding.tabLayout.addTab(
            viewDataBinding.tabLayout.newTab().setCustomView(this@BelteLixSSDetailFragment.createTabView(getString(R.string.tab_penetration_rate)))
        )

        // Runs after all four tabs exist, so the page indices and tab positions line up.
        reloadPages()
    }

    override fun setupNavigation() {}

    override fun setupToolbar() {
        // The id is the key looked up in every data map, and the title is shown until an option
        // dialog selection replaces it.
        val id = arguments?.getString("EXTRA_KEY_ID")
        val title = arguments?.getString("EXTRA_KEY_TITLE")

        viewModel.sortField = id

        viewDataBinding.toolbar.setTitleText(title)

        // The options value must be an ArrayList of FMOption, because it is cast straight to that
        // type.
        if (this@BelteLixSSDetailFragment.arguments?.containsKey("EXTRA_KEY_OPTIONS") == true) {
            (this@BelteLixSSDetailFragment.arguments?.getSerializable("EXTRA_KEY_OPTIONS") as ArrayList<FMOption>).let { fmOptions ->
                val options = arrayListOf<SelectionDialog.ListItem>()

                for (fmOption in fmOptions) {
                    options.add(SelectionDialog.ListItem(fmOption.id, fmOption.name))
                }

                // With zero or one option there is nothing to switch to, so no option button is
                // shown.
                if (options.size > 1) {
                    viewDataBinding.toolbar.setLeftBtnImage(DrawableIds.ic_option)
                    viewDataBinding.toolbar.setLeftClickListener { showOptionDialog(options, fmOptions, it) }
                }
            }
        }

        viewDataBinding.toolbar.setOnBackClickListener { onBackClicked(it) }
        // Tapping the toolbar centre opens the sort-order dialog.
        viewDataBinding.toolbar.setCenterClickListener { showOrderDialog(it) }
    }

    /**
     * Inflated without a parent view and returned for use as a tab's custom view.
     */
    fun createTabView(title: String): View =
        LayoutInflater.from(context).inflate(R.layout.item_detail_tab, null).apply {
            (findViewById<View>(ResourceIds.tv_tab_title) as TextView).text = title
        }

    /**
     * Starts with four empty sub fragments, then replaces each slot whose argument key exists and
     * whose map has an entry for sortField. For example, with sortField "A" and a rate map {"A":
     * list1, "B": list2}, only list1 is sorted and shown in slot 0. Each list is sorted in place
     * with sortWith before it is put in the sub fragment's bundle.
     */
    fun reloadPages() {
        // When arguments are null, the adapter keeps its old items and is not notified.
        arguments?.let { args ->
            adapter.items = arrayListOf<WidgetParent>().apply {
                add(BelteLixSSDetailSubFragment())
                add(BelteLixSSDetailSubFragment())
                add(BelteLixSSDetailSubFragment())
                add(BelteLixSSDetailSubFragment())

                // set collect rate data
                if (args.containsKey("EXTRA_KEY_COLLECT_RATE")) {
                    val data = args.getSerializable("EXTRA_KEY_COLLECT_RATE")
                        as HashMap<String, ArrayList<FMDetailRateItem>>

                    // A missing entry for the current sortField leaves the empty sub fragment in
                    // this slot.
                    data[viewModel.sortField]?.let { list ->
                        list.sortWith(Comparator { item1, item2 -> compareCollectRateItems(item1, item2) })
                        this[0] = BelteLixSSDetailSubFragment.newInstance(Bundle().apply {
                            putSerializable("EXTRA_KEY_DATA_LIST", list)
                        })
                    }
                }

                // set collect count data
                if (args.containsKey("EXTRA_KEY_COLLECT_CNT")) {
                    val data = args.getSerializable("EXTRA_KEY_COLLECT_CNT")
                        as HashMap<String, ArrayList<FMDetailCountItem>>

                    data[viewModel.sortField]?.let { list ->
                        list.sortWith(Comparator { item1, item2 -> compareCollectCountItems(item1, item2) })
                        this[1] = BelteLixSSDetailSubFragment.newInstance(Bundle().apply {
                            putSerializable("EXTRA_KEY_DATA_LIST", list)
                        })
                    }
                }

                // set workplace count data
                if (args.containsKey("EXTRA_KEY_WORKPLACE_CNT")) {
                    val data = args.getSerializable("EXTRA_KEY_WORKPLACE_CNT")
                        as HashMap<String, ArrayList<FMDetailCountItem>>

                    data[viewModel.sortField]?.let { list ->
                        list.sortWith(Comparator { item1, item2 -> compareWorkplaceCountItems(item1, item2) })
                        this[2] = BelteLixSSDetailSubFragment.newInstance(Bundle().apply {
                            putSerializable("EXTRA_KEY_DATA_LIST", list)
                        })
                    }
                }

                // set penetration rate data
                if (args.containsKey("EXTRA_KEY_PENETRATION_RATE")) {
                    val data = args.getSerializable("EXTRA_KEY_PENETRATION_RATE")
                        as HashMap<String, ArrayList<FMDetailRateItem>>

                    data[viewModel.sortField]?.let { list ->
                        list.sortWith(Comparator { item1, item2 -> comparePenetrationRateItems(item1, item2) })
                        this[3] = BelteLixSSDetailSubFragment.newInstance(Bundle().apply {
                            putSerializable("EXTRA_KEY_DATA_LIST", list)
                        })
                    }
                }
            }

            // Together with getItemPosition returning POSITION_NONE, this makes the pager drop and
            // rebuild every page.
            adapter.notifyDataSetChanged()
        }
    }

    // only the current fragment is resumed
    inner class DetailPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * reloadPages replaces the whole list on each call, and the list is not edited item by
         * item.
         */
        var items = arrayListOf<WidgetParent>()

        /**
         * Returns the stored instance for this position.
         */
        override fun getItem(i: Int): WidgetParent = items[i]
        override fun getCount(): Int = items.size

        // -2 (POSITION_NONE): pages are always recreated on data change
        override fun getItemPosition(obj: Any): Int = -2
    }

    /**
     * Options were built in the same order as fmOptions, so this index also points into options.
     * It is -1 when no option id equals sortField.
     */
    private fun showOptionDialog(options: ArrayList<SelectionDialog.ListItem>, fmOptions: ArrayList<FMOption>, view: View?) =
        SelectionDialog(context) { applyOptionSelection(it) }.let { dialog ->
            dialog.setItemsWithSelection(options, fmOptions.indexOfFirst { it.id == viewModel.sortField })
            dialog.show()
        }

    /**
     * The chosen key becomes sortField, its text becomes the title, and the pages are rebuilt from
     * that key's lists.
     */
    private fun applyOptionSelection(item: SelectionDialog.ListItem) {
        viewModel.sortField = item.key
        viewDataBinding.toolbar.setTitleText(item.plainText)
        reloadPages()
    }

    private fun onBackClicked(view: View?) {
        // Back finishes the whole host activity, not just this fragment.
        baseActivity.finish()
    }

    private fun showOrderDialog(view: View?) =
        arrayListOf<SelectionDialog.ListItem>().apply {
            // Row 0 is DESC and row 1 is ASC. The preselection below picks row 1 for any sortOrder
            // other than "DESC", including null.
            add(SelectionDialog.ListItem("DESC", getString(R.string.sort_desc)))
            add(SelectionDialog.ListItem("ASC", getString(R.string.sort_asc)))

            SelectionDialog(context) { applyOrderSelection(it) }.let { dialog ->
                dialog.setItemsWithSelection(this@apply, if (viewModel.sortOrder == "DESC") 0 else 1)
                dialog.show()
            }
        }

    private fun applyOrderSelection(item: SelectionDialog.ListItem) {
        // The new order takes effect through the comparators when reloadPages sorts again.
        viewModel.sortOrder = item.key
        reloadPages()
    }

    /**
     * Gives ascending order only when sortOrder is "ASC", and descending for any other value. For
     * example, with rates 0.3 and 0.7 and DESC, 0.3 < 0.7 returns 1, so 0.7 sorts first. Equal
     * rates return 0, and sortWith is stable, so their order is kept.
     */
    private fun compareCollectRateItems(item1: FMDetailRateItem, item2: FMDetailRateItem): Int =
        when {
            item1.rate > item2.rate -> if (viewModel.sortOrder == "ASC") 1 else -1
            item1.rate < item2.rate -> if (viewModel.sortOrder == "ASC") -1 else 1
            else -> 0
        }

    /**
     * Same rule as the rate comparators, applied to count.
     */
    private fun compareCollectCountItems(item1: FMDetailCountItem, item2: FMDetailCountItem): Int =
        when {
            item1.count > item2.count -> if (viewModel.sortOrder == "ASC") 1 else -1
            item1.count < item2.count -> if (viewModel.sortOrder == "ASC") -1 else 1
            else -> 0
        }

    /**
     * Uses the same logic as compareCollectCountItems and is passed the workplace count lists.
     */
    private fun compareWorkplaceCountItems(item1: FMDetailCountItem, item2: FMDetailCountItem): Int =
        when {
            item1.count > item2.count -> if (viewModel.sortOrder == "ASC") 1 else -1
            item1.count < item2.count -> if (viewModel.sortOrder == "ASC") -1 else 1
            else -> 0
        }

    /**
     * Uses the same logic as compareCollectRateItems and is passed the penetration rate lists.
     */
    private fun comparePenetrationRateItems(item1: FMDetailRateItem, item2: FMDetailRateItem): Int =
        when {
            item1.rate > item2.rate -> if (viewModel.sortOrder == "ASC") 1 else -1
            item1.rate < item2.rate -> if (viewModel.sortOrder == "ASC") -1 else 1
            else -> 0
        }
}
