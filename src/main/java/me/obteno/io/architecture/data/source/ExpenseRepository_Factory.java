/*
 * Builds an ExpenseRepository from a single remote data source. get() reads that source from the
 * held provider, casts it to ExpenseDataSource, and constructs a new repository on every call.
 */
package me.obteno.io.architecture.data.source;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import f5.d_2;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExpenseRepository_Factory implements d_2 {
  private d_2 remoteDataSourceProvider;

  public ExpenseRepository_Factory(d_2 remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public ExpenseRepository get() {
    return newExpenseRepository((ExpenseDataSource) remoteDataSourceProvider.get());
  }

  public static ExpenseRepository newExpenseRepository(ExpenseDataSource remoteDataSource) {
    // Static form for callers that already hold the data source.
    return new ExpenseRepository(remoteDataSource);
  }
}
