package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.rd.PageIndicatorView;

import me.obteno.io.architecture.common.view.IOViewPager;
import me.obteno.io.custom.view.IOSubToolBarV2View;

/**
 * Base of the onboarding guide dialog binding (OnBoardingGuideDialogFragment): the page indicator,
 * the toolbar and the guide pager, in the order the concrete binding passes them.
 */
public abstract class OnBoardingGuideDialogBinding extends ViewDataBinding {
    @NonNull public final PageIndicatorView pageIndicator;
    @NonNull public final IOSubToolBarV2View toolbar;
    @NonNull public final IOViewPager viewPager;

    protected OnBoardingGuideDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PageIndicatorView pageIndicator
        , IOSubToolBarV2View toolbar
        , IOViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pageIndicator = pageIndicator;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
