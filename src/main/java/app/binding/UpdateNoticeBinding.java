/*
 * Abstract data binding for a notice layout with a close icon, a ScrollView content area, and
 * confirm and cancel texts. It is bound to one UpdateNoticeModel through the abstract setNotice.
 * inflate loads R.layout.updateNotice through the base class and casts the result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import me.obteno.io.architecture.common.dialog.UpdateNoticeModel;
import me.obteno.io.custom.view.IOTextView;

public abstract class UpdateNoticeBinding extends androidx.databinding.ViewDataBinding {
  public final ImageView closeIcon;

  public final ScrollView contentScroll;

  public final IOTextView confirmText;

  public final IOTextView cancelText;

  @Bindable
  public UpdateNoticeModel mNotice;

  public UpdateNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIcon, ScrollView contentScroll, IOTextView confirmText,
      IOTextView cancelText) {
    // The four views are stored after the base constructor and, being final, are never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.contentScroll = contentScroll;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
  }

  public abstract void setNotice(@Nullable UpdateNoticeModel notice);

  @NonNull
  public static UpdateNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component is looked up, but inflation runs without one
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static UpdateNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root and attachToRoot false the view tree is left detached; with attachToRoot
    // true the inflated view is added to root.
    return (UpdateNoticeBinding) inflateInternal(inflater, R.layout.updateNotice, root, attachToRoot, component);
  }
}
