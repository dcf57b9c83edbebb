package me.obteno.io.architecture.fm

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding.QuaveTraProductBinding
import app.binding.SalesCategoryChartBinding2
import app.binding.SalesLeaderBinding
import app.binding.SalesProductTrendBinding
import app.telnolor.adapter.ProductListAdapter
import binding.FmSalesCategoryBinding
import app.telnolor.adapter.SalesCategoryListAdapter
import com.google.gson.JsonObject
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import me.obteno.io.StartChain
import me.obteno.io.activity.main.MainActivity
import app.binding.StaffMainBinding
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.common.dialog.MultiSelectDialog
import me.obteno.io.architecture.fm.leader.sales.QuaveTraLeaderActivity
import me.obteno.io.architecture.fm.leader.sales.detail.QuaveTraBrandDetailDialogFragment
import me.obteno.io.architecture.fm.staff.dialog.FMInputDetailDialogFragment
import me.obteno.io.architecture.staff.StaffFragment
import me.obteno.io.architecture.staff.StaffViewModel
import me.obteno.io.architecture.staff.home.PunchTest
import me.obteno.io.jp.JourneyPlanActivity
import me.obteno.io.cps.R
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.G
import me.obteno.io.net.NET
import me.obteno.io.net.data.fm.ProductGroupData
import me.obteno.io.scheduleV2.dialog.DateRangePickerDialog2
import me.obteno.io.shared.fm.SalesCategoryData
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowScanResult

