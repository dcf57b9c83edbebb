package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;
import me.obteno.io.custom.view.IOTextView;

/**
 * Base binding for the disclaimer_html layout: a card holding a title and subtitle.
 */
public abstract class CardTextBinding extends ViewDataBinding {

  public final CardView cardView;

  public final IOTextView titleText;

  public final IOTextView subtitleText;

  public CardTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, IOTextView titleText, IOTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * This method receives the inflator to create the corresponding VIEW from the layout and
   * returns the corresponding ViewDataBinding.
   */
  public static CardTextBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Return value is discarded; the four-argument overload gets a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * This method receives the inflator to create the corresponding VIEW from the layout and
   * returns the corresponding ViewDataBinding.
   */
  public static CardTextBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object _bindingComponent) {
    // The layout name differs from the class name, so this resource id ties the two together.
    return (CardTextBinding)inflateInternal(inflater, R.layout.disclaimer_html, root, attachToRoot, _bindingComponent);
  }
}
