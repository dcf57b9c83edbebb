package me.obteno.io.architecture.fm.leader.sales

import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.binding.ComposeViewBinding
import app.datetime.ServerTimeSync
import app.callbacks.NavigationListener
import app.graphics.palette.ColorPalette
import app.quavetra.model.QuaveTraBrandList
import dagger.hilt.android.AndroidEntryPoint
import jalderia.IOText
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.common.dialog.MultiSelectDialog
import me.obteno.io.architecture.data.DatePeriod
import me.obteno.io.architecture.fm.leader.sales.detail.QuaveTraBrandDetailDialogFragment
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.cps.R
import me.obteno.io.scheduleV2.dialog.DateRangePickerDialog2
import me.obteno.io.shared.fm.BrandData
import me.obteno.io.shared.fm.SalesCategoryData
import me.obteno.io.shared.workplace.WorkplaceLegacy

/**
 * One sales category's trend by brand: the period with its previous and next steps, the period's
 * sales total and each brand's count and rate for the selected date. Opened from the leader sales
 * screens through their navigator, with the category, brand and workplace in the arguments. The
 * total (one brand: the view model's click event) or a brand's row opens that brand's sales detail
 * for the selected day or week (QuaveTraBrandDetailDialogFragment). The brand name opens the
 * brand picker (MultiSelectDialog, BrandSelectionListener: with several brands the rows are each
 * brand's count and rate), the period label the period picker (PeriodSelectionListener) and the
 * selected day or week the date picker (SingleDateSelectionListener).
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class QuaveTraCategoryTrendFragment :
    Hilt_QuaveTraCategoryTrendFragment<ComposeViewBinding, QuaveTraCategoryTrendViewModel>(QuaveTraCategoryTrendViewModel::class.java) {

    private var navigator: NavigationListener? = null

    private val title = mutableStateOf("")
    private val brandName = mutableStateOf("")
    private val weekLabel = mutableStateOf("")
    private val periodLabel = mutableStateOf("")
    private val salesTotal = mutableStateOf("0")
    private val hasPrevious = mutableStateOf(false)
    private val hasNext = mutableStateOf(false)
    private val brandRows = mutableStateOf<List<QuaveTraBrandList>>(emptyList())

    override fun getFragmentId(): Int = R.layout.compose_view

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments ?: return
        // The category and brand decide what the trend is loaded for, so they are set before
        // restoreState starts the first load.
        val category = args.getSerializable("EXTRA_KEY_SALES_CATEGORY") as SalesCategoryData?
        val brand = args.getSerializable("EXTRA_KEY_BRAND") as BrandData?
        if (category != null) {
            if (brand != null) viewModel.setCategoryAndBrand(category, brand) else viewModel.setSelectedCategory(category)
            title.value = category.CATEGORY_NAME ?: ""
        }
        (args.getSerializable("EXTRA_KEY_PLACE_DATA") as WorkplaceLegacy?)?.let {
            viewModel.getWorkplace().value = it
        }
    }

    override fun setupToolbar() {}

    override fun setupAdapter() {}

    override fun setupNavigation() {}

    override fun setupLayout() {
        viewModel.getPeriodLabelLive().observe(viewLifecycleOwner) { periodLabel.value = it ?: "" }
        viewModel.getBrandNameLive().observe(viewLifecycleOwner) { brandName.value = it ?: "" }
        viewModel.getWeekLabelLive().observe(viewLifecycleOwner) { weekLabel.value = it ?: "" }
        viewModel.salesTotal.observe(viewLifecycleOwner) { salesTotal.value = it ?: "0" }
        viewModel.getHasPreviousPeriodLive().observe(viewLifecycleOwner) { hasPrevious.value = it == true }
        viewModel.getHasNextPeriodLive().observe(viewLifecycleOwner) { hasNext.value = it == true }
        viewModel.getBrandRowsLive().observe(viewLifecycleOwner) { brandRows.value = it ?: emptyList() }
        viewModel.getClickEventLive().observe(viewLifecycleOwner, EventObserver<Unit> {
            viewModel.selectedBrands.value?.singleOrNull()?.let { openBrandDetail(it) }
        })
        // The brand picker: the category's brands, those on the page checked.
        viewModel.getBrandListEventLive().observe(viewLifecycleOwner, EventObserver<List<BrandData>> { brands ->
            val selected = viewModel.selectedBrands.value.orEmpty().map { it.BRAND_ID }
            MultiSelectDialog(requireContext(), brands.map { MultiSelectDialog.Item(it.BRAND_ID ?: "", it.BRAND_NAME, it.BRAND_ID in selected) }
                .toMutableList(), BrandSelectionListener(brands, this)).show()
        })
        // The period picker, as the product trend page opens it.
        viewModel.getPeriodStateLive().observe(viewLifecycleOwner, EventObserver<DatePeriod> { period ->
            val picker = DateRangePickerDialog2(context, PeriodSelectionListener(this), true)
            picker.setMaxDayMillis(ServerTimeSync.getNow().withTime(23, 59, 59, 99).millis)
            picker.setMaxWeekMillis(ServerTimeSync.getNow().withDayOfWeek(7).withTime(23, 59, 59, 99).millis)
            if (period.period == DatePeriod.PERIOD.DAILY) picker.setMode(0).setDayRange(period.start, period.end)
            else if (period.period == DatePeriod.PERIOD.WEEKLY) picker.setMode(1).setWeekRange(period.start, period.end)
            picker.show()
        })
        // The single-date picker within the period, the end clamped to now.
        viewModel.getPreviousDateLive().observe(viewLifecycleOwner) { date ->
            val period = viewModel.getCurrentDatePeriod() ?: return@observe
            val picker = DateRangePickerDialog2(context, SingleDateSelectionListener(this), false)
            val end = if (period.end.isBefore(ServerTimeSync.getNow())) period.end else ServerTimeSync.getNow()
            if (period.period == DatePeriod.PERIOD.DAILY) {
                picker.setMinDayMillis(period.start.minusDays(1).millis).setMaxDayMillis(end.withTime(23, 59, 59, 99).millis)
                picker.setDayFocus(date).setTabEnabled(1, false).setMode(0)
            } else if (period.period == DatePeriod.PERIOD.WEEKLY) {
                picker.setMinWeekMillis(period.start.millis).setMaxWeekMillis(end.plusWeeks(1).millis)
                picker.setWeekFocus(date).setTabEnabled(0, false).setMode(1)
            }
            picker.show()
        }

        viewDataBinding.composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CategoryTrendScreen(
                    title = title.value,
                    brandName = brandName.value,
                    periodLabel = periodLabel.value,
                    weekLabel = weekLabel.value,
                    salesTotal = salesTotal.value,
                    hasPrevious = hasPrevious.value,
                    hasNext = hasNext.value,
                    brandRows = brandRows.value,
                    onBack = { navigator?.onBack() },
                    onBrands = { viewModel.emitBrandItems() },
                    onPeriod = { viewModel.emitDatePeriod() },
                    onDate = { viewModel.updatePreviousDate() },
                    onPrevious = { viewModel.goToPreviousPeriod() },
                    onNext = { viewModel.goToNextPeriod() },
                    onTotal = { viewModel.emitClickEvent() },
                    onBrand = { row ->
                        openBrandDetail(BrandData().apply {
                            BRAND_ID = row.id
                            BRAND_NAME = row.brandName
                            PRODUCT_GROUP_CNT = viewModel.getProductGroupCount(row.id)
                        })
                    }
                )
            }
        }
    }

    private fun openBrandDetail(brand: BrandData) {
        val datePeriod = viewModel.getCurrentDatePeriod() ?: return
        val date = viewModel.getSelectedDate().value ?: return
        QuaveTraBrandDetailDialogFragment.newInstance(
            date, datePeriod, viewModel.getWorkplace().value?.WORKPLACE_ID, viewModel.selectedCategory.value, brand
        ).show(childFragmentManager, QuaveTraBrandDetailDialogFragment::class.java.name)
    }

    companion object {
        /**
         * A null bundle or navigator is simply not set; without a navigator the back icon does
         * nothing.
         */
        fun newInstance(bundle: Bundle?, navigator: NavigationListener?): QuaveTraCategoryTrendFragment {
            val fragment = QuaveTraCategoryTrendFragment()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            fragment.navigator = navigator
            return fragment
        }
    }
}

