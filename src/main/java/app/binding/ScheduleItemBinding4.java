/*
 * Abstract binding for item_schedule that holds its views, including a nested LabeledFieldBinding,
 * and the bindable schedule variable. A subclass supplies the setter, and both inflate overloads
 * end in inflateInternal with this layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import me.obteno.io.architecture.leader.home.FeatureUiModel;
import me.obteno.io.custom.view.IOTextView;

public abstract class ScheduleItemBinding4 extends ViewDataBinding {

    @Bindable
    public FeatureUiModel.Schedule mSchedule;
    /**
     * A view from the layout that happens to be named root. It is separate from the _root passed
     * to the superclass.
     */
    @NonNull
    public final View root;
    /**
     * Binding of an included layout, reached through this field rather than as a view.
     */
    @NonNull
    public final LabeledFieldBinding hostView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final LinearLayout extraLayout;
    @NonNull
    public final IOTextView subtitleView;
    @NonNull
    public final IOTextView titleView;


    /**
     * Each parameter is stored unchanged. The order must match the subclass's call.
     */
    public ScheduleItemBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , View root
        , LabeledFieldBinding hostView
        , ConstraintLayout container
        , LinearLayout extraLayout
        , IOTextView subtitleView
        , IOTextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.hostView = hostView;
        this.container = container;
        this.extraLayout = extraLayout;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    /**
     * This overload passes a null component to the four-argument version.
     */
    public static ScheduleItemBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ScheduleItemBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Returns the inflated binding for item_schedule, attached to root only when attachToRoot
        // is true.
        return ViewDataBinding.<ScheduleItemBinding4>inflateInternal(inflater, R.layout.item_schedule,
            root, attachToRoot, component);
    }

    public abstract void setSchedule(@Nullable FeatureUiModel.Schedule schedule);
}
