package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;
import me.obteno.io.custom.view.IOTextView;

/**
 * Base binding for the item_setting layout with a label, optional badge count and click listener.
 */
public abstract class SettingItemBinding extends ViewDataBinding {

  public final LinearLayout container;

  public final ImageView icon;

  public final IOTextView labelView;

  public View.OnClickListener mClickListener;

  /**
   * Boxed so a binding may receive null when no badge is set.
   */
  public Integer mBadgeCount;

  public String mLabel;

  public SettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ImageView icon, IOTextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.labelView = labelView;
  }

  /**
   * This method receives the inflator to create the corresponding VIEW from the layout and
   * returns the corresponding ViewDataBinding.
   */
  public static SettingItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Inflation uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the inflator to create the corresponding VIEW from the layout and
   * returns the corresponding ViewDataBinding.
   */
  public static SettingItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object _bindingComponent) {
    return (SettingItemBinding)inflateInternal(inflater, R.layout.item_setting, root, attachToRoot, _bindingComponent);
  }

  public abstract void setLabel(String Label);

  public abstract void setClickListener(View.OnClickListener ClickListener);

  public abstract void setBadgeCount(Integer BadgeCount);
}
