/*
 * Hilt entry point installed in ActivityComponent. Hilt_ExpenseAddActivity.inject casts the
 * activity component to this type to inject an ExpenseAddActivity's members.
 */
package me.obteno.io.architecture.expense.add;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = ExpenseAddActivity.class)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface ExpenseAddActivityEntryPoint {
  void injectExpenseAddActivity(ExpenseAddActivity activity);
}
