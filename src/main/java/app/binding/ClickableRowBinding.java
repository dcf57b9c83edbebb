package app.binding;

import callback.ClickListeners;



import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.feature.FeatureState;
import kotlin.jvm.functions.Function0;
import me.obteno.io.custom.view.IOTextView;

/**
 * Binds a row of description text whose tap runs the item's own click callback.
 */
public class ClickableRowBinding extends ListItemBinding5 implements ClickListeners.ClickHandler {
    
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    
    public static final SparseIntArray VIEW_ID_PAIRS = new SparseIntArray();
    static {
        // Index 2 is the image view, which is mapped by its id rather than by a binding tag.
        VIEW_ID_PAIRS.put(R.id.clickable_row_image, 2);
    }
    
    @NonNull
    public final ConstraintLayout rootLayout;

    public final View.OnClickListener mCallback24;

    public long mDirtyFlags = -1L;

    public ClickableRowBinding(
            @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                INCLUDES, VIEW_ID_PAIRS));
    }

    public ClickableRowBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (IOTextView) bindings[1]
                , (ImageView) bindings[2]
        );
        this.textView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        mCallback24 = new ClickListeners(this, 1);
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
            // 0x2 is the full rebind and also sets the click listener; 0x1 is the item.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (25 == variableId) {
                setItem((FeatureState.FeatureDetailDesc) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable FeatureState.FeatureDetailDesc Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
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
        FeatureState.FeatureDetailDesc item = mItem;
        SpannableString itemDesc = null;

        // With a null item the text is set to null, clearing whatever an earlier item showed.
        if ((dirtyFlags & 0x3L) != 0) {




            if (item != null) {
                // read item.desc
                itemDesc = item.getDesc();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.textView, itemDesc);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener stays fixed; it reads mItem on every tap, so it needs no rebinding.
            this.rootLayout.setOnClickListener(mCallback24);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        FeatureState.FeatureDetailDesc item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // A missing item or missing callback makes the tap do nothing.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            Function0 itemOnClick = item.getOnClick();
            if (itemOnClick != null) {
                itemOnClick.invoke();
            }
        }
    }
}
