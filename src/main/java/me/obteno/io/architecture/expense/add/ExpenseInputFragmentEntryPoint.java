/*
 * Hilt entry point installed in FragmentComponent. Hilt_ExpenseInputFragment.inject casts the
 * fragment component to this type to inject an ExpenseInputFragment's members.
 */
package me.obteno.io.architecture.expense.add;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = ExpenseInputFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface ExpenseInputFragmentEntryPoint {
  void injectExpenseInputFragment(ExpenseInputFragment fragment);
}
