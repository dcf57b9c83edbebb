/*
 * Binds an issue solve screen to an IssueSolveViewModel in both directions. Five LiveData values
 * (commentText, subtitle, submitEnabled, title, loadingLive) drive the input field, helperView,
 * actionView's enabled state, titleView and recyclerView's visibility. Edits in inputLayout flow
 * back into commentText through editTextChanged. Setters and LiveData callbacks only set bits in
 * mDirtyFlags under the lock; executeBindings later takes the bits, re-reads the LiveData whose
 * masks match and updates only the views they feed. A click on actionView reaches onClick through
 * saveClickListener, which acts on whatever model is current at click time.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import me.obteno.io.architecture.board.posting.detail.solve.IssueSolveViewModel;
import me.obteno.io.architecture.common.view.IOTextInputLayout;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOAttachViewV2;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public class IssueSolveBinding2 extends app.binding.IssueSolveBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps layout view ids to slots 6 to 14. Slots 0 to 5 are the root and the views that take
        // bound values or listeners.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.scrollView, 7);
        sViewsWithIds.put(R.id.dividerView, 8);
        sViewsWithIds.put(R.id.footer, 9);
        sViewsWithIds.put(R.id.counterView, 10);
        sViewsWithIds.put(R.id.attachImageView, 11);
        sViewsWithIds.put(R.id.editText, 12);
        sViewsWithIds.put(R.id.labelView, 13);
        sViewsWithIds.put(R.id.attachView, 14);
    }
    // views
    public final ConstraintLayout rootLayout;
    // listeners
    public final View.OnClickListener saveClickListener;
    // Inverse Binding Event Handlers
    public InverseBindingListener editTextChanged = new InverseBindingListener() {
        // Runs when inputLayout's text changes and copies that text into the current model's
        // commentText. It does nothing when the model or its LiveData is null. While commentText
        // is observed, setValue marks bit 0x1 through onChangeInput, so the next pass writes the
        // same text back through setInputEditText.
        @Override
        public void onChange() {
            // Inverse of viewModel.commentText
            String commentText = ViewBindingAdaptersKt.getInputEditText(inputLayout);
            // Reads the outer binding's model at each change, so after setViewModel, edits go to
            // the new model.
            IssueSolveViewModel viewModel = IssueSolveBinding2.this.viewModel;
            if (viewModel != null) {
                MutableLiveData commentTextData = viewModel.getCommentText();
                if (commentTextData != null) {
                    commentTextData.setValue(commentText);
                }
            }
        }
    };

    public IssueSolveBinding2(DataBindingComponent bindingComponent, View root) {
        // 15 is the size of the bindings array, one slot for each view index from 0 to 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public IssueSolveBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observable local fields, matching ids 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (IOAttachViewV2) bindings[14]
            , (IOTextView) bindings[4]
            , (IOTextInputLayout) bindings[3]
            , (NestedScrollView) bindings[7]
            , (IOEditText) bindings[12]
            , (ImageView) bindings[11]
            , (IRecyclerView) bindings[5]
            , (IOSubToolBarV2View) bindings[6]
            , (LinearLayout) bindings[9]
            , (IOTextView) bindings[10]
            , (IOTextView) bindings[13]
            , (IOTextView) bindings[2]
            , (IOTextView) bindings[1]
            , (View) bindings[8]
            );
        this.actionView.setTag(null);
        this.inputLayout.setTag(null);
        // Slot 0 is the layout root; it is held here rather than in the parent class.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.helperView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        saveClickListener = new ClickListeners(this, 1);
        // Runs after saveClickListener is created, because the first pass attaches listeners under
        // bit 0x40 and needs a non-null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 lies in every value mask (0x61, 0x62, 0x64, 0x68, 0x70) and is the only bit
                // of the listener mask, so the next pass fills every view and attaches both
                // listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still owes a pass.
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 54 is the variable id of the view model
        if (54 == variableId) {
            setViewModel((IssueSolveViewModel) variable);
        }
        else {
            // Any other id leaves the binding unchanged and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(IssueSolveViewModel ViewModel) {
        // 0x20 lies in every value mask but not in 0x40. All five LiveData are fetched again from
        // the new model and re-registered, while the listeners stay as attached.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow updateLiveDataRegistration below: 0 commentText, 1 subtitle, 2
        // submitEnabled, 3 title, 4 loadingLive. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                // commentText is a MutableLiveData because editTextChanged also writes to it.
                return onChangeInput((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeSubtitle((LiveData) object, fieldId);
            case 2 :
                // Local id 2 is the submit-enabled source, the view model's MediatorLiveData.
                return onChangeEnabled((MediatorLiveData) object, fieldId);
            case 3 :
                return onChangeHint((LiveData) object, fieldId);
            case 4 :
                return onChangeLabel((LiveData) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole value changed
    private boolean onChangeInput(MutableLiveData Input, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 matches only 0x61, so only setInputEditText runs again.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSubtitle(LiveData Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 matches only 0x62, so only helperView is rewritten.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEnabled(MediatorLiveData Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 matches only 0x64, so only actionView's enabled state changes.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHint(LiveData Hint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 matches only 0x68, so only titleView is rewritten.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabel(LiveData Label, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 matches only 0x70, so only recyclerView's visibility is recomputed.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing under one lock keeps changes that arrive during the pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        IssueSolveViewModel viewModel = this.viewModel;
        String title;
        boolean loadingLiveUnboxed;
        SpannableString subtitle;
        boolean enabledUnboxed;
        String input;

        // 0x7f covers all seven bits, so this fails only when nothing is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {
                if ((dirtyFlags & 0x61L) != 0) {
                    LiveData Input0;
                    if (viewModel != null) {
                        // read viewModel.getCommentText()
                        Input0 = viewModel.getCommentText();
                    } else {
                        Input0 = null;
                    }
                    // Registers commentText under local id 0 so its changes return to
                    // onFieldChange as id 0; registering null drops the earlier observation.
                    updateLiveDataRegistration(0, Input0);
                    if (Input0 != null) {
                        // The value must be a String; null when there is no model or no LiveData.
                        input = (String) Input0.getValue();
                    } else {
                        input = null;
                    }
                } else {
                    input = null;
                }
                if ((dirtyFlags & 0x62L) != 0) {
                    LiveData Subtitle3;
                    if (viewModel != null) {
                        // read viewModel.getSubtitle()
                        Subtitle3 = viewModel.getSubtitle();
                    } else {
                        Subtitle3 = null;
                    }
                    updateLiveDataRegistration(1, Subtitle3);
                    if (Subtitle3 != null) {
                        // The subtitle value must be a SpannableString; any other CharSequence
                        // fails this cast.
                        subtitle = (SpannableString) Subtitle3.getValue();
                    } else {
                        subtitle = null;
                    }
                } else {
                    subtitle = null;
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    LiveData Enabled2;
                    if (viewModel != null) {
                        // read viewModel.getSubmitEnabled()
                        Enabled2 = viewModel.getSubmitEnabled();
                    } else {
                        Enabled2 = null;
                    }
                    updateLiveDataRegistration(2, Enabled2);
                    // safeUnbox maps a missing LiveData or a null value to false, so actionView
                    // stays disabled until submitEnabled holds true.
                    enabledUnboxed = ViewDataBinding.safeUnbox(Enabled2 != null ? (Boolean) Enabled2.getValue() : null);
                } else {
                    // The false default is never used, since actionView is only updated under the
                    // same 0x64 mask.
                    enabledUnboxed = false;
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    LiveData Hint4;
                    if (viewModel != null) {
                        // read viewModel.getTitle()
                        Hint4 = viewModel.getTitle();
                    } else {
                        Hint4 = null;
                    }
                    updateLiveDataRegistration(3, Hint4);
                    if (Hint4 != null) {
                        title = (String) Hint4.getValue();
                    } else {
                        title = null;
                    }
                } else {
                    title = null;
                }
                if ((dirtyFlags & 0x70L) != 0) {
                    LiveData LoadingLive;
                    if (viewModel != null) {
                        // read viewModel.getLoadingLive()
                        LoadingLive = viewModel.getLoadingLive();
                    } else {
                        LoadingLive = null;
                    }
                    updateLiveDataRegistration(4, LoadingLive);
                    // A missing loadingLive or null value gives false to setVisibleOrGone.
                    loadingLiveUnboxed = ViewDataBinding.safeUnbox(LoadingLive != null ? (Boolean) LoadingLive.getValue() : null);
                } else {
                    loadingLiveUnboxed = false;
                }
        } else {
            // Only gives the locals values; no later mask can match when the outer test fails.
            loadingLiveUnboxed = false;
            enabledUnboxed = false;
            input = null;
            subtitle = null;
            title = null;
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.actionView.setEnabled(enabledUnboxed);
        }
        // The listeners are attached only on a full invalidate, not when the view model changes.
        // The click handler reads the view model when it fires, so it still reaches the current model.
        if ((dirtyFlags & 0x40L) != 0) {
            this.actionView.setOnClickListener(saveClickListener);
            // Passes the same editTextChanged instance on every full pass, the one created with
            // this object.
            ViewBindingAdaptersKt.setInputTextInverseListener(this.inputLayout, editTextChanged);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Writes commentText into inputLayout; null when the model or the LiveData is missing.
            ViewBindingAdaptersKt.setInputEditText(this.inputLayout, input);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // The mention list shows while a mention search runs (loadingLive), and hides on reset.
            ViewBindingAdaptersKt.setVisibleOrGone(this.recyclerView, loadingLiveUnboxed);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // helperView shows the subtitle spans, or null when none is set.
            TextViewBindingAdapter.setText(this.helperView, subtitle);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // titleView shows the title string, or null when none is set.
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
    /**
     * Ignores sourceId, because saveClickListener is the only listener built with this handler. It
     * calls clearResult on the model current at click time, and a click before any model is set
     * does nothing.
     */
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        IssueSolveViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.clearResult();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.commentText
        flag 1 (0x2L): viewModel.subtitle
        flag 2 (0x4L): viewModel.submitEnabled
        flag 3 (0x8L): viewModel.title
        flag 4 (0x10L): viewModel.loadingLive
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
