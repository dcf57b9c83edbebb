/*
 * Connects an IOTranslatableView to its layout. It fills the translate button, progress bar,
 * original text, result group and translated text fields, and routes taps on the translate button
 * and on the original text to the view's click handlers. The two clickable views are kept in this
 * object so that unbind can detach their listeners after nulling the target's fields. unbind may
 * run only once.
 */
package me.obteno.io.architecture.fieldreport.main.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IOTranslatableView_ViewBinding implements Unbinder {
    public IOTranslatableView target;
    /**
     * Kept only so unbind can remove the click listener, because the target's own field is nulled
     * before that happens.
     */
    public View translateView;
    public View contentView;

    @UiThread
    public IOTranslatableView_ViewBinding(final IOTranslatableView target, View source) {
        this.target = target;

        View view;
        // A single lookup serves both the field and the click handler, so the view is found once
        // and then cast to TextView.
        view = Utils.findRequiredView(source, R.id.translate, "field 'translateButton' and method 'onTranslateClick'");
        target.translateButton = Utils.castView(view, R.id.translate, "field 'translateButton'", TextView.class);
        translateView = view;
        // The debouncing listener drops fast repeated taps before onTranslateClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTranslateClick(view);
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
        // The original text is looked up under the content id from Glide's resource class rather
        // than this app's R. It gets the same debounced tap routing as the translate button.
        view = Utils.findRequiredView(source, com.bumptech.glide.R.id.content, "field 'originalTextView' and method 'onOriginalTextClick'");
        target.originalTextView = Utils.castView(view, com.bumptech.glide.R.id.content, "field 'originalTextView'", TextView.class);
        contentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onOriginalTextClick(view);
            }
        });
        target.translationGroup = Utils.findRequiredViewAsType(source, R.id.group_result, "field 'translationGroup'", Group.class);
        target.translatedTextView = Utils.findRequiredViewAsType(source, R.id.content_result, "field 'translatedTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IOTranslatableView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.translateButton = null;
        target.progressBar = null;
        target.originalTextView = null;
        target.translationGroup = null;
        target.translatedTextView = null;

        translateView.setOnClickListener(null);
        translateView = null;
        contentView.setOnClickListener(null);
        contentView = null;
    }
}
