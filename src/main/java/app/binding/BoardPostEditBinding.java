/*
 * Holds final references to every view of an editing form: text and edit fields, images, switches,
 * buttons, two MotionLayout containers, a list and a toolbar. Each field is assigned exactly once
 * in the constructor from its matching argument. A mutable viewModel field is also kept, but the
 * constructor leaves it null. The class declares no inflate method and no setter, so it only
 * carries the views and that field.
 */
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

public abstract class BoardPostEditBinding extends ViewDataBinding {
    public final IOAttachViewV2 attachView;
    public final ImageFilterView avatarImage;
    public final IOTextView categoryView;
    public final NestedScrollView scrollView;
    public final ImageView addImage;
    public final IOTextView counterView;
    public final ImageView removeImage;
    public final IOTextView titleView;
    public final ConstraintLayout toolbarLayout;
    public final ConstraintLayout bottomLayout;
    public final ImageView coverImage;
    public final IOTextView hintView;
    public final IOEditText titleEdit;
    public final IOTextView emptyView;
    public final IOTextInputLayout tagInputLayout;
    /**
     * One of two Switch fields; switchNotice is the other, so their constructor arguments can be
     * swapped without a compile error.
     */
    public final Switch anonymousSwitch;
    public final ImageView cameraImage;
    public final IRecyclerView recyclerView;
    public final MotionLayout motionBottom;
    public final ImageView galleryImage;
    public final IOEditText contentEdit;
    public final MotionLayout motionTop;
    public final IOTextView cancelButton;
    public final IOTextView previewButton;
    public final IOTextView draftButton;
    public final IOTextView publishButton;
    public final IOTextView statusView;
    public final IOTextView tagView;
    public final IOTextInputLayout inputLayout;
    public final IOTextView saveButton;
    public final IOSubToolBarV2View toolBar;
    public final ConstraintLayout contentLayout;
    public final View divider;
    /**
     * The constructor leaves this null, and a plain assignment to it triggers no rebind.
     */
    public BoardPostEditViewModel viewModel;

    /**
     * The parameter order differs from the field declaration order, and many parameters share a
     * type: thirteen IOTextView, five ImageView, four ConstraintLayout, and two each of
     * IOEditText, MotionLayout, IOTextInputLayout and Switch. A caller that swaps two same-typed
     * arguments still compiles but wires, for example, publishButton to the view meant for
     * draftButton.
     */
    public BoardPostEditBinding(Object _bindingComponent, View _root, int _localFieldCount, IOAttachViewV2 attachView, IOTextView titleView, IOTextView counterView, MotionLayout motionTop, MotionLayout motionBottom, IOTextInputLayout inputLayout, IOEditText contentEdit, IOEditText titleEdit, NestedScrollView scrollView, IOTextView tagView, IOTextView categoryView, ImageView coverImage, ImageFilterView avatarImage, ImageView addImage, ImageView removeImage, ImageView cameraImage, ImageView galleryImage, ConstraintLayout toolbarLayout, IRecyclerView recyclerView, IOTextView emptyView, IOTextView hintView, ConstraintLayout bottomLayout, View divider2, ConstraintLayout contentLayout, Switch anonymousSwitch2, IOTextInputLayout tagInputLayout, IOSubToolBarV2View toolBar, IOTextView saveButton, IOTextView cancelButton, IOTextView previewButton, IOTextView draftButton, IOTextView publishButton, IOTextView statusView, Switch switchNotice, IOTextView tvTitleRegisterNotice, ConstraintLayout headerLayout, View step) {
        // The base class receives localFieldCount here so it can size its observable-field
        // tracking before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.attachView = attachView;
        this.titleView = titleView;
        this.counterView = counterView;
        this.motionTop = motionTop;
        this.motionBottom = motionBottom;
        this.inputLayout = inputLayout;
        this.contentEdit = contentEdit;
        this.titleEdit = titleEdit;
        this.scrollView = scrollView;
        this.tagView = tagView;
        this.categoryView = categoryView;
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.addImage = addImage;
        this.removeImage = removeImage;
        this.cameraImage = cameraImage;
        this.galleryImage = galleryImage;
        this.toolbarLayout = toolbarLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.hintView = hintView;
        this.bottomLayout = bottomLayout;
        this.divider = divider2;
        this.contentLayout = contentLayout;
        this.anonymousSwitch = anonymousSwitch2;
        this.tagInputLayout = tagInputLayout;
        this.toolBar = toolBar;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.previewButton = previewButton;
        this.draftButton = draftButton;
        this.publishButton = publishButton;
        this.statusView = statusView;
        // These four fields are declared below the constructor, but as finals they must still be
        // assigned here; removing one of these lines would not compile.
        this.switchNotice = switchNotice;
        this.tvTitleRegisterNotice = tvTitleRegisterNotice;
        this.headerLayout = headerLayout;
        this.step = step;
    }

    /** The switch that registers the post as a notice, and its label; shown to board operators. */
    public final Switch switchNotice;

    public final IOTextView tvTitleRegisterNotice;

    /** The header above the title and contents, laid out again when the title changes. */
    public final ConstraintLayout headerLayout;

    /** The post's step (label) row, shown once the board has steps. */
    public final View step;
}
