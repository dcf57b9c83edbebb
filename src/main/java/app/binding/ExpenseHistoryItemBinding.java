/*
 * Describes the binding for one expense history row. Seven final views (divider, header, title,
 * amount, date, note and the item layout) are captured once at construction. The expense, the
 * listener and the history view model arrive through abstract setters that a concrete subclass
 * implements. The static inflate pair inflates expense_history_item, with or without an explicit
 * binding component, and casts the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.data.expense.ExpenseData;
import me.obteno.io.architecture.expense.main.ExpenseHistoryViewModel;
import me.obteno.io.custom.view.IOTextView;
import app.callbacks.ResultListener;

public abstract class ExpenseHistoryItemBinding extends ViewDataBinding {

  /**
   * Each view argument is stored as is in the final field of the same name, so the set of views is
   * fixed for the life of the binding.
   */
  public ExpenseHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, ConstraintLayout header, IOTextView titleText, IOTextView amountText, IOTextView dateText, ConstraintLayout itemLayout, IOTextView noteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.header = header;
    this.titleText = titleText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.itemLayout = itemLayout;
    this.noteText = noteText;
  }

  public abstract void setExpense(ExpenseData expense);

  public abstract void setViewModel(ResultListener viewModel);

  public abstract void setHistoryViewModel(ExpenseHistoryViewModel historyViewModel);

  public final View divider;

  public final ConstraintLayout header;

  public final IOTextView titleText;

  public final IOTextView amountText;

  public final IOTextView dateText;

  public final ConstraintLayout itemLayout;

  public final IOTextView noteText;

  public ExpenseData expense;

  public ResultListener viewModel;

  public ExpenseHistoryViewModel historyViewModel;

  /**
   * Inflates using the default component set by the app.
   */
  public static ExpenseHistoryItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes the default component through to the binding.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ExpenseHistoryItemBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast succeeds only when the binding built for expense_history_item is this class or a
    // subclass of it. attachToRoot decides, as with LayoutInflater, whether the new view is added
    // to root.
    return (ExpenseHistoryItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.expense_history_item, root, attachToRoot, component);
  }

}
