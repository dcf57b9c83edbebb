/*
 * Binds a schedule profile card: it keeps references to the card, the profile view and the text
 * views, and holds five layout variables: a count, an approval, a user, an active flag and a
 * ResultListener. Static inflate methods build the binding from R.layout.schedule_profile. A
 * concrete subclass must implement the five abstract setters that correspond to those variables.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.ApprovalLegacy;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;

public abstract class ScheduleProfileBinding2 extends ViewDataBinding {

    public final CardView cardView;
    public final ConstraintLayout infoLayout;
    public final IOTextView dateText;
    public final IOTextView statusText;
    public final IOTextView subtitleText;
    public final IOTextView titleText;
    public final IOTextView valueText;
    public final IProfileView profileView;
    /**
     * These variable fields are boxed types and start null; mActive is a Boolean, so a reader must
     * allow for null as well as true and false.
     */
    public Integer mCount;
    public ApprovalLegacy mApproval;
    public UserLegacy mUser;
    public Boolean mActive;
    public ResultListener mTimeSlot;

    public ScheduleProfileBinding2(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, IProfileView profileView, IOTextView titleText, IOTextView subtitleText,
            ConstraintLayout infoLayout, IOTextView statusText, IOTextView dateText, IOTextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.profileView = profileView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoLayout = infoLayout;
        this.statusText = statusText;
        this.dateText = dateText;
        this.valueText = valueText;
    }

    /**
     * Delegates to the four-argument overload, passing null as the binding component.
     */
    public static ScheduleProfileBinding2 inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
     * and returns its binding, which is then cast to this type.
     */
    public static ScheduleProfileBinding2 inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        return (ScheduleProfileBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.schedule_profile, root, attachToRoot, component);
    }

    /**
     * Each setter is abstract, so the implementing type decides how a new value is stored and when
     * the views refresh.
     */
    public abstract void setCount(Integer Count);

    public abstract void setApproval(ApprovalLegacy Approval);

    public abstract void setUser(UserLegacy User);

    public abstract void setActive(Boolean Active);

    public abstract void setTimeSlot(ResultListener TimeSlot);

}
