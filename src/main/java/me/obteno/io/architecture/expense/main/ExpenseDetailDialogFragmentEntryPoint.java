package me.obteno.io.architecture.expense.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Generated entrypoint for the Hilt component that was installed into this Fragment. */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = ExpenseDetailDialogFragment.class)
@GeneratedEntryPoint
public interface ExpenseDetailDialogFragmentEntryPoint {
  /**
   * Hilt's fragment component implements this, so ExpenseDetailDialogBase casts its generated
   * component here to inject the dialog's fields.
   */
  void inject(ExpenseDetailDialogFragment expenseDetailDialogFragment);
}
