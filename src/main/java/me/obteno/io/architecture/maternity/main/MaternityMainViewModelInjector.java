/*
 * Sets a MaternityMainViewModel's use case by writing its maternityListUseCase field directly,
 * without any check of either argument.
 */
package me.obteno.io.architecture.maternity.main;

import me.obteno.io.architecture.data.maternity.usecase.GetUserMaternityList;

public abstract class MaternityMainViewModelInjector {
  public static void injectGetUserMaternityList(MaternityMainViewModel instance, GetUserMaternityList maternityListUseCase) {
    instance.maternityListUseCase = maternityListUseCase;
  }

}
