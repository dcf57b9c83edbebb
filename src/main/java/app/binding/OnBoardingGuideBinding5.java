/*
 * Holds four text views of an onboarding guide layout in final fields, plus a public mutable
 * mGuide model field, and leaves setGuide for a concrete subclass to implement.
 */
package app.binding;

import android.view.View;

abstract public class OnBoardingGuideBinding5 extends androidx.databinding.ViewDataBinding {

    public final me.obteno.io.custom.view.IOTextView firstTextView;
    public final me.obteno.io.custom.view.IOTextView secondTextView;
    public final me.obteno.io.custom.view.IOTextView thirdTextView;
    public final me.obteno.io.custom.view.IOTextView fourthTextView;
    public me.obteno.io.architecture.onboarding.guide.view.OnBoardingMemberGuideFragment.MemberViewModel mGuide;

    public OnBoardingGuideBinding5(Object _bindingComponent, View _root, int _localFieldCount
        , me.obteno.io.custom.view.IOTextView firstTextView
        , me.obteno.io.custom.view.IOTextView secondTextView
        , me.obteno.io.custom.view.IOTextView thirdTextView
        , me.obteno.io.custom.view.IOTextView fourthTextView
        ) {
        // The local field count goes to ViewDataBinding before the four views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
    }
    /**
     * This class never writes mGuide itself; whether setGuide stores the model there is up to the
     * subclass.
     */
    public abstract void setGuide(me.obteno.io.architecture.onboarding.guide.view.OnBoardingMemberGuideFragment.MemberViewModel Guide);

}
