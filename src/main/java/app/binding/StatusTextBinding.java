package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;
import adapter2.TodoTaskResultAdapter;

public class StatusTextBinding extends CheckInItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags = -1L;

    public StatusTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * Index 0 is the root layout and indices 1 and 2 are the two text views passed to the
     * superclass, which accounts for the three views given to mapBindings.
     */
    public StatusTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (IOTextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (IOTextView) bindings[1]
            );
        // views
        this.titleView.setTag(null);
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 54 is accepted. Any other id returns false, which tells the caller the variable
        // was not set here.
        if (54 == variableId) {
            setModel((TodoTaskResultAdapter.StatusHeaderViewHolder.StatusHeader) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(TodoTaskResultAdapter.StatusHeaderViewHolder.StatusHeader Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 alone passes the 0x3 mask, so each new model rewrites both texts and the
            // colour.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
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
        java.lang.String modelLabel = null;
        // model
        TodoTaskResultAdapter.StatusHeaderViewHolder.StatusHeader model = this.mModel;
        java.lang.String modelCountText = null;
        int modelColorRes = 0;
        int modelTextColor = 0;


                // For example, after the constructor the flags are 0x2, so the first bind fills
                // both views. A setModel call afterwards leaves 0x1, which also passes the 0x3
                // test.
                if ((dirtyFlags & 0x3L) != 0) {

                            // getColorRes yields a resource id, not a colour value; the conversion
                            // below produces what setTextColor needs.
                            if(model != null) {
                                // read model.colorRes
                                modelColorRes = model.getColorRes();
                                // read model.label
                                modelLabel = model.getLabel();
                                // read model.countText
                                modelCountText = model.getCountText();
                            }
                    // resolve the colour resource against the root view's context
                    modelTextColor = ContextCompat.getColor(getRoot().getContext(), modelColorRes);
                }
                if ((dirtyFlags & 0x3L) != 0) {

                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, modelCountText);
                    this.titleView.setTextColor(modelTextColor);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, modelLabel);
                }
    }

}
