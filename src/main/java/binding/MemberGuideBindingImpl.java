package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.OnBoardingMemberGuideBinding2;
import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IOTextView;

/**
 * Binding of the member guide page (layout zz_onboarding_member_guide,
 * FragmentIds.onBoardingMemberGuide, OnBoardingMemberGuideFragment): the guide header with its four
 * texts, bound as its own binding (OnBoardingMemberGuideBinding2, which the page hands its view model
 * through setGuide), and the "learn more" text the page makes clickable. Nothing else is bound.
 */
public class MemberGuideBindingImpl extends MemberGuideBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.titleText, 2);
    }

    private final LinearLayout mRoot;
    private long mDirtyFlags = -1L;

    public MemberGuideBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MemberGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The header's root carries its own root tag, so its binding maps its four texts itself.
        super(bindingComponent, root, 0
                , new OnBoardingMemberGuideBinding2(bindingComponent, (View) bindings[1])
                , (IOTextView) bindings[2]);
        setContainedBinding(this.toolbar);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return toolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
