/*
 * Holds the views of an attendance card, an image, a title and a subtitle, and the
 * FeatureUiModel.Attendance value they display. inflate builds the tree from
 * R.layout.attendance_feature. setAttendance is abstract and is how callers hand over the value.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.leader.home.FeatureUiModel;
import me.obteno.io.custom.view.IOTextView;

public abstract class AttendanceBinding3 extends ViewDataBinding {

    // views
    public final CardView rootView;
    public final ImageView imageView;
    public final IOTextView subtitleView;
    public final IOTextView titleView;
    // variables
    public FeatureUiModel.Attendance mAttendance;


    /**
     * Only stores the views the subclass found; the observed-field count goes to ViewDataBinding
     * unchanged.
     */
    public AttendanceBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , CardView rootView
        , ImageView imageView
        , IOTextView titleView
        , IOTextView subtitleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setAttendance(me.obteno.io.architecture.leader.home.FeatureUiModel.Attendance Attendance);

    /**
     * Same result as the four-argument overload called with null as the binding component.
     */
    public static AttendanceBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static AttendanceBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object bindingComponent) {
        // If the inflated layout's binding class does not extend this one, the cast throws
        // ClassCastException.
        return (AttendanceBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.attendance_feature, root, attachToRoot, bindingComponent);
    }
}
