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

/**
 * Abstract binding for the profile card. Subclasses must implement both setters.
 */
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
     * The two bound variables below are both nullable. A subclass must handle null for each.
     */


    public ProfileBinding9(Object obj, View view, int i, IProfileView iProfileView, CardView cardView2, IOTextView iOTextView, IOTextView iOTextView2) {
        super(obj, view, i);
        this.profileView = iProfileView;
        this.cardView = cardView2;
        this.nameText = iOTextView;
        this.detailText = iOTextView2;
    }

    @NonNull
    public static ProfileBinding9 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (ProfileBinding9) ViewDataBinding.inflateInternal(layoutInflater, R.layout.profile_card, viewGroup, z, obj);
    }

    /**
     * Same as the four-argument form, with a null binding component.
     */
    @NonNull
    public static ProfileBinding9 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }



    @androidx.databinding.Bindable
    protected app.approval.ApprovalStatus2 mItem;

    public abstract void setItem(@androidx.annotation.Nullable app.approval.ApprovalStatus2 item);

    @androidx.annotation.Nullable
    public app.approval.ApprovalStatus2 getItem() {
        return mItem;
    }

    @androidx.databinding.Bindable
    protected app.callbacks.ResultListener mSchedule;

    public abstract void setSchedule(@androidx.annotation.Nullable app.callbacks.ResultListener schedule);

    @androidx.annotation.Nullable
    public app.callbacks.ResultListener getSchedule() {
        return mSchedule;
    }
}
