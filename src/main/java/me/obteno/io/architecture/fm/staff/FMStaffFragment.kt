package me.obteno.io.architecture.fm.staff

import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.binding.ComposeViewBinding
import app.datetime.DateTimeUtils
import app.graphics.palette.ColorPalette
import app.text.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import jalderia.IOText
import me.obteno.design_system.IOBasicEmpty
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.cps.R
import me.obteno.io.data.G
import me.obteno.io.net.data.fm.CategoryData
import me.obteno.io.net.data.fm.ProductGroupData
import me.obteno.io.architecture.fm.staff.dialog.FMInputDetailDialogFragment
import me.obteno.io.shared.telnolor.ProductData
import me.obteno.io.shared.workplace.WorkplaceLegacy

/**
 * The staff's entry screen of one field-management type at one workplace: the collect date with
 * its previous and next day, the type's categories and the selected category's products by brand
 * with their stored values (one per price for the price type); a product's row opens its entry.
 * Opened by FMStaffActivity once the workplace is known.
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class FMStaffFragment :
    Hilt_FMStaffFragment<ComposeViewBinding, FMStaffViewModel>(FMStaffViewModel::class.java) {

    private val title = mutableStateOf("")
    private val workplaceName = mutableStateOf("")
    private val collectDate = mutableStateOf("")
    private val hasNextDate = mutableStateOf(false)
    private val categories = mutableStateOf<List<CategoryData>>(emptyList())
    private val selectedCategoryId = mutableStateOf<String?>(null)
    private val groups = mutableStateOf<List<ProductGroupData>>(emptyList())

    override fun getFragmentId(): Int = R.layout.compose_view

    override fun setupToolbar() {}

    override fun setupAdapter() {}

    override fun setupNavigation() {}

    override fun setupLayout() {
        (arguments?.getSerializable(FMStaffViewModel.EXTRA_KEY_TYPE) as G.FM_TYPE?)?.let {
            title.value = getString(it.title)
        }
        viewModel.workplace.observe(viewLifecycleOwner) { workplaceName.value = it?.WORKPLACE_NAME ?: "" }
        viewModel.collectDate.observe(viewLifecycleOwner) {
            collectDate.value = it ?: ""
            hasNextDate.value = viewModel.canMoveToNextDate()
        }
        viewModel.categories.observe(viewLifecycleOwner) { categories.value = it ?: emptyList() }
        viewModel.selectedCategory.observe(viewLifecycleOwner) { selectedCategoryId.value = it?.CATEGORY_ID }
        viewModel.productGroups.observe(viewLifecycleOwner) { groups.value = it ?: emptyList() }

        viewDataBinding.composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                FMStaffScreen(
                    title = title.value,
                    workplaceName = workplaceName.value,
                    collectDate = collectDate.value,
                    hasNextDate = hasNextDate.value,
                    categories = categories.value,
                    selectedCategoryId = selectedCategoryId.value,
                    groups = groups.value,
                    onBack = { activity?.onBackPressed() },
                    onPreviousDate = { viewModel.moveDate(-1) },
                    onNextDate = { viewModel.moveDate(1) },
                    onCategory = { viewModel.selectCategory(it) },
                    onProduct = { openInput(it) }
                )
            }
        }
    }

    /**
     * A product's entry: the first commit's FMInputDetailDialogFragment for the type, collect day
     * and workplace; the photo row follows the category's setting for price and sales entries
     * (PRICE_IMG_REQUIRED / SALES_IMG_REQUIRED), the other types ask for none. The list is loaded
     * again once the entry is saved.
     */
    private fun openInput(product: ProductData) {
        val workplace = viewModel.workplace.value ?: return
        val date = viewModel.collectDate.value ?: return
        val category = viewModel.selectedCategory.value
        val image = when (viewModel.fmType) {
            G.FM_TYPE.PRICE -> category?.PRICE_IMG_REQUIRED
            G.FM_TYPE.SALES -> category?.SALES_IMG_REQUIRED
            else -> "0"
        }
        val dialog = FMInputDetailDialogFragment.newInstance(
            viewModel.fmType, DateTimeUtils.ISO_DATE.parseDateTime(date), workplace, product, image
        )
        dialog.dismissCallback = Runnable { viewModel.loadProducts() }
        AppUtils.showDialogIfAbsent(childFragmentManager, dialog)
    }

    companion object {
        /**
         * The date is the collect date in yyyy-MM-dd; null opens today. The category id, when
         * given, is selected first instead of the first category.
         */
        fun newInstance(
            type: G.FM_TYPE,
            workplace: WorkplaceLegacy,
            dataCategory: String?,
            date: String?
        ): FMStaffFragment {
            val fragment = FMStaffFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(FMStaffViewModel.EXTRA_KEY_TYPE, type)
                putSerializable(FMStaffViewModel.EXTRA_KEY_PLACE_DATA, workplace)
                putString(FMStaffViewModel.EXTRA_KEY_DATA_CATEGORY, dataCategory)
                putString(FMStaffViewModel.EXTRA_KEY_DATE, date)
            }
            return fragment
        }
    }
}

