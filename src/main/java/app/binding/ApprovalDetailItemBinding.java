/*
 * Binds one approval detail row. The constructor stores six text views from the inflated layout,
 * and two public fields hold the data variables: the detail model and a result listener. The
 * static inflate overloads build the binding from the approvalDetailItem layout through the data
 * binding library. setDetail and setProfile are abstract, so a concrete subclass decides how each
 * variable reaches the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

import app.callbacks.ResultListener;
import app.data.state.ApprovalDetailModel;

public abstract class ApprovalDetailItemBinding extends ViewDataBinding {
  @NonNull
  public final IOTextView titleText;

  @NonNull
  public final IOTextView subtitleText;

  @NonNull
  public final IOTextView labelText;

  @NonNull
  public final IOTextView valueText;

  @NonNull
  public final IOTextView dateText;

  @NonNull
  public final IOTextView statusText;

  public ResultListener mProfile;

  public ApprovalDetailModel mDetail;

  public ApprovalDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IOTextView titleText, IOTextView subtitleText, IOTextView labelText, IOTextView valueText,
      IOTextView dateText, IOTextView statusText) {
    // The base binding receives the binding component, the root view and the number of observable
    // slots before the six view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.dateText = dateText;
    this.statusText = statusText;
  }

  @NonNull
  public static ApprovalDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned default component is passed on below.
    Object component = DataBindingUtil.getDefaultComponent();
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, component);
  }

  @NonNull
  public static ApprovalDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if the binding that inflateInternal builds for
    // approvalDetailItem is not an ApprovalDetailItemBinding.
    return ((ApprovalDetailItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.approvalDetailItem, root, attachToRoot, component));
  }

  public abstract void setDetail(@Nullable ApprovalDetailModel detail);

  public abstract void setProfile(@Nullable ResultListener profile);
}
