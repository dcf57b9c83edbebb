package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.R;
import androidx.core.content.ContextCompat;
import app.resources2.StringIds;
import app.text.AppUtils;
import me.obteno.io.architecture.todo.leader.TodoCreateViewModel;
import me.obteno.io.architecture.todo.leader.create.TodoCreateBaseViewModel;
import me.obteno.io.architecture.todo.leader.create.TodoCreateSettingViewModel;
import me.obteno.io.architecture.todo.leader.util.TodoFormState;

/**
 * Unchecked warnings are silenced for the casts in onFieldChange from the untyped observed object
 * to typed LiveData.
 */
@SuppressWarnings("unchecked")
public class TodoCreateBinding3 extends TodoCreateTitleBinding  implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views without binding expressions are found by id and placed at slots 10–18; together
        // with the tagged views at 0–9 this fills the 19 slots requested in the constructor.
        sViewsWithIds.put(R.id.divider, 10);
        sViewsWithIds.put(R.id.labelOne, 11);
        sViewsWithIds.put(R.id.iconOne, 12);
        sViewsWithIds.put(R.id.iconTwo, 13);
        sViewsWithIds.put(R.id.iconThree, 14);
        sViewsWithIds.put(R.id.rowTwo, 15);
        sViewsWithIds.put(R.id.labelThree, 16);
        sViewsWithIds.put(R.id.imageAttach, 17);
        sViewsWithIds.put(R.id.fileAttach, 18);
    }

    /**
     * These views are declared here rather than in the superclass, and they are assigned from
     * their slots in the constructor.
     */
    public final android.widget.FrameLayout rootLayout;
    public final Group groupLayout;
    public final me.obteno.io.custom.view.IOEditText titleEdit;
    public final me.obteno.io.custom.view.IOEditText descEdit;
    public final android.widget.LinearLayout attachLayout;
    public final me.obteno.io.custom.view.IOTextView previewText;

    // listeners
    public final View.OnClickListener fileAttachClickListener;
    public final View.OnClickListener imageAttachClickListener;
    public final View.OnClickListener previewClickListener;

    @Override
    public final void onClick(int id, View v) {
        // The ids come from the ClickListeners built in the constructor: 3 from previewText, 2
        // from titleText and 1 from subtitle. An unknown id or a null createController does
        // nothing.
        switch(id) {
            case 3: {
                final TodoCreateSettingViewModel vm = createController;
                if (null != vm) {
                    vm.onTitleClick();
                }
                return;
            }
            case 2: {
                final TodoCreateSettingViewModel vm = createController;
                if (null != vm) {
                    vm.toggleVisibility();
                }
                return;
            }
            case 1: {
                final TodoCreateSettingViewModel vm = createController;
                if (null != vm) {
                    vm.onChildEditClick();
                }
                return;
            }
        }
    }

    // listener
    public InverseBindingListener titleAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The text goes into viewModel's form state; if the model, the form state or the
            // LiveData is null, the edit is dropped.
            final String tmp0 = TextViewBindingAdapter.getTextString(titleEdit);

            final TodoCreateViewModel vm0 = viewModel;
            if (null != vm0) {
                final TodoFormState tmp1 = vm0.getAttachments();
                if (null != tmp1) {
                    final MutableLiveData<String> tmp2 = tmp1.getTitle();

                    if (null != tmp2) {
                        tmp2.setValue(tmp0);
                    }
                }
            }
        }
    };// listener
    public InverseBindingListener descAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The description follows a longer chain, createController → parent view model → form
            // state → contents, than the one executeBindings reads it through. A null at any link
            // drops the edit.
            final String tmp0 = TextViewBindingAdapter.getTextString(descEdit);

            final TodoCreateBaseViewModel vm0 = createController;
            if (null != vm0) {
                final TodoCreateViewModel tmp1 = vm0.getParentViewModel();
                if (null != tmp1) {
                    final TodoFormState tmp2 = tmp1.getAttachments();
                    if (null != tmp2) {
                        final MutableLiveData<String> tmp3 = tmp2.getContents();

                        if (null != tmp3) {
                            tmp3.setValue(tmp0);
                        }
                    }
                }
            }
        }
    };

    // dirty flag
    public long dirtyFlags = -1L;

    public TodoCreateBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public TodoCreateBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven observed local fields, ids 0–6. Each argument's slot index must match the position
        // mapBindings assigned, or the cast fails at runtime.
        super(bindingComponent, root, 7
                , (me.obteno.io.architecture.common.view.file.IOFileAttachView) bindings[18]
                , (me.obteno.io.custom.view.IOTextView) bindings[5]
                , (me.obteno.io.architecture.common.view.image.JaldeRiaAttachView) bindings[17]
                , (me.obteno.io.custom.view.IOTextView) bindings[3]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[15]
                , (android.view.View) bindings[10]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[14]
                , (me.obteno.io.custom.view.IOTextView) bindings[11]
                , (me.obteno.io.custom.view.IOTextView) bindings[16]
                , (me.obteno.io.custom.view.IOTextView) bindings[2]
        );
        // The binding tags are cleared once each view has been resolved, leaving the tags free.
        titleText.setTag(null);

        subtitle.setTag(null);

        rowOne.setTag(null);

        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.groupLayout = (androidx.constraintlayout.widget.Group) bindings[1];
        this.groupLayout.setTag(null);
        this.titleEdit = (me.obteno.io.custom.view.IOEditText) bindings[4];
        this.titleEdit.setTag(null);
        this.descEdit = (me.obteno.io.custom.view.IOEditText) bindings[7];
        this.descEdit.setTag(null);
        this.attachLayout = (android.widget.LinearLayout) bindings[8];
        this.attachLayout.setTag(null);
        this.previewText = (me.obteno.io.custom.view.IOTextView) bindings[9];
        this.previewText.setTag(null);
        labelThree.setTag(null);

        // Stores this binding on the root so that a lookup from the root view returns this
        // instance.
        setRootTag(root);

        // listeners
        imageAttachClickListener = new ClickListeners(this, 2);
        // Each listener passes its id back to onClick, which is how a single handler serves three
        // views.
        fileAttachClickListener = new ClickListeners(this, 1);
        previewClickListener = new ClickListeners(this, 3);
        // invalidate all
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock: a change that arrives during this pass sets its bit again
        // and is bound on the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final TodoCreateViewModel vm = viewModel;
        final TodoCreateSettingViewModel model = createController;

        SpannableString titleTemplateVal = null;
        boolean isVisible = false;
        TextWatcher titleTextTextWatcher = null;
        String headerTextVal = null;
        boolean isSubmitEnabled = false;
        String descTextTextValue = null;
        Drawable visibleImageView = null;
        String titleTextTextValue2 = null;
        String categoryTitleVal = null;
        boolean showGroup = false;

        // Bits: 1 category, 2 visibility, 4 step restored, 8 title, 16 submit enabled, 32
        // description, 64 header, 128 viewModel replaced, 256 createController replaced, 512 full
        // invalidate. 652 is 512|128|8|4, the values read through viewModel.
        if ((dirtyFlags & 652L) != 0) {
            // Example: a step-restored change sets only bit 4; 4 & 644 is non-zero while 4 & 648
            // is zero, so the title is not reread.
            if ((dirtyFlags & 644L) != 0) {
                // read
                final LiveData<java.lang.Boolean> stepRestoredLive = (null != vm ? vm.getStepRestoredLive() : null);
                // update
                updateLiveDataRegistration(2, stepRestoredLive);
                final java.lang.Boolean tmp0 = (null != stepRestoredLive ? (java.lang.Boolean) stepRestoredLive.getValue() : null);
                // A null Boolean unboxes to false.
                showGroup = ViewDataBinding.safeUnbox(tmp0);
            }
            if ((dirtyFlags & 648L) != 0) {
                // read
                final TodoFormState attachments = (null != vm ? vm.getAttachments() : null);
                final LiveData<String> title = (null != attachments ? attachments.getTitle() : null);
                // update
                updateLiveDataRegistration(3, title);
                final String tmp1 = (null != title ? (String) title.getValue() : null);
                titleTextTextValue2 = tmp1;
            }
        }
        // The bold header label does not depend on any model, so it is built only on the full
        // pass.
        if ((dirtyFlags & 512L) != 0) {

            final SpannableString cache0 = AppUtils.boldStringRes(R.string.headerLabel);
            titleTemplateVal = cache0;
        }
        // 883 is 512|256|64|32|16|2|1, every value read through createController.
        if ((dirtyFlags & 883L) != 0) {
            if ((dirtyFlags & 769L) != 0) {
                // read
                final LiveData<String> categoryTitle = (null != model ? model.getCategoryTitle() : null);
                // update
                updateLiveDataRegistration(0, categoryTitle);
                final String tmp2 = (null != categoryTitle ? (String) categoryTitle.getValue() : null);
                categoryTitleVal = tmp2;
            }

            if ((dirtyFlags & 770L) != 0) {
                // read
                final LiveData<java.lang.Boolean> visibilityState = (null != model ? model.getVisibilityState() : null);
                // update
                updateLiveDataRegistration(1, visibilityState);
                final java.lang.Boolean tmp3 = (null != visibilityState ? (java.lang.Boolean) visibilityState.getValue() : null);
                // A null visibility state counts as false.
                isVisible = ViewDataBinding.safeUnbox(tmp3);

                // remember which drawable branch was taken
                if ((dirtyFlags & 770L) != 0) {
                    if(isVisible) {
                        dirtyFlags |= 2048L;
                    } else {
                        dirtyFlags |= 1024L;
                    }
                }

                final Context tmp6 = titleText.getContext();
                // Example: isVisible true picks visibleIcon and false picks hiddenIcon; the
                // drawable is loaded with titleText's context.
                final int tmp7 = ((isVisible) ? (R.drawable.visibleIcon) : (R.drawable.hiddenIcon));
                final Drawable cache1 = ContextCompat.getDrawable(tmp6, tmp7);
                visibleImageView = cache1;
            }
            // The watcher is not LiveData, so it is reread only when createController is replaced
            // (256) or on a full pass (512).
            if ((dirtyFlags & 768L) != 0) {
                // read
                final TextWatcher textWatcher = (null != model ? model.getTextWatcher() : null);
                titleTextTextWatcher = textWatcher;
            }

            if ((dirtyFlags & 784L) != 0) {
                // read
                final LiveData<java.lang.Boolean> submitEnabledLive = (null != model ? model.getSubmitEnabled() : null);
                // update
                updateLiveDataRegistration(4, submitEnabledLive);
                final java.lang.Boolean tmp8 = (null != submitEnabledLive ? (java.lang.Boolean) submitEnabledLive.getValue() : null);
                isSubmitEnabled = ViewDataBinding.safeUnbox(tmp8);

            }
            // The description is read through createController's parent, so it depends on bits 256
            // and 32, not on viewModel's bit 128.
            if ((dirtyFlags & 800L) != 0) {
                // read
                final TodoCreateViewModel parentViewModel = (null != model ? model.getParentViewModel() : null);
                final TodoFormState attachments2 = (null != parentViewModel ? parentViewModel.getAttachments() : null);
                final LiveData<String> contents = (null != attachments2 ? attachments2.getContents() : null);
                // update
                updateLiveDataRegistration(5, contents);
                final String tmp11 = (null != contents ? (String) contents.getValue() : null);
                descTextTextValue = tmp11;

            }
            if ((dirtyFlags & 832L) != 0) {
                // read
                final LiveData<String> headerText = (null != model ? model.getHeaderText() : null);
                // update
                updateLiveDataRegistration(6, headerText);
                final String tmp12 = (null != headerText ? (String) headerText.getValue() : null);
                headerTextVal = tmp12;
            }


        }
        // Bit 2 drives two views from the same flag: the end drawable of titleText and the
        // visibility of rowOne.
        if ((dirtyFlags & 770L) != 0) {
            {
                TextViewBindingAdapter.setDrawableEnd(this.titleText, visibleImageView);
            }
            {
                me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.rowOne, isVisible);
            }
        }
        if ((dirtyFlags & 832L) != 0) {
            {
                TextViewBindingAdapter.setText(this.titleText, headerTextVal);
            }
        }
        // The listeners, inverse watchers and bold label are attached only on the full pass,
        // because bit 512 is set only by invalidateAll.
        if ((dirtyFlags & 512L) != 0) {

            {
                me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.titleText, imageAttachClickListener);
                me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.subtitle, fileAttachClickListener);
                {
                    TextViewBindingAdapter.setTextWatcher(titleEdit, null, null, null, titleAttrChanged);
                }
                {
                    TextViewBindingAdapter.setTextWatcher(descEdit, null, null, null, descAttrChanged);
                }
                {
                    me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setViewClickListener(this.previewText, previewClickListener);
                }

                TextViewBindingAdapter.setText(this.labelThree, titleTemplateVal);
            }
        }
        if ((dirtyFlags & 769L) != 0) {
            {
                TextViewBindingAdapter.setText(this.subtitle, categoryTitleVal);
            }
        }
        // Both views follow the step-restored flag, through two different adapters.
        if ((dirtyFlags & 644L) != 0) {

            {
                me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibilityInverted(this.groupLayout, showGroup);
                me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.attachLayout, showGroup);
            }
        }
        // TextViewBindingAdapter.setText skips text that has not changed, so the round trip
        // through titleAttrChanged does not loop or move the cursor.
        if ((dirtyFlags & 648L) != 0) {
            {
                TextViewBindingAdapter.setText(this.titleEdit, titleTextTextValue2);
            }
        }
        // The same model TextWatcher is attached to both the title and the description fields.
        if ((dirtyFlags & 768L) != 0) {

            {
                me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.addEditTextWatcher(this.titleEdit, titleTextTextWatcher);
                me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.addEditTextWatcher(this.descEdit, titleTextTextWatcher);
            }
        }
        if ((dirtyFlags & 800L) != 0) {
            {
                TextViewBindingAdapter.setText(this.descEdit, descTextTextValue);
            }
        }
        // previewText, whose click reaches onTitleClick, is enabled only while the submit-enabled
        // LiveData holds true; null gives false.
        if ((dirtyFlags & 784L) != 0) {

            {
                this.previewText.setEnabled(isSubmitEnabled);
            }
        }
    }

    /**
     * Sets the variable value
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 36 sets viewModel and id 54 sets createController; any other id returns false so that
        // the caller knows it was not consumed.
        if (36 == variableId) {
            setViewModel((TodoCreateViewModel) variable);
            return true;
        } else if (54 == variableId) {
            setModel((TodoCreateSettingViewModel) variable);
            return true;
        }

        return false;
    }

    /**
     * Sets the vm and attempts to bind.
     */
    public void setViewModel(TodoCreateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 128 rereads the step-restored flag and the title, and moves their observers to
            // the new model's LiveData.
            dirtyFlags |= 128;
        }

        notifyPropertyChanged(36);
        super.requestRebind();
    }

    /**
     * Sets the vm and attempts to bind.
     */
    public void setModel(TodoCreateSettingViewModel createController) {
        this.createController = createController;
        synchronized (this) {
            // Bit 256 rereads every value taken from createController, including the description
            // through its parent.
            dirtyFlags |= 256;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match updateLiveDataRegistration: 0 category, 1 visibility, 2 step restored, 3
        // title, 4 submit enabled, 5 description, 6 header. Each handler sets the bit of the same
        // position.
        switch (localFieldId) {
            case 0:
                return onChangeModelHeader((LiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeModelAttachment((LiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeModelVisible((LiveData<java.lang.Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelTitle((MutableLiveData<java.lang.String>) object, fieldId);
            case 4:
                return onChangeModelEnabled((LiveData<java.lang.Boolean>) object, fieldId);
            case 5:
                return onChangeModelDesc((MutableLiveData<java.lang.String>) object, fieldId);
            case 6:
                return onChangeModelFooter((LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelTitle(MutableLiveData<String> viewModelTitle, int fieldId) {
        // LiveData observers report fieldId 0; other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHeader(LiveData<String> modelHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAttachment(LiveData<java.lang.Boolean> modelAttachment, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisible(LiveData<java.lang.Boolean> modelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEnabled(LiveData<java.lang.Boolean> modelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelDesc(MutableLiveData<java.lang.String> modelDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFooter(LiveData<java.lang.String> modelFooter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough, because 512 is in every mask and so reruns every read
            // and setter.
            dirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This also reports true for the initial -1L, until the first pass clears the flags.
            return dirtyFlags != 0;
        }
    }
}
