/*
 * Binding for an onboarding guide screen with a heading and two sections, each with a title,
 * description, icon, image and layout. All twelve child views are found by id through viewIdMap
 * and handed to the parent constructor; only the root is found by tag. A MemberViewModel can be
 * set under id 54, but executeBindings binds nothing from it and only clears the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.onboarding.guide.view.OnBoardingMemberGuideFragment.MemberViewModel;
import me.obteno.io.custom.view.IOTextView;

public class OnBoardingGuideBinding4 extends OnBoardingGuideBinding3 {
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    public OnBoardingGuideBinding4(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: 0 for the root plus 1 to 12 from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
    }

    public OnBoardingGuideBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes its views in a different order than the slot numbers. For example,
        // first_title (slot 3) comes first and guide_title (slot 1) sixth, so each index here must
        // stay in step with the static block.
        super(bindingComponent, root, 0, (IOTextView) bindings[3], (ConstraintLayout) bindings[4], (IOTextView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[5], (IOTextView) bindings[1], (IOTextView) bindings[2], (IOTextView) bindings[8], (ConstraintLayout) bindings[9], (IOTextView) bindings[11], (ImageView) bindings[12], (ImageView) bindings[10]);
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        viewIdMap.put(R.id.guide_title, 1);
        viewIdMap.put(R.id.guide_subtitle, 2);
        viewIdMap.put(R.id.first_title, 3);
        viewIdMap.put(R.id.first_layout, 4);
        viewIdMap.put(R.id.first_image, 5);
        viewIdMap.put(R.id.first_description, 6);
        viewIdMap.put(R.id.first_icon, 7);
        viewIdMap.put(R.id.second_title, 8);
        viewIdMap.put(R.id.second_layout, 9);
        viewIdMap.put(R.id.second_image, 10);
        viewIdMap.put(R.id.second_description, 11);
        viewIdMap.put(R.id.second_icon, 12);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only state this class ever sets; setGuide adds none.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (54 != variableId) {
            return false;
        }
        setGuide((MemberViewModel) variable);
        return true;
    }

    public void setGuide(MemberViewModel Guide) {
        // Stores the model only, with no dirty bit, no notifyPropertyChanged call and no rebind
        // request.
        this.mHandler = Guide;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
