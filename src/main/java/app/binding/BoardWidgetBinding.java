/*
 * Inflates the board_widget layout into a binding with fixed view references. Through the abstract
 * setWidget, a concrete subclass binds an ActivityWidget.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.widget.board.ActivityWidget;
import me.obteno.io.custom.view.IOTextView;

public abstract class BoardWidgetBinding extends ViewDataBinding {
  public final IOTextView badgeText;

  public final ImageView divider;

  public final IOTextView subText;

  public final ImageView iconImage;

  public final ConstraintLayout layout;

  public final IOTextView titleText;

  /**
   * Not assigned anywhere in this class, so it stays null unless a subclass or caller sets it.
   */
  public ActivityWidget mWidget;

  public BoardWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IOTextView badgeText, ImageView divider, IOTextView subText, ImageView iconImage,
      ConstraintLayout layout, IOTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeText = badgeText;
    this.divider = divider;
    this.subText = subText;
    this.iconImage = iconImage;
    this.layout = layout;
    this.titleText = titleText;
  }

  public abstract void setWidget(@Nullable ActivityWidget widget);

  /**
   * Inflates without a binding component by going through the four-argument overload. With
   * attachToRoot true the new view is added to root; root may also be null.
   */
  @NonNull
  public static BoardWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * The deprecation suppression covers the inflateInternal call below.
   */
  @SuppressWarnings("deprecation")
  @NonNull
  public static BoardWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding created for R.layout.board_widget; the cast throws
    // ClassCastException if that layout is bound to another binding class.
    return (BoardWidgetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.board_widget, root, attachToRoot, component);
  }
}
