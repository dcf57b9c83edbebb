package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.view.file.IOFileAttachView;
import me.obteno.io.architecture.common.view.image.JaldeRiaAttachView;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.architecture.todo.leader.TodoCreateViewModel;
import me.obteno.io.architecture.todo.leader.create.TodoCreateSettingViewModel;

/**
 * Binding base for the title step of the to-do create screen (TodoCreateBinding3 binds it): the
 * header and category rows, the template label, and the image and file attachments.
 */
public abstract class TodoCreateTitleBinding extends ViewDataBinding {

    public final IOFileAttachView fileAttach;
    public final IOTextView subtitle;
    public final JaldeRiaAttachView imageAttach;
    public final IOTextView titleText;
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final View divider;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final IOTextView labelOne;
    public final IOTextView labelThree;
    public final IOTextView labelTwo;

    /** The create screen's view model (variable 36). */
    public TodoCreateViewModel viewModel;

    /** The title step's own view model (variable 54). */
    public TodoCreateSettingViewModel createController;

    public TodoCreateTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            IOFileAttachView fileAttach, IOTextView subtitle, JaldeRiaAttachView imageAttach,
            IOTextView titleText, LinearLayout rowOne, LinearLayout rowTwo, View divider,
            ImageView iconOne, ImageView iconTwo, ImageView iconThree, IOTextView labelOne,
            IOTextView labelThree, IOTextView labelTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fileAttach = fileAttach;
        this.subtitle = subtitle;
        this.imageAttach = imageAttach;
        this.titleText = titleText;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.divider = divider;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.labelOne = labelOne;
        this.labelThree = labelThree;
        this.labelTwo = labelTwo;
    }
}
