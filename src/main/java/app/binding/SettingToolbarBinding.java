/*
 * Holds one toolbar view, set once by the constructor, and a SettingMainViewModel in the public
 * viewModel field, which no code in this class assigns or reads.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.setting.SettingMainViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;

public abstract class SettingToolbarBinding extends ViewDataBinding {
  @NonNull
  public final IOSubToolBarV2View toolbar;

  public SettingMainViewModel viewModel;

  public SettingToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IOSubToolBarV2View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }
}
