/*
 * Abstract data-binding class for the item_attendance layout. It holds two image views, two text
 * views and one bindable Attendance model, and leaves setAttendance to the concrete subclass.
 * Callers get an instance from inflate, which hands view creation to
 * ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.leader.home.FeatureUiModel;
import me.obteno.io.custom.view.IOTextView;

public abstract class AttendanceItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView arrowView;
    @NonNull
    public final IOTextView titleView;
    @NonNull
    public final IOTextView subtitleView;

    @Bindable
    public FeatureUiModel.Attendance mAttendance;

    public AttendanceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iconView, ImageView arrowView, IOTextView titleView, IOTextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.arrowView = arrowView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    public abstract void setAttendance(@Nullable FeatureUiModel.Attendance attendance);

    @NonNull
    public static AttendanceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component. With attachToRoot false, root only
        // supplies layout parameters and the new view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AttendanceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_attendance and returns its binding. The result is typed as
        // AttendanceItemBinding, so the binding created for that layout must extend this class.
        return ViewDataBinding.<AttendanceItemBinding>inflateInternal(inflater, R.layout.item_attendance, root, attachToRoot, component);
    }


}
