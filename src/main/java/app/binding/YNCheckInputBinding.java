/*
 * Binds an input row made of an icon and an editable text field to a YNCheckInputWidget variable.
 * Inflation goes through the four-argument overload into inflateInternal with the ynCheckInput
 * layout, and setCheckInput is left to the implementing class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.widget.common.YNCheckInputWidget;
import me.obteno.io.custom.view.IOEditText;

public abstract class YNCheckInputBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final IOEditText inputText;

    /**
     * Widget variable; setCheckInput is its setter.
     */
    public YNCheckInputWidget mCheckInput;

    public YNCheckInputBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView, IOEditText inputText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.inputText = inputText;
    }

    @NonNull
    public static YNCheckInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Forwards a null component to the full overload.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static YNCheckInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                              @Nullable Object component) {
        // Cast to this abstract type; the returned object is the concrete binding for the layout.
        return (YNCheckInputBinding) inflateInternal(inflater, R.layout.ynCheckInput, root, attachToRoot, component);
    }

    public abstract void setCheckInput(@Nullable YNCheckInputWidget checkInput);

}
