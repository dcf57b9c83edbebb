package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.template.TemplateEditLeaveUnit;
import me.obteno.io.custom.view.IOTextView;

/**
 * Base binding for the leave unit row of the template editor: a bold title and three
 * choices, whole day (subtitleView), half day (detailView) and quarter day (statusView), bound to a
 * TemplateEditLeaveUnit.
 */
public abstract class ItemTitleBinding extends ViewDataBinding {
    // views
    @NonNull
    public final IOTextView titleView;
    @NonNull
    public final IOTextView subtitleView;
    @NonNull
    public final IOTextView detailView;
    @NonNull
    public final IOTextView statusView;
    // variables
    @Nullable
    public TemplateEditLeaveUnit mUnit;

    public ItemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            IOTextView titleView, IOTextView subtitleView, IOTextView detailView, IOTextView statusView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.statusView = statusView;
    }

    public abstract void setUnit(@Nullable TemplateEditLeaveUnit unit);

    @NonNull
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.zz_template_leave_unit, root, attachToRoot, component);
    }
}
