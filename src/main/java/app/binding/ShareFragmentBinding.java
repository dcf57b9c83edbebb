/*
 * Holds final references to a share screen's views: an app bar, a list, a floating add button, a
 * toolbar, two text views and an edit area. It also has a ShareViewModel slot with a getter. Only
 * the constructor writes the view fields, and the ViewDataBinding base supplies the binding
 * machinery.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import me.obteno.io.architecture.common.fragment.ShareViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class ShareFragmentBinding extends ViewDataBinding {

  public final AppBarLayout appBar;
  public final LinearLayout containerLayout;
  public final IOTextView titleText;
  public final ConstraintLayout contentLayout;
  public final IRecyclerView itemList;
  public final FloatingActionButton addButton;
  public final IOSubToolBarV2View toolBar;
  public final IOTextView subtitleText;
  /** The part of the screen that edits the shares; ShareDialogFragment hides it outside edit mode. */
  public final View editLayout;
  /**
   * Not written by this class, so getViewModel returns null until something outside assigns it.
   */
  public ShareViewModel viewModel;

  /**
   * Arguments fill the fields in the listed order. titleText and subtitleText share a type, so
   * only their position keeps them apart.
   */
  public ShareFragmentBinding(Object bindingComponent, View root, int localFieldCount,
                              AppBarLayout appBar, LinearLayout containerLayout,
                              IOTextView titleText, ConstraintLayout contentLayout,
                              IRecyclerView itemList, FloatingActionButton addButton,
                              IOSubToolBarV2View toolBar, IOTextView subtitleText, View editLayout) {
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.containerLayout = containerLayout;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.itemList = itemList;
    this.addButton = addButton;
    this.toolBar = toolBar;
    this.subtitleText = subtitleText;
    this.editLayout = editLayout;
  }

  /**
   * A plain read of the field, with no fallback when it is null.
   */
  public ShareViewModel getViewModel() {
    return viewModel;
  }

}
