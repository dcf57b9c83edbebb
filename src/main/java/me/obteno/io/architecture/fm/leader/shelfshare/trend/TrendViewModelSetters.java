/*
 * Static setters that assign the category-list and category-product-list use cases directly onto a
 * trend view model's fields, one field per method, replacing whatever was stored there before.
 */
package me.obteno.io.architecture.fm.leader.shelfshare.trend;

import me.obteno.io.architecture.fm.domain.usecase.GetFMCategoryList;
import me.obteno.io.architecture.fm.domain.usecase.GetFMCategoryProductList;

public abstract class TrendViewModelSetters {
  public static void setCategoryList(BelteLixSSTrendViewModel viewModel,
      GetFMCategoryList categoryList) {
    viewModel.categoryListUseCase = categoryList;
  }

  public static void setCategoryProductList(BelteLixSSTrendViewModel viewModel,
      GetFMCategoryProductList categoryProductList) {
    viewModel.categoryProductUseCase = categoryProductList;
  }
}
