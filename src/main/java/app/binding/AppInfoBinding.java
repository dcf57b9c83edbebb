/*
 * Abstract data binding for an app-info screen that holds an icon image, a sub toolbar and a
 * SettingAppInfoViewModel. A concrete subclass supplies the views through the constructor.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.setting.SettingAppInfoViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;

@SuppressLint("RestrictedApi")
public abstract class AppInfoBinding extends ViewDataBinding {

    public final ImageView iconImage;
    public final IOSubToolBarV2View toolBar;
    /**
     * Assigning this public field directly sends no property change and requests no rebind.
     */
    @Bindable
    public SettingAppInfoViewModel vm;

    public AppInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             ImageView iconImage, IOSubToolBarV2View toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.toolBar = toolBar;
    }
}
