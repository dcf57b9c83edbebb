/*
 * Binds a PhotoDetailViewModel to a photo detail layout: eleven LiveData values from the model
 * feed text views, the visibility of several views, a rounded image load and a profile view. Each
 * LiveData is observed under its own slot 0–10, and a change in slot n sets bit 1 << n of
 * mDirtyFlags. Setting the model sets 0x800, and invalidateAll sets 0x1000. Callbacks only set
 * bits under the instance lock. executeBindings takes and clears the mask, re-reads only the slots
 * whose bit (or 0x800/0x1000) is set, and writes just the views tied to them. One value can feed
 * several views: getRetailerName, for example, feeds footerText, noteText and actionLayout.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.lifecycle.LiveData;

public class PhotoPageBinding extends PlacePhotoBinding {

    // views
    public final android.widget.LinearLayout rootLayout;
    /**
     * Slot 7 (getRetailerLogo): both its visibility call and its rounded image load take that
     * string.
     */
    public final android.widget.ImageView avatarImage;

    /**
     * Shows getTypeName (slot 2).
     */
    public final me.obteno.io.custom.view.IOTextView countText;
    /**
     * Shows getEmpId (slot 1) and also receives the same value through setVisibleIfNotEmpty.
     */
    public final me.obteno.io.custom.view.IOTextView labelText;
    /**
     * Shows getPosition (slot 6) and also receives the same value through setVisibleIfNotEmpty.
     */
    public final me.obteno.io.custom.view.IOTextView summaryText;
    /**
     * Shows getGroup (slot 10).
     */
    public final me.obteno.io.custom.view.IOTextView detailText;

    /**
     * Shows getWorkplaceName (slot 5).
     */
    public final me.obteno.io.custom.view.IOTextView subtitleText;
    /**
     * Shows getAddress (slot 0).
     */
    public final me.obteno.io.custom.view.IOTextView captionText;
    /**
     * Shows getRegDate (slot 8).
     */
    public final me.obteno.io.custom.view.IOTextView titleText;
    /**
     * Shows getUserName (slot 3).
     */
    public final me.obteno.io.custom.view.IOTextView dateText;

    /**
     * Never given text here; only getRetailerName (slot 9) is passed to setVisibleIfNotEmpty for
     * it.
     */
    public final me.obteno.io.custom.view.IOTextView noteText;
    /**
     * Shows getRetailerName (slot 9).
     */
    public final me.obteno.io.custom.view.IOTextView footerText;
    /**
     * Like noteText, it is only handed getRetailerName through setVisibleIfNotEmpty.
     */
    public final android.widget.LinearLayout actionLayout;

    /**
     * Thirteen meaningful bits: 0x1–0x400 for LiveData slots 0–10, 0x800 for the model and 0x1000
     * for full invalidation. Starts at -1, so pending bindings read true until the constructor's
     * invalidateAll sets 0x1000.
     */
    public long mDirtyFlags = -1;
    /**
     * No included layouts to resolve.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 14 and 15 are located by view id; the remaining slots of the 16 are found by binding
     * tag, and the constructor's casts must match both.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(
            R.id.subToolbar,
            14);
        sViewsWithIds.put(
            R.id.mapView,
            15);
    }

    /**
     * Builds the 16-slot view array (indexes 0–15) and delegates to the casting constructor.
     */
    public PhotoPageBinding(final androidx.databinding.DataBindingComponent component, final View root) {
        this(
            component,
                root,
            androidx.databinding.ViewDataBinding.mapBindings(component, root, 16, sIncludes, sViewsWithIds));
    }

    public PhotoPageBinding(
            final androidx.databinding.DataBindingComponent component,
            final View root,
            final Object[] objects) {
        // 11 is the count of LiveData registration slots, matching ids 0–10 in onFieldChange.
        // Slots 15, 9 and 14 are handed to the superclass; a view of the wrong type at any slot
        // throws ClassCastException.
        super(component,
            root,
            11,
            (me.obteno.io.architecture.common.view.IOMapViewV2) objects[15],
            (me.obteno.io.scheduleV2.view.IProfileView) objects[9],
            (me.obteno.io.custom.view.IOSubToolBarV2View) objects[14]);
        // Each view is taken from its slot and has its binding tag cleared, so no marker stays on
        // the view.
        this.rootLayout = (android.widget.LinearLayout) objects[0];
        this.rootLayout.setTag(null);
        this.countText = (me.obteno.io.custom.view.IOTextView) objects[1];
        this.countText.setTag(null);
        this.labelText = (me.obteno.io.custom.view.IOTextView) objects[12];
        this.labelText.setTag(null);
        this.summaryText = (me.obteno.io.custom.view.IOTextView) objects[13];
        this.summaryText.setTag(null);
        this.detailText = (me.obteno.io.custom.view.IOTextView) objects[11];
        this.detailText.setTag(null);
        this.subtitleText = (me.obteno.io.custom.view.IOTextView) objects[3];
        this.subtitleText.setTag(null);
        this.captionText = (me.obteno.io.custom.view.IOTextView) objects[4];
        this.captionText.setTag(null);
        this.titleText = (me.obteno.io.custom.view.IOTextView) objects[2];
        this.titleText.setTag(null);
        this.dateText = (me.obteno.io.custom.view.IOTextView) objects[10];
        this.dateText.setTag(null);
        this.noteText = (me.obteno.io.custom.view.IOTextView) objects[5];
        this.noteText.setTag(null);
        this.actionLayout = (android.widget.LinearLayout) objects[6];
        this.actionLayout.setTag(null);
        this.avatarImage = (android.widget.ImageView) objects[7];
        this.avatarImage.setTag(null);
        this.footerText = (me.obteno.io.custom.view.IOTextView) objects[8];
        this.footerText.setTag(null);
        // profile is the inherited view from slot 9 and gets the same tag clearing.
        this.profile.setTag(null);
        // Marks the root, then schedules the first full bind through invalidateAll.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x1000, which every read and write mask below includes, so the next pass refreshes
     * all eleven values and every view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {

            mDirtyFlags = 0x1000L;
        }

        requestRebind();
    }

    /**
     * Nonzero means executeBindings has pending work; reading under the lock sees bits set by
     * other threads.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            if (mDirtyFlags != 0) {
                return true;
            }

        }
        return false;
    }

    /**
     * Only id 54 is recognised; others return false. A non-PhotoDetailViewModel object throws on
     * the cast.
     */
    @Override
    public boolean setVariable(final int variableId, final Object object) {
        boolean variableSet = true;

        if (54 == variableId) {
            setPhotoPage((me.obteno.io.architecture.place.photo.page.PhotoDetailViewModel) object);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * 0x800 is in every mask, so a new model, or null, makes the next pass re-read all eleven
     * LiveData and re-register each slot against it; with null, every view is bound to null.
     */
    public void setPhotoPage(final me.obteno.io.architecture.place.photo.page.PhotoDetailViewModel photoPage) {

        this.photoPage = photoPage;

        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }

        // Announces variable 54 changed, then schedules executeBindings.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    /**
     * Dispatches by slot; each handler sets bit 1 << slot (slot 8 gives 0x100, slot 10 gives
     * 0x400). Every slot 0–10 has one case despite the order; other slots return false and trigger
     * no rebind.
     */
    @Override
    public boolean onFieldChange(
            final int localFieldId,
            final Object object,
            final int fieldId) {

        switch (localFieldId) {

            case 0:
                return onLabelChanged((LiveData) object, fieldId);

            case 1:
                return onSubtitleChanged((LiveData) object, fieldId);

            case 2:
                return onDateChanged((LiveData) object, fieldId);

            case 8:
                return onCaptionChanged((LiveData) object, fieldId);

            case 10:
                return onSummaryChanged((LiveData) object, fieldId);

            case 3:
                return onCountChanged((LiveData) object, fieldId);

            case 4:
                return onOwnerChanged((LiveData) object, fieldId);

            case 9:
                return onFooterChanged((LiveData) object, fieldId);

            case 7:
                return onImageChanged((LiveData) object, fieldId);

            case 6:
                return onStatusChanged((LiveData) object, fieldId);

            case 5:
                return onNoteChanged((LiveData) object, fieldId);

            default:
                return false;
        }
    }

    /**
     * Slot 10, bit 0x400, for getGroup shown in detailText. Only field id 0 marks a change;
     * returning true asks the base binding to rebind.
     */
    public final boolean onSummaryChanged(final LiveData object, final int fieldId) {

        if(fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }

            return true;
        }
        return false;
    }

    /**
     * Slot 3, bit 0x8, for getUserName shown in dateText.
     */
    public final boolean onCountChanged(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, bit 0x20, for getWorkplaceName shown in subtitleText.
     */
    public final boolean onNoteChanged(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0, bit 0x1, for getAddress shown in captionText.
     */
    public final boolean onLabelChanged(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, bit 0x4, for getTypeName shown in countText.
     */
    private boolean onDateChanged(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 4L;
            }

            return true;
        }
        return false;
    }

    /**
     * Slot 4, bit 0x10, for getUserInfo fed to the profile view.
     */
    private boolean onOwnerChanged(LiveData object, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }

            return true;
        }
        return false;
    }

    /**
     * Slot 1, bit 0x2, for getEmpId shown in labelText.
     */
    public final boolean onSubtitleChanged(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100, for getRegDate shown in titleText.
     */
    private boolean onCaptionChanged(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40, for getPosition shown in summaryText.
     */
    public final boolean onStatusChanged(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80, for getRetailerLogo used by avatarImage.
     */
    private boolean onImageChanged(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9, bit 0x200, for getRetailerName used by footerText, noteText and actionLayout.
     */
    public final boolean onFooterChanged(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the mask in one locked step, so a change during view writes gets its own
     * later pass. Every mask is 0x1800 plus one slot bit; for example, 0x1a00 = 0x1000|0x800|0x200
     * for slot 9. A lone LiveData change therefore touches one slot, while a model change or full
     * invalidation touches all of them.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String note = null;
        me.obteno.io.architecture.place.photo.page.PhotoDetailViewModel photoPage = this.photoPage;
        java.lang.String labelValue = null;
        String subtitle = null;
        java.lang.String summaryValue = null;
        java.lang.String mFooterValue = null;
        java.lang.String mDateValue = null;
        me.obteno.io.shared.user.UserLegacy owner = null;
        java.lang.String value = null;
        java.lang.String caption = null;
        java.lang.String address = null;
        java.lang.String imageValue = null;

        // 0x1fff is all thirteen bits; with none set, nothing is read or written.
        if ((dirtyFlags & 0x1fffL) != 0) {

            if ((dirtyFlags & 0x1801L) != 0) {

                // A null model yields null here, which leaves slot 0 with nothing registered and
                // the address bound as null.
                androidx.lifecycle.LiveData<java.lang.String> address__bind = photoPage != null ? photoPage.getAddress() : null;
                updateLiveDataRegistration(0, address__bind);


                if (address__bind != null) {
                    address = (java.lang.String) address__bind.getValue();
                }
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                androidx.lifecycle.LiveData<java.lang.String> label__bind = photoPage != null ? photoPage.getEmpId() : null;
                updateLiveDataRegistration(1, label__bind);


                if (label__bind != null) {
                    labelValue = (java.lang.String) label__bind.getValue();
                }
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                androidx.lifecycle.LiveData<java.lang.String> caption__bind = photoPage != null ? photoPage.getTypeName() : null;
                updateLiveDataRegistration(2, caption__bind);


                if (caption__bind != null) {
                    caption = (java.lang.String) caption__bind.getValue();
                }
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                androidx.lifecycle.LiveData<java.lang.String> date__bind = photoPage != null ? photoPage.getUserName() : null;
                updateLiveDataRegistration(3, date__bind);


                if (date__bind != null) {
                    value = (java.lang.String) date__bind.getValue();
                }
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                androidx.lifecycle.LiveData<java.lang.Object> owner__bind = photoPage != null ? photoPage.getUserInfo() : null;
                updateLiveDataRegistration(4, owner__bind);


                if (owner__bind != null) {
                    // The value is cast to UserLegacy; any other non-null type stored in this
                    // LiveData throws ClassCastException here.
                    owner = (me.obteno.io.shared.user.UserLegacy) owner__bind.getValue();
                }
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                androidx.lifecycle.LiveData<java.lang.String> subtitle__bind = photoPage != null ? photoPage.getWorkplaceName() : null;
                updateLiveDataRegistration(5, subtitle__bind);


                if (subtitle__bind != null) {
                    subtitle = (java.lang.String) subtitle__bind.getValue();
                }
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                androidx.lifecycle.LiveData<java.lang.String> summary__bind = photoPage != null ? photoPage.getPosition() : null;
                updateLiveDataRegistration(6, summary__bind);


                if (summary__bind != null) {
                    summaryValue = (java.lang.String) summary__bind.getValue();
                }
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                androidx.lifecycle.LiveData<java.lang.String> image__bind = photoPage != null ? photoPage.getRetailerLogo() : null;
                updateLiveDataRegistration(7, image__bind);


                if (image__bind != null) {
                    imageValue = (java.lang.String) image__bind.getValue();
                }
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                androidx.lifecycle.LiveData<java.lang.String> mDate = photoPage != null ? photoPage.getRegDate() : null;
                updateLiveDataRegistration(8, mDate);


                if (mDate != null) {
                    mDateValue = (java.lang.String) mDate.getValue();
                }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {

                androidx.lifecycle.LiveData<java.lang.String> mNote = photoPage != null ? photoPage.getRetailerName() : null;
                updateLiveDataRegistration(9, mNote);


                if (mNote != null) {
                    note = (java.lang.String) mNote.getValue();
                }
            }
            if ((dirtyFlags & 0x1c00L) != 0) {

                androidx.lifecycle.LiveData<java.lang.String> mFooter = photoPage != null ? photoPage.getGroup() : null;
                updateLiveDataRegistration(10, mFooter);


                if (mFooter != null) {
                    mFooterValue = (java.lang.String) mFooter.getValue();
                }
            }
        }
        // Each view is written only under the same mask its value was read under, so every local
        // used here was filled in this pass; values whose block did not run stay null and are not
        // written.
        if ((dirtyFlags & 0x1804L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, caption);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, value);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, mFooterValue);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, note);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, labelValue);
            // Text and visibility both follow the employee id string, in that order.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.labelText, labelValue);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, summaryValue);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.summaryText, summaryValue);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, address);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, mDateValue);
        }
        // getRetailerName sets footerText's text but only the visibility of noteText and
        // actionLayout; all three refresh together on bit 0x200.
        if ((dirtyFlags & 0x1a00L) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.noteText, note);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.actionLayout, note);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            // Visibility and the rounded load both receive the logo string, which may be null.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.avatarImage, imageValue);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.loadImageRounded(this.avatarImage, imageValue);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            // The profile view is filled from the UserLegacy, which is null when the model or its
            // LiveData is absent.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setProfileFromUserLegacy(this.profile, owner);
        }
    }
}
