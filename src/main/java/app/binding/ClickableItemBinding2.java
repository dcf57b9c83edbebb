/*
 * Binds a clickable list row to an ActionItem2 model, a click listener and a result handler. The
 * row is made of an image and six text views: title, subtitle, info, status, time and value. The
 * static inflate methods build it from the clickable_item layout. The model, listener and handler
 * are public fields with abstract setters, so the concrete subclass decides how assigning them
 * updates the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.custom.view.IOTextView;
import app.data.state.ActionItem2;

public abstract class ClickableItemBinding2 extends ViewDataBinding {
    public final ImageView imageView;
    public final IOTextView infoView;
    public final IOTextView statusView;
    public final IOTextView subtitleView;
    public final IOTextView timeView;
    public final IOTextView titleView;
    public final IOTextView valueView;
    /**
     * These three fields start null and this class never reads them, so any effect on the views
     * comes from the subclass's setters.
     */
    public View.OnClickListener clickListener;
    public ResultListener handler;
    public ActionItem2 itemModel;

    public ClickableItemBinding2(Object bindingComponent, View root, int localFieldCount, ImageView imageView, IOTextView titleView, IOTextView subtitleView, IOTextView infoView, IOTextView statusView, IOTextView timeView, IOTextView valueView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.infoView = infoView;
        this.statusView = statusView;
        this.timeView = timeView;
        this.valueView = valueView;
    }

    /**
     * Passes null as the binding component, so the row is bound without a custom
     * DataBindingComponent.
     */
    public static ClickableItemBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, attachToParent, (Object) null);
    }

    public abstract void setClickListener(View.OnClickListener onClickListener);

    public abstract void setHandler(ResultListener resultListener);

    public abstract void setItemModel(ActionItem2 actionItem2);

    public static ClickableItemBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        return (ClickableItemBinding2) ViewDataBinding.inflateInternal(layoutInflater, R.layout.clickable_item, viewGroup, attachToParent, bindingComponent);
    }
}
