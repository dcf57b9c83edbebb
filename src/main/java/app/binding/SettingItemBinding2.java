/*
 * Abstract data binding with four views, a title text, a value text, a description text and an
 * icon, and one bindable view model field. It declares no setter or inflate factory, so
 * mSettingItem is written directly or by a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.Bindable;

import me.obteno.io.architecture.setting.DeleteAccountSuccessViewModel;
import me.obteno.io.custom.view.IOTextView;

/**
 * Base binding for a settings row whose bound value is a DeleteAccountSuccessViewModel.
 */
public abstract class SettingItemBinding2 extends androidx.databinding.ViewDataBinding {
  public final IOTextView titleText;

  public final ImageView iconView;

  public final IOTextView valueText;

  public final IOTextView descriptionText;

  /**
   * The field named mSettingItem holds a DeleteAccountSuccessViewModel.
   */
  @Bindable
  public DeleteAccountSuccessViewModel mSettingItem;

  public SettingItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      IOTextView titleText, ImageView iconView, IOTextView valueText,
      IOTextView descriptionText) {
    // The four views are assigned once, after the base constructor has run.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconView = iconView;
    this.valueText = valueText;
    this.descriptionText = descriptionText;
  }
}
