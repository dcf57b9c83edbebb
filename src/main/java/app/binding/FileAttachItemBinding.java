/*
 * Keeps a file-attach row in step with an AttachState, whose three LiveData values (empty, full,
 * count text) enable the add and clear buttons, set the file container's visibility and fill the
 * count text. setState or a LiveData change sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the lock and refreshes only the views
 * whose bits are set. Bits 0x1, 0x2 and 0x4 follow the three LiveData, 0x8 a new state object and
 * 0x10 a full refresh, so a new state rereads every value from it.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import me.obteno.io.architecture.common.view.file.IOFileAttachView;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;

public class FileAttachItemBinding extends FileAttachItemBinding2  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final ConstraintLayout mContainer;
    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll replaces it with the
     * full-refresh bit alone.
     */
    public long mDirtyFlags = -1L;

    public FileAttachItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a five-slot array from the layout's marked views, and the other
        // constructor casts them by slot, 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public FileAttachItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData fields this binding can observe, matching the local ids
        // 0 to 2 used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]
                , (IOTextView) bindings[2]
                , (LinearLayout) bindings[4]
        );
        // Clearing the tags drops the layout markers that mapBindings used to find these views.
        this.addButton.setTag(null);
        this.clearButton.setTag(null);
        this.countText.setTag(null);
        this.fileContainer.setTag(null);
        this.mContainer = (ConstraintLayout) bindings[0];
        this.mContainer.setTag(null);

        setRootTag(root);
        // invalidate all
        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                // Any nonzero bit means some view still shows an outdated value; once
                // executeBindings clears the flags this returns false until the next change.
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs: bit 0x10 alone appears in every mask executeBindings
                // tests, so every value is reread and every view set.
                mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration: 0 empty, 1 full, 2 count
        // text; any other id is declined.
        switch (localFieldId) {
            case 0 :
                return onChangeEmpty((LiveData) object,
                        fieldId);
            case 1 :
                return onChangeFull((LiveData) object,
                        fieldId);
            case 2 :
                return onChangeCountText((LiveData) object,
                        fieldId);
        }
        return false;
    }

    public final boolean onChangeEmpty(LiveData AttachStateEmpty,
                                       int fieldId) {
            // Only field id 0, a change of the LiveData's own value, marks the bit; returning true
            // tells the base class a rebind is needed.
            if (fieldId == 0) {
                synchronized(this) {
                        this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
    }
    public final boolean onChangeFull(LiveData AttachStateFull,
                                      int fieldId) {
            // Same rule as onChangeEmpty, but bit 0x2 refreshes only the add button.
            if (fieldId == 0) {
                synchronized(this) {
                        this.mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
    }
    private boolean onChangeCountText(LiveData AttachStateCountText,
                                      int fieldId) {
            // Bit 0x4 refreshes only the count text.
            if (fieldId == 0) {
                synchronized(this) {
                        this.mDirtyFlags |= 0x4L;
                }
                return true;
            }
            return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 54 is taken; any other id returns false so the caller knows this layout
        // has no such variable.
        switch(variableId) {
            case 54 :
                setState((IOFileAttachView.AttachState) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setState(IOFileAttachView.AttachState AttachState) {
        this.mState = AttachState;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one synchronized block means a change arriving
            // while views are being set marks a fresh bit and gets its own pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IOFileAttachView.AttachState attachState = this.mState;
        boolean attachStateNotFull = false;
        String flag = null;
        boolean attachStateEmpty;
        boolean attachStateNotEmpty;

            // Example: with only bit 0x2 set (full changed), 0x19 and 0x1c both miss, so only the
            // full LiveData is read and only the add button is updated below.
            if ((dirtyFlags & 0x1fL) != 0) {

                    if ((dirtyFlags & 0x19L) != 0) {
                        // read attachState.Empty
                        LiveData attachStateEmptyData = attachState != null ? attachState.getEmpty() : null;
                        // Registering under id 0 points the observer at this LiveData instance, so
                        // a later value change comes back through onFieldChange with id 0.
                        updateLiveDataRegistration(0, attachStateEmptyData);
                        // A null state, LiveData or value unboxes to false, so empty is false and
                        // not-empty true, and the clear button gets true.
                        attachStateEmpty = ViewDataBinding.safeUnbox(attachStateEmptyData != null ? (Boolean) attachStateEmptyData.getValue() : null);
                        attachStateNotEmpty = ViewDataBinding.safeUnbox(!attachStateEmpty);
                    } else {
                        attachStateEmpty = false;
                        attachStateNotEmpty = false;
                    }

                    if ((dirtyFlags & 0x1aL) != 0) {
                        // read attachState.Full
                        LiveData attachStateFull = attachState != null ? attachState.getFull() : null;
                        updateLiveDataRegistration(1, attachStateFull);
                        // A missing Full value also counts as not full, so the add button gets
                        // true.
                        attachStateNotFull = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(attachStateFull != null ? (Boolean) attachStateFull.getValue() : null));
                    }

                    if ((dirtyFlags & 0x1cL) != 0) {
                        // read attachState.CountText
                        LiveData attachStateCountText = attachState != null ? attachState.getCountText() : null;
                        updateLiveDataRegistration(2, attachStateCountText);
                        // Without a LiveData the text stays null and the count view is set to
                        // null.
                        if (attachStateCountText != null) {
                            flag = (String) attachStateCountText.getValue();
                        }
                    }
            } else {
                attachStateEmpty = false;
                attachStateNotEmpty = false;
            }

            if ((dirtyFlags & 0x1aL) != 0) {
                ViewBindingAdaptersKt.setImageViewEnabled(this.addButton, attachStateNotFull);
            }

            if ((dirtyFlags & 0x19L) != 0) {
                ViewBindingAdaptersKt.setImageViewEnabled(this.clearButton, attachStateNotEmpty);
                ViewBindingAdaptersKt.setVisibilityInverted(this.fileContainer, attachStateEmpty);
            }

            if ((dirtyFlags & 0x1cL) != 0) {
                TextViewBindingAdapter.setText(this.countText, flag);
            }
    }
}
