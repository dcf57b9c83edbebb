package me.obteno.io.architecture.fm

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.BelteLixSSTrendBindingImpl
import app.binding.FmSelectProductBinding
import app.binding.ProductGroupItemBinding
import app.binding.QuaveTraProductGroupBinding
import app.binding.SalesCategoryChartBinding2
import app.binding.SalesLeaderBinding
import app.binding.ShelfShareDetailBinding
import app.binding.ShelfShareTrendBinding
import app.telnolor.adapter.ProductListAdapter
import app.telnolor.adapter.SalesCategoryListAdapter
import binding.FmSalesCategoryBinding
import com.google.gson.JsonObject
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.util.Collections
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.account.AccountScreens
import me.obteno.io.architecture.fm.dialog.FMSelectProductDialogFragment
import me.obteno.io.architecture.fm.leader.sales.QuaveTraLeaderActivity
import me.obteno.io.architecture.fm.leader.sales.usecase.GetFMCategoryList
import me.obteno.io.architecture.fm.leader.shelfshare.detail.BelteLixSSDetailFragment
import me.obteno.io.architecture.fm.leader.shelfshare.filter.BelteLixSSFilter
import me.obteno.io.architecture.fm.leader.shelfshare.filter.BelteLixSSTrendFilter
import me.obteno.io.architecture.fm.leader.shelfshare.trend.BelteLixSSTrendFragment
import me.obteno.io.architecture.fm.leader.shelfshare.trend.CategoryLoadCallback
import me.obteno.io.cps.R
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.NET
import me.obteno.io.net.data.fm.ProductGroupData
import me.obteno.io.shared.fm.SalesCategoryData
import me.obteno.io.shared.telnolor.ProductData
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config

