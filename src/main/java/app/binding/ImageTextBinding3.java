package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import app.profile2.UserAddAdditionalInfoTitle;
import me.obteno.io.custom.view.IOTextView;

/**
 * Abstract binding of the member form's "additional info" title row (zz_user_edit_title): the
 * expand arrow and the title; ExpandArrowBinding binds it. Written from that subclass and its
 * holder (SimpleItemHolder); declared nowhere in the first commit.
 */
public abstract class ImageTextBinding3 extends ViewDataBinding {
    public final ImageView iconView;
    public final IOTextView titleView;
    public UserAddAdditionalInfoTitle profile;
    public ResultListener item;

    public ImageTextBinding3(Object bindingComponent, View root, int localFieldCount,
                             ImageView iconView, IOTextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
    }

    public abstract void setProfile(UserAddAdditionalInfoTitle profile);

    public abstract void setItem(ResultListener item);

    public static ImageTextBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ImageTextBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ImageTextBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.zz_user_edit_title, root, attachToRoot, component);
    }
}
