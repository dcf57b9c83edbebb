/*
 * Abstract binding for a settings guide layout: a nested scroll view, a title, a subtitle, a
 * constraint container, eleven numbered text views, nine images and a button row, plus one guide
 * view model variable. A subclass supplies all twenty-five views through the constructor, which
 * only stores them.
 */
package app.binding;

import android.view.View;

public abstract class SettingGuideBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final androidx.core.widget.NestedScrollView scrollView;
    /**
     * buttonRow is the eighth constructor argument, placed between image1 and textView3.
     */
    public final android.widget.LinearLayout buttonRow;
    public final android.widget.ImageView image1;
    public final android.widget.ImageView image2;
    public final android.widget.ImageView image3;
    public final android.widget.ImageView image4;
    public final android.widget.ImageView image5;
    public final android.widget.ImageView image6;
    public final android.widget.ImageView image7;
    public final android.widget.ImageView image8;
    public final android.widget.ImageView image9;
    public final me.obteno.io.custom.view.IOTextView textView1;
    /**
     * Field names sort as text rather than by number, so textView10 and textView11 are declared
     * before textView2. Only the constructor's parameter order matters for wiring.
     */
    public final me.obteno.io.custom.view.IOTextView textView10;
    public final me.obteno.io.custom.view.IOTextView textView11;
    public final me.obteno.io.custom.view.IOTextView textView2;
    public final me.obteno.io.custom.view.IOTextView textView3;
    public final me.obteno.io.custom.view.IOTextView textView4;
    public final me.obteno.io.custom.view.IOTextView textView5;
    public final me.obteno.io.custom.view.IOTextView textView6;
    public final me.obteno.io.custom.view.IOTextView textView7;
    public final me.obteno.io.custom.view.IOTextView textView8;
    public final me.obteno.io.custom.view.IOTextView textView9;
    public final me.obteno.io.custom.view.IOTextView subtitleText;
    public final me.obteno.io.custom.view.IOTextView titleText;
    // variables
    public me.obteno.io.architecture.onboarding.guide.view.OnBoardingSettingGuideFragment.SettingGuideViewModel mViewModel;

    /**
     * The order starts with the scroll view, title, subtitle and container. Texts and images then
     * interleave: textView1, textView2, image1, buttonRow, textView3, image2, image3, and so on to
     * textView10 and textView11. The numbering of images and texts therefore does not line up one
     * to one. Texts share a type and images share a type, so a misplaced argument within either
     * group compiles and shows the wrong content.
     */
    public SettingGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.core.widget.NestedScrollView scrollView
        , me.obteno.io.custom.view.IOTextView titleText
        , me.obteno.io.custom.view.IOTextView subtitleText
        , androidx.constraintlayout.widget.ConstraintLayout container
        , me.obteno.io.custom.view.IOTextView textView1
        , me.obteno.io.custom.view.IOTextView textView2
        , android.widget.ImageView image1
        , android.widget.LinearLayout buttonRow
        , me.obteno.io.custom.view.IOTextView textView3
        , android.widget.ImageView image2
        , android.widget.ImageView image3
        , me.obteno.io.custom.view.IOTextView textView4
        , me.obteno.io.custom.view.IOTextView textView5
        , android.widget.ImageView image4
        , android.widget.ImageView image5
        , me.obteno.io.custom.view.IOTextView textView6
        , me.obteno.io.custom.view.IOTextView textView7
        , android.widget.ImageView image6
        , android.widget.ImageView image7
        , me.obteno.io.custom.view.IOTextView textView8
        , me.obteno.io.custom.view.IOTextView textView9
        , android.widget.ImageView image8
        , android.widget.ImageView image9
        , me.obteno.io.custom.view.IOTextView textView10
        , me.obteno.io.custom.view.IOTextView textView11
        ) {
        // Assignments follow field names rather than parameter positions, so reordering these
        // lines changes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.scrollView = scrollView;
        this.buttonRow = buttonRow;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.image6 = image6;
        this.image7 = image7;
        this.image8 = image8;
        this.image9 = image9;
        this.textView1 = textView1;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

}
