/*
 * Hilt entry point installed in the activity component; Hilt_ExpenseActivity casts its generated
 * component to it and calls injectExpenseActivity.
 */
package me.obteno.io.architecture.expense;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = ExpenseActivity.class
)
@GeneratedEntryPoint
public interface ExpenseActivityEntryPoint {
  void injectExpenseActivity(ExpenseActivity activity);
}