/**
 * The manager's sales and shelf-share pages over the entries a staff member stored today
 * at the seed workplace (the FM screen's uploads, as FieldMarketingTest makes them through the
 * screen). The sales category page's product-group row opens the product-group page, whose paged
 * list is laid out while it loads (its loading row crashed it). The shelf-share screen
 * (BelteLixActivity over the first commit's BelteLixSSViewModel) counts the week's entries by brand,
 * lists them by product under its Product option, and counts nothing the week before; a
 * category's own option charts the week by the option's items, the channel chip by channel, and
 * both by brand.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class ShelfShareTest {

    /**
     * A tap re-arms the app's clickable after a debounce that waits in real time, off the looper;
     * waiting here lets its wake-up run now, not while Robolectric clears the looper after the
     * test, which would leave Compose stalled in the next test.
     */
    @After
    fun letTheTapsSettle() {
        val end = System.currentTimeMillis() + 1_000
        while (System.currentTimeMillis() < end) idle()
    }

    @Test
    fun productGroupPageListsTheGroupsProducts() = StartChain().use { chain ->
        val leader = signInManager(chain)

        AppNavigator.openQuaveTraLeader(leader, null)
        val salesIntent = shadowOf(leader).nextStartedActivity
        assertEquals(QuaveTraLeaderActivity::class.java.name, salesIntent.component?.className)
        val sales = Robolectric.buildActivity(QuaveTraLeaderActivity::class.java, salesIntent).setup().get()
        val list = (sales.quaveTraLeaderFragment.viewDataBinding as SalesLeaderBinding).listView
        assertTrue("the sales rows: ${AccountScreens.texts(list)}", chain.waitFor {
            idle()
            rows(list).any { it.CATEGORY_NAME == "Beverages" && it.COLLECT_VALUE == 8 } &&
                AccountScreens.texts(list).contains("Beverages")
        })
        val openBeverages = {
            val beverages = (0 until list.childCount).map { list.getChildAt(it) }.first { "Beverages" in AccountScreens.texts(it) }
            (DataBindingUtil.getBinding<ViewDataBinding>((beverages as ViewGroup).getChildAt(0)) as SalesCategoryChartBinding2)
                .contentLayout.performClick()
            idle()
            val category = sales.quaveTraCategoryFragment
            assertTrue(chain.waitFor { category.view != null })
            (category.viewDataBinding as FmSalesCategoryBinding).categoryList
        }
        val groupsShown = { categoryList: RecyclerView ->
            idle()
            AccountScreens.texts(categoryList).contains("Cola Classic") &&
                (categoryList.adapter as ProductListAdapter).currentList.orEmpty().any { it is ProductGroupData }
        }
        var categoryList = openBeverages()
        // The category page asks for its brands and its first page at once; when the brands come
        // before the page's list exists, the app's refresh misses it and the list stays empty
        // (QuaveTraCategoryViewModel.refresh): the user goes back and opens the category again.
        if (!chain.waitFor(10_000) { groupsShown(categoryList) }) {
            sales.onBackPressedDispatcher.onBackPressed()
            idle()
            categoryList = openBeverages()
        }
        assertTrue("the category rows: ${AccountScreens.texts(categoryList)}", chain.waitFor { groupsShown(categoryList) })

        // The Cola Classic row, as the list draws it, opens its product-group page.
        val row = (0 until categoryList.childCount).map { categoryList.getChildAt(it) }
            .first { "Cola Classic" in AccountScreens.texts(it) }
        DataBindingUtil.getBinding<ProductGroupItemBinding>(row)!!.containerLayout.performClick()
        idle()
        val group = sales.quaveTraProductGroupFragment
        assertTrue(chain.waitFor { group.view != null })
        val products = (group.viewDataBinding as QuaveTraProductGroupBinding).productList
        assertTrue("the group's products: ${AccountScreens.texts(products)}", chain.waitFor {
            idle()
            (products.adapter as ProductListAdapter).currentList.orEmpty().filterIsInstance<ProductData>()
                .map { it.PRODUCT_NAME to it.COLLECT_VALUE } == listOf("Cola" to "5")
        })
        assertTrue("the drawn products: ${AccountScreens.texts(products)}", chain.waitFor {
            idle()
            AccountScreens.texts(products).contains("Cola")
        })
    }

    @Test
    fun shelfShareSummaryCountsTheWeeksEntriesByBrandAndProduct() = StartChain().use { chain ->
        val leader = signInManager(chain)

        // The week's beverages: the own brand's card, then the overall chart with each brand's
        // entries over the workplaces and its part of the 14 facings (8 and 6).
        AppNavigator.openBelteLix(leader, null)
        val shareIntent = shadowOf(leader).nextStartedActivity
        assertEquals(BelteLixActivity::class.java.name, shareIntent.component?.className)
        val share = Robolectric.buildActivity(BelteLixActivity::class.java, shareIntent).setup().get()
        assertTrue("the shelf-share rows: ${composeTexts(share)}", chain.waitFor {
            composeTexts(share).zipWithNext().containsAll(listOf("Obteno Drinks" to "1/1", "Rival Foods" to "1/1"))
        })
        val texts = composeTexts(share)
        assertTrue(texts.toString(), "57.1%" in texts && "42.9%" in texts && "Overall" in texts)

        // The Product option lists the week's products, the most collected first.
        tap(share, share.getString(R.string.option_product))
        assertTrue("the products: ${composeTexts(share)}", chain.waitFor {
            composeTexts(share).let { it.indexOf("Cola") in 0 until it.indexOf("Rival Cola") && "8" in it && "6" in it }
        })

        // A product's row opens its dialog: Cola's 8 facings at one workplace.
        tap(share, "Cola")
        val dialog = ShadowDialog.getLatestDialog()!!.window!!.decorView
        assertTrue("the product dialog: ${AccountScreens.texts(dialog)}", AccountScreens.texts(dialog).containsAll(listOf("Cola", "8", "1")))
        // It floats over the screen in the dialog theme (BaseDialog's dialog_theme).
        val floating = android.util.TypedValue()
        ShadowDialog.getLatestDialog()!!.context.theme.resolveAttribute(android.R.attr.windowIsFloating, floating, true)
        assertTrue("the product dialog's theme floats", floating.data != 0)
        ShadowDialog.getLatestDialog()!!.dismiss()

        // The week before counted nothing: back on the summary, each brand has no entry.
        tap(share, share.getString(R.string.option_summary))
        assertTrue("the summary again: ${composeTexts(share)}", chain.waitFor {
            composeTexts(share).zipWithNext().contains("Rival Foods" to "1/1")
        })
        tap(share, "<")
        assertTrue("last week's rows: ${composeTexts(share)}", chain.waitFor {
            composeTexts(share).zipWithNext().containsAll(listOf("Obteno Drinks" to "0/0", "Rival Foods" to "0/0"))
        })
    }

    /**
     * A chart of the shelf-share screen opens its detail and its trend (BelteLixSubActivity): the
     * overall chart's detail lists each brand's collect rate, the highest first, and its count tab
     * the brands' entries; the trend page loads the category's weeks from the backend and shows
     * the current week's rate of each brand; its product picker's search lists the category's
     * products in its rows. The trend's filter copies a workplace-only filter and then the full one
     * again; categories without the opening one select their first.
     */
    @Test
    fun chartOpensItsDetailAndTrend() = StartChain().use { chain ->
        val share = openShelfShare(chain)
        assertTrue("the shelf-share rows: ${composeTexts(share)}", chain.waitFor {
            composeTexts(share).zipWithNext().contains("Rival Foods" to "1/1")
        })

        // The overall chart's detail: rates, then counts.
        tap(share, share.getString(R.string.ss_chart_detail))
        val detailIntent = shadowOf(share).nextStartedActivity
        assertEquals(BelteLixSubActivity::class.java.name, detailIntent.component?.className)
        assertEquals(FragmentIds.PAGE_SS_DETAIL, detailIntent.getIntExtra("EXTRA_KEY_PAGE", -1))
        val detailScreen = Robolectric.buildActivity(BelteLixSubActivity::class.java, detailIntent).setup().get()
        val detail = detailScreen.supportFragmentManager.fragments.filterIsInstance<BelteLixSSDetailFragment>().single()
        val pages = (detail.viewDataBinding as ShelfShareDetailBinding)
        assertTrue("the detail's rates: ${AccountScreens.texts(pages.viewPager)}", chain.waitFor {
            AccountScreens.texts(pages.viewPager).zipWithNext()
                .containsAll(listOf("Obteno Drinks" to "57.1%", "Rival Foods" to "42.9%")) &&
                AccountScreens.texts(pages.viewPager).let { it.indexOf("Obteno Drinks") < it.indexOf("Rival Foods") }
        })
        assertTrue(AccountScreens.texts(pages.root).toString(), "Overall" in AccountScreens.texts(pages.root))
        pages.tabLayout.getTabAt(1)!!.select()
        assertTrue("the detail's counts: ${AccountScreens.texts(pages.viewPager)}", chain.waitFor {
            pages.viewPager.currentItem == 1 &&
                AccountScreens.texts(pages.viewPager).zipWithNext().containsAll(listOf("Obteno Drinks" to "1", "Rival Foods" to "1"))
        })

        // The overall chart's trend: the week's share of each brand, from fmss-brand-trend.
        tap(share, share.getString(R.string.ss_chart_trend))
        val trendIntent = shadowOf(share).nextStartedActivity
        assertEquals(FragmentIds.PAGE_SS_TREND, trendIntent.getIntExtra("EXTRA_KEY_PAGE", -1))
        val trendScreen = Robolectric.buildActivity(BelteLixSubActivity::class.java, trendIntent).setup().get()
        val trend = trendScreen.supportFragmentManager.fragments.filterIsInstance<BelteLixSSTrendFragment>().single()
        val list = (trend.viewDataBinding as ShelfShareTrendBinding).recyclerList
        assertTrue("the trend's week: ${AccountScreens.texts(list)}", chain.waitFor {
            idle()
            AccountScreens.texts(list).zipWithNext().containsAll(listOf("Obteno Drinks" to "57.1%", "Rival Foods" to "42.9%"))
        })
        assertEquals(12, trend.viewModel.chartDataList?.size)

        // The trend's product picker: its search lists the category's products in its rows.
        (trend.viewDataBinding as ShelfShareTrendBinding).textFive.performClick()
        idle()
        val picker = trend.childFragmentManager.fragments.filterIsInstance<FMSelectProductDialogFragment>().single()
        val products = (picker.viewDataBinding as FmSelectProductBinding)
        products.actionButton.performClick()
        assertTrue("the picker's products: ${AccountScreens.texts(products.recyclerView)}", chain.waitFor {
            idle()
            AccountScreens.texts(products.recyclerView).containsAll(listOf("Cola", "Cola Zero", "Rival Cola"))
        })

        // A place's page sets the shared filter to its workplace (PlaceDetailMainFragment): the trend's
        // copy keeps only the workplace, and a later copy of the full filter gets its list back.
        val trendFilter = BelteLixSSTrendFilter.getInstance()
        val placeFilter = BelteLixSSFilter.getInstance("W0001")
        trendFilter.copy(placeFilter)
        assertEquals(hashMapOf("WORKPLACE_LIST" to "W0001"), trendFilter.params)
        placeFilter.destroy()
        trendFilter.copy(BelteLixSSFilter.getInstance())
        assertEquals(BelteLixSSFilter.getInstance().filters.size, trendFilter.filters.size)

        // Categories that come without the opening one: the trend takes the first of them (Snacks,
        // listed first here) instead of throwing in the categories' callback.
        trend.viewModel.periodKey = "missing"
        val categories = trend.viewModel.chartItems!!.reversed()
        CategoryLoadCallback(trend.viewModel).handleCategories(GetFMCategoryList.CategoryListResponse(categories))
        assertEquals("Snacks", trend.viewModel.selectedCategory?.CATEGORY_NAME)
    }

    /**
     * A category's option is a chip of the shelf-share screen (Snacks' Pack size): one chart per item
     * of the option with its brands' part of the item's week (Single: Potato Chips 5, Rival Chips 3;
     * Family: Potato Chips Family 2), from fmss-option-summary; the Single chart's trend shows the
     * item's part of the category's facings in the week (8 of 10), from fmss-option-trend, and by
     * brand the first brand's (Obteno Drinks: 7 of 10), from fmss-option-brand-trend. The screen's
     * brand toggle charts each brand's part of each item (Obteno Drinks 5 of 8 and 2 of 2), from
     * fmss-option-brand-summary.
     */
    @Test
    fun optionChipChartsTheWeekByItem() = StartChain().use { chain ->
        val share = openShelfShare(chain)
        assertTrue("the categories: ${composeTexts(share)}", chain.waitFor {
            composeTexts(share).let { "Snacks" in it && "Overall" in it }
        })
        tap(share, "Snacks")
        // Snacks' overall chart in place of the beverages' first: a summary that comes late hides the option's.
        assertTrue("the options: ${composeTexts(share)}", chain.waitFor {
            composeTexts(share).let { "Pack size" in it && "Overall" in it && "57.1%" !in it }
        })
        tap(share, "Pack size")
        assertTrue("the option's charts: ${composeTexts(share)}", chain.waitFor {
            composeTexts(share).let {
                it.containsAll(listOf("62.5%", "37.5%")) && it.indexOf("Single") in 0 until it.indexOf("Family") &&
                    it.zipWithNext().contains("Rival Foods" to "0/0")
            }
        })

        val trend = firstChartsTrend(share)
        assertTrue("the item's trend: ${AccountScreens.texts(trend.recyclerList)}", chain.waitFor {
            idle()
            AccountScreens.texts(trend.recyclerList).zipWithNext().contains("Single" to "80.0%")
        })
        (trend as BelteLixSSTrendBindingImpl).nextButton.performClick()
        assertTrue("the brand's trend: ${AccountScreens.texts(trend.recyclerList)}", chain.waitFor {
            idle()
            AccountScreens.texts(trend.recyclerList).zipWithNext().contains("Obteno Drinks" to "70.0%")
        })

        tap(share, share.getString(R.string.all_brands))
        assertTrue("the brands' charts: ${composeTexts(share)}", chain.waitFor {
            showsCharts(share, listOf("Obteno Drinks", "Single", "1/1", "62.5%", "Family", "1/1", "100.0%"),
                listOf("Rival Foods", "Single", "1/1", "37.5%", "Family", "0/0", "0.0%"))
        })
    }

    /**
     * The channel chip charts the week by the workplaces' channel (Hypermarket: W0001; Convenience:
     * W0011, where Rival Cola 6 is added), from fmss-channel-summary; the Hypermarket chart's trend
     * shows the channel's part of the category's facings in the week (14 of 20), its channel picked
     * from fmss-trend-target-list, from fmss-channel-trend. The brand toggle charts each brand's part
     * of each channel (Obteno Drinks 8 of 14 and none, Rival Foods 6 of 14 and 6 of 6), from
     * fmss-channel-brand-summary.
     */
    @Test
    fun channelChartsTrendShowsTheChannelsPart() = StartChain().use { chain ->
        val share = openShelfShare(chain, "4 C01 P003 6 W0011")
        val channel = share.getString(R.string.option_channel)
        assertTrue("the options: ${composeTexts(share)}", chain.waitFor {
            composeTexts(share).let { channel in it && "Overall" in it }
        })
        tap(share, channel)
        assertTrue("the channels' charts: ${composeTexts(share)}", chain.waitFor {
            composeTexts(share).let { it.indexOf("Hypermarket") in 0 until it.indexOf("Convenience") }
        })

        val list = firstChartsTrend(share).recyclerList
        assertTrue("the channel's trend: ${AccountScreens.texts(list)}", chain.waitFor {
            idle()
            AccountScreens.texts(list).zipWithNext().contains("Hypermarket" to "70.0%")
        })

        tap(share, share.getString(R.string.all_brands))
        assertTrue("the brands' charts: ${composeTexts(share)}", chain.waitFor {
            showsCharts(share, listOf("Obteno Drinks", "Hypermarket", "1/1", "57.1%", "Convenience", "0/0", "0.0%"),
                listOf("Rival Foods", "Hypermarket", "1/1", "42.9%", "Convenience", "1/1", "100.0%"))
        })
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * Today's entries of the staff member at the seed workplace W0001 (sales: Cola 5, Cola Zero 3;
     * shelf share: Cola 8, Rival Cola 6, and of the snacks Potato Chips 5, Rival Chips 3, Potato
     * Chips Family 2) and the more given ("task category product value workplace"), then the
     * manager's sign-in.
     */
    private fun signInManager(chain: StartChain, vararg more: String): Activity {
        val today = LocalDate.now(ZoneId.of("Asia/Seoul")).toString()
        val store = chain.server.store()
        val table = store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }
        synchronized(store) {
            @Suppress("UNCHECKED_CAST")
            val entries = table.invoke(store, "fmEntries") as MutableList<JsonObject>
            (listOf("1 C01 P001 5", "1 C01 P002 3", "4 C01 P001 8", "4 C01 P003 6", "4 C02 P004 5", "4 C02 P005 3", "4 C02 P006 2") + more)
                .map { "$it W0001".split(" ") }.forEachIndexed { i, (task, category, product, value, workplace) ->
                    entries.add(JsonObject().apply {
                        addProperty("ENTRY_ID", "FE8${i}01")
                        addProperty("TASK_ID", task)
                        addProperty("WORKPLACE_ID", workplace)
                        addProperty("COLLECT_DATE", today)
                        addProperty("CATEGORY_ID", category)
                        addProperty("PRODUCT_ID", product)
                        addProperty("COLLECT_VAL", value)
                        addProperty("USER_ID", "U0001")
                        addProperty("REG_DT", "$today 18:00:00")
                    })
                }
        }
        val leader = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(leader, "manager@example.com", "manager-pass-1"))
        return leader
    }

    /** The shelf-share screen (BelteLixActivity) as AppNavigator.openBelteLix opens it for the manager. */
    private fun openShelfShare(chain: StartChain, vararg more: String): Activity {
        val leader = signInManager(chain, *more)
        AppNavigator.openBelteLix(leader, null)
        return Robolectric.buildActivity(BelteLixActivity::class.java, shadowOf(leader).nextStartedActivity).setup().get()
    }

    /** The trend page (BelteLixSubActivity) that the first chart's Trend button opens. */
    private fun firstChartsTrend(share: Activity): ShelfShareTrendBinding {
        tap(share, share.getString(R.string.ss_chart_trend))
        val trendScreen = Robolectric.buildActivity(BelteLixSubActivity::class.java, shadowOf(share).nextStartedActivity).setup().get()
        val trend = trendScreen.supportFragmentManager.fragments.filterIsInstance<BelteLixSSTrendFragment>().single()
        return trend.viewDataBinding as ShelfShareTrendBinding
    }

    /** Whether the screen shows these charts in turn: each its title, its Detail and Trend, then its rows' texts. */
    private fun showsCharts(share: Activity, vararg charts: List<String>): Boolean {
        val actions = listOf(share.getString(R.string.ss_chart_detail), share.getString(R.string.ss_chart_trend))
        return Collections.indexOfSubList(composeTexts(share), charts.flatMap { listOf(it[0]) + actions + it.drop(1) }) >= 0
    }

    private fun rows(list: RecyclerView): List<SalesCategoryData> =
        (list.adapter as SalesCategoryListAdapter).currentList.filterIsInstance<SalesCategoryData>()

    private fun composeTexts(screen: Activity): List<String> {
        idle()
        return AccountScreens.composeTexts(screen)
    }

    private fun tap(screen: Activity, label: String) {
        AccountScreens.tapCompose(screen, label)
        idle()
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
}
