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
 * Base of the work-history record page's day row (attendance.adapter.AttendanceAdapter),
 * implemented by AttendanceFragmentBinding: the day's avatar, title and subtitle, the divider and
 * the included attendance block.
 */
public abstract class AttendanceBinding extends ViewDataBinding {
    @NonNull public final View divider;
    @NonNull public final ImageView avatar;
    @NonNull public final ConstraintLayout container;
    @NonNull public final RectProfileBinding profile;
    @NonNull public final IOTextView subtitleText;
    @NonNull public final IOTextView titleText;

    @Nullable
    public AttendanceData attendance;

    protected AttendanceBinding(Object bindingComponent, View root, int localFieldCount, View divider,
            ImageView avatar, ConstraintLayout container, RectProfileBinding profile, IOTextView subtitleText,
            IOTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.avatar = avatar;
        this.container = container;
        this.profile = profile;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public abstract void setAttendanceData(@Nullable AttendanceData attendance);

    public static AttendanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return (AttendanceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.work_history_record_item, root,
                attachToRoot, null);
    }
}
