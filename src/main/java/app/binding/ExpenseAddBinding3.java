/*
 * Holds final references to the views of an expense layout and a slot for the model that feeds
 * them, so callers reach each view without looking it up. The ViewDataBinding base does the
 * binding work, and this class only stores what the constructor receives.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.expense.add.ExpenseDuplicatedViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class ExpenseAddBinding3 extends ViewDataBinding {

  public final IOTextView titleText;
  public final ConstraintLayout contentLayout;
  public final IOTextView subtitleText;
  public final ImageView iconView;
  public final IOTextView amountText;
  public final IOTextView dateText;
  public final IOTextView categoryText;
  public final IRecyclerView itemList;
  public final IOSubToolBarV2View toolBar;
  /**
   * Not final and never written in this class, so it stays null until something outside assigns
   * it.
   */
  public ExpenseDuplicatedViewModel expenseAddData;

  /**
   * The views arrive in a fixed order after localFieldCount, and four of them are IOTextView.
   * Swapping two of those in a call still compiles but points the fields at the wrong views.
   */
  public ExpenseAddBinding3(Object bindingComponent, View root, int localFieldCount,
                            IOTextView titleText, ConstraintLayout contentLayout,
                            IOTextView subtitleText, ImageView iconView, IOTextView amountText,
                            IOTextView dateText, IOTextView categoryText, IRecyclerView itemList,
                            IOSubToolBarV2View toolBar) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.iconView = iconView;
    this.amountText = amountText;
    this.dateText = dateText;
    this.categoryText = categoryText;
    this.itemList = itemList;
    this.toolBar = toolBar;
  }

}
