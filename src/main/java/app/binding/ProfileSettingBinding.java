package app.binding;

import callback.ClickListeners;



import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import me.obteno.io.architecture.setting.ProfileViewModel;
import me.obteno.io.common.view.IRectProfileView;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

/**
 * Connects the name text's click to ProfileViewModel. No value is bound from the model.
 */
public class ProfileSettingBinding extends RectProfileBinding2 implements ClickListeners.ClickHandler {
    
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.profileTitleText, 3);
        sViewsWithIds.put(R.id.profileSubtitleText, 4);
        sViewsWithIds.put(R.id.profileView, 5);
        sViewsWithIds.put(R.id.profileInfoValue, 6);
        sViewsWithIds.put(R.id.profileInfoLabel, 7);
    }
    public final View.OnClickListener clickListener;
    public final LinearLayout rootLayout;
    // 0x1: model, 0x2: full rebind
    public long dirtyFlags = -1L;
    
    public ProfileSettingBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root, the name text, and six id-mapped views at slots 2 to 7.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    
    public ProfileSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so onFieldChange has no cases.
        super(bindingComponent, root, 0,
                (IOTextView) bindings[1], (IOTextView) bindings[4], (IRectProfileView) bindings[5], (IOTextView) bindings[7], (IOTextView) bindings[6], (IOSubToolBarV2View) bindings[2], (IOTextView) bindings[3]);
        this.nameText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickListeners(this, 1);
        invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Only the full-rebind bit 0x2 attaches the listener. A model swap sets 0x1, which nothing
        // here reads, because the click handler looks up the model when the click happens.
        if ((dirtyFlags & 0x2L) != 0) {
            this.nameText.setOnClickListener(clickListener);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (54 == variableId) {
            setModel((ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    public void setModel(ProfileViewModel model) {
        this.profileModel = model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public final void onClick(int flag, View view) {
            ProfileViewModel model = profileModel;
            if (model != null) {
        // A click with no model set does nothing.
        model.raiseFlag();
    }

    }
}
