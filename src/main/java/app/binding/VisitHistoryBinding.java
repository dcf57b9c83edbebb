/*
 * Abstract binding for a visit history item. It holds five text views and a profile view, plus two
 * variables: a view model and the visit data. Each variable has an abstract setter that a subclass
 * implements. The three-argument inflate passes DataBindingUtil.getDefaultComponent() as the
 * component, where the other helpers in this package pass null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.obteno.io.architecture.place.detail.sub.PlaceDetailVisitHistoryViewModel;
import me.obteno.io.net.data.PlaceInfoVisitHistoryData;

public abstract class VisitHistoryBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final me.obteno.io.custom.view.IOTextView mTitleView;
    @NonNull
    public final me.obteno.io.custom.view.IOTextView mDateView;
    @NonNull
    public final me.obteno.io.custom.view.IOTextView mAddressView;
    @NonNull
    public final me.obteno.io.custom.view.IOTextView mPhoneView;
    @NonNull
    public final me.obteno.io.custom.view.IOTextView mTimeView;
    @NonNull
    public final me.obteno.io.scheduleV2.view.IProfileView mProfileView;
    /**
     * Both variables are public and non-final, start null, and are not assigned in this class.
     */
    public PlaceDetailVisitHistoryViewModel mViewModel;
    public PlaceInfoVisitHistoryData mVisitHistory;

    /**
     * All six view references are set once, and localFieldCount is passed on unchanged.
     */
    public VisitHistoryBinding(Object bindingComponent, View root, int localFieldCount
        , me.obteno.io.custom.view.IOTextView TitleView
        , me.obteno.io.custom.view.IOTextView DateView
        , me.obteno.io.custom.view.IOTextView AddressView
        , me.obteno.io.custom.view.IOTextView PhoneView
        , me.obteno.io.custom.view.IOTextView TimeView
        , me.obteno.io.scheduleV2.view.IProfileView ProfileView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mTitleView = TitleView;
        this.mDateView = DateView;
        this.mAddressView = AddressView;
        this.mPhoneView = PhoneView;
        this.mTimeView = TimeView;
        this.mProfileView = ProfileView;
    }
    @NonNull
    public static VisitHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is passed through here rather than discarded.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    public static VisitHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout params for the item.
        return (VisitHistoryBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.visit_history_item, root, attachToRoot, bindingComponent);
    }
    /**
     * A subclass decides which dirty bit this sets and which views it updates.
     */
    public abstract void setVisitHistory(@Nullable PlaceInfoVisitHistoryData VisitHistory);

    public abstract void setViewModel(@Nullable PlaceDetailVisitHistoryViewModel ViewModel);

}
