/*
 * Binds one expense row. Eight views of the expense_item layout are stored as final fields, and
 * three public fields hold the data variables: the expense entry, the ExpenseMainViewModel and a
 * profile result listener. The setters are abstract, so a concrete subclass decides how each
 * variable reaches the views. Of the two static inflate methods, the short one hands the library's
 * default component to the long one, which inflates expense_item through inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.data.expense.ExpenseData;
import me.obteno.io.architecture.expense.main.ExpenseMainViewModel;
import me.obteno.io.custom.view.IOTextView;

import app.callbacks.ResultListener;

public abstract class ExpenseItemBinding extends ViewDataBinding {
  @NonNull
  public final IOTextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout amountPanel;

  @NonNull
  public final IOTextView amountText;

  @NonNull
  public final IOTextView dateText;

  @NonNull
  public final IOTextView categoryText;

  @NonNull
  public final ConstraintLayout statusPanel;

  @NonNull
  public final IOTextView statusText;

  public ExpenseMainViewModel mViewModel;

  public ResultListener mProfile;

  public ExpenseData mExpense;

  public ExpenseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IOTextView titleText, View divider, ConstraintLayout amountPanel, IOTextView amountText,
      IOTextView dateText, IOTextView categoryText, ConstraintLayout statusPanel,
      IOTextView statusText) {
    // Views are matched by position. Swapping two same-typed arguments, such as the IOTextView or
    // ConstraintLayout ones, compiles but stores a view under the wrong name.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.divider = divider;
    this.amountPanel = amountPanel;
    this.amountText = amountText;
    this.dateText = dateText;
    this.categoryText = categoryText;
    this.statusPanel = statusPanel;
    this.statusText = statusText;
  }

  public abstract void setViewModel(@Nullable ExpenseMainViewModel viewModel);

  public abstract void setProfile(@Nullable ResultListener profile);

  public abstract void setExpense(@Nullable ExpenseData expense);

  @NonNull
  public static ExpenseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overload below receives the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExpenseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if the binding produced for expense_item is another
    // class. attachToRoot decides whether the inflated row is added to root, and root may be null.
    return ((ExpenseItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.expense_item, root, attachToRoot, component));
  }
}
