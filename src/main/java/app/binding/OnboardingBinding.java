/*
 * Holds references to an onboarding layout's guideline, page indicator, title and subtitle text,
 * and IOViewPager. It also carries a bindable AccountViewModel in the public account field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rd.PageIndicatorView;

import me.obteno.io.architecture.account.AccountViewModel;
import me.obteno.io.architecture.common.view.IOViewPager;
import me.obteno.io.custom.view.IOTextView;

public abstract class OnboardingBinding extends ViewDataBinding {
    /**
     * A ConstraintLayout Guideline is an invisible positioning line. Other views are constrained
     * against it, and it draws nothing.
     */
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final PageIndicatorView indicator;
    @NonNull
    public final IOTextView titleText;
    @NonNull
    public final IOTextView subtitleText;
    @NonNull
    public final IOViewPager pager;

    @Bindable
    public AccountViewModel account;

    /**
     * Stores the five views in argument order, after passing the first three arguments to
     * ViewDataBinding.
     */
    public OnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guideline, PageIndicatorView indicator, IOTextView titleText, IOTextView subtitleText, IOViewPager pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.indicator = indicator;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.pager = pager;
    }
}
