/*
 * Toolbar over an image viewer that shows a page counter and two optional buttons, and slides
 * itself up out of view or back to rest. hideToolbar and showToolbar drive the view's single
 * ViewPropertyAnimator and cancel any running animation first. The shown flag guards showToolbar,
 * and the hidden flag decides which of the two toggleToolbar calls. hideTask wraps hideToolbar as
 * a Runnable so it can be posted to a Handler, such as the main-looper one created in initViews.
 */
package me.obteno.io.custom.view;

import app.di.ResourceIds2;
import logging.Logger;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import me.obteno.io.cps.R;

public class IOSubImageToolBarView extends LinearLayout {
    public Handler handler;
    /**
     * True only while a show animation runs. showToolbar sets it, and the show's end action and
     * hideToolbar clear it, so repeated show calls during a slide are ignored.
     */
    public boolean shown = false;
    /**
     * Starts true, so the first toggleToolbar call hides the toolbar. Each call then flips it, so
     * hide and show alternate.
     */
    public boolean hidden = true;

    public ImageButton leftButton;
    public ImageButton rightButton;
    public TextView pageText;
    public ConstraintLayout toolbarLayout;

    public static final int LEFT_BUTTON_ID = R.id.toolbarLeft;
    public static final int RIGHT_BUTTON_ID = R.id.toolbarRight;

    public IOSubImageToolBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public IOSubImageToolBarView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        initViews(context, attrs);
    }

    public final void onShowAnimationEnd() {
        this.shown = false;
    }

    public void hideToolbar() {
        Logger.info("####", "hideToolbar");
        final IOSubImageToolBarView v = this;
        ViewPropertyAnimator animator = v.animate();
        animator.cancel();
        // Clearing shown lets a later showToolbar start even when this cancel cut a show short.
        v.shown = false;
        // Slide the toolbar up past its own height
        animator.setInterpolator(new AccelerateInterpolator())
                .translationY(-1.5f * v.getHeight())
                .start();
    }

    public Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            IOSubImageToolBarView.this.hideToolbar();
        }
    };

    public final void initViews(Context context, AttributeSet attrs) {
        this.handler = new Handler(Looper.getMainLooper());
        View root = LayoutInflater.from(context).inflate(R.layout.subImageToolbar, this);
        this.leftButton = root.findViewById(LEFT_BUTTON_ID);
        this.rightButton = root.findViewById(RIGHT_BUTTON_ID);
        this.pageText = root.findViewById(R.id.toolbarPage);
        this.toolbarLayout = root.findViewById(R.id.toolbar);
    }

    public IOSubImageToolBarView setLeftClickListener(View.OnClickListener listener) {
        // The button becomes visible only once a listener is attached; the right button works the
        // same way.
        this.leftButton.setVisibility(View.VISIBLE);
        this.leftButton.setOnClickListener(listener);
        return this;
    }

    public void setPage(int current, int total) {
        // current is zero-based and total is shown as given; for example, current 2 with total 5
        // reads "3/5".
        this.pageText.setText(new StringBuilder().append(current + 1).append("/").append(total));
    }

    public IOSubImageToolBarView setRightClickListener(View.OnClickListener listener) {
        this.rightButton.setVisibility(View.VISIBLE);
        this.rightButton.setOnClickListener(listener);
        return this;
    }

    public void showToolbar() {
        Logger.info("####", "showToolbar " + this.shown);
        if (!this.shown) {
            this.shown = true;
            ViewPropertyAnimator animator = animate();
            // Cancelling stops a running hide, so the slide back to 0 starts from the current
            // position.
            animator.cancel();
            final IOSubImageToolBarView v = this;
            animator.setInterpolator(new AccelerateInterpolator())
                    .translationY(0.0f)
                    .withEndAction(() -> v.onShowAnimationEnd())
                    .start();
        }
    }

    public void toggleToolbar() {
        if (this.hidden) {
            hideToolbar();
        } else {
            showToolbar();
        }

        this.hidden = !this.hidden;
    }
}
