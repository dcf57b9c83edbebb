/*
 * Holds final references to an avatar ImageView and two IOTextView fields of the avatar_item_2
 * layout, plus a TemplateHeader model whose setter is abstract. Instances come from the static
 * inflate overloads, which inflate the layout through Android Data Binding and cast the result to
 * this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

import app.template.TemplateHeader;

public abstract class AvatarItemBinding2 extends ViewDataBinding {
    public final ImageView avatarView;
    public final IOTextView nameView;
    public final IOTextView subtitleView;
    /**
     * Null after construction; setModel is the declared way to assign it.
     */
    public TemplateHeader model;

    /**
     * nameView and subtitleView share a type, so swapping those two arguments compiles but binds
     * the wrong text view.
     */
    public AvatarItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarView, IOTextView nameView, IOTextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.subtitleView = subtitleView;
    }

    public abstract void setModel(TemplateHeader templateHeader);

    public static AvatarItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Unlike the other three-argument inflate overloads in this package, this one passes on
        // the default component rather than null.
        Object component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, component);
    }

    public static AvatarItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (AvatarItemBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.avatar_item_2, root, attachToRoot, component);
    }
}
