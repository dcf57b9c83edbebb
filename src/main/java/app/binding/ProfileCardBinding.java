/*
 * Fills an approval status card from an ApprovalStatusLegacy and forwards a tap on the profile
 * view to a ResultListener. setStatus marks bit 0x1, setFeature bit 0x2, and the constructor's
 * invalidateAll sets bit 0x4. executeBindings reads the status getters once when bit 0x1 or 0x4 is
 * set, pushes the colour, message, date, status text and approval user into the views, and
 * attaches the click callback only on the full refresh. The listener is read at click time, so
 * changing it needs no view update.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.approval.ApprovalStatusLegacy;
import app.callbacks.ResultListener;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;

public class ProfileCardBinding extends ProfileCardBinding6 implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout mContainer;
    public final ImageView mAvatarView;
    public final IOTextView mNameView;
    public final View.OnClickListener mClickCallback;
    public long mDirtyFlags = -1L;

    public ProfileCardBinding(DataBindingComponent bindingComponent, View root) {
        // Seven view slots, 0 to 6, which the other constructor casts by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ProfileCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero LiveData fields: the card observes nothing, so views change only through the two
        // setters or invalidateAll.
        super(bindingComponent, root, 0
                , (IProfileView) bindings[2]
                , (CardView) bindings[1]
                , (IOTextView) bindings[4]
                , (IOTextView) bindings[5]
        );
        this.profileView.setTag(null);
        this.card.setTag(null);
        this.mContainer = (LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mAvatarView = (ImageView) bindings[3];
        this.mAvatarView.setTag(null);
        this.mNameView = (IOTextView) bindings[6];
        this.mNameView.setTag(null);
        this.nameText.setTag(null);
        this.roleText.setTag(null);

        setRootTag(root);
        // listeners
        mClickCallback = new ClickListeners(this, 1);
        // invalidate all
        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x4 alone drives both the listener attach and, through mask 0x5, the status
                // values.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed LiveData there is nothing to map, so every change notice is declined.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // 25 sets the status and 27 the listener; any other id returns false.
            case 25 :
                setStatus((ApprovalStatusLegacy) variable);
                return true;
            case 27 :
                setFeature((ResultListener) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setStatus(ApprovalStatusLegacy Status) {
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setFeature(ResultListener Listener) {
        this.mFeature = Listener;
        synchronized(this) {
            // Bit 0x2 matches no mask in executeBindings, so this rebind touches no view; onClick
            // picks up the new listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ApprovalStatusLegacy status = this.mStatus;
        UserLegacy statusApprovalUser = null;
        boolean statusApprovalUserJavaLangObjectNull = false;
        String statusMessageText;
        String statusDate;
        String statusStatusText;
        int statusStatusColorRes;
        boolean statusApprovalUserNotNull;

            // 0x5 is the status bit or the full-refresh bit.
            if ((dirtyFlags & 0x5L) != 0) {
                if (status != null) {
                    statusStatusColorRes = status.getStatusColorRes();
                    statusMessageText = status.getMessageText();
                    statusDate = status.getDate();
                    statusApprovalUser = status.getApprovalUser();
                    statusStatusText = status.getStatusText();
                } else {
                    // A null status gives null texts, colour 0 and a null approval user, so the
                    // views get the values for the no-user case.
                    statusMessageText = null;
                    statusDate = null;
                    statusStatusText = null;
                    statusStatusColorRes = 0;
                }
                // read status.ApprovalUser == null
                statusApprovalUserJavaLangObjectNull = statusApprovalUser == null;
                // read status.ApprovalUser != null
                statusApprovalUserNotNull = statusApprovalUser != null;
            } else {
                statusMessageText = null;
                statusDate = null;
                statusStatusText = null;
                statusStatusColorRes = 0;
                statusApprovalUserNotNull = false;
            }

            if ((dirtyFlags & 0x4L) != 0) {
                // Attached only on a full refresh, which the constructor triggers, because the
                // callback object never changes.
                this.profileView.setOnClickListener(mClickCallback);
            }

            if ((dirtyFlags & 0x5L) != 0) {
                ViewBindingAdaptersKt.setVisibilityInverted(this.profileView, statusApprovalUserJavaLangObjectNull);
                ViewBindingAdaptersKt.setProfileFromUserLegacy(this.profileView, statusApprovalUser);
                this.card.setCardBackgroundColor(statusStatusColorRes);
                ViewBindingAdaptersKt.setVisibilityInverted(this.mAvatarView, statusApprovalUserNotNull);
                TextViewBindingAdapter.setText(this.mNameView, statusMessageText);
                // The message and date views get both their text and setVisibleIfNotEmpty from the
                // same string; the status text view only gets text.
                ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.mNameView, statusMessageText);
                TextViewBindingAdapter.setText(this.nameText, statusDate);
                ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.nameText, statusDate);
                TextViewBindingAdapter.setText(this.roleText, statusStatusText);
            }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        ApprovalStatusLegacy status = this.mStatus;
        ResultListener listener = this.mFeature;

        // Both must be set; the approval user handed on may still be null.
        if (listener != null && status != null) {
            listener.onResult(status.getApprovalUser());
        }
    }
}
