/*
 * Declares the binding for a board category row: two final text views taken from the inflated
 * layout, plus item, view-model and callback slots that a concrete subclass fills through the
 * abstract setters. Callers get an instance through inflate, which fetches the default binding
 * component and hands it to inflateWithComponent, where the layout is inflated and the result is
 * cast to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.board.list.BoardListAdapter.BoardItemEvents;
import me.obteno.io.architecture.data.board.BoardCategoryItem;
import me.obteno.io.custom.view.IOTextView;
import app.callbacks.ResultListener;

public abstract class BoardCategoryItemBinding extends ViewDataBinding {

  /**
   * The views are resolved before this runs, and the base constructor receives the root and the
   * count of observed local fields.
   */
  public BoardCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, IOTextView titleText, IOTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setItem(BoardCategoryItem item);

  public abstract void setViewModel(ResultListener viewModel);

  public abstract void setCallback(BoardItemEvents callback);

  public final IOTextView titleText;

  public final IOTextView subtitleText;

  public BoardCategoryItem item;

  public ResultListener viewModel;

  public BoardItemEvents callback;

  /**
   * Default inflation path; the default binding component is used.
   */
  public static BoardCategoryItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Result is passed on to the binding.
    Object component = DataBindingUtil.getDefaultComponent();
    return inflateWithComponent(inflater, root, attachToRoot, component);
  }

  public static BoardCategoryItemBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal returns a plain ViewDataBinding, so this cast holds only if the binding made
    // for the layout is this type or a subclass of it; otherwise it throws ClassCastException.
    return (BoardCategoryItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.boardCategoryItem, root, attachToRoot, component);
  }

}
