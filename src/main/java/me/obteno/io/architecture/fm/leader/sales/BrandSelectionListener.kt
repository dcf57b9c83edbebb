/*
 * Turns the items chosen in a multi-select dialog into brand filters on the fragment's view model,
 * matching each item id against BRAND_ID in the brand list given at construction.
 */
package me.obteno.io.architecture.fm.leader.sales

import app.resources2.StringIds

import me.obteno.io.architecture.common.dialog.MultiSelectDialog
import me.obteno.io.shared.fm.BrandData
import me.obteno.io.ui.util.IOToast
import me.obteno.io.cps.R

/**
 * 品牌选择监听器
 */
class BrandSelectionListener(
    private val brands: List<BrandData>,
    private val fragment: QuaveTraCategoryTrendFragment
) : MultiSelectDialog.SelectionListener {

    override fun onSelected(items: List<MultiSelectDialog.Item>) {
        // mapNotNull drops items with no matching brand, so a non-empty pick can still store an
        // empty list; find keeps the first brand per id.
        if (items.isNotEmpty()) {
            // 找到对应的品牌
            val selectedBrands = items.mapNotNull { item ->
                brands.find { it.BRAND_ID == item.id }
            }
            // The new selection is set before reloadFiltered is called.
            fragment.viewModel.setSelectedBrands(selectedBrands)
            fragment.viewModel.reloadFiltered()
        } else {
            // An empty pick only shows a toast and leaves the view model as it was.
            IOToast.makeFromText(fragment.context, fragment.getString(R.string.no_brand_selected)).show()
        }
    }
}
