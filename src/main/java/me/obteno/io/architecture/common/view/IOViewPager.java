/*
 * A ViewPager that can restrict swipes by direction. Each touch event goes through isSwipeAllowed,
 * and a refused event is neither intercepted nor handled, so the pager does not move.
 */
package me.obteno.io.architecture.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import me.obteno.io.data.G;

import logging.Logger;
public class IOViewPager extends ViewPager {

    public float downX;
    public G.SwipeDirection allowedDirection = G.SwipeDirection.all;

    public IOViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With all, every event passes; with none, every event is refused. Otherwise ACTION_DOWN
     * records downX, and each move is judged by its offset from downX. With right, downX 200 and x
     * 260 give dx 60, which is refused; with left, a negative dx is refused. Other actions pass.
     */
    public final boolean isSwipeAllowed(MotionEvent event) {
        if (allowedDirection == G.SwipeDirection.all) {
            return true;
        }

        if (allowedDirection == G.SwipeDirection.none) {
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            try {
                float dx = event.getX() - downX;

                //scroll to left
                if (dx > 0 && allowedDirection == G.SwipeDirection.right) {
                    return false;
                }

                //scroll to right
                if (dx < 0 && allowedDirection == G.SwipeDirection.left) {
                    return false;
                }
            } catch (RuntimeException e) {
                Logger.logException(e);
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            // An IllegalArgumentException from the pager's own interception is treated as not
            // intercepting.
            return isSwipeAllowed(event) ? super.onInterceptTouchEvent(event) : false;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isSwipeAllowed(event) ? super.onTouchEvent(event) : false;
    }

    public void setAllowedSwipeDirection(G.SwipeDirection direction) {
        this.allowedDirection = direction;
    }

}
