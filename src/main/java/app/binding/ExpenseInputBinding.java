/*
 * Gathers the views of the expense entry form into final fields. These are the amount, title, note
 * and tag inputs, the reimburse and billing check boxes, the category, date, project, account, tax
 * and note labels, the receipt and attach images, and the submit text inside a NestedScrollView.
 * The constructor passes the binding object, root view and observed-field count to
 * ViewDataBinding, then stores each view in argument order. An ExpenseInputViewModel can be held
 * in the public viewModel field, which has no accessor here and defaults to null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.expense.add.ExpenseInputViewModel;
import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;

public abstract class ExpenseInputBinding extends ViewDataBinding {

  // views
  @NonNull
  
  public final IOTextView textAmount;
  @NonNull
  
  public final IOTextView textCategory;
  @NonNull
  
  public final ImageView imageCategory;
  @NonNull
  
  public final IOTextView textDate;
  @NonNull
  
  public final IOTextView textProject;
  @NonNull
  
  public final IOTextView textAccount;
  @NonNull
  
  public final ImageView imageReceipt;
  @NonNull
  
  public final IOTextView textTax;
  @NonNull
  
  public final IOTextView textNote;
  /**
   * The editable inputs (inputAmount, inputTitle, inputNote, inputTags) are IOEditText. They are
   * distinct from the IOTextView labels with similar names, such as textAmount, textNote and
   * textTags.
   */
  @NonNull
  
  public final IOEditText inputAmount;
  @NonNull
  
  public final IOTextView textLabel;
  @NonNull
  
  public final IOEditText inputTitle;
  @NonNull
  
  public final IOEditText inputNote;
  /**
   * checkReimburse and checkBilling are independent IOCheckBox references; nothing in this class
   * links their checked states.
   */
  @NonNull
  
  public final IOCheckBox checkReimburse;
  @NonNull
  
  public final IOTextView textTags;
  @NonNull
  
  public final IOEditText inputTags;
  @NonNull
  
  public final IOCheckBox checkBilling;
  @NonNull
  
  public final ImageView imageAttach;
  @NonNull
  
  public final ConstraintLayout layoutContent;
  @NonNull
  
  public final ImageView imageClose;
  @NonNull
  
  public final TextView textSubmit;
  @NonNull
  
  public final IOTextView textFooter;
  @NonNull
  
  public final NestedScrollView scrollContent;
  
  /**
   * Null unless assigned from outside; there is no getter, so callers read the field directly.
   */
  @Nullable
  public ExpenseInputViewModel viewModel;

  /**
   * Twenty-three views follow the three base arguments, and many share the IOTextView or
   * IOEditText type. Argument order is therefore the only thing pairing each view with its field,
   * and a swap compiles silently.
   */
  public ExpenseInputBinding(@NonNull Object viewDataBinding,
      @NonNull View rootView, int localFieldCount, @NonNull IOTextView textAmount,
      @NonNull IOTextView textCategory, @NonNull ImageView imageCategory,
      @NonNull IOTextView textDate, @NonNull IOTextView textProject,
      @NonNull IOTextView textAccount, @NonNull ImageView imageReceipt,
      @NonNull IOTextView textTax, @NonNull IOTextView textNote, @NonNull IOEditText inputAmount,
      @NonNull IOTextView textLabel, @NonNull IOEditText inputTitle, @NonNull IOEditText inputNote,
      @NonNull IOCheckBox checkReimburse, @NonNull IOTextView textTags,
      @NonNull IOEditText inputTags, @NonNull IOCheckBox checkBilling,
      @NonNull ImageView imageAttach, @NonNull ConstraintLayout layoutContent,
      @NonNull ImageView imageClose, @NonNull TextView textSubmit,
      @NonNull IOTextView textFooter, @NonNull NestedScrollView scrollContent) {
    super(viewDataBinding, rootView, localFieldCount);
    this.textAmount = textAmount;
    this.textCategory = textCategory;
    this.imageCategory = imageCategory;
    this.textDate = textDate;
    this.textProject = textProject;
    this.textAccount = textAccount;
    this.imageReceipt = imageReceipt;
    this.textTax = textTax;
    this.textNote = textNote;
    this.inputAmount = inputAmount;
    this.textLabel = textLabel;
    this.inputTitle = inputTitle;
    this.inputNote = inputNote;
    this.checkReimburse = checkReimburse;
    this.textTags = textTags;
    this.inputTags = inputTags;
    this.checkBilling = checkBilling;
    this.imageAttach = imageAttach;
    this.layoutContent = layoutContent;
    this.imageClose = imageClose;
    this.textSubmit = textSubmit;
    this.textFooter = textFooter;
    this.scrollContent = scrollContent;
  }
}