/**
 * Field marketing. At the seed workplace (found by the phone's location, as the screen
 * does when the menu opens it) the staff member enters, through FMStaffActivity opened as the
 * staff menu opens it (AppNavigator.openFmStaff with the type), the stock, price, sales and shelf
 * share of two products, each in the entry dialog its row opens (FMInputDetailDialogFragment); the
 * dialog refuses a blank quantity, and the backend stores each entry for the workplace and the day. The manager's sales screen
 * (QuaveTraLeaderActivity, the leader menu's sales entry) then counts the day's sales of the
 * brand's category, whose row opens the category page with the brand's product groups; a group's
 * row opens its page, a product's row there the product page, and the product's image its trend
 * page; the category's trend page totals the brand's week and charts its weeks, and the total opens the brand's sales detail
 * for the week (QuaveTraBrandDetailDialogFragment) with its groups and stats, and its brand
 * picker with the other brand picked lists both brands' weeks; and the
 * shelf-share screen (BelteLixActivity) counts the two entries of the
 * brand in the week.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [PunchTest.ShadowLocationServices::class])
class FieldMarketingTest {

    /**
     * The day's task targets (get-tasks, read into FuncSet.setDate when the staff tabs load the
     * day) turn on the staff menu's field-sales rows the staff member is a target of and the
     * journey plan (a visit planned today), from the start: with the price task taken off the
     * staff member's assignment, the Menu tab shows sales, inventory, shelf share and journey plan
     * but no price; the sales row opens the sales screen with the products, the journey plan row
     * the day's visits.
     */
    @Test
    fun theDaysTargetsShowTheStaffMenusFieldSalesAndJourneyPlanRows() = StartChain().use { chain ->
        atTheStore(chain)
        val store = chain.server.store()
        val table = store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }
        synchronized(store) {
            @Suppress("UNCHECKED_CAST")
            (table.invoke(store, "fmTaskTargets") as List<JsonObject>)
                .single { it.get("USER_ID").asString == "U0001" && it.get("WORKPLACE_ID").asString == "W0001" }
                .addProperty("TASK_IDS", "1,3,4")
        }
        val account = chain.launch(stopAt = { it is AccountActivity }) as AccountActivity
        val main = chain.signIn(account, "staff@example.com", "staff-pass-1") as MainActivity
        val staff = main.supportFragmentManager.fragments.filterIsInstance<StaffFragment>().single()
        // The staff tabs load the day's tasks on their own; the Menu tab is opened once they came.
        assertTrue(chain.waitFor { staff.viewModel.taskLoadStatus.value == StaffViewModel.LoadStatus.Success })
        (staff.viewDataBinding as StaffMainBinding).bottomNav.selectedItemId = R.id.staffMenu
        val rows = listOf(R.string.menu_sales, R.string.menu_inventory, R.string.menu_shelf_share, R.string.menu_journey_plan)
            .map { main.getString(it) }
        assertTrue("the menu: ${composeTexts(main)}", chain.waitFor { composeTexts(main).containsAll(rows) })
        assertFalse(composeTexts(main).toString(), main.getString(R.string.menu_price) in composeTexts(main))

        click(main, main.getString(R.string.menu_sales))
        val salesIntent = shadowOf(main).nextStartedActivity
        assertEquals(FMStaffActivity::class.java.name, salesIntent.component?.className)
        val sales = Robolectric.buildActivity(FMStaffActivity::class.java, salesIntent).setup().get()
        assertTrue("the products: ${composeTexts(sales)}", chain.waitFor { composeTexts(sales).containsAll(listOf("Cola 500ml", "Cola Zero 500ml")) })

        click(main, main.getString(R.string.menu_journey_plan))
        val planIntent = shadowOf(main).nextStartedActivity
        assertEquals(JourneyPlanActivity::class.java.name, planIntent.component?.className)
        val plan = Robolectric.buildActivity(JourneyPlanActivity::class.java, planIntent).setup().get()
        assertTrue("the visits", chain.waitFor {
            plan.findViewById<TextView>(R.id.tv_required_visit).text.toString() == "3"
        })
    }

    @Test
    fun entriesAtTheWorkplaceAreCountedInTheManagersSummaries() = StartChain().use { chain ->
        atTheStore(chain)
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))
        val today = LocalDate.now(ZoneId.of("Asia/Seoul")).toString()

        // Stock: a product's row opens its entry dialog (FMInputDetailDialogFragment), whose save
        // stays off while the quantity is blank and refuses it when pressed (the dialog's check);
        // nothing is stored.
        val stock = open(chain, account, G.FM_TYPE.INVENTORY)
        val blank = entry(chain, stock, "Cola 500ml")
        fill(blank, " ")
        assertFalse(saveView(blank).isEnabled)
        blank.fmViewModel.collectChanges()
        assertEquals(stock.getString(R.string.required_input), blank.fmViewModel.errorLiveData.value)
        assertTrue(entries(chain, "3", today).isEmpty())
        blank.dismiss()
        idle()
        enter(chain, stock, "3", today, "24", "18")
        assertEquals(mapOf("P001" to "24", "P002" to "18"), entries(chain, "3", today))

        // Price, sales and shelf share of the same two products.
        enter(chain, open(chain, account, G.FM_TYPE.PRICE), "2", today, "1500", "1700")
        assertEquals(mapOf("P001" to "1500", "P002" to "1700"), entries(chain, "2", today))
        val salesEntry = open(chain, account, G.FM_TYPE.SALES)
        enter(chain, salesEntry, "1", today, "5", "3")
        // And the other brand's cola (Rival Foods), whose week the trend page shows beside the brand's.
        val rival = entry(chain, salesEntry, "Rival Cola 500ml")
        fill(rival, "4")
        saveView(rival).performClick()
        assertTrue(chain.waitFor { idle(); entries(chain, "1", today)["P003"] == "4" })
        enter(chain, open(chain, account, G.FM_TYPE.SHELF_SHARE), "4", today, "8", "6")
        assertEquals(mapOf("P001" to "8", "P002" to "6"), entries(chain, "4", today))
        // The stored stock comes back on the screen opened again.
        val again = open(chain, account, G.FM_TYPE.INVENTORY)
        assertTrue("the rows: ${composeTexts(again)}", chain.waitFor {
            composeTexts(again).zipWithNext().containsAll(listOf("Cola 500ml" to "24", "Cola Zero 500ml" to "18"))
        })

        // The manager, on the same phone (the staff member's device registration released first).
        val store = chain.server.store()
        val users = store.javaClass.getDeclaredField("usersById").apply { isAccessible = true }.get(store) as Map<*, *>
        val staff = users["U0001"]!!
        synchronized(store) {
            (staff.javaClass.getDeclaredField("devices").apply { isAccessible = true }.get(staff) as MutableList<*>).clear()
        }
        val leader = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(leader, "manager@example.com", "manager-pass-1"))

        // Sales: the first brand's (Obteno Drinks) beverages sold today, 5 + 3.
        AppNavigator.openQuaveTraLeader(leader, null)
        val salesIntent = shadowOf(leader).nextStartedActivity
        assertEquals(QuaveTraLeaderActivity::class.java.name, salesIntent.component?.className)
        val sales = Robolectric.buildActivity(QuaveTraLeaderActivity::class.java, salesIntent).setup().get()
        val list = (sales.quaveTraLeaderFragment.viewDataBinding as SalesLeaderBinding).listView
        assertTrue("the sales rows: ${viewTexts(sales.window.decorView)}", chain.waitFor {
            rows(list).any { it.CATEGORY_NAME == "Beverages" && it.COLLECT_VALUE == 8 }
        })
        // Last week's same day sold nothing, and the other category nothing today.
        assertEquals(0, rows(list).single { it.CATEGORY_NAME == "Beverages" }.LW_COLLECT_VALUE)
        assertEquals(0, rows(list).single { it.CATEGORY_NAME == "Snacks" }.COLLECT_VALUE)
        // The header (the brand, the two days compared, the number of categories) and the rows as
        // the list draws them: the category with the day's total.
        val header = viewTexts(sales.window.decorView)
        assertTrue(header.toString(), "Obteno Drinks" in header && "2" in header)
        assertTrue("the drawn rows: ${viewTexts(list)} (${list.width}x${list.height}, ${list.getLayoutManager()}, ${list.childCount} children)", chain.waitFor {
            idle()
            viewTexts(list).zipWithNext().contains("Beverages" to "8")
        })

        // A tap on the Beverages row opens its category page: the brand's two product groups of
        // the day, the larger first, each with its part of the brand's 8.
        val beverages = (0 until list.childCount).map { list.getChildAt(it) }.first { "Beverages" in viewTexts(it) }
        (DataBindingUtil.getBinding<ViewDataBinding>((beverages as ViewGroup).getChildAt(0)) as SalesCategoryChartBinding2)
            .contentLayout.performClick()
        idle()
        val category = sales.quaveTraCategoryFragment
        assertTrue(chain.waitFor { category.view != null })
        val categoryList = (category.viewDataBinding as FmSalesCategoryBinding).categoryList
        assertTrue("the category rows: ${viewTexts(categoryList)}", chain.waitFor {
            idle()
            groups(categoryList).map { it.PRODUCT_GROUP_NAME to it.COLLECT_VALUE } == listOf("Cola Classic" to "5", "Cola Light" to "3")
        })
        assertEquals(listOf("62.5", "37.5"), groups(categoryList).map { it.COLLECT_RATE })
        assertTrue("the drawn category rows: ${viewTexts(categoryList)}", chain.waitFor {
            idle()
            viewTexts(categoryList).containsAll(listOf("Cola Classic", "(62.5%)", "5", "Cola Light", "(37.5%)", "3"))
        })
        assertEquals("Beverages", category.viewModel.categoryLive.value?.CATEGORY_NAME)
        assertEquals("Obteno Drinks", category.viewModel.brandLive.value?.BRAND_NAME)

        // A product's trend page, the user's way: the Cola Classic row opens its product group
        // page, whose Cola row opens the product page with the product's day (5 sold); there a
        // tap on the product's image (the page's binding hands it to publishSelectedProduct) opens
        // the product's trend page, whose layout and binding (FragmentIds.FM_SALES_PRODUCT_TREND)
        // show the product.
        tap(categoryList, "Cola Classic")
        val group = sales.quaveTraProductGroupFragment
        assertTrue("the group's rows", chain.waitFor {
            idle()
            group.view != null && "Cola" in viewTexts(group.viewDataBinding.productList)
        })
        tap(group.viewDataBinding.productList, "Cola")
        val product = sales.quaveTraProductFragment
        assertTrue("the product page: ${viewTexts(sales.window.decorView)}", chain.waitFor {
            idle()
            product.view != null && (product.viewDataBinding as QuaveTraProductBinding).footerText.text.toString() == "5"
        })
        (product.viewDataBinding as QuaveTraProductBinding).productImage.performClick()
        assertTrue(chain.waitFor {
            idle()
            sales.quaveTraProductTrendFragment.view != null &&
                (sales.quaveTraProductTrendFragment.viewDataBinding as SalesProductTrendBinding).titleText.text.toString() == "Cola"
        })

        // The category's trend page, as the category page opens it (its view model's
        // categorySelectLive): the brand's week, 5 + 3. Its total opens the brand's sales detail
        // for the week: the brand and category, the week's total, the two product groups, and the
        // stats the detail's toggle shows (the total, one workplace that sold, none at 0).
        category.viewModel.publishItems()
        idle()
        assertTrue("the trend page: ${composeTexts(sales)}", chain.waitFor { "8" in composeTexts(sales) })
        // Its chart: the brand's weeks up to this one, which sold the 8 (the weeks before nothing).
        val weeks = sales.quaveTraCategoryTrendFragment.viewModel
        assertTrue("the chart: ${weeks.seriesNames}", chain.waitFor {
            weeks.getChartDataLive().value?.peekContent()?.single()?.chartData?.map { it.value }?.let { it.size == 6 && it.last() == 8f && it.sum() == 8f } == true
        })
        click(sales, "8")
        var detail: QuaveTraBrandDetailDialogFragment? = null
        assertTrue(chain.waitFor {
            idle()
            detail = sales.quaveTraCategoryTrendFragment.childFragmentManager
                .findFragmentByTag(QuaveTraBrandDetailDialogFragment::class.java.name) as QuaveTraBrandDetailDialogFragment?
            detail?.view != null
        })
        val brandDetail = detail!!.viewDataBinding
        assertTrue("the detail rows: ${viewTexts(brandDetail.root)}", chain.waitFor {
            idle()
            groups(brandDetail.recyclerView).map { it.PRODUCT_GROUP_NAME to it.COLLECT_VALUE } == listOf("Cola Classic" to "5", "Cola Light" to "3")
        })
        assertEquals(listOf("Obteno Drinks", "Beverages", "8", "2"),
            listOf(brandDetail.titleText, brandDetail.subtitleText, brandDetail.valueText, brandDetail.amountText).map { it.text.toString() })
        brandDetail.descriptionText.performClick()
        assertTrue("the stats: ${viewTexts(brandDetail.contentLayout)}", chain.waitFor {
            idle()
            viewTexts(brandDetail.contentLayout).take(3) == listOf("8", "1", "0")
        })

        // Both brands picked in the trend page's brand picker (its brand name opens it): the page
        // lists each brand's week and its part of the category's 12, Obteno Drinks' 8 first.
        click(sales, "Obteno Drinks")
        val picker = ShadowDialog.getLatestDialog() as MultiSelectDialog
        val brands = picker.findViewById<RecyclerView>(R.id.recycler_view)
        (0 until brands.childCount).map { brands.getChildAt(it) }.single { "Rival Foods" in viewTexts(it) }.performClick()
        picker.findViewById<View>(R.id.confirm).performClick()
        assertTrue("the brand rows: ${composeTexts(sales)}", chain.waitFor {
            composeTexts(sales).takeLast(6) == listOf("Obteno Drinks", "8", "66.7%", "Rival Foods", "4", "33.3%")
        })
        // The period label opens the period picker on the page's weeks, the selected week the date picker.
        click(sales, weeks.getPeriodLabelLive().value!!)
        val period = ShadowDialog.getLatestDialog() as DateRangePickerDialog2
        assertEquals(listOf(1, weeks.getCurrentDatePeriod()!!.end), listOf(period.mode, period.weekCalendar.getEndWeek()))
        // Its day tab switches to days: a range over the spring clock change (New York, 9 to 11
        // March 2024) counts its three calendar days; its week tab switches back.
        val newYork = DateTimeZone.forID("America/New_York")
        period.setDayRange(DateTime(2024, 3, 9, 0, 0, newYork), DateTime(2024, 3, 11, 0, 0, newYork))
        period.dayTab.performClick()
        assertEquals(listOf(0, View.VISIBLE), listOf(period.mode, period.dayCalendar.visibility))
        assertTrue(period.rangeText.text.toString(), period.rangeText.text.endsWith("(3${sales.getString(R.string.day_count_unit)})"))
        period.weekTab.performClick()
        assertEquals(listOf(1, View.VISIBLE), listOf(period.mode, period.weekCalendar.visibility))
        period.dismiss()
        click(sales, weeks.getWeekLabelLive().value!!)
        assertTrue((ShadowDialog.getLatestDialog() as DateRangePickerDialog2).let { it.isShowing && !it.multiSelect && it.mode == 1 })

        // Shelf share: the week's beverages, the brand's two entries at one workplace.
        AppNavigator.openBelteLix(leader, null)
        val shareIntent = shadowOf(leader).nextStartedActivity
        assertEquals(BelteLixActivity::class.java.name, shareIntent.component?.className)
        val share = Robolectric.buildActivity(BelteLixActivity::class.java, shareIntent).setup().get()
        assertTrue("the shelf-share rows: ${composeTexts(share)}", chain.waitFor {
            composeTexts(share).zipWithNext().contains("Obteno Drinks" to "2/1")
        })
        // By region: the workplace's region, with the same two entries.
        click(share, share.getString(R.string.option_region))
        assertTrue("the region rows: ${composeTexts(share)}", chain.waitFor {
            composeTexts(share).let { "Seoul South" in it && it.zipWithNext().contains("Obteno Drinks" to "2/1") }
        })
    }

    // ---------------------------------------------------------------------------------------------

    /** The phone at the seed workplace W0001: its location granted and placed there, its Wi-Fi in sight. */
    private fun atTheStore(chain: StartChain) {
        shadowOf(chain.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(chain.app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setStartScanSucceeds(false)
        shadowOf(chain.app.getSystemService(Context.WIFI_SERVICE) as WifiManager)
            .setScanResults(listOf(ShadowScanResult.newInstance("store", "02:00:00:00:10:01", "", -50, 2412)))
        shadowOf(chain.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 37.4979
                longitude = 127.0276
                accuracy = 10f
                time = System.currentTimeMillis()
            })
    }

    /** The staff screen of the type, opened as the staff menu opens it; waits for its products. */
    private fun open(chain: StartChain, from: Activity, type: G.FM_TYPE): FMStaffActivity {
        AppNavigator.openFmStaff(from, Intent().putExtra("EXTRA_KEY_TYPE", type), null)
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(FMStaffActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(FMStaffActivity::class.java, intent).setup().get()
        assertTrue("the products: ${composeTexts(screen)}", chain.waitFor { "Cola Zero 500ml" in composeTexts(screen) })
        return screen
    }

    /** Enters the two products' values, each in its entry dialog; waits until the backend holds both. */
    private fun enter(chain: StartChain, screen: FMStaffActivity, task: String, day: String, first: String, second: String) {
        listOf("Cola 500ml" to first, "Cola Zero 500ml" to second).forEachIndexed { index, (product, value) ->
            val dialog = entry(chain, screen, product)
            fill(dialog, value)
            assertTrue(saveView(dialog).isEnabled)
            saveView(dialog).performClick()
            assertTrue("stored: ${entries(chain, task, day)}", chain.waitFor { idle(); entries(chain, task, day).size == index + 1 && !dialog.isAdded })
        }
    }

    /** Taps the product's row and waits for its entry dialog with its input row. */
    private fun entry(chain: StartChain, screen: FMStaffActivity, product: String): FMInputDetailDialogFragment {
        click(screen, product)
        var dialog: FMInputDetailDialogFragment? = null
        assertTrue(chain.waitFor {
            idle()
            dialog = screen.fragment.childFragmentManager
                .findFragmentByTag(FMInputDetailDialogFragment::class.java.name) as FMInputDetailDialogFragment?
            dialog?.view != null && editTexts(dialog!!.viewDataBinding.itemRecycler).isNotEmpty()
        })
        return dialog!!
    }

    /** Types the value into the dialog's input row. */
    private fun fill(dialog: FMInputDetailDialogFragment, value: String) {
        editTexts(dialog.viewDataBinding.itemRecycler).first().setText(value)
        idle()
    }

    private fun saveView(dialog: FMInputDetailDialogFragment): View = dialog.viewDataBinding.saveView

    private fun editTexts(view: View): List<EditText> =
        (if (view is EditText) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) } else emptyList())

    /** The day's entries of the type at the seed workplace, product to value. */
    private fun entries(chain: StartChain, task: String, day: String): Map<String, String> {
        val store = chain.server.store()
        val table = store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val rows = synchronized(store) { (table.invoke(store, "fmEntries") as List<JsonObject>).toList() }
        return rows.filter {
            it.get("TASK_ID").asString == task && it.get("WORKPLACE_ID").asString == "W0001" && it.get("COLLECT_DATE").asString == day
        }.associate { it.get("PRODUCT_ID").asString to it.get("COLLECT_VAL").asString }
    }

    private fun click(screen: Activity, label: String) {
        var node: SemanticsNode? = nodes(screen).last { label in texts(it) }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun composeTexts(screen: Activity): List<String> = nodes(screen).flatMap { texts(it) }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun nodes(screen: Activity): List<SemanticsNode> {
        idle()
        return roots(screen.window.decorView).onEach { it.measureAndLayoutForTest() }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun roots(view: View): List<RootForTest> =
        (if (view is RootForTest) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList())

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun viewTexts(view: View): List<String> =
        (if (view is TextView && view.visibility == View.VISIBLE) listOf(view.text.toString()) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) } else emptyList())

    /** Taps the drawn row of the list that shows the text, on the row's clickable first view. */
    private fun tap(list: RecyclerView, text: String) {
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { text in viewTexts(it) }
        (row as ViewGroup).getChildAt(0).performClick()
        idle()
    }

    /** The sales rows the list holds. */
    private fun rows(list: RecyclerView): List<SalesCategoryData> =
        (list.adapter as SalesCategoryListAdapter).currentList.filterIsInstance<SalesCategoryData>()

    /** The product-group rows the sales category page's list holds. */
    private fun groups(list: RecyclerView): List<ProductGroupData> =
        (list.adapter as ProductListAdapter).currentList.orEmpty().filterIsInstance<ProductGroupData>()

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
}
