/*
 * Binds a main list item: it locates five views, keeps the root ConstraintLayout itself and passes
 * the frame, container and two text views to its superclass. It accepts a MainViewModel through
 * setVariable or setViewModel. Neither marks anything dirty or requests a rebind, and
 * executeBindings only clears mDirtyFlags. The view model is therefore stored without being
 * written into any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MainItemBinding extends MainBinding  {

    @Nullable
        public static final ViewDataBinding.IncludedLayouts sIncludes = null;

        @Nullable
        public static final SparseIntArray sViewsWithIds;
        static {
               sViewsWithIds = new SparseIntArray();
               // Ids map to slots 1 to 4; slot 0 holds the root, which mapBindings finds from its
               // tag rather than from an id.
               sViewsWithIds.put(R.id.main_item_frame, 1);
               sViewsWithIds.put(R.id.main_item_container, 2);
               sViewsWithIds.put(R.id.main_item_title, 3);
               sViewsWithIds.put(R.id.main_item_subtitle, 4);
    }
        // views
        @NonNull
        public final ConstraintLayout rootLayout;
        /**
         * Starts with every bit set and becomes 0x2 once the constructor calls invalidateAll; only
         * executeBindings brings it to 0.
         */
        public long mDirtyFlags = -1L;

        public MainItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
        public MainItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (me.obteno.io.custom.view.IOTextView) bindings[3]
            , (me.obteno.io.custom.view.IOTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            );
        // The root layout is stored in this class rather than in MainBinding. Its tag is cleared
        // after lookup, and the root view is then tagged with this binding.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 54 is handled; other ids return false. An object of another type
            // under id 54 throws ClassCastException.
            if (54 == variableId) {
            setViewModel((me.obteno.io.activity.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

            @Override
            public void setViewModel(@Nullable me.obteno.io.activity.main.MainViewModel ViewModel) {
            // Only stores the reference in the superclass field mViewModel; no dirty bit, property
            // notification or rebind follows.
            this.mViewModel = ViewModel;
        }
            
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

        @Override
        public void executeBindings() {
            // Clears the flags so hasPendingBindings turns false; no view is updated.
            synchronized(this) {
                    mDirtyFlags = 0;
            }
        }
}
