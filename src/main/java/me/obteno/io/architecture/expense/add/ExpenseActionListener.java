/*
 * Callback interface with a single no-argument, no-result method, onAction.
 */
package me.obteno.io.architecture.expense.add;

public interface ExpenseActionListener {

  void onAction();
}
