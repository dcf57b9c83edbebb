package me.obteno.io.architecture.expense.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Generated entrypoint for the Hilt component that was installed into this Fragment. */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = ExpenseHistoryFragment.class)
@GeneratedEntryPoint
public interface ExpenseHistoryFragmentEntryPoint {
  /**
   * Hilt's fragment component implements this, so ExpenseHistoryFragmentBase casts its generated
   * component here to inject fields.
   */
  void inject(ExpenseHistoryFragment expenseHistoryFragment);
}
