/*
 * Gives typed access to a ComposeView and its FrameLayout container in the composeFrame layout.
 * Callers inflate through either static inflate method. The shorter one forwards to the longer
 * with a null component, and the longer one hands the work to inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeFrameBinding extends ViewDataBinding {
  public final ComposeView composeView;

  public final FrameLayout container;

  public ComposeFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView, FrameLayout container) {
    // The superclass receives the root and the count of observed local fields before the two view
    // references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.container = container;
  }

  public static ComposeFrameBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ComposeFrameBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.composeFrame, root, attachToRoot, component);
  }
}
