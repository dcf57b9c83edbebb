/*
 * Shows one title row for a place-leader list: it takes a title and an isEssential string from an
 * ItemTitleBold model, passes both to AppUtils.boldText, and puts the resulting CharSequence into
 * a text view. Bit 0x1 marks a new model and 0x2 marks a full invalidation. executeBindings acts
 * on either bit through mask 0x3.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import me.obteno.io.architecture.place.leader.add.adapter.PlaceLeaderAddAdapter;
import me.obteno.io.custom.view.IOTextView;

public class PlaceLeaderItemTitleBinding extends TitleItemBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public PlaceLeaderItemTitleBinding(androidx.databinding.DataBindingComponent bindingComponent,View root) {
        // Two slots: the root layout in slot 0 and the title text in slot 1, both found by tag.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2,
                sIncludes, sViewsWithIds));
    }

    public PlaceLeaderItemTitleBinding(androidx.databinding.DataBindingComponent bindingComponent,View root
            ,Object[] bindings) {
        super(bindingComponent,root,0
                , (IOTextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);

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
            // Bit 0x2 is inside mask 0x3, so the first pass sets the title even before a model
            // arrives.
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
        // Only id 25 is accepted; any other id returns false.
        switch(variableId) {
            case 25:
                setTitleItem((PlaceLeaderAddAdapter.UiModel.ItemTitleBold) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setTitleItem(PlaceLeaderAddAdapter.UiModel.ItemTitleBold TitleItem) {
        this.mTitleItem = TitleItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence titleItemTitle = null;
        // isEssential is read as a String here, not a boolean, and is passed to boldText
        // unchanged.
        java.lang.String titleItemIsEssential = null;
        me.obteno.io.architecture.place.leader.add.adapter.PlaceLeaderAddAdapter.UiModel.ItemTitleBold titleItem = this.mTitleItem;
        long state1Long = dirtyFlags & 0x3L;
        if (state1Long != 0) {
            if(titleItem != null) {
                // read titleItem.title
                titleItemTitle = titleItem.getTitle();
                // read titleItem.isEssential
                titleItemIsEssential = titleItem.isEssential();
            }
            // Called even when the model is null, with both arguments null, so boldText decides
            // what an absent title shows.
            titleItemTitle = app.text.AppUtils.boldText(titleItemTitle, titleItemIsEssential);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleItemTitle);
        }
    }
}
