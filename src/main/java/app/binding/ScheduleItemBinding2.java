/*
 * Declares the binding for the schedule_item layout. It holds eight views (root, title, profile,
 * two guidelines, amount, container and date) and two variables, a leave-history summary and a
 * result listener. A concrete subclass stores the variables through the abstract setters, and
 * getPresenter reads the listener field back. inflate creates the layout through
 * ViewDataBinding.inflateInternal and casts the result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import app.leave3.LeaveHistory;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;

public abstract class ScheduleItemBinding2 extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final android.view.View mRoot;
    @androidx.annotation.NonNull
    public final IOTextView mTitle;
    @androidx.annotation.NonNull
    public final IProfileView mProfile;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline mGuidelineStart;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline mGuidelineEnd;
    @androidx.annotation.NonNull
    public final IOTextView mAmount;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout mContainer;
    @androidx.annotation.NonNull
    public final IOTextView mDate;
    // variables
    public LeaveHistory mSummary;
    public ResultListener mPresenter;
    /**
     * The base class takes the component, the root and the observed-field count; the eight views
     * follow and are stored as passed.
     */
    public ScheduleItemBinding2(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.view.View Root, IOTextView Title, IProfileView Profile
        , androidx.constraintlayout.widget.Guideline GuidelineStart, androidx.constraintlayout.widget.Guideline GuidelineEnd, IOTextView Amount
        , android.widget.LinearLayout Container, IOTextView Date) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mRoot = Root;
        this.mTitle = Title;
        this.mProfile = Profile;
        this.mGuidelineStart = GuidelineStart;
        this.mGuidelineEnd = GuidelineEnd;
        this.mAmount = Amount;
        this.mContainer = Container;
        this.mDate = Date;
    }
    public abstract void setSummary(@Nullable LeaveHistory summary);
    public abstract void setPresenter(@Nullable ResultListener presenter);
    /**
     * Returns the field as it stands, which is null if no listener has been assigned.
     */
    @Nullable
    public ResultListener getPresenter() {
        return mPresenter;
    }
    /**
     * Delegates with a null binding component; attachToRoot controls whether the inflated view is
     * added to root.
     */
    @NonNull
    public static ScheduleItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static ScheduleItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent)
    {
        // The cast holds only if R.layout.schedule_item is bound to a subclass of this type.
        return (ScheduleItemBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.schedule_item, root, attachToRoot, bindingComponent);
    }
}
