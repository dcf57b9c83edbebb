/*
 * Abstract binding for item_profile. It exposes two row containers, a main layout, a profile photo
 * and five text views, plus an ApprovalSummaryLegacy item and a ResultListener. Both values live
 * in protected bindable fields. getItem and getViewModel read them back, while the abstract
 * setters leave storing and rebinding to the concrete subclass.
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

import app.approval.ApprovalSummaryLegacy;
import app.callbacks.ResultListener;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;

/**
 * Abstract binding for the profile item layout (LeaveItemBinding binds it); a concrete subclass
 * implements setItem and setViewModel.
 */
public abstract class ProfileBinding extends ViewDataBinding {
    /**
     * The after-change summary rows (leave_content_layout).
     */
    @NonNull
    public final LinearLayout remainingContainer;

    /**
     * The before-change summary rows (leave_detail_layout).
     */
    @NonNull
    public final LinearLayout usedContainer;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final IProfileView photo;

    @NonNull
    public final IOTextView title;

    @NonNull
    public final IOTextView description;

    @NonNull
    public final IOTextView subTitle;

    @NonNull
    public final IOTextView subDescription;

    @NonNull
    public final IOTextView message;

    /**
     * Nine views arrive in a fixed order. The five IOTextView parameters can be swapped without a
     * compile error, so callers must keep this order.
     */
    public ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout remainingContainer, LinearLayout usedContainer, ConstraintLayout mainLayout, IProfileView photo, IOTextView title, IOTextView description, IOTextView subTitle, IOTextView subDescription, IOTextView message) {
        super(_bindingComponent, _root, _localFieldCount);
        this.remainingContainer = remainingContainer;
        this.usedContainer = usedContainer;
        this.mainLayout = mainLayout;
        this.photo = photo;
        this.title = title;
        this.description = description;
        this.subTitle = subTitle;
        this.subDescription = subDescription;
        this.message = message;
    }

    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                         boolean attachToRoot) {
        // The default component is discarded, and a null component is passed to the four-argument
        // overload.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                         boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if item_profile yields a binding of another type.
        return (ProfileBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.item_profile, root, attachToRoot, component);
    }



    @androidx.databinding.Bindable
    protected app.approval.ApprovalSummaryLegacy mItem;

    public abstract void setItem(@androidx.annotation.Nullable app.approval.ApprovalSummaryLegacy item);

    @androidx.annotation.Nullable
    public app.approval.ApprovalSummaryLegacy getItem() {
        return mItem;
    }

    @androidx.databinding.Bindable
    protected app.callbacks.ResultListener mViewModel;

    public abstract void setViewModel(@androidx.annotation.Nullable app.callbacks.ResultListener viewModel);

    @androidx.annotation.Nullable
    public app.callbacks.ResultListener getViewModel() {
        return mViewModel;
    }
}
