/*
 * Holds typed references to a paged layout: a ViewPager2, a DotsIndicator, title, subtitle and
 * page texts, and two divider views. The constructor stores each in the final field of the same
 * name.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import me.obteno.io.custom.view.IOTextView;

public abstract class ViewPagerDotsBinding extends ViewDataBinding {

    public final DotsIndicator dotsIndicator;
    public final View leftDivider;
    public final IOTextView pageText;
    public final ViewPager2 pager;
    public final View rightDivider;
    public final IOTextView subtitleText;
    public final IOTextView titleText;

    /**
     * Arguments arrive in a different order from the fields; titleText and subtitleText come
     * first, and pageText comes last.
     */
    public ViewPagerDotsBinding(Object _bindingComponent, View _root, int _localFieldCount, IOTextView titleText, IOTextView subtitleText, DotsIndicator dotsIndicator,
            View leftDivider, View rightDivider, ViewPager2 pager, IOTextView pageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dotsIndicator = dotsIndicator;
        this.leftDivider = leftDivider;
        this.pageText = pageText;
        this.pager = pager;
        this.rightDivider = rightDivider;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

}
