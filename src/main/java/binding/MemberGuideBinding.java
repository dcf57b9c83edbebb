package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.binding.OnBoardingGuideBinding5;
import me.obteno.io.custom.view.IOTextView;

/**
 * Base of the member guide page binding (OnBoardingMemberGuideFragment): the included guide header,
 * which binds the page's view model, and the "learn more" text.
 */
public abstract class MemberGuideBinding extends ViewDataBinding {
    @NonNull public final OnBoardingGuideBinding5 toolbar;
    @NonNull public final IOTextView titleText;

    protected MemberGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , OnBoardingGuideBinding5 toolbar
        , IOTextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
}
