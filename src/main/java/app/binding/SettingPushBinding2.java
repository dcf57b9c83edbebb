/*
 * Wires six click targets in a settings layout to a SettingPushViewModel: two switches call
 * onSwitchClick, and four text views call onOptionClick, two with true and two with false. No
 * value flows from the view model into the views. executeBindings only attaches listeners, on a
 * pass where invalidateAll's bit 2 is set. onClick reads this.viewModel at tap time, so a view
 * model set after binding is used by the listeners already attached.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.constraintlayout.widget.ConstraintLayout;

import me.obteno.io.architecture.setting.SettingPushViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public class SettingPushBinding2 extends SettingPushBinding implements ClickListeners.ClickHandler {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // These ids take slots 7 to 13 of the 14-slot bindings array; slots 0 to 6 are the root
        // and the six clickable views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subToolbar, 7);
        sViewsWithIds.put(R.id.titleText, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.guideText, 10);
        sViewsWithIds.put(R.id.noteText, 11);
        sViewsWithIds.put(R.id.containerSetting, 12);
        sViewsWithIds.put(R.id.labelText, 13);
    }
    // views
    public final LinearLayout rootLayout14;
    /**
     * Each listener carries its own number, and onClick's cases use the same numbers 1 to 6: 4 and
     * 3 lead to onOptionClick(true), 6 and 5 to onOptionClick(false), and 2 and 1 to
     * onSwitchClick.
     */
    public final View.OnClickListener mEnableTextListener;
    public final View.OnClickListener mDisableTextListener;
    public final View.OnClickListener mToggleListenerA;
    public final View.OnClickListener mDisableListenerB;
    public final View.OnClickListener mEnableListenerB;
    public final View.OnClickListener mToggleListenerB;
    public long mDirtyFlags = -1L;

    public SettingPushBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public SettingPushBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 matches onFieldChange, which handles no observed fields.
        super(bindingComponent, root, 0
                , (IOTextView) bindings[13]
                , (IOTextView) bindings[6]
                , (IOTextView) bindings[4]
                , (IOTextView) bindings[11]
                , (Switch) bindings[2]
                , (ConstraintLayout) bindings[12]
                , (IOTextView) bindings[10]
                , (View) bindings[9]
                , (IOTextView) bindings[5]
                , (Switch) bindings[1]
                , (IOTextView) bindings[8]
                , (IOTextView) bindings[3]
                , (IOSubToolBarV2View) bindings[7]
        );
        this.subtitleText.setTag(null);
        this.descText.setTag(null);
        this.pushSwitch.setTag(null);
        this.hintText.setTag(null);
        this.rootLayout14 = (LinearLayout) bindings[0];
        this.rootLayout14.setTag(null);
        this.marketingSwitch.setTag(null);
        this.linkText.setTag(null);
        setRootTag(root);
        // listeners
        mEnableTextListener = new ClickListeners(this, 4);
        mDisableTextListener = new ClickListeners(this, 6);
        mToggleListenerA = new ClickListeners(this, 2);
        mDisableListenerB = new ClickListeners(this, 5);
        mEnableListenerB = new ClickListeners(this, 3);
        mToggleListenerB = new ClickListeners(this, 1);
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
            // Bit 2 is the only bit that makes executeBindings attach the listeners.
            mDirtyFlags = 2;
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
        if (54 == variableId) {
            setViewModel((SettingPushViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 1, which passes the outer mask in executeBindings but not the listener block, so no
     * view changes. The new model takes effect through onClick at the next tap.
     */
    public void setViewModel(SettingPushViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Every case checks for a null view model, so a tap before setViewModel does nothing, and
        // a sourceId outside 1 to 6 matches no case.
        switch (sourceId) {
            case 1: {
                // viewModel
                SettingPushViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSwitchClick();
                }
                break;
            }
            case 2: {
                // viewModel
                SettingPushViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSwitchClick();
                }
                break;
            }
            case 3: {
                // viewModel
                SettingPushViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onOptionClick(true);
                }
                break;
            }
            case 4: {
                // viewModel
                SettingPushViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onOptionClick(true);
                }
                break;
            }
            case 5: {
                // viewModel
                SettingPushViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onOptionClick(false);
                }
                break;
            }
            case 6: {
                // viewModel
                SettingPushViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onOptionClick(false);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after only setViewModel, dirtyFlags is 1. 1 & 0x3 is nonzero but 1 & 0x2 is
        // zero, so nothing is reattached. After invalidateAll it is 2, and all six listeners are
        // set.
        if ((dirtyFlags & 0x3L) != 0) {

            if ((dirtyFlags & 0x2L) != 0) {
                // From the constructor's numbers and onClick's cases, descText and linkText pass
                // true, hintText and subtitleText pass false, and both switches call
                // onSwitchClick.
                this.descText.setOnClickListener(mEnableTextListener);
                this.hintText.setOnClickListener(mDisableListenerB);
                this.linkText.setOnClickListener(mEnableListenerB);
                this.marketingSwitch.setOnClickListener(mToggleListenerB);
                this.pushSwitch.setOnClickListener(mToggleListenerA);
                this.subtitleText.setOnClickListener(mDisableTextListener);
            }
        }
    }
}
