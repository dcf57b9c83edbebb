package me.obteno.io.architecture.fm.leader.shelfshare

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.binding.ComposeViewBinding
import app.datetime.ServerTimeSync
import app.graphics.palette.ColorPalette
import app.text.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import jalderia.IOText
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.common.dialog.DateSelectDialog
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.cps.R
import me.obteno.io.net.data.fm.CategoryData
import app.fm.model.FMDetail
import app.fm.model.FMOption
import app.fm.model.FMTrend
import beltelix.LeaderBarChart
import beltelix.LeaderProduct
import androidx.paging.PagedList
import beltelix.LeaderSummary
import me.obteno.io.architecture.fm.leader.shelfshare.filter.BelteLixSSFilter
import me.obteno.io.architecture.fm.BelteLixSSProductDialog
import me.obteno.io.architecture.fm.BelteLixSubActivity
import me.obteno.io.architecture.fm.leader.data.BradeLixDetail
import me.obteno.io.shared.telnolor.ProductData
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.data.FragmentIds
import java.io.Serializable

/**
 * The leader's shelf-share screen for one workplace: the category and the summary option
 * (overall, channel, retailer, region, the category's own options, products) to show, its
 * charts by the option's groups or by brand, the day,
 * week or month with its previous and next steps, and each chart's rows with their collect and
 * workplace counts and collect rate (the own brand's card first), or the products of the range. Opened by BelteLixActivity with
 * the workplace id and name in the arguments.
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class BelteLixSSFragment :
    Hilt_BelteLixSSFragment<ComposeViewBinding, BelteLixSSViewModel>(BelteLixSSViewModel::class.java) {

    private val title = mutableStateOf("")
    private val categories = mutableStateOf<List<CategoryData>>(emptyList())
    private val selectedCategoryId = mutableStateOf<String?>(null)
    private val options = mutableStateOf<List<FMOption>>(emptyList())
    private val selectedOptionId = mutableStateOf(BelteLixSSViewModel.OPT_SUMMARY)
    private val channelMode = mutableStateOf(true)
    private val dateType = mutableStateOf(DateSelectDialog.TYPE.WEEK)
    private val dateText = mutableStateOf("")
    private val canGoNext = mutableStateOf(false)
    private val items = mutableStateOf<List<Any>>(emptyList())
    private val products = mutableStateOf<List<LeaderProduct>>(emptyList())

    /** The Product option's paged list, drawn as its pages arrive. */
    private var productList: PagedList<Any>? = null
    private val productCallback = object : PagedList.Callback() {
        override fun onChanged(position: Int, count: Int) = showProducts()
        override fun onInserted(position: Int, count: Int) = showProducts()
        override fun onRemoved(position: Int, count: Int) = showProducts()
    }

    private fun showProducts() {
        products.value = productList?.filterIsInstance<LeaderProduct>() ?: emptyList()
    }

    override fun getFragmentId(): Int = R.layout.compose_view

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title.value = arguments?.getString(EXTRA_KEY_WORKPLACE_NAME) ?: ""
        // The workplace the screen was opened for scopes the shared filter of every request.
        arguments?.getString(EXTRA_KEY_WORKPLACE_ID)?.let { BelteLixSSFilter.getInstance(it) }
    }

    override fun setupToolbar() {}

    override fun setupAdapter() {}

    /**
     * A chart's detail and trend actions (the view model's onResult, as the chart card raised them)
     * open BelteLixSubActivity on the detail page, over the summaries the view model keeps for each
     * chart, or on the trend page of the chart's category, option and target.
     */
    override fun setupNavigation() {
        viewModel.optionClickLive.observe(viewLifecycleOwner, EventObserver { openDetail(it) })
        viewModel.summaryClickLive.observe(viewLifecycleOwner, EventObserver { openTrend(it) })
        // A product's row: its dialog (facings, workplaces, penetration), as the product row raised it.
        viewModel.productDetailLive.observe(viewLifecycleOwner, EventObserver {
            BelteLixSSProductDialog(requireContext(), it, childFragmentManager).show()
        })
    }

    private fun openDetail(detail: FMDetail) {
        val intent = Intent(requireContext(), BelteLixSubActivity::class.java)
            .putExtra("EXTRA_KEY_PAGE", FragmentIds.PAGE_SS_DETAIL)
            .putExtra("EXTRA_KEY_ID", detail.id.orEmpty())
            .putExtra("EXTRA_KEY_TITLE", detail.title.orEmpty())
            .putExtra("EXTRA_KEY_OPTIONS", ArrayList(viewModel.summaryRows) as Serializable)
            .putExtra("EXTRA_KEY_COLLECT_RATE", HashMap(viewModel.channelSummaryMap))
            .putExtra("EXTRA_KEY_COLLECT_CNT", HashMap(viewModel.retailerSummaryMap))
            .putExtra("EXTRA_KEY_WORKPLACE_CNT", HashMap(viewModel.regionSummaryMap))
            .putExtra("EXTRA_KEY_PENETRATION_RATE", HashMap(viewModel.optionSummaryMap))
        startActivity(intent)
    }

    private fun openTrend(trend: FMTrend) {
        val intent = Intent(requireContext(), BelteLixSubActivity::class.java)
            .putExtra("EXTRA_KEY_PAGE", FragmentIds.PAGE_SS_TREND)
            .putExtra("EXTRA_KEY_CATEGORY", viewModel.selectedCategory.value)
            .putExtra("EXTRA_KEY_OPTION", viewModel.selectedOptionItem as Parcelable)
            .putExtra("EXTRA_KEY_TARGET", trend.id.orEmpty())
            .putExtra("EXTRA_KEY_PER_OPTION", viewModel.isChannelModeLive.value == true)
        startActivity(intent)
    }

    override fun setupLayout() {
        viewModel.categories.observe(viewLifecycleOwner) { categories.value = it ?: emptyList() }
        viewModel.selectedCategory.observe(viewLifecycleOwner) { selectedCategoryId.value = it?.CATEGORY_ID }
        viewModel.optionsLive.observe(viewLifecycleOwner) { options.value = it.peekContent() }
        viewModel.selectedOptionIdLive.observe(viewLifecycleOwner) {
            selectedOptionId.value = it
            // The category's options are rebuilt before one is selected.
            viewModel.publishOptions()
            // The products' paged list (made when the view model restores its state) loads once
            // observed.
            if (it == BelteLixSSViewModel.OPT_PRODUCT && !viewModel.productItems.hasObservers()) {
                viewModel.productItems.observe(viewLifecycleOwner) { list ->
                    productList = list
                    list.addWeakCallback(null, productCallback)
                    showProducts()
                }
            }
        }
        viewModel.isChannelModeLive.observe(viewLifecycleOwner) { channelMode.value = it == true }
        viewModel.dateType.observe(viewLifecycleOwner) { dateType.value = it }
        viewModel.dateTextLive.observe(viewLifecycleOwner) { dateText.value = it ?: "" }
        viewModel.canGoNextLive.observe(viewLifecycleOwner) { canGoNext.value = it == true }
        viewModel.emptyListLive.observe(viewLifecycleOwner) { items.value = it?.toList() ?: emptyList() }

        viewDataBinding.composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ShelfShareScreen(
                    title = title.value,
                    categories = categories.value,
                    selectedCategoryId = selectedCategoryId.value,
                    options = options.value,
                    selectedOptionId = selectedOptionId.value,
                    channelMode = channelMode.value,
                    dateType = dateType.value,
                    dateText = dateText.value,
                    canGoNext = canGoNext.value,
                    items = if (selectedOptionId.value == BelteLixSSViewModel.OPT_PRODUCT) products.value else items.value,
                    onBack = { activity?.onBackPressedDispatcher?.onBackPressed() },
                    onCategory = { viewModel.selectCategory(it.CATEGORY_ID) },
                    onOption = { viewModel.selectOption(it) },
                    onChannelMode = { viewModel.setChannelMode(it) },
                    onDateType = { viewModel.setDate(ServerTimeSync.getNow(), it) },
                    onPrevious = { viewModel.prevDate() },
                    onNext = { viewModel.nextDate() },
                    onProductShown = { productList?.loadAround(it) },
                    onDetail = { viewModel.onResult(FMDetail(it.id, it.title)) },
                    onTrend = { viewModel.onResult(FMTrend(it.id, it.title, null)) },
                    onProduct = { viewModel.onResult(productDetail(it)) },
                    onProductTrend = { viewModel.onResult(productTrend(it)) },
                )
            }
        }
    }

    /** A product row's detail, as the first commit's product row built it. */
    private fun productDetail(item: LeaderProduct) = BradeLixDetail(
        item.brandName,
        item.brandLogo,
        item.id,
        item.productName,
        item.productModel,
        item.getFormattedCollectCount(),
        item.getFormattedWorkplaceCount(),
        item.getFormattedPenetrationRate(),
    )

    /** A product row's trend, carrying the product (as the first commit's product row did). */
    private fun productTrend(item: LeaderProduct) = FMTrend(item.id, item.brandName, ProductData().apply {
        PRODUCT_ID = item.id
        PRODUCT_NAME = item.productName
        PRODUCT_MODEL = item.productModel
        BRAND_LOGO = item.brandLogo
        BRAND_NAME = item.brandName
    })

    companion object {
        const val EXTRA_KEY_WORKPLACE_ID = "EXTRA_KEY_WORKPLACE_ID"
        const val EXTRA_KEY_WORKPLACE_NAME = "EXTRA_KEY_WORKPLACE_NAME"

        /** The activity's launch extras become the arguments as they are; null leaves none. */
        fun newInstance(bundle: Bundle?): BelteLixSSFragment {
            val fragment = BelteLixSSFragment()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }
}

