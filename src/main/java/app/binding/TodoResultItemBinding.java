/*
 * Binds one row of a to-do result list to a user result item and a result listener. setTask and
 * setListener store their value, set bits 0x2 and 0x1 and request a rebind. executeBindings copies
 * and clears the flags under the lock, reads the item's texts, icons and user in one pass, and
 * pushes them to the views. On the initial pass three click listeners are attached. onClick routes
 * each source id to the listener with a different payload: the task result, the user, or an
 * open-comment action.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.adapters.ViewBindingAdapter;
import app.callbacks.ResultListener;

public class TodoResultItemBinding extends TodoResultBinding7 implements ClickListeners.ClickHandler {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The divider is the only view found by id, at index 9. Indexes 0 to 8 are the data-bound
        // views, which gives 10 slots.
        sViewsWithIds.put(R.id.resultDivider, 9);
    }
    // views
    public final android.widget.LinearLayout contentLayout;
    // listeners
    public final android.view.View.OnClickListener mClickCallbackOne;
    public final android.view.View.OnClickListener mClickCallbackTwo;
    public final android.view.View.OnClickListener mClickCallbackThree;

    public TodoResultItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public TodoResultItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's constructor takes nine views in its own argument order (8, 6, 1, 9, 5, 4,
        // 7, 2, 3), not in index order. Reordering these casts would hand views to the wrong
        // fields.
        super(bindingComponent, root, 0
            , (me.obteno.io.custom.view.IOTextView) bindings[8]
            , (me.obteno.io.custom.view.IOTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[9]
            , (me.obteno.io.custom.view.IOTextView) bindings[5]
            , (me.obteno.io.scheduleV2.view.IProfileView) bindings[4]
            , (me.obteno.io.custom.view.IOTextView) bindings[7]
            , (me.obteno.io.custom.view.IOTextView) bindings[2]
            , (me.obteno.io.custom.view.IOTextView) bindings[3]
            );
        // These fields belong to the parent and were set by the super call, so they are only
        // untagged here; contentLayout at index 0 is the one view this class assigns.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.noteText.setTag(null);
        this.profileView.setTag(null);
        this.statusText.setTag(null);
        this.dateText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallbackOne = new ClickListeners(this, 1);
        mClickCallbackTwo = new ClickListeners(this, 2);
        mClickCallbackThree = new ClickListeners(this, 3);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Keeps only the initial bit 0x4. Since 0x4 & 0x6 is nonzero, the next pass rebinds
            // both the task views and the click listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            setListener((ResultListener) variable);
        }
        else if (54 == variableId) {
            setTask((me.obteno.io.architecture.todo.leader.result.TodoResultTaskFragment.TodoResultAdapter.UserResultItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(ResultListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setInfo(ResultListener Info) {
        // Only stores the value: it sets no dirty bit, sends no property notification and requests
        // no rebind, and setVariable routes no id here.
        this.mInfo = Info;
    }
    @Override
    public void setTask(me.obteno.io.architecture.todo.leader.result.TodoResultTaskFragment.TodoResultAdapter.UserResultItem Task) {
        this.mTask = Task;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mTask is read once into a local, so every view in this pass is filled from the same
        // item.
        me.obteno.io.architecture.todo.leader.result.TodoResultTaskFragment.TodoResultAdapter.UserResultItem task = mTask;
        java.lang.String taskGroupName = null;
        java.lang.CharSequence taskCommentCountText = null;
        android.graphics.drawable.Drawable taskStatusIcon = null;
        java.lang.String taskUserName = null;
        me.obteno.io.shared.user.User taskUser = null;
        android.graphics.drawable.Drawable taskConfirmIcon = null;
        java.lang.String taskSubmitDate = null;
        java.lang.String taskStatusText = null;
        java.lang.CharSequence taskConfirmText = null;

        // The mask 0x6 is the task bit plus the initial bit. A listener change alone (0x1) binds
        // nothing, because the listener is read only in onClick.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null task leaves every local null, so the texts are set to null and the
                // profile view gets a null user.
                if (task != null) {
                    // read task.groupName
                    taskGroupName = task.getGroupName();
                    // read task.confirmIcon
                    taskConfirmIcon = task.getConfirmIcon();
                    // read task.userName
                    taskUserName = task.getUserName();
                    // read task.user
                    taskUser = task.getUser();
                    // read task.submitDate
                    taskSubmitDate = task.getSubmitDate();
                    // read task.statusText
                    taskStatusText = task.getStatusText();
                    // read task.statusIcon
                    taskStatusIcon = task.getStatusIcon();
                    // read task.commentCountText
                    taskCommentCountText = task.getCommentCountText();
                    // read task.confirmText
                    taskConfirmText = task.getConfirmText();
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // Views do not show what their names suggest. titleText shows the confirm text and
            // noteText the user name. statusText shows the submit date, and dateText the status
            // text with the status icon as background. countText shows the comment count, with the
            // confirm icon at its start.
            TextViewBindingAdapter.setText(this.titleText, taskConfirmText);
            TextViewBindingAdapter.setText(this.subtitleText, taskGroupName);
            TextViewBindingAdapter.setText(this.noteText, taskUserName);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setProfileFromUser(this.profileView, taskUser);
            TextViewBindingAdapter.setText(this.statusText, taskSubmitDate);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.statusText, taskSubmitDate);
            ViewBindingAdapter.setBackground(this.dateText, taskStatusIcon);
            TextViewBindingAdapter.setText(this.dateText, taskStatusText);
            TextViewBindingAdapter.setDrawableStart(this.countText, taskConfirmIcon);
            TextViewBindingAdapter.setText(this.countText, taskCommentCountText);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.countText, taskCommentCountText);
        }
        // Listeners are attached only on the initial pass. rootLayout and titleText go through
        // setViewClickListener, while profileView gets a plain setOnClickListener.
        if ((dirtyFlags & 0x4L) != 0) {


            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setViewClickListener(this.titleText, mClickCallbackThree);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setViewClickListener(this.rootLayout, mClickCallbackOne);
            this.profileView.setOnClickListener(mClickCallbackTwo);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                ResultListener listener = mListener;
                // task != null
                boolean taskJavaLangObjectNull = false;
                // task
                me.obteno.io.architecture.todo.leader.result.TodoResultTaskFragment.TodoResultAdapter.UserResultItem task = mTask;



                // The listener and the task are both read at click time and must both be non-null,
                // otherwise the click is ignored; case 1 passes task.getTaskResult().
                listenerJavaLangObjectNull = (listener) != (null);
                taskJavaLangObjectNull = (task) != (null);
                if (listenerJavaLangObjectNull) {
                    if (taskJavaLangObjectNull) {


                        // listener.onResult
                        listener.onResult(task.getTaskResult());
                    }
                }
                break;
            }
            case 2: {
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                ResultListener listener = mListener;
                // task != null
                boolean taskJavaLangObjectNull = false;
                // task
                me.obteno.io.architecture.todo.leader.result.TodoResultTaskFragment.TodoResultAdapter.UserResultItem task = mTask;



                listenerJavaLangObjectNull = (listener) != (null);
                taskJavaLangObjectNull = (task) != (null);
                if (listenerJavaLangObjectNull) {
                    if (taskJavaLangObjectNull) {


                        // The profile click passes the item's user, the same getter whose value is
                        // bound to profileView.
                        listener.onResult(task.getUser());
                    }
                }
                break;
            }
            case 3: {
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                ResultListener listener = mListener;
                // task != null
                boolean taskJavaLangObjectNull = false;
                // task
                me.obteno.io.architecture.todo.leader.result.TodoResultTaskFragment.TodoResultAdapter.ResultItem task = mTask;



                listenerJavaLangObjectNull = (listener) != (null);
                taskJavaLangObjectNull = (task) != (null);
                if (listenerJavaLangObjectNull) {
                    if (taskJavaLangObjectNull) {


                        // The comment-count click sends the action built by
                        // createOpenCommentAction, not the item itself.
                        listener.onResult(task.createOpenCommentAction());
                    }
                }
                break;
            }
            default:
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): task
        flag 2 (0x4L): initial binding
    flag mapping end*/
}