@Composable
private fun CategoryTrendScreen(
    title: String,
    brandName: String,
    periodLabel: String,
    weekLabel: String,
    salesTotal: String,
    hasPrevious: Boolean,
    hasNext: Boolean,
    brandRows: List<QuaveTraBrandList>,
    onBack: () -> Unit,
    onBrands: () -> Unit,
    onPeriod: () -> Unit,
    onDate: () -> Unit,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onTotal: () -> Unit,
    onBrand: (QuaveTraBrandList) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        IOTopBar(
            title = title,
            navigationAction = TopBarAction.Icon(icon = R.drawable.backIcon, onClick = onBack)
        )
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            IOText(text = brandName, modifier = Modifier.clickable(onClick = onBrands), fontSize = 15.sp)
            IOText(text = periodLabel, modifier = Modifier.clickable(onClick = onPeriod), fontSize = 13.sp, color = ColorPalette.textSecondary)
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            TextButton(onClick = onPrevious, enabled = hasPrevious) { IOText(text = "<") }
            IOText(text = weekLabel, modifier = Modifier.clickable(onClick = onDate), fontSize = 15.sp, typeface = IOTypeface.SEMI_BOLD)
            TextButton(onClick = onNext, enabled = hasNext) { IOText(text = ">") }
        }
        IOText(
            text = salesTotal,
            modifier = Modifier
                .clickable(onClick = onTotal)
                .padding(horizontal = 20.dp, vertical = 8.dp),
            fontSize = 24.sp,
            typeface = IOTypeface.SEMI_BOLD
        )
        HorizontalDivider()
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            items(brandRows) { row ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onBrand(row) }
                        .padding(horizontal = 20.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IOText(text = row.brandName ?: "", modifier = Modifier.weight(1f), fontSize = 15.sp)
                    IOText(text = row.collectCountText, fontSize = 15.sp)
                    IOText(
                        text = row.collectRateText,
                        modifier = Modifier.padding(start = 12.dp),
                        color = ColorPalette.textSecondary,
                        fontSize = 13.sp
                    )
                }
            }
        }
    }
}
