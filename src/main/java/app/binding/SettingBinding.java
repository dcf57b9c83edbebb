/*
 * Binds a setting-row layout to a DeleteAccountSuccessViewModel, held in mSettingItem under
 * variable id 54. The only dynamic behavior is a click on valueText. The initial pass attaches
 * mCallback to it, and a click reaches onClick, which calls clear() on whatever item is set at
 * that moment. No fields are observed, so no view reflects the item's contents.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import me.obteno.io.architecture.setting.DeleteAccountSuccessViewModel;

public class SettingBinding extends SettingItemBinding2 implements ClickListeners.ClickHandler {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 0 and 1, the root and valueText, are left out; the constructor clears their tags
        // instead.
        sViewsWithIds.put(R.id.settingIcon, 2);
        sViewsWithIds.put(R.id.settingTitle, 3);
        sViewsWithIds.put(R.id.settingDescription, 4);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    public final android.view.View.OnClickListener mCallback;

    public SettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public SettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (me.obteno.io.custom.view.IOTextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (me.obteno.io.custom.view.IOTextView) bindings[1]
            , (me.obteno.io.custom.view.IOTextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // Given this handler and id 1; onClick ignores the id because 1 is the only callback.
        mCallback = new ClickListeners(this, 1);
        // Called after mCallback is assigned, since the pass it requests reads mCallback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (54 == variableId) {
            setSetting((DeleteAccountSuccessViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSetting(DeleteAccountSuccessViewModel Setting) {
        this.mSettingItem = Setting;
        synchronized(this) {
            // Bit 0x1 marks the setting as changed. executeBindings never reads it, because the
            // click handler reads mSettingItem when the click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        // Unless 0x2 is also pending, the pass this requests changes no view.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only the initial bit attaches the listener, so it is set once per invalidateAll, and
        // setSetting alone never re-attaches it.
        if ((dirtyFlags & 0x2L) != 0) {
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.valueText, mCallback);
        }
    }
    // callback impls
    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    DeleteAccountSuccessViewModel Setting = mSettingItem;
    // Setting != null
    boolean SettingJavaLangObjectNull = false;

    // Null before setSetting is called or after it is given null; the click then does nothing.
    SettingJavaLangObjectNull = (Setting) != (null);
    if (SettingJavaLangObjectNull) {
        // The item is read at click time, so one set after binding is the one cleared.
        Setting.clear();
    }
    }
    // dirty flag: 0x1 setting changed, 0x2 initial binding
    public long mDirtyFlags = 0xffffffffffffffffL;
}
