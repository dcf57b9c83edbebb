package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import me.obteno.io.architecture.board.posting.BoardPostEditViewModel;
import me.obteno.io.architecture.common.view.IOTextInputLayout;
import me.obteno.io.custom.view.IOAttachViewV2;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import android.text.Editable;
import android.util.SparseIntArray;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.Pair;
import me.obteno.io.cps.R;

/**
 * The post editor's binding (dialog_board_post_edit): the views by their ids; the title and the
 * contents typed into the view model's inputs and shown from them, the category header from the
 * view model's title (a tap opens the category choice), and the save button enabled as the view model allows, its click the view
 * model's save.
 */
public class BoardPostEditBindingImpl extends BoardPostEditBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /** Whether the views wait for a pass of executeBindings (a variable or an observed value changed). */
    private boolean dirty = true;

    static {
        sViewsWithIds.put(R.id.attachView, 1);
        sViewsWithIds.put(R.id.titleView, 2);
        sViewsWithIds.put(R.id.counterView, 3);
        sViewsWithIds.put(R.id.motionTop, 4);
        sViewsWithIds.put(R.id.motionBottom, 5);
        sViewsWithIds.put(R.id.inputLayout, 6);
        sViewsWithIds.put(R.id.contentEdit, 7);
        sViewsWithIds.put(R.id.titleEdit, 8);
        sViewsWithIds.put(R.id.scrollView, 9);
        sViewsWithIds.put(R.id.tagView, 10);
        sViewsWithIds.put(R.id.categoryView, 11);
        sViewsWithIds.put(R.id.coverImage, 12);
        sViewsWithIds.put(R.id.avatarImage, 13);
        sViewsWithIds.put(R.id.addImage, 14);
        sViewsWithIds.put(R.id.removeImage, 15);
        sViewsWithIds.put(R.id.cameraImage, 16);
        sViewsWithIds.put(R.id.galleryImage, 17);
        sViewsWithIds.put(R.id.toolbarLayout, 18);
        sViewsWithIds.put(R.id.recyclerView, 19);
        sViewsWithIds.put(R.id.emptyView, 20);
        sViewsWithIds.put(R.id.hintView, 21);
        sViewsWithIds.put(R.id.bottomLayout, 22);
        sViewsWithIds.put(R.id.divider, 23);
        sViewsWithIds.put(R.id.anonymousSwitch, 24);
        sViewsWithIds.put(R.id.tagInputLayout, 25);
        sViewsWithIds.put(R.id.toolBar, 26);
        sViewsWithIds.put(R.id.saveButton, 27);
        sViewsWithIds.put(R.id.cancelButton, 28);
        sViewsWithIds.put(R.id.previewButton, 29);
        sViewsWithIds.put(R.id.draftButton, 30);
        sViewsWithIds.put(R.id.publishButton, 31);
        sViewsWithIds.put(R.id.statusView, 32);
        sViewsWithIds.put(R.id.switchNotice, 33);
        sViewsWithIds.put(R.id.tvTitleRegisterNotice, 34);
        sViewsWithIds.put(R.id.headerLayout, 35);
        sViewsWithIds.put(R.id.step, 36);
    }

    public BoardPostEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }

    private BoardPostEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4,
                (IOAttachViewV2) bindings[1],
                (IOTextView) bindings[2],
                (IOTextView) bindings[3],
                (MotionLayout) bindings[4],
                (MotionLayout) bindings[5],
                (IOTextInputLayout) bindings[6],
                // The contents field sits in the input layout's own bound frame, where the id walk stops.
                bindings[7] != null ? (IOEditText) bindings[7] : ((IOTextInputLayout) bindings[6]).getEditText(),
                (IOEditText) bindings[8],
                (NestedScrollView) bindings[9],
                (IOTextView) bindings[10],
                (IOTextView) bindings[11],
                (ImageView) bindings[12],
                (ImageFilterView) bindings[13],
                (ImageView) bindings[14],
                (ImageView) bindings[15],
                (ImageView) bindings[16],
                (ImageView) bindings[17],
                (ConstraintLayout) bindings[18],
                (IRecyclerView) bindings[19],
                (IOTextView) bindings[20],
                (IOTextView) bindings[21],
                (ConstraintLayout) bindings[22],
                (View) bindings[23],
                (ConstraintLayout) bindings[0],
                (Switch) bindings[24],
                (IOTextInputLayout) bindings[25],
                (IOSubToolBarV2View) bindings[26],
                (IOTextView) bindings[27],
                (IOTextView) bindings[28],
                (IOTextView) bindings[29],
                (IOTextView) bindings[30],
                (IOTextView) bindings[31],
                (IOTextView) bindings[32],
                (Switch) bindings[33],
                (IOTextView) bindings[34],
                (ConstraintLayout) bindings[35],
                (View) bindings[36]);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // What is typed goes to the view model's inputs (the two-way text of the title and contents).
        TextViewBindingAdapter.setTextWatcher(this.titleEdit, null, null, text -> typed(text, viewModel == null ? null : viewModel.getTitleInput()), null);
        TextViewBindingAdapter.setTextWatcher(this.contentEdit, null, null, text -> typed(text, viewModel == null ? null : viewModel.getContentsInput()), null);
        this.saveButton.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.onSaveClick();
            }
        });
        // The category header opens the category choice (the view model's Idle event).
        this.categoryView.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.setViewEvent(BoardPostEditViewModel.ViewEvent.Idle.INSTANCE);
            }
        });
        invalidateAll();
    }

    private static void typed(Editable text, @Nullable MutableLiveData<String> input) {
        if (input != null) {
            input.setValue(text == null ? null : text.toString());
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (54 == variableId) {
            this.viewModel = (BoardPostEditViewModel) variable;
            invalidateAll();
            return true;
        }
        return false;
    }

    /** A change of one of the observed values binds them again. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        BoardPostEditViewModel viewModel = this.viewModel;
        LiveData<String> title = viewModel == null ? null : viewModel.getTitleInput();
        LiveData<String> contents = viewModel == null ? null : viewModel.getContentsInput();
        LiveData<Pair<String, String>> category = viewModel == null ? null : (LiveData) viewModel.getTitle();
        LiveData<Boolean> saveEnabled = viewModel == null ? null : viewModel.getSaveEnabled();
        updateLiveDataRegistration(0, title);
        updateLiveDataRegistration(1, contents);
        updateLiveDataRegistration(2, category);
        updateLiveDataRegistration(3, saveEnabled);
        // setText leaves the field alone when it already holds the text, so typing keeps its cursor.
        TextViewBindingAdapter.setText(this.titleEdit, title == null ? null : title.getValue());
        TextViewBindingAdapter.setText(this.contentEdit, contents == null ? null : contents.getValue());
        Pair<String, String> header = category == null ? null : category.getValue();
        TextViewBindingAdapter.setText(this.categoryView, header == null ? null : header.getFirst());
        TextViewBindingAdapter.setText(this.hintView, header == null ? null : header.getSecond());
        this.saveButton.setEnabled(saveEnabled != null && Boolean.TRUE.equals(saveEnabled.getValue()));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }
}
