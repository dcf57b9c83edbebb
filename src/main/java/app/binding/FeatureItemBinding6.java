/*
 * Binds a FeatureUiModel to a feature card row. setFeature stores the model and sets bit 1.
 * executeBindings formats the model's title through the feature_title_format string resource and
 * writes the result into titleText. The card and the image are mapped by id but receive no bound
 * values, so each pass changes only the text.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.StringIds;
import me.obteno.io.architecture.leader.home.FeatureUiModel;
import me.obteno.io.custom.view.IOTextView;

public class FeatureItemBinding6 extends FeatureItemBinding5 {

    public static final ViewDataBinding.IncludedLayouts SPARSE_EMPTY_ITEMS = null;
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        // card and feature_image are found by id at indices 2 and 3; indices 0 and 1 come from the
        // layout's binding tags.
        VIEW_IDS.put(R.id.card, 2);
        VIEW_IDS.put(R.id.feature_image, 3);
    }

    /**
     * Bit 1 marks a new model and bit 2 a full refresh; executeBindings tests both with the mask
     * 3.
     */
    public long pendingFlags;

    public FeatureItemBinding6(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, SPARSE_EMPTY_ITEMS, VIEW_IDS));
    }
    public FeatureItemBinding6(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (ConstraintLayout) bindings[0]
                , (CardView) bindings[2]
                , (ImageView) bindings[3]
                , (IOTextView) bindings[1]
        );
        // -1 keeps every bit dirty during construction; invalidateAll then sets 2.
        this.pendingFlags = -1;
        this.root.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** 수행 동작 X */
    @Override
    public boolean onFieldChange(int localFieldId,Object object,int fieldId_atLocalField) { return false; }

    @Override
    public void executeBindings() {
        long flags;
        // Reading and clearing under the lock keeps a setFeature call made during the pass from
        // being lost.
        synchronized(this) {
            flags = pendingFlags;
            pendingFlags = 0;
        }

        final FeatureUiModel model = feature;
        java.lang.String stringFormatTitleFeatureFiltersFilterCount = null;
        java.lang.String validatedTitle = null;

        // Example: setFeature leaves 1 and invalidateAll leaves 2; 1 & 3 and 2 & 3 are both
        // non-zero, so either one reformats the title.
        if ((flags & 3) != 0) {
            if (model != null) {
                validatedTitle = model.getTitle();
            }
            // The string is resolved through the title view's resources, with the model's title as
            // the only format argument; a null model passes null.
            stringFormatTitleFeatureFiltersFilterCount = titleText.getResources().getString(R.string.feature_title_format, validatedTitle);
        }

        if ((flags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleText, stringFormatTitleFeatureFiltersFilterCount);
        }
    }

    /** 데이터 바인딩 실행 여부 T/F */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) { if (this.pendingFlags != 0) return true; }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigning 2 replaces any pending bits with the full-refresh bit.
        synchronized(this) { this.pendingFlags = 2; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId , Object data) {
        // Only variable id 25 is accepted; other ids return false.
        if (25 == variableId) {
            setFeature ((((me.obteno.io.architecture.leader.home.FeatureUiModel) (data))));
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setFeature(me.obteno.io.architecture.leader.home.FeatureUiModel Feature) {
        this.feature = Feature;
        synchronized(this) { pendingFlags |= 1; }
        // notifyPropertyChanged(25) reports the change to observers, and requestRebind schedules
        // the next pass.
        notifyPropertyChanged(25); requestRebind();
    }
}
