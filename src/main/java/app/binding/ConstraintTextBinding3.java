/*
 * Inflates the constraint_text layout into a binding that exposes its ConstraintLayout and
 * IOTextView. It declares no variables, so it binds nothing beyond the view references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public abstract class ConstraintTextBinding3 extends ViewDataBinding {
  public final ConstraintLayout layout;

  public final IOTextView textView;

  /**
   * layout and textView are matched by position, but their types differ, so swapping them fails to
   * compile.
   */
  public ConstraintTextBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layout, IOTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.textView = textView;
  }

  /**
   * Goes through the four-argument form with a null component; root may be null when the caller
   * adds the view itself.
   */
  @NonNull
  public static ConstraintTextBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @SuppressWarnings("deprecation")
  @NonNull
  public static ConstraintTextBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if constraint_text is bound to another binding class.
    return (ConstraintTextBinding3)ViewDataBinding.inflateInternal(inflater, R.layout.constraint_text, root, attachToRoot, component);
  }
}
