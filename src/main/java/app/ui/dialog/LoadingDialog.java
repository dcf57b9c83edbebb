/*
 * Shows a non-cancelable loading dialog with a message and six dots that light up one after
 * another in a repeating cycle. show creates a fresh DotAnimation and runs it on the message view,
 * which serves only to drive the per-frame callback. applyTransformation then tints or clears the
 * dot images held in dots. dismiss cancels the animation if it has started, then closes the
 * dialog.
 */
package app.ui.dialog;

import app.di.ResourceIds2;
import app.di.ResourceIdsD;

import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import me.obteno.io.IOApp;
import me.obteno.io.ui.base.BaseDialog;

import logging.Logger;
import me.obteno.io.cps.R;

public class LoadingDialog extends BaseDialog {

    public ArrayList dots;

    public DotAnimation animation = null;

    public TextView messageView;

    public Context context;

    public LoadingDialog(Context context) {
        super(context, ResourceIdsD.resourceIdSixth);
        this.context = context;
    }

    @Override
    public void dismiss() {
        if (animation != null && animation.hasStarted()) {
            animation.cancel();
        }
        super.dismiss();
    }

    public void disableCancel() {
        setCancelable(false);
    }

    public void bindViews() {
        messageView = (TextView) findViewById(R.id.tv_loading);
        dots = new ArrayList();
        ImageView imageView = findViewById(R.id.iv_dot_1);
        ImageView imageView2 = findViewById(R.id.iv_dot_2);
        ImageView imageView3 = findViewById(R.id.iv_dot_3);
        ImageView imageView4 = findViewById(R.id.iv_dot_4);
        ImageView imageView5 = findViewById(R.id.iv_dot_5);
        ImageView imageView6 = findViewById(R.id.iv_dot_6);
        dots.add(imageView);
        dots.add(imageView2);
        dots.add(imageView3);
        dots.add(imageView4);
        dots.add(imageView5);
        dots.add(imageView6);
        // Because bindViews runs from onCreate, the dialog becomes non-cancelable as soon as its
        // content is created.
        disableCancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAdjustPadding(false);
        setContentView(R.layout.dialog_loading);
        bindViews();
    }

    @Override
    public void show() {
        super.show();
        Logger.log("####", "ani show");
        // Each show gets a new animation, so lastIndex starts at -1 and the first frame always
        // clears the dots.
        animation = new DotAnimation();
        messageView.startAnimation(animation);
    }

    public class DotAnimation extends Animation {
        /**
         * Each cycle lasts 1500 ms and is split into seven steps of about 214 ms.
         */
        public final int duration = 1500;
        public int lastIndex = -1;
        public final float step = 0.14285715f;

        public DotAnimation() {
            setInterpolator(new LinearInterpolator());
            setDuration(duration);
            setRepeatCount(Animation.INFINITE);
            setRepeatMode(RESTART);
        }

        // Each cycle is split into seven steps: the first clears all dots, each later one tints the next dot.
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Example: at interpolatedTime 0.5 the index is 3, so dot 2 is tinted. Dots 0 and 1
            // were tinted at indexes 1 and 2 and stay tinted until the next index 0.
            int idx = (int) (interpolatedTime / step);
            // Frames within the same step skip all work. lastIndex also carries over between
            // repeats, so the drop back to 0 at a restart triggers the clear.
            if (lastIndex != idx) {
                lastIndex = idx;
                if (idx == 0) {
                    ((ImageView) dots.get(0)).clearColorFilter();
                    ((ImageView) dots.get(1)).clearColorFilter();
                    ((ImageView) dots.get(2)).clearColorFilter();
                    ((ImageView) dots.get(3)).clearColorFilter();
                    ((ImageView) dots.get(4)).clearColorFilter();
                    ((ImageView) dots.get(5)).clearColorFilter();
                    return;
                }
                ((ImageView) dots.get(idx - 1)).setColorFilter(IOApp.themeColor01);
            }
        }
    }
}
