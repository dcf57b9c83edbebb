/*
 * Declares the binding for a notice row with a title and a subtitle text view. Its NoticeItem
 * model and ResultListener are supplied through abstract setters in a concrete subclass. inflate
 * fetches the default binding component and passes it to inflateWithComponent, which inflates
 * R.layout.item and casts the result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;
import app.data.state.NoticeItem;
import app.callbacks.ResultListener;

public abstract class ItemBinding2 extends ViewDataBinding {

  public ItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, IOTextView titleText, IOTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setModel(NoticeItem model);

  public abstract void setViewModel(ResultListener viewModel);

  public final IOTextView titleText;

  public final IOTextView subtitleText;

  public NoticeItem model;

  public ResultListener viewModel;

  /**
   * Inflates with the default binding component by passing it to the component overload.
   */
  public static ItemBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The default component is fetched and handed to the component overload.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemBinding2 inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast to ItemBinding2 succeeds only when the binding created for R.layout.item is this
    // class or a subclass of it.
    return (ItemBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.item, root, attachToRoot, component);
  }

}
