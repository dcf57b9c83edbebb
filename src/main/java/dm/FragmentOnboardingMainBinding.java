package dm;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import bindings.ViewsOnlyBinding;
import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IOTextView;

/**
 * The onboarding welcome page's binding (layout fragment_onboarding_main,
 * OnBoardingMainFragment): the start button. It has no variables; the page sets its listener
 * itself.
 */
public class FragmentOnboardingMainBinding extends ViewsOnlyBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btnStart, 1);
    }

    public final IOTextView btnStart;

    public FragmentOnboardingMainBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentOnboardingMainBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        btnStart = (IOTextView) bindings[1];
        bindRoot(root);
    }
}
