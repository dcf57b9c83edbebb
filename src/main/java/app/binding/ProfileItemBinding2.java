/*
 * Drives one approval row from an ApprovalSummary item and a ResultListener. setItem and
 * setViewModel store their variable, set their bit and request a rebind, and executeBindings
 * applies the item's values to the views. The listener is not used while binding. The single click
 * listener, attached to the profile view on the first pass, reads both variables at click time and
 * passes the request user to onResult.
 */
package app.binding;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.approval.ApprovalSummary;
import app.callbacks.ResultListener;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;

/**
 * Binds an ApprovalSummary to a profile row: the leave type, the applicant's header (shown when the
 * summary shows the request user: profile, name, group), the schedule, request date and detail
 * texts in the title colour, and the promotion badge (the highlighted background unless the
 * request is cancelled). Bits are: 0 data model, 1 view model, 2 initial binding.
 */
public class ProfileItemBinding2 extends ProfileItemBinding implements ClickListeners.ClickHandler {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 11 of the 12-slot bindings array is found by this id and passed to the base as its
        // last view.
        sViewsWithIds.put(R.id.profileLabel, 11);
    }

    /**
     * The root is at slot 0, the name at 1, the status at 9 and the detail at 10. The base holds
     * the other eight views.
     */
    public final LinearLayout mRoot;
    public final IOTextView mNameView;
    public final IOTextView mDetailView;
    public final IOTextView mStatusView;

    // Listeners
    public final View.OnClickListener mCallback;

    // bit 0: data model, bit 1: view model, bit 2: initial binding
    public long mDirtyFlags = -1L;

    public ProfileItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public ProfileItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts the slots to the base's views in the base constructor's order and clears each
        // bound view's tag. It then creates the listener before invalidateAll, so the first pass
        // can attach it.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[2]
                , (IProfileView) bindings[3]
                , (IOTextView) bindings[8]
                , (ConstraintLayout) bindings[6]
                , (IOTextView) bindings[7]
                , (IOTextView) bindings[5]
                , (IOTextView) bindings[4]
                , (IOTextView) bindings[11]
        );
        this.root.setTag(null);
        this.profileView.setTag(null);
        this.nameText.setTag(null);
        this.container.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mNameView = (IOTextView) bindings[1];
        this.mNameView.setTag(null);
        this.mDetailView = (IOTextView) bindings[10];
        this.mDetailView.setTag(null);
        this.mStatusView = (IOTextView) bindings[9];
        this.mStatusView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields are tracked, because the local field count is 0.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 25 is the item and id 27 the listener. Other ids return false, and a value of the
        // wrong type fails its cast.
        switch (variableId) {
            case 25: {
                setItem((ApprovalSummary) variable);
                return true;
            }

            case 27: {
                setViewModel((ResultListener) variable);
                return true;
            }
        }

        return false;
    }

    @Override
    public void setItem( ApprovalSummary dataModel ) {
        this.mItem = dataModel;
        // Bit 0x1 is set under the lock that executeBindings uses to take the flags, so the next
        // pass picks the change up.
        synchronized( this ) {
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(25);
        super.requestRebind();

    }

    @Override
    public void setViewModel( ResultListener viewModel ) {
        this.mViewModel = viewModel;
        // No mask in executeBindings covers bit 0x2, so a new listener changes no view and is only
        // read when the profile view is clicked.
        synchronized( this ) {
            mDirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(27);
        super.requestRebind();

    }

    @Override
    public final void onClick(int sourceId, View view) {
        // sourceId is not checked, because only one listener exists. Nothing happens unless both
        // the listener and the item are set.
        ApprovalSummary dataModel1 = this.mItem;
        ResultListener viewModel1 = this.mViewModel;

        if ( (viewModel1 != null) && (dataModel1 != null) ) {
            viewModel1.onResult(dataModel1.getRequestUser());
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared together under the lock, so bits set during this pass wait
        // for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ApprovalSummary dataModelRef = this.mItem;
        // Mask 5 covers the item bit 0x1 and the initial-binding bit 0x4.
        long dataModelDirty = dirtyFlags & 5L;
        boolean headerVisible = false;
        String name = null;
        boolean badgeVisible;
        UserLegacy requestUser;
        CharSequence detail;
        Drawable badgeBackground;
        String status;
        int color;
        String comment;
        String date;
        String time;
        if (dataModelDirty != 0L) {
            boolean highlighted;
            int colorRes;
            if (dataModelRef != null) {
                // The badge counts as highlighted when the request is not cancelled. A null item
                // counts as not highlighted, so it gets bgNormal, and its visibility flag is
                // false.
                highlighted = !dataModelRef.isCancelled();
                headerVisible = dataModelRef.getShowRequestUser();
                badgeVisible = dataModelRef.isPromoted();
                requestUser = dataModelRef.getRequestUser();
                colorRes = dataModelRef.getTitleRes();
                name = dataModelRef.getLeaveTypeName();
                detail = dataModelRef.getDetailText();
                date = dataModelRef.getScheduleText();
                time = dataModelRef.getRequestText();
                comment = dataModelRef.getRequestGroup();
                status = dataModelRef.getRequestName();
            } else {
                highlighted = false;
                badgeVisible = false;
                colorRes = 0;
                status = null;
                requestUser = null;
                name = null;
                detail = null;
                date = null;
                time = null;
                comment = null;
                headerVisible = false;
            }
            if (dataModelDirty != 0L) {
                dirtyFlags |= highlighted ? 16L : 8L;
            }
            badgeBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(nameText.getContext(), highlighted ? R.drawable.bgHighlighted : R.drawable.bgNormal);
            // With a null model colorRes is 0, and the color stays 0 without a lookup.
            // The status color from colorRes is shared by the detail, status, badge and comment
            // text.
            color = colorRes != 0 ? ContextCompat.getColor(getRoot().getContext(), colorRes) : 0;
        } else {
            // Placeholders for passes without an item change. Every view write below sits under
            // the same mask, so they are never applied.
            color = 0;
            badgeVisible = false;
            date = null;
            time = null;
            status = null;
            requestUser = null;
            badgeBackground = null;
            comment = null;
            detail = null;
        }
        if ((5L & dirtyFlags) != 0L) {
            // Runs for item changes and for the initial pass. The name view gets the leave type
            // name and the status view the request name. The comment container and textView1 get
            // the request group, and textView2 and textView3 get the schedule text and the request
            // text.
            ViewBindingAdaptersKt.setVisibleOrGone(this.root, headerVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mNameView, name);
            mDetailView.setTextColor(color);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mDetailView, detail);
            mStatusView.setTextColor(color);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mStatusView, status);
            ViewBindingAdaptersKt.setProfileFromUserLegacy(profileView, requestUser);
            nameText.setTextColor(color);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(nameText, badgeBackground);
            ViewBindingAdaptersKt.setVisibleOrGone(nameText, badgeVisible);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(container, comment);
            textView1.setTextColor(color);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textView1, comment);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(textView1, comment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textView2, date);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textView3, time);
        }
        // The listener is attached to the profile view once, on the initial-binding bit, and a
        // later item change does not reattach it.
        if ((dirtyFlags & 4L) != 0L) {
            profileView.setOnClickListener(mCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized( this ) {
            if( mDirtyFlags != 0 ) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized( this ) {
            // Overwrites the flags with bit 0x4, which matches both mask 5 and mask 4, so every
            // view and the listener are rebound.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
