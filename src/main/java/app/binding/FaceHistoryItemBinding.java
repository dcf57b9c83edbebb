/*
 * Binds one face history row to a FaceData item. setItem stores the item and raises bit 0x1,
 * invalidateAll raises 0x2, and executeBindings turns the item's face data into an avatar image, a
 * formatted date and time, the visibility inputs of two dividers and the footer image. The avatar
 * gets its click listener only on a full rebind; a click reads the current item and passes its
 * face image string to the item's photo callback. executeBindings reads and clears the dirty flags
 * under this object's lock, then works on a local copy.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.datetime.DateTimeUtils;
import androidx.appcompat.content.res.AppCompatResources;
import app.hilt.dialog.FaceHistoryViewModel;

import kotlin.jvm.functions.Function1;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.common.view.IRectProfileView;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.user.FaceHistoryData;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

public class FaceHistoryItemBinding extends ProfileItemBinding3 implements ClickListeners.ClickHandler {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;
    /**
     * Built with ui id 1 and routes avatar clicks to onClick, which does not read the id.
     */
    public final View.OnClickListener clickListener;

    // Full data binding constructor
    public FaceHistoryItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    // Constructor for binding to all widgets referenced in this layout.
    public FaceHistoryItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The parent takes slots in the order 0, 6, 3, 1, 4, 5, 2; the seven slots match the count
        // given to mapBindings.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (IRectProfileView) bindings[6]
                , (View) bindings[3]
                , (View) bindings[1]
                , (IOTextView) bindings[4]
                , (IOTextView) bindings[5]
                , (View) bindings[2]
        );
        this.container.setTag(null);
        this.avatar.setTag(null);
        this.leftDivider.setTag(null);
        this.rightDivider.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerDivider.setTag(null);

        setRootTag(root);
        // listeners
        clickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Variable id 25 is the item; any other id returns false.
        if (25 == variableId) {
            setItem((FaceHistoryViewModel.Item.FaceData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable FaceHistoryViewModel.Item.FaceData Item) {
        this.mItem = Item;
        synchronized (this) {
            // Raises only the item bit, so the avatar listener is not attached again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(final int uiId, final View v) {
        // localize variables for thread safety
        FaceHistoryViewModel.Item.FaceData faceItem = mItem;
        // A null item, callback or face data ends the click without any effect.
        if (faceItem != null) {
            final Function1 onPhotoClick = faceItem.getPhotoClickListener();
            if (onPhotoClick != null) {
                final FaceHistoryData faceData = faceItem.getFaceHistoryData();
                if (faceData != null) {
                    onPhotoClick.invoke(faceData.FACE_IMG);
                }
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        FaceHistoryViewModel.Item.FaceData item = this.mItem;
        // Either bit, 0x1 for the item or 0x2 for a full rebind, forces all values to be
        // recomputed.
        long itemDirty = dirtyFlags & 0x3L;
        // Starts true so that state 0, which skips the reassignment below, keeps it true.
        boolean StateZeroOrTwo = true;
        Drawable imageTintColor = null;
        boolean StateTwo = false;
        int state;
        String FaceImg;
        boolean StateZero;
        String AbsoluteDateText;
        String TimeText;
        boolean DateIsNullOrEmpty;
        boolean TimeIsNullOrEmpty;
        // set dynamic attributes

        if (itemDirty != 0L) {
            DateTimeFormatter timeFormat = DateTimeUtils.TIME_OF_DAY;
            DateTimeFormatter dateFormat = DateTimeUtils.DOT_DATE;
            FaceHistoryData faceData;
            if (item != null) {
                faceData = item.getFaceHistoryData();
            } else {
                faceData = null;
            }
            DateTime mDate;
            if (faceData != null) {
                state = faceData.state;
                mDate = faceData.mDate;
                FaceImg = faceData.FACE_IMG;
            } else {
                // Without face data the state falls back to 0, so a null item shows the same
                // dividers and footer drawable as state 0.
                FaceImg = null;
                mDate = null;
                state = 0;
            }
            StateZero = (state == 0);
            AbsoluteDateText = DateTimeUtils.formatDate(mDate, dateFormat);
            TimeText = DateTimeUtils.formatDate(mDate, timeFormat);
            if (itemDirty != 0L) {
                // Bits 0x4 and 0x40 are raised only for a non-zero state; they gate the state 1
                // and state 2 tests further down.
                dirtyFlags |= StateZero ? 0x88L : 0x44L;
            }
            // A null formatted string is later replaced with the literal text NULL.
            DateIsNullOrEmpty = (AbsoluteDateText == null);
            TimeIsNullOrEmpty = (TimeText == null);
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= DateIsNullOrEmpty ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= TimeIsNullOrEmpty ? 0x200L : 0x100L;
            }
        } else {
            FaceImg = null;
            TimeText = null;
            AbsoluteDateText = null;
            DateIsNullOrEmpty = false;
            state = 0;
            TimeIsNullOrEmpty = false;
            StateZero = false;
        }
        long bindDirty = dirtyFlags & 0x3L;
        if (bindDirty != 0L) {
            if (DateIsNullOrEmpty) {
                AbsoluteDateText = "NULL";
            }
            if (TimeIsNullOrEmpty) {
                TimeText = "NULL";
            }
        } else {
            // With neither bit set the texts stay null, but they are written only under the same
            // mask, so no view changes.
            TimeText = null;
            AbsoluteDateText = null;
        }
        // Example: state 1 raises 0x44, so StateOne is true and StateIsTwo false; with state 0
        // neither test runs and both stay false.
        boolean StateOne = (dirtyFlags & 0x4L) != 0L && state == 1;
        boolean StateIsTwo = (dirtyFlags & 0x40L) != 0L && state == 2;
        if (bindDirty != 0L) {
            // Net result: StateOne is true for states 0 and 1, StateTwo for states 0 and 2. For
            // state 2, StateOne is false and StateTwo true, so the left divider receives true, the
            // right divider false, and the footer uses ic_fb_change.
            if (StateZero) {
                StateOne = true;
            }
            if (!StateZero) {
                StateZeroOrTwo = StateIsTwo;
            }
            if (bindDirty != 0L) {
                dirtyFlags |= StateOne ? 0x800L : 0x400L;
            }
            // Loaded through the footer view's context: ic_fb_change_1 for states 0 and 1,
            // ic_fb_change for any other state.
            imageTintColor = AppCompatResources.getDrawable(footerDivider.getContext(), StateOne ? R.drawable.ic_fb_change_1 : R.drawable.ic_fb_change);
            StateTwo = StateZeroOrTwo;
        } else {
            StateOne = false;
        }
        // set listeners
        if ((dirtyFlags & 0x2L) != 0L) {
            // Attached only on a full rebind; since onClick reads mItem at click time, a new item
            // needs no new listener.
            this.avatar.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            // An item change and a full rebind both push every value; FaceImg is null when the
            // item or its face data is null.
            me.obteno.io.architecture.kotlin.QwaDetailListAdapterKt.setRectProfileImage(this.avatar, FaceImg);
            ViewBindingAdaptersKt.setVisibilityInverted(this.leftDivider, StateTwo);
            ViewBindingAdaptersKt.setVisibilityInverted(this.rightDivider, StateOne);
            TextViewBindingAdapter.setText(this.titleText, AbsoluteDateText);
            TextViewBindingAdapter.setText(this.subtitleText, TimeText);
            ((android.widget.ImageView) this.footerDivider).setImageDrawable(imageTintColor);
        }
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
            mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }
}
