/*
 * Supplies ExpenseDataSource values. get() passes the held ExpenseRepositoryModule to the static
 * provideExpenseDataSource, which calls the module's provider, runs the result through c_2.e, and
 * casts it.
 */
package me.obteno.io.architecture.data.source;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import f5.c_2;
import f5.d_2;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExpenseRepositoryModule_ProvideExpenseRemoteDataSourceFactory implements d_2 {
  private ExpenseRepositoryModule module;

  public ExpenseRepositoryModule_ProvideExpenseRemoteDataSourceFactory(
      ExpenseRepositoryModule module) {
    this.module = module;
  }

  @Override
  public ExpenseDataSource get() {
    // Nothing is cached, so each call goes back to the module.
    return provideExpenseDataSource(module);
  }

  public static ExpenseDataSource provideExpenseDataSource(ExpenseRepositoryModule instance) {
    return (ExpenseDataSource) c_2.e(instance.provideExpenseDataSource());
  }
}
