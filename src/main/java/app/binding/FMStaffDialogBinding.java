/*
 * Binds a staff dialog screen to an FMDataViewModel. setViewModel stores the model, and
 * executeBindings reads ten observable sources from it (nine LiveData and one MutableStateFlow),
 * registers each one as a numbered local field, and pushes its value into texts, visibility
 * toggles, the search input and the recycler list. When a source emits, onFieldChange maps its
 * field number to a single dirty bit, and the next executeBindings pass refreshes only the views
 * tied to that bit. Three click listeners reach the model's handlers through onClick by source id,
 * and contentCallback writes search edits back into the model's search flow.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import kotlinx.coroutines.flow.MutableStateFlow;
import me.obteno.io.architecture.fm.staff.dialog.FMDataViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public class FMStaffDialogBinding extends FmStaffDialogBinding implements ClickListeners.ClickHandler {

    public final ConstraintLayout rootContainer;

    /**
     * Shows the view model's spannable text (bit 0x100), not the header text, which goes to title.
     */
    public final IOTextView headerTitleView;

    /**
     * Receives only the footer click listener; the footer text source is written into emptyText
     * instead.
     */
    public final IOTextView footerView;

    public final ImageView backButton;

    /**
     * Built with source id 3 and attached to footerView through a debounced adapter.
     */
    public final View.OnClickListener footerClickListener;

    /**
     * Source id 2, attached to backButton.
     */
    public final View.OnClickListener backClickListener;

    public final ImageView clearButton;

    /**
     * Source id 1, attached to the image view in executeBindings; clearButton itself only gets a
     * visibility toggle.
     */
    public final View.OnClickListener clearClickListener;

    /**
     * Its text comes from the subtitle source (0x20) and its visibility from the enabled source
     * (0x40).
     */
    public final IOTextView subtitleView;

    /**
     * Shows the tag text source (bit 0x2).
     */
    public final IOTextView inputTextView;

    // One bit per observed field (0x1..0x200); 0x400: view model changed, 0x800: full rebind
    public long mDirtyFlags;

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps six layout ids to binding slots 13 to 18; mapBindings fills the lower slots from the
     * views' binding tags.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sub_toolbar, 13);
        sViewsWithIds.put(R.id.app_bar, 14);
        sViewsWithIds.put(R.id.content_frame, 15);
        sViewsWithIds.put(R.id.scroll_view, 16);
        sViewsWithIds.put(R.id.dialog_image, 17);
        sViewsWithIds.put(R.id.dialog_label, 18);
    }

    public FMStaffDialogBinding(DataBindingComponent bindingComponent, View root) {
        // 19 slots in total, matching the highest index, 18, used in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public FMStaffDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 10 reserves one observer slot per source, numbered 0 to 9 in onFieldChange;
        // the listed slots feed the superclass fields in that class's parameter order.
        super(bindingComponent, root, 10, (AppBarLayout) bindings[14], (IOTextView) bindings[2], (NestedScrollView) bindings[16], (ImageView) bindings[6], (IOEditText) bindings[5], (ImageView) bindings[17], (LinearLayout) bindings[4], (IOTextView) bindings[11], (IRecyclerView) bindings[8], (IOSubToolBarV2View) bindings[13], (IOTextView) bindings[18], (FrameLayout) bindings[15]);
        // invalidateAll overwrites this right away and leaves only the full-rebind bit set.
        this.mDirtyFlags = -1L;
        // Clears the view tags that mapBindings used to find these views.
        title.setTag(null);
        image.setTag(null);
        searchInput.setTag(null);
        container.setTag(null);
        this.rootContainer = (ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);
        headerTitleView = (IOTextView) bindings[1];
        headerTitleView.setTag(null);
        subtitleView = (IOTextView) bindings[10];
        subtitleView.setTag(null);
        footerView = (IOTextView) bindings[12];
        footerView.setTag(null);
        inputTextView = (IOTextView) bindings[3];
        inputTextView.setTag(null);
        backButton = (ImageView) bindings[7];
        backButton.setTag(null);
        clearButton = (ImageView) bindings[9];
        clearButton.setTag(null);
        emptyText.setTag(null);
        recycler.setTag(null);
        setRootTag(root);
        // The ids given here match the cases in onClick: 1 is clear, 2 is back, 3 is footer.
        backClickListener = new ClickListeners(this, 2);
        footerClickListener = new ClickListeners(this, 3);
        clearClickListener = new ClickListeners(this, 1);
        // Only schedules the first binding pass; views are not filled until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x800 is set, but it is part of every mask in executeBindings, so all sources
            // are re-read and the one-time listener setup also runs.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including bits from source changes that arrived after the
            // last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 54 is the id of the view model variable; any other id returns false so the caller knows
        // it was not consumed.
        if (54 == variableId) {
            setViewModel((FMDataViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(FMDataViewModel ViewModel) {
        // There is no equality check, so setting the same model again still marks 0x400 and
        // schedules a rebind.
        this.fmViewModel = ViewModel;
        synchronized (this) {
            // 0x400 is part of every source's mask, so the next pass re-fetches each source from
            // the new model and moves its observer registration there; with a null model each
            // registration is dropped and values fall back to null or false.
            mDirtyFlags |= 0x400L;
        }
        // Notifies listeners of this binding's own property 54 before scheduling the rebind.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the number passed to the registration calls in executeBindings, so 0 to
        // 9 here must stay in step with those calls and with the bit each handler sets.
        switch (localFieldId) {
            case 0:
                return onChangeHeaderText((LiveData) object, fieldId);
            case 1:
                return onChangeTagText((LiveData) object, fieldId);
            case 2:
                return onChangeContainerVisible((LiveData) object, fieldId);
            case 3:
                return onChangeItems((LiveData) object, fieldId);
            case 4:
                return onChangeFooterText((LiveData) object, fieldId);
            case 5:
                return onChangeSubtitleText((LiveData) object, fieldId);
            case 6:
                return onChangeEnabled((LiveData) object, fieldId);
            case 7:
                // Field 7 is the only MutableStateFlow; every other field is a LiveData.
                return onChangeSearchText((MutableStateFlow) object, fieldId);
            case 8:
                return onChangeSpannableText((LiveData) object, fieldId);
            case 9:
                return onChangeEmptyFlag((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeaderText(LiveData HeaderText, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks a bit; any other id returns false and
        // nothing is scheduled. The handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1, tested by mask 0xc01 in executeBindings, updates title.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTagText(LiveData TagText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2 updates inputTextView.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeContainerVisible(LiveData ContainerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x4 drives the container's visibility.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItems(LiveData Items, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x8 resubmits the recycler list.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFooterText(LiveData FooterText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x10 updates the text of emptyText.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSubtitleText(LiveData SubtitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x20 updates the text of subtitleView.
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeEnabled(LiveData Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x40 toggles both subtitleView and clearButton.
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSearchText(MutableStateFlow SearchText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x80 rewrites the search input; it also fires after contentCallback pushes
                // an edit into the flow.
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSpannableText(LiveData SpannableText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x100 updates headerTitleView.
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeEmptyFlag(LiveData EmptyFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x200 toggles the visibility of emptyText; combined with 0x400 and 0x800 it
                // gives the mask 0xe00.
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // In every case, a click while no view model is set does nothing.
        switch (sourceId) {
            case 1: {
                FMDataViewModel viewModel = this.fmViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Source 1 comes from the image view.
                    viewModel.onClearClick();
                }
                break;
            }
            case 2: {
                FMDataViewModel viewModel = this.fmViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onBackClick();
                }
                break;
            }
            case 3: {
                FMDataViewModel viewModel = this.fmViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onFooterClick();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and resets the flags under the lock, so a source that changes while
        // views are being updated sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every source in this pass comes from the same model.
        FMDataViewModel viewModel = this.fmViewModel;
        // These defaults stay in place when a source is skipped or null: null for texts and the
        // list, false for booleans.
        java.lang.String viewModelHeaderTextValue = null;
        java.lang.String viewModelTagTextValue = null;
        boolean viewModelContainerVisibleValueBooleanValue = false;
        ArrayList viewModelItemsValue = null;
        java.lang.String viewModelFooterTextValue = null;
        java.lang.String viewModelSubtitleTextValue = null;
        boolean viewModelEnabledValueBooleanValue = false;
        java.lang.String viewModelSearchTextValue = null;
        SpannableString viewModelSpannableTextValue = null;
        boolean viewModelEmptyFlagValueBooleanValue = false;

        // 0xfff covers all twelve bits, so this only guards the whole fetch phase.
        if ((dirtyFlags & 0xfffL) != 0) {
            // Each source is fetched when its own bit, 0x400 or 0x800 is set. For example, a
            // header text emission sets 0x1; 0x1 & 0xc01 is non-zero while 0x1 & 0xc02 is zero, so
            // only this block and the title setter run.
            if ((dirtyFlags & 0xc01L) != 0) {
                LiveData viewModelHeaderText = null;
                if (viewModel != null) {
                    viewModelHeaderText = viewModel.getHeaderText();
                }
                // Called even when the source is null, which drops the old observer; otherwise it
                // ties this LiveData to field 0 so its changes reach onChangeHeaderText.
                updateLiveDataRegistration(0, viewModelHeaderText);
                if (viewModelHeaderText != null) {
                    viewModelHeaderTextValue = (java.lang.String) viewModelHeaderText.getValue();
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                LiveData viewModelTagText = null;
                if (viewModel != null) {
                    viewModelTagText = viewModel.getTagText();
                }
                updateLiveDataRegistration(1, viewModelTagText);
                if (viewModelTagText != null) {
                    viewModelTagTextValue = (java.lang.String) viewModelTagText.getValue();
                }
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                LiveData viewModelContainerVisible = null;
                if (viewModel != null) {
                    viewModelContainerVisible = viewModel.getContainerVisible();
                }
                updateLiveDataRegistration(2, viewModelContainerVisible);
                // safeUnbox turns a null source or a null Boolean into false, so the adapter gets
                // false until the source holds true.
                viewModelContainerVisibleValueBooleanValue = safeUnbox(viewModelContainerVisible != null ? (Boolean) viewModelContainerVisible.getValue() : null);
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                LiveData viewModelItems = null;
                if (viewModel != null) {
                    viewModelItems = viewModel.getItems();
                }
                updateLiveDataRegistration(3, viewModelItems);
                if (viewModelItems != null) {
                    viewModelItemsValue = (ArrayList) viewModelItems.getValue();
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                LiveData viewModelFooterText = null;
                if (viewModel != null) {
                    viewModelFooterText = viewModel.getFooterText();
                }
                updateLiveDataRegistration(4, viewModelFooterText);
                if (viewModelFooterText != null) {
                    viewModelFooterTextValue = (java.lang.String) viewModelFooterText.getValue();
                }
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                LiveData viewModelSubtitleText = null;
                if (viewModel != null) {
                    viewModelSubtitleText = viewModel.getSubtitleText();
                }
                updateLiveDataRegistration(5, viewModelSubtitleText);
                if (viewModelSubtitleText != null) {
                    viewModelSubtitleTextValue = (java.lang.String) viewModelSubtitleText.getValue();
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                LiveData viewModelEnabled = null;
                if (viewModel != null) {
                    viewModelEnabled = viewModel.getEnabled();
                }
                updateLiveDataRegistration(6, viewModelEnabled);
                viewModelEnabledValueBooleanValue = safeUnbox(viewModelEnabled != null ? (Boolean) viewModelEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                MutableStateFlow viewModelSearchText = null;
                if (viewModel != null) {
                    viewModelSearchText = viewModel.getSearchText();
                }
                // Registers the flow under field 7 through the flow helper, because
                // updateLiveDataRegistration only handles LiveData.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 7, viewModelSearchText);
                if (viewModelSearchText != null) {
                    viewModelSearchTextValue = (java.lang.String) viewModelSearchText.getValue();
                }
            }
            // Mask 0xd00 is 0x100 plus the two shared bits 0x400 and 0x800.
            if ((dirtyFlags & 0xd00L) != 0) {
                LiveData viewModelSpannableText = null;
                if (viewModel != null) {
                    viewModelSpannableText = viewModel.getSpannableText();
                }
                updateLiveDataRegistration(8, viewModelSpannableText);
                if (viewModelSpannableText != null) {
                    viewModelSpannableTextValue = (SpannableString) viewModelSpannableText.getValue();
                }
            }
            if ((dirtyFlags & 0xe00L) != 0) {
                LiveData viewModelEmptyFlag = null;
                if (viewModel != null) {
                    viewModelEmptyFlag = viewModel.getEmptyFlag();
                }
                updateLiveDataRegistration(9, viewModelEmptyFlag);
                viewModelEmptyFlagValueBooleanValue = safeUnbox(viewModelEmptyFlag != null ? (Boolean) viewModelEmptyFlag.getValue() : null);
            }
        }
        // Each setter uses the same mask as its fetch, so a view is written only in a pass that
        // also computed its value; a skipped default is never applied.
        if ((dirtyFlags & 0xc01L) != 0) {
            TextViewBindingAdapter.setText(title, viewModelHeaderTextValue);
        }
        // Runs only on a full rebind, so listeners and the inverse text watcher are attached once
        // per invalidateAll rather than on every change.
        if ((dirtyFlags & 0x800L) != 0) {
            image.setOnClickListener(clearClickListener);
            // Attaches contentCallback as the after-change hook of searchInput, so user edits flow
            // back to the model's search flow.
            TextViewBindingAdapter.setTextWatcher(searchInput, null, null, null, contentCallback);
            ViewBindingAdaptersKt.setDebouncedClickListener(footerView, footerClickListener);
            backButton.setOnClickListener(backClickListener);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            // After contentCallback stores typed text, the flow emits and this line writes the
            // same text back; TextViewBindingAdapter.setText skips the write when the content is
            // unchanged, which stops the loop there.
            TextViewBindingAdapter.setText(searchInput, viewModelSearchTextValue);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(container, viewModelContainerVisibleValueBooleanValue);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            // headerTitleView gets the spannable source, while title above gets the plain header
            // text.
            TextViewBindingAdapter.setText(headerTitleView, viewModelSpannableTextValue);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            TextViewBindingAdapter.setText(subtitleView, viewModelSubtitleTextValue);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            // One enabled value drives both views.
            ViewBindingAdaptersKt.setVisibleOrGone(subtitleView, viewModelEnabledValueBooleanValue);
            ViewBindingAdaptersKt.setVisibleOrGone(clearButton, viewModelEnabledValueBooleanValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            TextViewBindingAdapter.setText(inputTextView, viewModelTagTextValue);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            // emptyText takes its text from the footer source (0x10) and its visibility from the
            // empty flag source (0x200), under separate bits.
            TextViewBindingAdapter.setText(emptyText, viewModelFooterTextValue);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(emptyText, viewModelEmptyFlagValueBooleanValue);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            // Submits null when the model or its items source is null.
            ViewBindingAdaptersKt.submitListItems(recycler, viewModelItemsValue);
        }
    }

    // Writes the edited search text back into the view model.
    public InverseBindingListener contentCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text of searchInput as a String.
            java.lang.String revertedToStringMethod = TextViewBindingAdapter.getTextString(searchInput);
            MutableStateFlow viewModelSearchText = null;
            FMDataViewModel viewModel = fmViewModel;
            boolean viewModelJavaLangObjectNull = false;

            // With no model or no flow, the edit is not stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelSearchText = viewModel.getSearchText();

                if (viewModelSearchText != null) {
                    // Pushes the edit into the flow; the emission comes back through field 7 as
                    // bit 0x80.
                    viewModelSearchText.setValue(revertedToStringMethod);
                }
            }
        }
    };
}
