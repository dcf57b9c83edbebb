/*
 * Abstract data binding for a contact row bound to a ProfilePhone contact and a ResultListener.
 * The row has avatar, badge and icon images, title, subtitle, time and status texts, and a divider
 * view. A subclass implements both abstract setters, and inflate loads R.layout.contactProfile
 * through the base class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import app.callbacks.ResultListener;
import me.obteno.io.custom.view.IOTextView;
import profile.ProfilePhone;

public abstract class ContactProfileBinding extends androidx.databinding.ViewDataBinding {
  public final ImageView avatar;

  public final ImageView badge;

  public final ImageView icon;

  public final IOTextView titleText;

  public final IOTextView subtitleText;

  public final IOTextView timeText;

  public final IOTextView statusText;

  public final View divider;

  @Bindable
  public ResultListener mProfile;

  @Bindable
  public ProfilePhone mContact;

  public ContactProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, ImageView badge, ImageView icon, IOTextView titleText,
      IOTextView subtitleText, IOTextView timeText, IOTextView statusText, View divider) {
    // Stores the eight views after the base constructor. Three are ImageViews and four are
    // IOTextViews, so a caller that passes them in the wrong order still compiles but wires the
    // wrong view to each field.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.badge = badge;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.divider = divider;
  }

  public abstract void setProfile(@Nullable ResultListener profile);

  public abstract void setContact(@Nullable ProfilePhone contact);

  @NonNull
  public static ContactProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component is looked up, but inflation runs without one
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ContactProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast to ContactProfileBinding fails at run time if this layout resolves to a different
    // binding class.
    return (ContactProfileBinding) inflateInternal(inflater, R.layout.contactProfile, root, attachToRoot, component);
  }
}
