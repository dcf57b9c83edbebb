/*
 * Abstract data binding for a row layout with a ConstraintLayout container, two text views and an
 * avatar view. It has two bindable values, a ResultListener and a ChatList.Item, whose setters a
 * subclass implements. Callers get an instance from inflate, which loads R.layout.chatItem and
 * casts the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import approval.adapter.ChatList;
import app.callbacks.ResultListener;
import me.obteno.io.architecture.component.IOAvatarView;
import me.obteno.io.custom.view.IOTextView;

public abstract class ChatItemBinding extends androidx.databinding.ViewDataBinding {
  public final IOTextView nameText;

  public final ConstraintLayout container;

  public final IOTextView detailText;

  public final IOAvatarView avatar;

  @Bindable
  public ResultListener mProfile;

  @Bindable
  public ChatList.Item mItem;

  public ChatItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IOTextView nameText, ConstraintLayout container, IOTextView detailText,
      IOAvatarView avatar) {
    // The base constructor runs first, and _localFieldCount sizes its table of observed local
    // fields. The four view references are then stored once as final fields, with no null checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.container = container;
    this.detailText = detailText;
    this.avatar = avatar;
  }

  public abstract void setProfile(@Nullable ResultListener profile);

  public abstract void setItem(@Nullable ChatList.Item item);

  @NonNull
  public static ChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component is looked up, but inflation runs without one
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ChatItemBinding) inflateInternal(inflater, R.layout.chatItem, root, attachToRoot, component);
  }
}
