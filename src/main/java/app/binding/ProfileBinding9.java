/*
 * Holds the profile view, card and two text views of the profile_card layout, plus two bindable
 * variables: an approval status item and a result listener. Each variable has an abstract setter
 * for the concrete binding and a concrete getter that returns the protected field. Callers inflate
 * through the static overloads, then set the item and listener.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import app.approval.ApprovalStatus2;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;

public abstract class ProfileBinding9 extends ViewDataBinding {
    @NonNull
    public final IProfileView profileView;
    @NonNull

    public final CardView cardView;
    @NonNull

    public final IOTextView nameText;
    @NonNull

    public final IOTextView detailText;



    /**
     * The first three arguments go to ViewDataBinding; the four views are stored in parameter
     * order.
     */
    public ProfileBinding9(Object _bindingComponent, View _root, int _localFieldCount, IProfileView profileView, CardView cardView, IOTextView nameText, IOTextView detailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.profileView = profileView;
        this.cardView = cardView;
        this.nameText = nameText;
        this.detailText = detailText;
    }

    @NonNull
    public static ProfileBinding9 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.profile_card and casts the binding that inflateInternal creates to
        // this type.
        return (ProfileBinding9) ViewDataBinding.inflateInternal(inflater, R.layout.profile_card, root, attachToRoot, component);
    }

    @NonNull
    public static ProfileBinding9 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is fetched but not used, and a null component is forwarded.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }



    @androidx.databinding.Bindable
    protected app.approval.ApprovalStatus2 mItem;

    /**
     * The concrete binding stores the status in mItem and refreshes the views that depend on it.
     */
    public abstract void setItem(@androidx.annotation.Nullable app.approval.ApprovalStatus2 item);

    /**
     * Returns the stored status, which is null until setItem has run.
     */
    @androidx.annotation.Nullable
    public app.approval.ApprovalStatus2 getItem() {
        return mItem;
    }

    @androidx.databinding.Bindable
    protected app.callbacks.ResultListener mSchedule;

    /**
     * Accepts null, which leaves the binding with no listener.
     */
    public abstract void setSchedule(@androidx.annotation.Nullable app.callbacks.ResultListener schedule);

    /**
     * Returns the listener field as stored, which may be null.
     */
    @androidx.annotation.Nullable
    public app.callbacks.ResultListener getSchedule() {
        return mSchedule;
    }
}
