package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;
import me.obteno.io.custom.view.IOTextView;
import profile.ProfileBasic;

/**
 * Base binding for the mem_target_info layout, showing a ProfileBasic in two text views.
 */
public abstract class MemberItemBinding extends ViewDataBinding {

  public ProfileBasic mItem;

  public final IOTextView subtitleText;

  public final IOTextView titleText;

  public MemberItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IOTextView titleText, IOTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * This method receives the inflator to create the corresponding VIEW from the layout and
   * returns the corresponding ViewDataBinding.
   */
  public static MemberItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Inflation uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the inflator to create the corresponding VIEW from the layout and
   * returns the corresponding ViewDataBinding.
   */
  public static MemberItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object _bindingComponent) {
    // The layout resource name differs from the class name.
    return (MemberItemBinding)inflateInternal(inflater, R.layout.mem_target_info, root, attachToRoot, _bindingComponent);
  }

  public abstract void setItem(ProfileBasic Item);
}
