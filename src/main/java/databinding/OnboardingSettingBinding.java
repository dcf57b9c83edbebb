package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import bindings.ViewsOnlyBinding;
import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IOTextView;

/**
 * The onboarding setting page's binding (layout fragment_onboarding_setting,
 * OnBoardingSettingFragment): the description text. It has no variables; the page sets the text
 * itself.
 */
public class OnboardingSettingBinding extends ViewsOnlyBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvDescription, 1);
    }

    public final IOTextView tvDescription;

    public OnboardingSettingBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private OnboardingSettingBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        tvDescription = (IOTextView) bindings[1];
        bindRoot(root);
    }
}
