package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.widget.todo.TodoWidget;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.util.WidgetLayout;


public abstract class WidgetBindingBase extends ViewDataBinding {

  @NonNull
  public final IOTextView amountView;

  @NonNull
  public final IOTextView dateView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final WidgetLayout layoutContainer;

  @NonNull
  public final IOTextView labelView;

  @NonNull
  public final IOTextView noteView;

  @NonNull
  public final IOTextView statusView;

  @NonNull
  public final IOTextView titleView;

  @Nullable
  public TodoWidget mTodoWidget;

  /**
   * The views arrive in a different order from the field declarations and each is stored as given.
   * _localFieldCount goes to ViewDataBinding as the number of observed slots.
   */
  public WidgetBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      IOTextView amountView, IOTextView dateView, View divider, IOTextView labelView,
      IOTextView noteView, ImageView iconView, IOTextView titleView, WidgetLayout layoutContainer,
      IOTextView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountView = amountView;
    this.dateView = dateView;
    this.divider = divider;
    this.labelView = labelView;
    this.noteView = noteView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.layoutContainer = layoutContainer;
    this.statusView = statusView;
  }

  @NonNull
  public static WidgetBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component returned here is discarded, and null is passed on as the component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static WidgetBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the binding created for this layout extends WidgetBindingBase.
    // Otherwise it throws ClassCastException.
    return (WidgetBindingBase) inflateInternal(inflater, R.layout.todoWidgetLayout, root, attachToRoot, component);
  }

  public abstract void setTodoWidget(@Nullable TodoWidget todoWidget);
}