@Composable
private fun ShelfShareScreen(
    title: String,
    categories: List<CategoryData>,
    selectedCategoryId: String?,
    options: List<FMOption>,
    selectedOptionId: String,
    channelMode: Boolean,
    dateType: DateSelectDialog.TYPE,
    dateText: String,
    canGoNext: Boolean,
    items: List<Any>,
    onBack: () -> Unit,
    onCategory: (CategoryData) -> Unit,
    onOption: (String) -> Unit,
    onChannelMode: (Boolean) -> Unit,
    onDateType: (DateSelectDialog.TYPE) -> Unit,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onProductShown: (Int) -> Unit,
    onDetail: (LeaderBarChart) -> Unit,
    onTrend: (LeaderBarChart) -> Unit,
    onProduct: (LeaderProduct) -> Unit,
    onProductTrend: (LeaderProduct) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        IOTopBar(
            title = title,
            navigationAction = TopBarAction.Icon(icon = R.drawable.backIcon, onClick = onBack)
        )
        if (categories.size > 1) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                categories.forEach { category ->
                    FilterChip(
                        selected = category.CATEGORY_ID == selectedCategoryId,
                        onClick = { onCategory(category) },
                        label = { IOText(text = category.CATEGORY_NAME ?: "") }
                    )
                }
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            options.forEach { option ->
                FilterChip(
                    selected = option.id == selectedOptionId,
                    onClick = { onOption(option.id) },
                    label = { IOText(text = option.name) }
                )
            }
        }
        // The option's charts by its groups (the option's name), or by brand; the products have none.
        if (selectedOptionId != BelteLixSSViewModel.OPT_PRODUCT) {
            ChoiceChips(
                listOf(
                    true to options.firstOrNull { it.id == selectedOptionId }?.name.orEmpty(),
                    false to stringResource(R.string.all_brands),
                ),
                channelMode,
                onChannelMode
            )
        }
        ChoiceChips(
            listOf(
                DateSelectDialog.TYPE.DAY to stringResource(R.string.tab_day),
                DateSelectDialog.TYPE.WEEK to stringResource(R.string.tab_week),
                DateSelectDialog.TYPE.MONTH to stringResource(R.string.tab_month),
            ),
            dateType,
            onDateType
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            TextButton(onClick = onPrevious) { IOText(text = "<") }
            IOText(text = dateText, fontSize = 15.sp, typeface = IOTypeface.SEMI_BOLD)
            TextButton(onClick = onNext, enabled = canGoNext) { IOText(text = ">") }
        }
        HorizontalDivider()
        // A plain scrolling column: every row is composed as the data arrives.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            items.forEachIndexed { index, item ->
                when (item) {
                    // A product of the Product option: its brand, facings collected and
                    // penetration rate; a tap opens its dialog, its Trend action its trend.
                    is LeaderProduct -> {
                        // The next page is asked for once the last product is shown.
                        if (index == items.lastIndex) onProductShown(index)
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { onProduct(item) }
                                .padding(horizontal = 20.dp, vertical = 10.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            Column(modifier = Modifier.weight(1f)) {
                                IOText(text = item.productName, fontSize = 15.sp)
                                IOText(text = item.brandName, fontSize = 13.sp, color = ColorPalette.textSecondary)
                            }
                            IOText(text = item.getFormattedCollectCount(), fontSize = 15.sp)
                            IOText(text = item.getFormattedPenetrationRate(), color = ColorPalette.textSecondary, fontSize = 13.sp)
                            TextButton(onClick = { onProductTrend(item) }) { IOText(text = stringResource(R.string.ss_chart_trend)) }
                        }
                    }
                    // The own brand's card: its collect rate, collect and workplace counts and
                    // penetration rate.
                    is LeaderSummary -> {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 20.dp, vertical = 12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            IOText(
                                text = item.brand.BRAND_NAME ?: "",
                                modifier = Modifier.weight(1f),
                                fontSize = 16.sp,
                                typeface = IOTypeface.SEMI_BOLD
                            )
                            IOText(text = item.getFormattedCollectRate(), fontSize = 15.sp)
                            IOText(text = item.getFormattedCollectCount(), fontSize = 13.sp, color = ColorPalette.textSecondary)
                            IOText(text = item.getFormattedWorkplaceCount(), fontSize = 13.sp, color = ColorPalette.textSecondary)
                            IOText(text = item.getFormattedPenetrationRate(), fontSize = 13.sp, color = ColorPalette.textSecondary)
                        }
                    }
                    // A chart: its title with its detail and trend actions, then its rows.
                    is LeaderBarChart -> {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 20.dp, end = 8.dp, top = 16.dp, bottom = 4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            IOText(
                                text = item.title ?: "",
                                modifier = Modifier.weight(1f),
                                fontSize = 16.sp,
                                typeface = IOTypeface.SEMI_BOLD
                            )
                            TextButton(onClick = { onDetail(item) }) { IOText(text = stringResource(R.string.ss_chart_detail)) }
                            TextButton(onClick = { onTrend(item) }) { IOText(text = stringResource(R.string.ss_chart_trend)) }
                        }
                        item.list.orEmpty().forEach { row ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 20.dp, vertical = 10.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                IOText(text = row.title ?: "", modifier = Modifier.weight(1f), fontSize = 15.sp)
                                IOText(text = "${row.collectCount}/${row.workplaceCount}", fontSize = 15.sp)
                                IOText(
                                    text = "${AppUtils.formatFloatOneDecimal(row.collectRate)}%",
                                    modifier = Modifier.padding(start = 12.dp),
                                    color = ColorPalette.textSecondary,
                                    fontSize = 13.sp
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/** A row of chips, one per choice with its label, the selected one marked. */
@Composable
private fun <T> ChoiceChips(choices: List<Pair<T, String>>, selected: T, onSelect: (T) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        choices.forEach { (choice, label) ->
            FilterChip(selected = choice == selected, onClick = { onSelect(choice) }, label = { IOText(text = label) })
        }
    }
}
