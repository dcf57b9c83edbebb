/*
 * Binds a feature toggle to a tile: the toggle's feature type supplies the icon resource, and its
 * selected flag picks one of two background colors for the container. setItemDetail records dirty
 * bit 1 and requests a rebind. executeBindings takes and clears the bits under the lock and, when
 * bit 1 or the full-rebind bit 2 is set, applies the background and the icon together.
 */
package app.binding;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feature.FeatureState;
import me.obteno.io.data.G;

public class FeatureIconBinding extends DataItemBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null, so mapBindings does no id lookups; the constructor reads the container from slot 0 and
     * the icon from slot 1.
     */
    public static final SparseIntArray viewsWithIds = null;
    // Dirty bits: 1 = feature toggle, 2 = full rebind
    public long dirtyFlags = -1;
    public final ConstraintLayout container;
    public final ImageView icon;

    public FeatureIconBinding(DataBindingComponent component,
                              View root) {
        this(component, root, mapBindings(component, root, 2, includes, viewsWithIds));
    }

    public FeatureIconBinding(DataBindingComponent component,
                              View root,
                              Object[] bindings) {
        super(component, root, 0);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the bits in one locked step keeps a concurrent setItemDetail from
        // being lost, because its bit triggers another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        boolean tIsSelected = false;

        FeatureState.FeatureToggle toggle = this.itemDetail;
        int tFeatureIconRes = 0;

        int tCompatBackgroundColor = 0;
        if ((dirtyFlags & 3) != 0) {

            // With a null toggle or a null feature type, the icon resource stays 0 and the tile
            // counts as unselected.
            if (toggle != null) {
                final G.PlanAndFeatures.FEATURES tFeature = toggle.getType();
                tIsSelected = toggle.getSelected();
                if (tFeature != null) {
                    tFeatureIconRes = tFeature.icon;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (tIsSelected) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }

            // Example: a selected toggle resolves feature_selected, while an unselected toggle or
            // a null toggle resolves feature_unselected.
            final int tColor = tIsSelected ?
                    R.color.feature_selected :
                    R.color.feature_unselected;

            // Resolved against the container's context; the color is then wrapped in a drawable so
            // that setBackground can take it.
            tCompatBackgroundColor = getColorFromResource(this.container, tColor);
        }

        // Mask 3 covers bit 1 and bit 2, so invalidateAll (2 & 3 = 2) and setItemDetail (1 & 3 =
        // 1) both reach this update.
        if ((dirtyFlags & 3) != 0) {
            ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(tCompatBackgroundColor));
            ViewBindingAdaptersKt.setImageResourceValue(this.icon, tFeatureIconRes);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 25 must match the notifyPropertyChanged(25) call in setItemDetail.
        if (25 == variableId) {
            setItemDetail((FeatureState.FeatureToggle) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void setItemDetail(FeatureState.FeatureToggle itemDetail) {
        // The field is set before the lock is taken; the lock guards only the dirty bit.
        this.itemDetail = itemDetail;
        synchronized (this) {
                dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
}
