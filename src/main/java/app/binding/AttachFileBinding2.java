/*
 * Holds final references to seven views of the attach_file_2 layout, each captured once by the
 * constructor, plus an attachWidget field whose setter is abstract and left to a subclass. The
 * static inflate overloads are how instances are made: they inflate the layout through Android
 * Data Binding and cast the resulting binding to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.widget.common.AttachFileWidget;
import me.obteno.io.custom.view.IOTextView;


public abstract class AttachFileBinding2 extends ViewDataBinding {
    public final Barrier barrierTop;
    public final ImageView iconView;
    public final IOTextView nameView;
    public final ImageView removeIcon;
    public final LinearLayout container;
    public final ImageView previewIcon;
    public final Barrier barrierBottom;
    /**
     * The constructor does not set this, so it is null after construction; setAttachWidget is the
     * declared way to change it.
     */
    public AttachFileWidget attachWidget;

    /**
     * The two Barrier and four ImageView parameters share types, so swapped arguments still
     * compile; only the argument order decides which view lands in which field.
     */
    public AttachFileBinding2(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrierTop, ImageView iconView, IOTextView nameView, ImageView removeIcon, LinearLayout container, ImageView previewIcon, Barrier barrierBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierTop = barrierTop;
        this.iconView = iconView;
        this.nameView = nameView;
        this.removeIcon = removeIcon;
        this.container = container;
        this.previewIcon = previewIcon;
        this.barrierBottom = barrierBottom;
    }

    public abstract void setAttachWidget(AttachFileWidget attachFileWidget);

    /**
     * Delegates to the four-argument overload with a null binding component.
     */
    public static AttachFileBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, (Object) null);
    }

    public static AttachFileBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout, adds it to root when attachToRoot is true, and
        // binds it; the cast throws ClassCastException if that layout is bound to another class.
        return (AttachFileBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.attach_file_2, root, attachToRoot, component);
    }
}
