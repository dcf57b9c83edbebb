package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.todo.leader.dialog.TodoGenerateLoadDialogFragment;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;

public abstract class TodoGenerateLoadBinding2 extends ViewDataBinding {

    @NonNull
    public final IOTextView titleText;
    @NonNull
    public final View divider;
    @NonNull
    public final IOTextView nameText;
    @NonNull
    public final IProfileView profileView;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final View topDivider;
    /**
     * Radio button of the row; its checked state is not managed by this class.
     */
    @NonNull
    public final RadioButton radioButton;
    @NonNull
    public final IOTextView descText;
    @NonNull
    public final View rowDivider;
    @NonNull
    public final View rowDivider2;
    @NonNull
    public final IOTextView textOne;
    @NonNull
    public final IOTextView textTwo;
    @NonNull
    public final IOTextView textThree;
    @NonNull
    public final IOTextView textFour;

    /**
     * Template item variable typed as the adapter's nested TemplateItem; setItem is its setter.
     */
    public TodoGenerateLoadDialogFragment.TodoTemplateAdapter.TemplateItem mItem;
    /**
     * Listener variable, set through setViewModel.
     */
    public ResultListener mViewModel;

    /**
     * Fourteen views are stored in the given order after the base class is initialised.
     */
    public TodoGenerateLoadBinding2(Object _bindingComponent, View _root, int _localFieldCount, IOTextView titleText, View divider, IOTextView nameText, IProfileView profileView, ConstraintLayout layout, View topDivider, RadioButton radioButton, IOTextView descText, View rowDivider, View rowDivider2, IOTextView textOne, IOTextView textTwo, IOTextView textThree, IOTextView textFour) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.divider = divider;
        this.nameText = nameText;
        this.profileView = profileView;
        this.layout = layout;
        this.topDivider = topDivider;
        this.radioButton = radioButton;
        this.descText = descText;
        this.rowDivider = rowDivider;
        this.rowDivider2 = rowDivider2;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }

    @NonNull
    public static TodoGenerateLoadBinding2 inflate(LayoutInflater inflater, ViewGroup root,
                                                   boolean attachToRoot) {
        // The default component is fetched and passed to the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static TodoGenerateLoadBinding2 inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because the layout resource is bound to this type; attachToRoot decides
        // whether the inflated view is added to root.
        return (TodoGenerateLoadBinding2) inflateInternal(inflater, R.layout.todo_generate_load, root,
                attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable ResultListener viewModel);

    public abstract void setItem(@Nullable TodoGenerateLoadDialogFragment.TodoTemplateAdapter.TemplateItem item);

}
