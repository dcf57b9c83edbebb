/*
 * Holds direct references to the views of a collapsible layout: a linear root, a divider, a
 * constraint container and eight text views. It also holds two bound variables, a presenter and an
 * item listener. A concrete subclass supplies every view through the constructor and implements
 * setPresenter, while getPresenter returns whatever presenter was last stored in mPresenter.
 */
package app.binding;

import android.view.View;

public abstract class CollapsibleFormBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final android.view.View divider;
    public final android.widget.LinearLayout root;
    public final me.obteno.io.custom.view.IOTextView textView1;
    public final me.obteno.io.custom.view.IOTextView textView2;
    public final me.obteno.io.custom.view.IOTextView textView3;
    public final me.obteno.io.custom.view.IOTextView textView4;
    public final me.obteno.io.custom.view.IOTextView textView5;
    public final me.obteno.io.custom.view.IOTextView textView6;
    public final me.obteno.io.custom.view.IOTextView textView7;
    public final me.obteno.io.custom.view.IOTextView textView8;
    // variables
    public me.obteno.io.architecture.common.view.AttendanceDisplayItem mPresenter;
    /**
     * Unlike mPresenter, this field has no getter or abstract setter here, so it is read and
     * written directly.
     */
    public app.callbacks.ContentListener mItemModel;

    /**
     * Subclasses pass the views in parameter order (root, divider, container, then textView1 to
     * textView8), which differs from the field declaration order. The eight text views share one
     * type, so swapping two of them compiles but binds the wrong view.
     */
    public CollapsibleFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout root
        , android.view.View divider
        , androidx.constraintlayout.widget.ConstraintLayout container
        , me.obteno.io.custom.view.IOTextView textView1
        , me.obteno.io.custom.view.IOTextView textView2
        , me.obteno.io.custom.view.IOTextView textView3
        , me.obteno.io.custom.view.IOTextView textView4
        , me.obteno.io.custom.view.IOTextView textView5
        , me.obteno.io.custom.view.IOTextView textView6
        , me.obteno.io.custom.view.IOTextView textView7
        , me.obteno.io.custom.view.IOTextView textView8
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.divider = divider;
        this.container = container;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
    }
    //abstract setters
    public abstract void setPresenter(me.obteno.io.architecture.common.view.AttendanceDisplayItem presenter);


    public me.obteno.io.architecture.common.view.AttendanceDisplayItem getPresenter() {
        return mPresenter;
    }
}
