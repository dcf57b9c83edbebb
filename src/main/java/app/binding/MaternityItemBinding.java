package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.widget.maternity.MaternityItemWidget;
import me.obteno.io.custom.view.IOTextView;

/**
 * Abstract binding of a maternity item row (maternity_item): the date, the status, the icon and
 * its background, with the row's click going to the item listener.
 */
public abstract class MaternityItemBinding extends ViewDataBinding {
    protected MaternityItemWidget maternityWidget;
    protected ResultListener item;
    public final IOTextView titleView;
    public final ImageView icon;
    public final View divider;
    public final IOTextView subtitleView;

    public abstract void setMaternityWidget(MaternityItemWidget maternityWidget);

    public abstract void setItem(ResultListener item);

    public MaternityItemBinding(Object bindingComponent, View root, int localFieldCount, IOTextView titleView, ImageView icon, View divider, IOTextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.icon = icon;
        this.divider = divider;
        this.subtitleView = subtitleView;
    }

    public static MaternityItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MaternityItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (MaternityItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.maternity_item, root, attachToRoot, component);
    }
}
