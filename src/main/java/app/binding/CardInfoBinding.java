/*
 * Wraps a card layout's card, image and three text views, and builds the binding by inflating the
 * cardInfo layout through ViewDataBinding. Callers go through inflate, which forwards to
 * inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public abstract class CardInfoBinding extends ViewDataBinding {

  public final CardView card;

  public final ImageView image;

  public final IOTextView title;

  public final IOTextView text;

  public final IOTextView footer;

  /**
   * Each view argument is stored once in a final field, after the base class has taken the
   * component, root and local field count.
   */
  public CardInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ImageView image, IOTextView title, IOTextView text, IOTextView footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.image = image;
    this.title = title;
    this.text = text;
    this.footer = footer;
  }

  @NonNull
  public static CardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflateInternal(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static CardInfoBinding inflateInternal(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attach flag go straight to the inflater: with attachToRoot true the new view
    // is added to root, and with root null no parent layout parameters are applied.
    return ViewDataBinding.inflateInternal(inflater, R.layout.cardInfo, root, attachToRoot, component);
  }
}
