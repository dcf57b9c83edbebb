package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

public class TodoDetailBinding11 extends TodoDetailBinding10 {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    public static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        viewsWithIds.put(me.obteno.io.R.id.detail_label, 6);
        viewsWithIds.put(me.obteno.io.R.id.divider, 7);
        viewsWithIds.put(me.obteno.io.R.id.detail_title, 8);
    }
    public long dirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout rootLayout;

    public TodoDetailBinding11(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots are collected: the root at 0, five tagged text views at 1 to 5, and the
        // label, divider and title found by id at 6 to 8.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    public TodoDetailBinding11(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super call receives the views in the order its parameters expect, not in slot order.
        // Any change to the layout must keep both the slot numbers and this argument order in
        // step.
        super(bindingComponent, root, 0
            , (me.obteno.io.custom.view.IOTextView) bindings[8]
            , (me.obteno.io.custom.view.IOTextView) bindings[6]
            , (android.view.View) bindings[7]
            , (me.obteno.io.custom.view.IOTextView) bindings[4]
            , (me.obteno.io.custom.view.IOTextView) bindings[5]
            , (me.obteno.io.custom.view.IOTextView) bindings[1]
            , (me.obteno.io.custom.view.IOTextView) bindings[2]
            , (me.obteno.io.custom.view.IOTextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // These five are the views whose text this class sets, so their binding tags are cleared
        // here.
        this.detailOne.setTag(null);
        this.detailTwo.setTag(null);
        this.detailThree.setTag(null);
        this.detailFour.setTag(null);
        this.detailFive.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 clears a pending item bit, but no update is lost, because the 0x3
                // masks in executeBindings include 0x2 and the pass still reads the current item.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 54 is the only id accepted; other ids return false without storing anything.
        if (54 == variableId) {
            setItem((me.obteno.io.architecture.todo.leader.TodoManagementDetailFragment.TodoDetailState.Detail.Item.Texts) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setItem(me.obteno.io.architecture.todo.leader.TodoManagementDetailFragment.TodoDetailState.Detail.Item.Texts Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        me.obteno.io.architecture.todo.leader.TodoManagementDetailFragment.TodoDetailState.Detail.Item.Texts item = this.item;
        java.lang.CharSequence itemDetailTwo = null;
        // detailThree is read as a String, while the other four are CharSequence, so that line
        // cannot carry spans.
        java.lang.String itemDetailThree = null;
        java.lang.CharSequence itemDetailOne = null;
        java.lang.CharSequence itemDetailFour = null;
        java.lang.CharSequence itemDetailFive = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // All five getters run together even if only one value changed, because a single
                // dirty bit covers the whole item.
                if (item != null) {
                    // read item.detailTwo
                    itemDetailTwo = item.getDetailTwo();
                    // read item.detailThree
                    itemDetailThree = item.getDetailThree();
                    // read item.detailOne
                    itemDetailOne = item.getDetailOne();
                    // read item.detailFour
                    itemDetailFour = item.getDetailFour();
                    // read item.detailFive
                    itemDetailFive = item.getDetailFive();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter skips the call when the text is unchanged, and a null value empties the
            // view.
            TextViewBindingAdapter.setText(this.detailOne, itemDetailOne);
            TextViewBindingAdapter.setText(this.detailTwo, itemDetailTwo);
            TextViewBindingAdapter.setText(this.detailThree, itemDetailThree);
            TextViewBindingAdapter.setText(this.detailFour, itemDetailFour);
            TextViewBindingAdapter.setText(this.detailFive, itemDetailFive);
        }
    }
}
