/*
 * Holds the view references for one screen as nineteen final fields, each assigned once by the
 * constructor, plus a public viewModel field of type ExpenseMainViewModel2. It declares no inflate
 * helpers, setters or binding logic. A subclass must therefore supply setVariable and
 * executeBindings and decide when viewModel is read.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import me.obteno.io.architecture.expense.main.ExpenseMainViewModel2;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;

/**
 * The views of the expense detail dialog (ExpenseDetailDialogFragment) that ExpenseDetailBinding
 * binds from ExpenseMainViewModel2: the status header with the approver, the cancel action
 * (titleText, shown while the expense waits), the amount, category, date, invoice number,
 * provider, memo, the receipt (an image, or a file name for a PDF) and the approval result.
 */
public abstract class ExpenseMainBinding3 extends ViewDataBinding {
  public final ConstraintLayout headerLayout;
  public final IProfileView profileView;
  public final IOTextView titleText;
  public final IOTextView dateText;
  public final IOTextView categoryText;
  public final IOTextView noteText;
  public final IOTextView incomeText;
  public final IOTextView budgetText;
  public final IOTextView saveText;
  public final IOTextView deleteText;
  public final ImageView iconImage;
  public final IOTextView startText;
  public final IOTextView remarkText;
  public final ConstraintLayout footerLayout;
  public final IOTextView labelText;
  public final IOTextView valueText;
  public final ImageView logoImage;
  public final IOTextView footerText;
  public final IOSubToolBarV2View toolBar;

  /**
   * Public and non-final with no setter in this class; it stays null until assigned.
   */
  public ExpenseMainViewModel2 viewModel;

  /**
   * Thirteen parameters share the IOTextView type, and two each are ConstraintLayout and
   * ImageView. The arguments must match the field order exactly, since a swap compiles but puts
   * text into the wrong view.
   */
  public ExpenseMainBinding3(Object bindingComponent, View root, int localFieldCount,
      ConstraintLayout headerLayout, IProfileView profileView, IOTextView titleText, IOTextView dateText,
      IOTextView categoryText, IOTextView noteText, IOTextView incomeText, IOTextView budgetText,
      IOTextView saveText, IOTextView deleteText, ImageView iconImage, IOTextView startText,
      IOTextView remarkText, ConstraintLayout footerLayout, IOTextView labelText, IOTextView valueText,
      ImageView logoImage, IOTextView footerText, IOSubToolBarV2View toolBar) {
    // localFieldCount sizes the superclass's table of watched observables; the implementing class
    // passes the count its bindings need.
    super(bindingComponent, root, localFieldCount);
    this.headerLayout = headerLayout;
    this.profileView = profileView;
    this.titleText = titleText;
    this.dateText = dateText;
    this.categoryText = categoryText;
    this.noteText = noteText;
    this.incomeText = incomeText;
    this.budgetText = budgetText;
    this.saveText = saveText;
    this.deleteText = deleteText;
    this.iconImage = iconImage;
    this.startText = startText;
    this.remarkText = remarkText;
    this.footerLayout = footerLayout;
    this.labelText = labelText;
    this.valueText = valueText;
    this.logoImage = logoImage;
    this.footerText = footerText;
    this.toolBar = toolBar;
  }
}
