/*
 * Binds the channel settings screen: the title text, the add-member row and the enable switch each
 * get a click listener that reports a fixed command string to an app.callbacks.ResultListener
 * handler. The listeners are built in the constructor, attached in executeBindings on a full
 * rebind, and route back into onClick by source id 1 to 3. There are no observed fields, so
 * mDirtyFlags holds only a handler bit and a full-rebind bit.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import me.obteno.io.architecture.chat.ui.ChannelCoverView;
import me.obteno.io.custom.view.IOTextView;

public class ChannelSettingsBinding extends ChannelCoverBinding4 implements ClickListeners.ClickHandler {

    /**
     * There are no included layouts, so this null goes straight to mapBindings.
     */
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 12 hold views found by id. Slots 0 to 3 hold the root and the tagged views, which
     * gives the 13-entry array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.channelTopView, 4);
        sViewsWithIds.put(R.id.channelCoverView, 5);
        sViewsWithIds.put(R.id.channelOptionLayout, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.channelSettingLayout, 8);
        sViewsWithIds.put(R.id.channelCoverLayout, 9);
        sViewsWithIds.put(R.id.channelCoverInfoLayout, 10);
        sViewsWithIds.put(R.id.channelLabelText, 11);
        sViewsWithIds.put(R.id.channelStatusText, 12);
    }

    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final LinearLayout addMemberLayout;
    /**
     * Each callback forwards a click to onClick with the source id given at construction: 1 for
     * the title text, 2 for the enable switch, 3 for the add-member row.
     */
    @Nullable
    public final View.OnClickListener mCallback14;
    @Nullable
    public final View.OnClickListener mCallback13;
    @Nullable
    public final View.OnClickListener mCallback12;
    /**
     * 0x1 marks a new handler and 0x2 a full rebind. The field starts at -1 until the
     * constructor's invalidateAll sets it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public ChannelSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public ChannelSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed local fields, which is why onFieldChange returns false for every
        // input.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[9]
                , (ChannelCoverView) bindings[5]
                , (LinearLayout) bindings[10]
                , (IOTextView) bindings[1]
                , (LinearLayout) bindings[6]
                , (View) bindings[7]
                , (LinearLayout) bindings[8]
                , (IOTextView) bindings[11]
                , (Switch) bindings[2]
                , (IOTextView) bindings[12]
                , (View) bindings[4]
        );
        this.titleText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.addMemberLayout = (LinearLayout) bindings[3];
        this.addMemberLayout.setTag(null);
        this.enableSwitch.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new ClickListeners(this, 3);
        mCallback13 = new ClickListeners(this, 2);
        mCallback12 = new ClickListeners(this, 1);
        // This must come after the listeners exist, because the full bind it schedules attaches
        // them.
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
            // Sets only the full-rebind bit, which is the one bit executeBindings acts on.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 27 is handled. Any other id returns false and changes nothing.
        if (27 == variableId) {
            setHandler((app.callbacks.ResultListener) variable);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setHandler(@Nullable app.callbacks.ResultListener Handler) {
        // Click handlers read the handler at click time, so a new handler takes effect without a
        // rebind.
        this.handler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are swapped to zero under the lock. A handler-only change (0x1) then does no
        // view work here.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Listeners are attached once, on a full rebind. They call through the handler, so they never
        // need re-wiring.
        if ((dirtyFlags & 0x2L) != 0) {
            this.titleText.setOnClickListener(mCallback12);
            this.addMemberLayout.setOnClickListener(mCallback14);
            this.enableSwitch.setOnClickListener(mCallback13);
        }
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // Each case copies the handler to a local before the null check, so a concurrent
        // setHandler cannot null it between the check and the call. With no handler, the click is
        // dropped.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // Handler
                app.callbacks.ResultListener handler = this.handler;
                // Handler != null
                boolean handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onResult("OPEN_CHANNEL_MEMBER_ADD_DIALOG");
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // Handler
                app.callbacks.ResultListener handler1 = this.handler;
                // Handler != null
                boolean handlerJavaLangObjectNull1 = (handler1) != (null);
                if (handlerJavaLangObjectNull1) {
                    handler1.onResult("UPDATE_CHANNEL_NOTIFICATION_STATUS");
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // Handler
                app.callbacks.ResultListener handler2 = this.handler;
                // Handler != null
                boolean handler2JavaLangObjectNull = (handler2) != (null);
                if (handler2JavaLangObjectNull) {
                    handler2.onResult("OPEN_CHANNEL_NAME_CHANGE_DIALOG");
                }
                break;
            }
        }
    }
}
