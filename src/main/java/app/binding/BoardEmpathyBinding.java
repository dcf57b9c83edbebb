/*
 * Abstract data-binding holder for a screen with an emoji count layout, an empty-state view, a
 * recycler view and a sub toolbar; the constructor passes the binding component, root view and
 * local field count to ViewDataBinding and stores each child view in a final field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.board.empathy.BoardEmpathyViewModel;
import me.obteno.io.custom.view.IOEmojiCountLayout;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class BoardEmpathyBinding extends ViewDataBinding {

  /**
   * Plain public field with no setter here, so assigning it neither marks anything dirty nor
   * requests a rebind.
   */
  public BoardEmpathyViewModel viewModel;

  public final IOEmojiCountLayout emojiCountLayout;

  public final View emptyView;

  @NonNull public final IRecyclerView recyclerView;

  public final IOSubToolBarV2View subToolBar;

  public BoardEmpathyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IOEmojiCountLayout emojiCountLayout, View emptyView, IRecyclerView recyclerView,
      IOSubToolBarV2View subToolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emojiCountLayout = emojiCountLayout;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.subToolBar = subToolBar;
  }
}
