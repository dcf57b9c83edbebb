package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.attendance.AttendanceData;

/**
 * Base of the own attendance history's day row (AttendanceViewHolder), implemented by
 * ScheduleSummaryBinding: the day's icon, title, value and divider, and the included record block.
 */
public abstract class AttendanceItemBinding3 extends ViewDataBinding {
    @NonNull public final View divider;
    @NonNull public final ImageView icon;
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final RectProfileBinding infoBlock;
    @NonNull public final IOTextView valueView;
    @NonNull public final IOTextView titleView;

    @Nullable
    public AttendanceData attendance;

    protected AttendanceItemBinding3(Object bindingComponent, View root, int localFieldCount, View divider,
            ImageView icon, ConstraintLayout contentLayout, RectProfileBinding infoBlock, IOTextView valueView,
            IOTextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.icon = icon;
        this.contentLayout = contentLayout;
        this.infoBlock = infoBlock;
        this.valueView = valueView;
        this.titleView = titleView;
    }

    public abstract void setAttendance(@Nullable AttendanceData attendance);

    public static AttendanceItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return (AttendanceItemBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.attendance_item, root,
                attachToRoot, null);
    }
}
