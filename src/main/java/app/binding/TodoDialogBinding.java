package app.binding;

import android.view.View;

public abstract class TodoDialogBinding extends androidx.databinding.ViewDataBinding {

    public final android.view.View backgroundView;
    public final me.obteno.io.custom.view.IOTextView titleText;
    /**
     * Not final, so it can be assigned after construction; it is null until then.
     */
    public me.obteno.io.architecture.todo.leader.dialog.TodoCreateRepeatViewModel mDialog;
    public final me.obteno.io.custom.view.IOTextView firstText;
    public final me.obteno.io.custom.view.IOTextView secondText;
    public final me.obteno.io.custom.view.IOTextView thirdText;
    public final me.obteno.io.custom.view.IOTextView fourthText;
    public final me.obteno.io.custom.view.IOTextView fifthText;
    public final me.obteno.io.custom.view.IOTextView sixthText;
    public final me.obteno.io.architecture.common.view.IONumberPicker hourPicker;
    public final me.obteno.io.architecture.common.view.IONumberPicker minutePicker;

    /**
     * The six option texts share one type, so their first-to-sixth argument order is the only
     * thing that ties each to its field, and a swap would still compile.
     */
    public TodoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View backgroundView
        , me.obteno.io.custom.view.IOTextView titleText
        , me.obteno.io.custom.view.IOTextView firstText
        , me.obteno.io.custom.view.IOTextView secondText
        , me.obteno.io.custom.view.IOTextView thirdText
        , me.obteno.io.custom.view.IOTextView fourthText
        , me.obteno.io.custom.view.IOTextView fifthText
        , me.obteno.io.custom.view.IOTextView sixthText
        , me.obteno.io.architecture.common.view.IONumberPicker hourPicker
        , me.obteno.io.architecture.common.view.IONumberPicker minutePicker
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.titleText = titleText;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
    }
}
