package me.obteno.io.architecture.fm.leader.shelfshare

import android.os.Bundle
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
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

/**
 * The leader's shelf-share screen for one workplace: the category and the summary option
 * (overall, channel, retailer, region) to show, the day, week or month with its previous and next
 * steps, and each group's collect rate and workplace count per row. Opened by BelteLixActivity with
 * the workplace id and name in the arguments.
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class BelteLixSSFragment :
    Hilt_BelteLixSSFragment<ComposeViewBinding, BelteLixSSSummaryViewModel>(BelteLixSSSummaryViewModel::class.java) {

    private val title = mutableStateOf("")
    private val categories = mutableStateOf<List<CategoryData>>(emptyList())
    private val selectedCategoryId = mutableStateOf<String?>(null)
    private val selectedOptionId = mutableStateOf(BelteLixSSSummaryViewModel.OPT_SUMMARY)
    private val dateType = mutableStateOf(DateSelectDialog.TYPE.WEEK)
    private val dateText = mutableStateOf("")
    private val canGoNext = mutableStateOf(false)
    private val groups = mutableStateOf<List<BelteLixSSSummaryViewModel.SummaryGroup>>(emptyList())
    private val loading = mutableStateOf(false)

    override fun getFragmentId(): Int = R.layout.compose_view

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title.value = arguments?.getString(BelteLixSSSummaryViewModel.EXTRA_KEY_WORKPLACE_NAME) ?: ""
    }

    override fun setupToolbar() {}

    override fun setupAdapter() {}

    override fun setupNavigation() {}

    override fun setupLayout() {
        viewModel.categoriesLive.observe(viewLifecycleOwner) { categories.value = it ?: emptyList() }
        viewModel.selectedCategoryLive.observe(viewLifecycleOwner) { selectedCategoryId.value = it?.CATEGORY_ID }
        viewModel.selectedOptionIdLive.observe(viewLifecycleOwner) { selectedOptionId.value = it }
        viewModel.dateTypeLive.observe(viewLifecycleOwner) { dateType.value = it }
        viewModel.dateTextLive.observe(viewLifecycleOwner) { dateText.value = it ?: "" }
        viewModel.canGoNextLive.observe(viewLifecycleOwner) { canGoNext.value = it == true }
        viewModel.groupsLive.observe(viewLifecycleOwner) { groups.value = it ?: emptyList() }
        viewModel.loadingLive.observe(viewLifecycleOwner) { loading.value = it == true }

        viewDataBinding.composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ShelfShareScreen(
                    title = title.value,
                    categories = categories.value,
                    selectedCategoryId = selectedCategoryId.value,
                    options = viewModel.options,
                    selectedOptionId = selectedOptionId.value,
                    dateType = dateType.value,
                    dateText = dateText.value,
                    canGoNext = canGoNext.value,
                    groups = groups.value,
                    loading = loading.value,
                    onBack = { activity?.onBackPressedDispatcher?.onBackPressed() },
                    onCategory = { viewModel.selectCategory(it) },
                    onOption = { viewModel.selectOption(it) },
                    onDateType = { viewModel.setDate(ServerTimeSync.getNow(), it) },
                    onPrevious = { viewModel.prevDate() },
                    onNext = { viewModel.nextDate() },
                )
            }
        }
    }

    companion object {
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
    options: List<BelteLixSSSummaryViewModel.Option>,
    selectedOptionId: String,
    dateType: DateSelectDialog.TYPE,
    dateText: String,
    canGoNext: Boolean,
    groups: List<BelteLixSSSummaryViewModel.SummaryGroup>,
    loading: Boolean,
    onBack: () -> Unit,
    onCategory: (CategoryData) -> Unit,
    onOption: (String) -> Unit,
    onDateType: (DateSelectDialog.TYPE) -> Unit,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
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
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            listOf(
                DateSelectDialog.TYPE.DAY to R.string.tab_day,
                DateSelectDialog.TYPE.WEEK to R.string.tab_week,
                DateSelectDialog.TYPE.MONTH to R.string.tab_month,
            ).forEach { (type, label) ->
                FilterChip(
                    selected = type == dateType,
                    onClick = { onDateType(type) },
                    label = { IOText(text = stringResource(label)) }
                )
            }
        }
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
        if (loading) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
        HorizontalDivider()
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            groups.forEach { group ->
                item {
                    IOText(
                        text = group.title,
                        modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 16.dp, bottom = 4.dp),
                        fontSize = 16.sp,
                        typeface = IOTypeface.SEMI_BOLD
                    )
                }
                items(group.rows) { row ->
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
