/*
 * Binds a TemplateInfoViewModel to a template info screen by watching five of its LiveData values
 * and pushing them into the text, visibility and click handlers of views held by the
 * FlexTemplateBinding base class. LiveData callbacks, setViewModel and invalidateAll only record
 * pending work as bits in dirtyFlags. executeBindings later snapshots and clears those bits,
 * re-reads only the LiveData whose masks match, and updates the matching views. Clicks on the
 * content layout and the status text return through onClick with source ids 1 and 2. They are
 * forwarded to whatever view model is current at click time.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.common.view.IOViewPager;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.scheduleV3.template.TemplateInfoViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

import res.R;

public class TemplateInfoViewBinding extends FlexTemplateBinding implements ClickListeners.ClickHandler {
    /**
     * Null because this layout has no included sub-layouts for mapBindings to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots 5 to 13 of the bindings array. Slots 0 to 4 have no entry
     * here and are the views whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        TemplateInfoViewBinding.sViewsWithIds.put(R.id.toolbar, 5);
        TemplateInfoViewBinding.sViewsWithIds.put(R.id.app_bar, 6);
        TemplateInfoViewBinding.sViewsWithIds.put(R.id.flexbox, 7);
        TemplateInfoViewBinding.sViewsWithIds.put(R.id.container_layout, 8);
        TemplateInfoViewBinding.sViewsWithIds.put(R.id.header_layout, 9);
        TemplateInfoViewBinding.sViewsWithIds.put(R.id.name_text, 10);
        TemplateInfoViewBinding.sViewsWithIds.put(R.id.description_text, 11);
        TemplateInfoViewBinding.sViewsWithIds.put(R.id.view_pager, 12);
        TemplateInfoViewBinding.sViewsWithIds.put(R.id.icon_image, 13);
    }

    public final LinearLayout rootLayout;
    public final View.OnClickListener firstClickListener;
    public final View.OnClickListener secondClickListener;
    // Pending-change bits: 0x1-0x10 observed LiveData, 0x20 view model, 0x40 full rebind.
    public long dirtyFlags;

    public TemplateInfoViewBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        // Requests 14 slots, indices 0 to 13, so every index read in the other constructor exists.
        // An id missing from the layout leaves its slot null, and the cast passes null through.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, TemplateInfoViewBinding.sIncludes, TemplateInfoViewBinding.sViewsWithIds));
    }

    public TemplateInfoViewBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // The 5 is the number of observable local fields, matching localFieldId 0 to 4 in
        // onFieldChange and the registrations in executeBindings.
        super(bindingComponent, view, 5, (ImageView) bindings[13], (AppBarLayout) bindings[6], (FlexboxLayout) bindings[7], (ConstraintLayout) bindings[2], (LinearLayout) bindings[9], (IOTextView) bindings[1], (LinearLayout) bindings[8], (IOTextView) bindings[4], (IOSubToolBarV2View) bindings[5], (IOTextView) bindings[10], (IOTextView) bindings[11], (IOTextView) bindings[3], (IOViewPager) bindings[12]);
        // Clears the tags that mapBindings used to find the untagged-by-id views, so the views
        // keep no binding markers.
        super.contentLayout.setTag(null);
        super.tagText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        super.statusText.setTag(null);
        super.detailText.setTag(null);
        // -1 sets every bit, but invalidateAll below overwrites it with just 0x40.
        this.dirtyFlags = -1L;
        this.setRootTag(view);
        // The numeric ids here are the sourceId values that onClick switches on: 1 for the content
        // layout and 2 for the status text.
        this.firstClickListener = new ClickListeners(this, 1);
        this.secondClickListener = new ClickListeners(this, 2);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that writers use, so a bit set on another thread is seen.
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing; this loses no work because 0x40 is part of every mask
            // tested in executeBindings, so every block runs.
            this.dirtyFlags = 64L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration: 0 group name, 1 edit
        // button text, 2 edit mode, 3 bookmark message, 4 loading. Unknown ids report no change.
        switch (localFieldId) {
            case 0:
                return this.onFirstLiveDataChanged((LiveData) object, fieldId);
            case 1:
                return this.onSecondLiveDataChanged((LiveData) object, fieldId);
            case 2:
                return this.onThirdLiveDataChanged((LiveData) object, fieldId);
            case 3:
                return this.onFourthLiveDataChanged((LiveData) object, fieldId);
            case 4:
                return this.onFifthLiveDataChanged((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object object) {
        // Only variable id 54 is accepted. The object is cast unchecked, so a value of another
        // type throws ClassCastException.
        if (54 == variableId) {
            this.setViewModel((TemplateInfoViewModel) object);
            return true;
        }
        return false;
    }

    public final boolean onSecondLiveDataChanged(final LiveData data, final int fieldId) {
        // Only fieldId 0 marks the value dirty. Any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onFirstLiveDataChanged(final LiveData data, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onFourthLiveDataChanged(final LiveData data, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onFifthLiveDataChanged(final LiveData data, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onThirdLiveDataChanged(final LiveData data, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(final TemplateInfoViewModel viewModel) {
        // The field is set before the bit so the rebind reads the new model. Bit 0x20 is in every
        // mask, so all five LiveData are fetched again and their registrations are moved off the
        // old model's instances.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void onClick(final int sourceId, final View view) {
        // With no view model set, both cases do nothing, and unknown source ids are ignored.
        switch (sourceId) {
            case 1: {
                final TemplateInfoViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.notifyBookmarkedChanged();
                    break;
                }
                break;
            }
            case 2: {
                final TemplateInfoViewModel viewModel2 = this.mViewModel;
                if (viewModel2 != null) {
                    viewModel2.toggleEditMode();
                    break;
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        String groupNameValue = null;
        boolean editMode = false;
        CharSequence bookmarkMessageValue = null;
        boolean loading = false;
        String editButtonTextValue = null;
        // Taking and zeroing the bits together under the lock means a change that arrives during
        // this pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final TemplateInfoViewModel viewModel = this.mViewModel;
        // 0x7F is the union of all pending bits, so this skips every LiveData read when nothing is
        // dirty.
        if ((0x7FL & dirtyFlags) != 0x0L) {
            // Each mask is 0x40 | 0x20 | one field bit. For example, a change to the edit button
            // text sets 0x2, which matches only 0x62, so just statusText's text is refreshed.
            if ((dirtyFlags & 0x61L) != 0x0L) {
                final LiveData<String> groupName = (viewModel != null) ? viewModel.getGroupName() : null;
                // Passing null when there is no view model removes the observer for slot 0 instead
                // of keeping the old one.
                this.updateLiveDataRegistration(0, groupName);
                if (groupName != null) {
                    groupNameValue = groupName.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0x0L) {
                final LiveData<String> editButtonText = (viewModel != null) ? viewModel.getEditButtonTextLiveData() : null;
                this.updateLiveDataRegistration(1, editButtonText);
                if (editButtonText != null) {
                    editButtonTextValue = editButtonText.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0x0L) {
                final LiveData<Boolean> editModeData = (viewModel != null) ? viewModel.getEditModeData() : null;
                this.updateLiveDataRegistration(2, editModeData);
                if (editModeData != null) {
                    // safeUnbox turns a null value into false, so an unset edit mode hides
                    // statusText through the false branch.
                    editMode = ViewDataBinding.safeUnbox(editModeData.getValue());
                }
            }
            if ((dirtyFlags & 0x68L) != 0x0L) {
                final LiveData<CharSequence> bookmarkMessage = (viewModel != null) ? viewModel.getBookmarkMessageLiveData() : null;
                this.updateLiveDataRegistration(3, bookmarkMessage);
                if (bookmarkMessage != null) {
                    bookmarkMessageValue = bookmarkMessage.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0x0L) {
                final LiveData<Boolean> loadingData = (viewModel != null) ? viewModel.getLoadingData() : null;
                this.updateLiveDataRegistration(4, loadingData);
                if (loadingData != null) {
                    loading = ViewDataBinding.safeUnbox(loadingData.getValue());
                }
            }
        }
        // Listeners are attached only on a full rebind, because they never depend on view model
        // data.
        if ((dirtyFlags & 0x40L) != 0x0L) {
            ViewBindingAdaptersKt.setDebouncedClickListener(super.contentLayout, this.firstClickListener);
            super.statusText.setOnClickListener(this.secondClickListener);
        }
        if ((dirtyFlags & 0x70L) != 0x0L) {
            // Uses the same 0x70 mask as the read above, so loading is only applied when it was
            // actually recomputed.
            ViewBindingAdaptersKt.setVisibleOrGone(super.contentLayout, loading);
        }
        if ((dirtyFlags & 0x61L) != 0x0L) {
            TextViewBindingAdapter.setText(super.tagText, groupNameValue);
        }
        if ((dirtyFlags & 0x62L) != 0x0L) {
            TextViewBindingAdapter.setText(super.statusText, editButtonTextValue);
        }
        if ((dirtyFlags & 0x64L) != 0x0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(super.statusText, editMode);
        }
        if ((dirtyFlags & 0x68L) != 0x0L) {
            TextViewBindingAdapter.setText(super.detailText, bookmarkMessageValue);
        }
    }
}
