/*
 * Inflates the work_direction_bottom layout into a binding of two arrow ImageViews and a divider.
 * Through the abstract setWidget, which a subclass implements, it binds a
 * WorkDirectionBottomWidget.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.widget.work.direction.WorkDirectionBottomWidget;

public abstract class WorkDirectionBottomBinding extends ViewDataBinding {
  public final View divider;

  public final ImageView leftArrow;

  public final ImageView rightArrow;

  /**
   * Not set by this class, so it is null until assigned.
   */
  public WorkDirectionBottomWidget mWidget;

  /**
   * Argument order differs from field order: leftArrow and rightArrow come first and divider last.
   * Both arrows are ImageView, so swapping them still compiles.
   */
  public WorkDirectionBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftArrow, ImageView rightArrow, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftArrow = leftArrow;
    this.rightArrow = rightArrow;
    this.divider = divider;
  }

  public abstract void setWidget(@Nullable WorkDirectionBottomWidget widget);

  @NonNull
  public static WorkDirectionBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @SuppressWarnings("deprecation")
  @NonNull
  public static WorkDirectionBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if work_direction_bottom is bound to another binding
    // class.
    return (WorkDirectionBottomBinding)ViewDataBinding.inflateInternal(inflater, R.layout.work_direction_bottom, root, attachToRoot, component);
  }
}
