/*
 * Abstract data binding for a card layout bound to an SCHTempletData value and a ResultListener.
 * The layout has two CardViews, title, description and footer texts, two icons and a divider. A
 * subclass implements both setters, and inflate loads R.layout.templetCard and casts the result to
 * this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import app.callbacks.ResultListener;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.schedule.SCHTempletData;

public abstract class TempletCardBinding2 extends androidx.databinding.ViewDataBinding {
  public final IOTextView titleText;

  public final CardView outerCard;

  public final CardView innerCard;

  public final View divider;

  public final ImageView iconLeft;

  public final ImageView iconRight;

  public final IOTextView descText;

  public final IOTextView footerText;

  @Bindable
  public ResultListener mProfile;

  @Bindable
  public SCHTempletData mTemplet;

  public TempletCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      IOTextView titleText, CardView outerCard, CardView innerCard, View divider,
      ImageView iconLeft, ImageView iconRight, IOTextView descText, IOTextView footerText) {
    // Stores the eight views after the base constructor. iconLeft and iconRight share a type, as
    // do the two cards, so the caller's argument order decides which view lands in which field.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.outerCard = outerCard;
    this.innerCard = innerCard;
    this.divider = divider;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.descText = descText;
    this.footerText = footerText;
  }

  public abstract void setProfile(@Nullable ResultListener profile);

  public abstract void setTemplet(@Nullable SCHTempletData templet);

  @NonNull
  public static TempletCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component is looked up, but inflation runs without one
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static TempletCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component goes straight to inflateInternal, and the cast throws ClassCastException if
    // this layout resolves to another binding class.
    return (TempletCardBinding2) inflateInternal(inflater, R.layout.templetCard, root, attachToRoot, component);
  }
}
