/*
 * Binds a device (IMEIData) card and a ResultListener (profile) to a card showing a formatted
 * registration date, a profile image and a formatted collected value. Setters set bit 0x1 for imei
 * or 0x2 for profile and request a rebind. executeBindings consumes the bits and refreshes the
 * views when imei or a full rebind is pending. Two click listeners, attached on the full rebind,
 * send either the whole record or its registering user id to the handler.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.datetime.DateTimeUtils;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.fm.IMEIData;
import me.obteno.io.scheduleV2.view.IProfileView;
import app.text.AppUtils;

public class DeviceCardBinding extends IMEIProfileBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null means no view is located by id alone; all five views are found through their binding
     * tags.
     */
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 imei, 0x2 profile and 0x4 full rebind. The field starts at -1 until invalidateAll
     * sets 0x4.
     */
    public long dirtyFlags = -1;

    // views
    public final ConstraintLayout rootLayout;

    // listeners
    public final View.OnClickListener mClickListener1;
    public final View.OnClickListener mClickListener2;

    public DeviceCardBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public DeviceCardBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Slots 0, 3, 2 and 4 feed the parent's card, name, avatar and date views, and slot 1 is
        // kept here as rootLayout.
        super(dataBindingComponent, root, 0
                , (CardView) bindings[0]
                , (IOTextView) bindings[3]
                , (IProfileView) bindings[2]
                , (IOTextView) bindings[4]
        );
        cardView.setTag(null);
        nameView.setTag(null);
        avatarView.setTag(null);
        rootLayout = (ConstraintLayout) bindings[1];
        rootLayout.setTag(null);
        dateView.setTag(null);
        setRootTag(root);
        // Source id 1 is attached to rootLayout and id 2 to avatarView; onClick switches on these
        // ids.
        mClickListener1 = new ClickListeners(this, 1);
        mClickListener2 = new ClickListeners(this, 2);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 25 and 27 pick imei and profile; any other id returns false.
        if (25 == variableId) {
            setImei((IMEIData) variable);
        } else if (27 == variableId) {
            setProfile((app.callbacks.ResultListener) variable);
        } else {
            return false;
        }

        return true;
    }

    @Override
    public void setImei(IMEIData variable) {
        this.imei = variable;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setProfile(app.callbacks.ResultListener variable) {
        this.profile = variable;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and cleared under the lock, so setters running during the pass
            // mark the next one.
            this.dirtyFlags = 0;
        }
        final IMEIData imei = this.imei;
        String countValue = null;
        String openDate = null;
        String maxSpeed = null;
        String profileUrl1 = null;
        String openDate1 = null;

        // Mask 0x5 means imei or full. With a null imei, all three raw strings stay null before
        // being formatted.
        if ((dirtyFlags & 0x5L) != 0) {

            if (imei != null) {
                profileUrl1 = imei.REG_USER_IMG;
                maxSpeed = imei.COLLECT_VAL;
                openDate1 = imei.REG_DT;
            }

            // Data conversions
            countValue = AppUtils.formatNumberString(maxSpeed);
            // Formats the raw REG_DT string with the dot-date, weekday and minute pattern
            // constant.
            openDate = DateTimeUtils.formatLocalizedDateTime(openDate1, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // binding adapters
            TextViewBindingAdapter.setText(nameView, openDate);
            // Visibility follows the raw strings, not the formatted ones. For example, nameView
            // shows formatted text but hides when REG_DT is empty.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(nameView, openDate1);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(avatarView, profileUrl1);
            ViewBindingAdaptersKt.setProfileImageString(avatarView, profileUrl1);
            TextViewBindingAdapter.setText(dateView, countValue);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(dateView, maxSpeed);
        }
        // Listeners are set only on the full rebind, because onClick reads the current variables
        // itself.
        if ((dirtyFlags & 0x4L) != 0) {
            // setting click listeners
            avatarView.setOnClickListener(mClickListener2);
            rootLayout.setOnClickListener(mClickListener1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full rebind replaces any pending single-variable bits.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View callbackArg0) {
        final IMEIData imei = this.imei;
        final app.callbacks.ResultListener handler = this.profile;

        switch (sourceId) {
            case 1: {
                if (handler != null) {
                    // Source 1 passes the whole record even when it is null; only the handler is
                    // checked.
                    handler.onResult(imei);
                }
                break;
            }
            case 2: {
                if (handler != null && imei != null) {
                    // Source 2 passes REG_USER_ID and needs both handler and imei to be set.
                    handler.onResult(imei.REG_USER_ID);
                }
                break;
            }
        }
    }
}
