/*
 * Holds fixed references to the views of an app-bar screen with a recycler list, each handed in
 * once through the constructor. It also has an mDialog slot for a StatisticsDialogViewModel, which
 * code reads back through getDialog.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.todo.leader.dialog.StatisticsDialogViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class AppBarRecyclerBinding extends ViewDataBinding {
  /**
   * Public and not final, so callers may assign it directly; this class's constructor leaves it at
   * its default null.
   */
  public StatisticsDialogViewModel mDialog;

  public final AppBarLayout appBar;

  public final ImageView imageView;

  public final LinearLayout linearLayout;

  public final IOTextView textView;

  public final ConstraintLayout constraintLayout;

  public final IRecyclerView recyclerView;

  public final IOSubToolBarV2View toolbar;

  public final IOTextView titleText;

  /**
   * Each view argument goes to the field of the same name; same-typed arguments such as textView
   * and titleText are matched only by position.
   */
  public AppBarRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView imageView, LinearLayout linearLayout, IOTextView textView,
      ConstraintLayout constraintLayout, IRecyclerView recyclerView, IOSubToolBarV2View toolbar,
      IOTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.textView = textView;
    this.constraintLayout = constraintLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  /**
   * Returns mDialog as it stands, so it is null until something assigns it.
   */
  public StatisticsDialogViewModel getDialog() {
    return mDialog;
  }
}
