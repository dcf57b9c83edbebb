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
 * Base binding for the expense main screen; each final field holds a view passed in by the
 * subclass, which resolves them from the inflated layout.
 */
public abstract class ExpenseMainBinding3 extends ViewDataBinding {
  public final IOTextView contentLayout;

  public final IOTextView dateText;

  public final IOTextView textView1;

  public final IOTextView textView2;

  public final IOTextView textView3;

  public final IOTextView textView4;

  public final ConstraintLayout constraintLayout1;

  public final IProfileView profileView;

  public final IOTextView textView5;

  public final IOTextView textView6;

  public final IOTextView textView7;

  public final IOTextView textView8;

  public final IOTextView textView9;

  public final IOTextView textView10;

  public final IOTextView textView11;

  public final ConstraintLayout constraintLayout2;

  public final ImageView imageView1;

  public final IOTextView textView12;

  public final IOTextView textView13;

  public final IOTextView textView14;

  public final IOTextView textView15;

  public final ConstraintLayout constraintLayout3;

  public final IOTextView textView16;

  public final ConstraintLayout constraintLayout4;

  public final IOTextView textView17;

  public final IOSubToolBarV2View toolbar;

  public final ImageView imageView2;

  public final IOTextView textView18;

  /**
   * Not final and not set here, so it stays null until a subclass or caller assigns it.
   */
  public ExpenseMainViewModel2 viewModel;

  /**
   * Argument order must match the order the subclass pulls views out of its binding array;
   * swapping two same-typed arguments still compiles but binds the wrong view.
   */
  public ExpenseMainBinding3(Object _bindingComponent, View _root, int _localFieldCount, IOTextView contentLayout, IOTextView dateText, IOTextView textView1, IOTextView textView2, IOTextView textView3, IOTextView textView4, ConstraintLayout constraintLayout1, IProfileView profileView, IOTextView textView5, IOTextView textView6, IOTextView textView7, IOTextView textView8, IOTextView textView9, IOTextView textView10, IOTextView textView11, ConstraintLayout constraintLayout2, ImageView imageView1, IOTextView textView12, IOTextView textView13, IOTextView textView14, IOTextView textView15, ConstraintLayout constraintLayout3, IOTextView textView16, ConstraintLayout constraintLayout4, IOTextView textView17, IOSubToolBarV2View toolbar, ImageView imageView2, IOTextView textView18) {
    // The superclass must be set up first because it owns the root view and the local field count
    // used to track observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.dateText = dateText;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.constraintLayout1 = constraintLayout1;
    this.profileView = profileView;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.constraintLayout2 = constraintLayout2;
    this.imageView1 = imageView1;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.constraintLayout3 = constraintLayout3;
    this.textView16 = textView16;
    this.constraintLayout4 = constraintLayout4;
    this.textView17 = textView17;
    this.toolbar = toolbar;
    this.imageView2 = imageView2;
    this.textView18 = textView18;
  }}
