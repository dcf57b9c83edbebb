package me.obteno.io.architecture.expense.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Generated entrypoint for the Hilt component that was installed into this Fragment. */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = ExpenseMainFragment.class)
@GeneratedEntryPoint
public interface ExpenseMainFragmentEntryPoint {
  /**
   * Hilt's fragment component implements this interface, so the base class casts its generated
   * component to it to run field injection.
   */
  void inject(ExpenseMainFragment expenseMainFragment);
}