@Composable
private fun FMStaffScreen(
    title: String,
    workplaceName: String,
    collectDate: String,
    hasNextDate: Boolean,
    categories: List<CategoryData>,
    selectedCategoryId: String?,
    groups: List<ProductGroupData>,
    onBack: () -> Unit,
    onPreviousDate: () -> Unit,
    onNextDate: () -> Unit,
    onCategory: (CategoryData) -> Unit,
    onProduct: (ProductData) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        IOTopBar(
            title = title,
            navigationAction = TopBarAction.Icon(icon = R.drawable.backIcon, onClick = onBack)
        )
        IOText(
            text = workplaceName,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 4.dp),
            fontSize = 15.sp,
            typeface = IOTypeface.SEMI_BOLD
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            TextButton(onClick = onPreviousDate) { IOText(text = "<") }
            IOText(text = collectDate, fontSize = 15.sp, typeface = IOTypeface.SEMI_BOLD)
            TextButton(onClick = onNextDate, enabled = hasNextDate) { IOText(text = ">") }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 20.dp)
        ) {
            categories.forEach { category ->
                FilterChip(
                    selected = category.CATEGORY_ID == selectedCategoryId,
                    onClick = { onCategory(category) },
                    label = { Text(category.CATEGORY_NAME ?: "") },
                    modifier = Modifier.padding(end = 8.dp)
                )
            }
        }
        HorizontalDivider(color = ColorPalette.divider)
        if (groups.isEmpty()) {
            Column(modifier = Modifier.weight(1f)) {
                IOBasicEmpty(R.drawable.emptyHeaderIcon, R.string.fmstaff_empty)
            }
        } else {
            LazyColumn(modifier = Modifier.weight(1f)) {
                groups.forEach { group ->
                    item {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 20.dp, vertical = 12.dp),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            IOText(
                                text = group.BRAND_NAME ?: group.PRODUCT_GROUP_NAME ?: "",
                                fontSize = 15.sp,
                                typeface = IOTypeface.SEMI_BOLD
                            )
                            IOText(
                                text = "${group.CNT_COLLECTED}/${group.CNT_TOTAL}",
                                color = ColorPalette.textSecondary,
                                fontSize = 13.sp
                            )
                        }
                    }
                    items(group.PRODUCT_LIST.orEmpty()) { product ->
                        ProductRow(product, onProduct)
                    }
                    item { HorizontalDivider(color = ColorPalette.divider) }
                }
            }
        }
    }
}

/**
 * One product with what is stored for it: the value, or each price with its value for products
 * that carry a price list. A tap opens its entry.
 */
@Composable
private fun ProductRow(
    product: ProductData,
    onProduct: (ProductData) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onProduct(product) }
            .padding(horizontal = 20.dp, vertical = 10.dp)
    ) {
        IOText(
            text = listOfNotNull(product.PRODUCT_NAME, product.PRODUCT_MODEL).joinToString(" "),
            fontSize = 14.sp
        )
        val prices = product.PRICE_LIST.orEmpty()
        if (prices.isEmpty()) {
            IOText(text = product.COLLECT_VAL ?: "-", color = ColorPalette.textSecondary, fontSize = 13.sp)
        } else {
            prices.forEach { price ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IOText(
                        text = price.PRICE_NAME ?: "",
                        modifier = Modifier.width(96.dp),
                        color = ColorPalette.textSecondary,
                        fontSize = 13.sp
                    )
                    IOText(text = price.PRICE_VAL?.takeIf { it.isNotEmpty() } ?: "-", fontSize = 13.sp)
                }
            }
        }
    }
}
