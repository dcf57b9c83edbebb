/*
 * Shows a horizontal row of step icons, one StepItemView per image, and marks each one as current,
 * locked or default. setStepImage builds the row. setStep moves the current step and raises
 * lastStep, the furthest step reached. updateStatus then repaints every child from currentStep,
 * lastStep and checkLast. A tap on a step that is not locked reports that step's position to the
 * listener.
 */
package me.obteno.io.architecture.common.view;

import app.callbacks.PageSelectListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class IOStepView extends LinearLayout {

    public Context context;

    public PageSelectListener listener;

    public int currentStep = 0;
    public int lastStep = 0;

    public boolean checkLast = true;

    public IOStepView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        this.setOrientation(HORIZONTAL);
    }

    // Steps beyond the furthest reached one are locked while checkLast is set
    public final void updateStatus() {
        int count = getChildCount();
        if (count > 0) {
            StepItemView view;
            for (int i = 0; i < count; i++) {
                // Every child must be a StepItemView; any other view added to this layout would
                // fail this cast.
                view = (StepItemView) getChildAt(i);
                if (i == currentStep) {
                    view.setStatus(StepItemView.STATUS_CURRENT);
                } else if (i > lastStep && checkLast) {
                    view.setStatus(StepItemView.STATUS_LOCKED);
                } else {
                    view.setStatus(StepItemView.STATUS_DEFAULT);
                }
            }
        }
    }

    public int getLastStep() {
        return lastStep;
    }

    public void setCheckLast(boolean checkLast) {
        this.checkLast = checkLast;
    }

    public void setListener(PageSelectListener listener) {
        this.listener = listener;
    }

    public void setStep(int step) {
        // lastStep only grows. With lastStep 3, setStep(1) makes step 1 current, and steps 2 and 3
        // stay unlocked.
        if (step >= lastStep) {
            lastStep = step;
        }
        currentStep = step;
        updateStatus();
    }

    public void setStepImage(int[] images) {
        LinearLayout.LayoutParams params;
        for (int i = 0; i < images.length; i++) {
            StepItemView item = new StepItemView(context);
            item.setIcon(images[i]);
            // The first item keeps its natural width and has no divider. Later items get width 0
            // and weight 1, so they split the remaining width equally.
            if (i == 0) {
                params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                item.hideDivider();
            } else {
                params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            }
            // The tag holds the step index, which the click handler reads back as the position to
            // report.
            item.setTag(i);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //check status
                    if (listener != null && item.getStatus() != StepItemView.STATUS_LOCKED) {
                        int position = (int) v.getTag();
                        listener.onPageSelected2(position);
                    }
                }
            });
            this.addView(item, params);
        }
        updateStatus();
    }
}
