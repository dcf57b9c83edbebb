/*
 * Moves a BaseFrameLayout header vertically inside a CoordinatorLayout, both from direct touch
 * drags and from nested scrolls of a sibling scrolling view, storing the position as
 * ViewOffsetBehavior's top-and-bottom offset. Touch handling runs in two stages that share
 * lastMotionY, activePointerId, isBeingDragged and velocityTracker. The intercept handler claims a
 * gesture once it passes the touch slop. The touch handler then turns each move into dragBy calls
 * and passes the release velocity to fling. Nested pre-scroll and scroll callbacks also go through
 * dragBy, which clamps via setOffsetClamped. The last nested-scroll target is remembered so
 * canDrag can refuse drags while that view is away from its top.
 */
package me.obteno.io.custom.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.core.view.ViewCompat;

import ui.offset.BaseFrameLayout;

import java.lang.ref.WeakReference;

public class HeaderScrollBehavior extends ViewOffsetBehavior<BaseFrameLayout> {
    public boolean isBeingDragged;
    /**
     * A value of -1 means no pointer is tracked; it is set on an accepted ACTION_DOWN and reset on
     * up or cancel.
     */
    public int activePointerId = -1;
    /**
     * Y of the last accepted position; before a drag starts it stays at the down point, so the
     * slop is measured from there.
     */
    public int lastMotionY;
    /**
     * A value of -1 marks the slop as unread; the no-argument constructor leaves it so, and both
     * touch handlers then read it from the parent's context on first use.
     */
    public int touchSlop = -1;
    public int maxFlingVelocity;
    public int minFlingVelocity;
    /**
     * Created on an accepted down, fed every later event, and recycled on up or cancel.
     */
    public VelocityTracker velocityTracker;

    /**
     * Positive dy moves the header up, so the target offset is the current offset minus dy; the
     * result is the part of dy actually consumed. Example: offset -50 with dy 30 asks for -80.
     */
    public final int dragBy(CoordinatorLayout parent, BaseFrameLayout child, int dy,
            int minDragOffset, int maxDragOffset) {

        return setOffsetClamped(parent, child,
                getTopAndBottomOffset() - dy,
                minDragOffset,
                maxDragOffset);
    }

    public HeaderScrollBehavior() {
        super();
    }

    public HeaderScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
    }

    /**
     * Obtains a tracker only when none is held, so repeated downs reuse one tracker.
     */
    public final void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    // Weak reference to the last nested scrolling target
    public WeakReference viewRef;

    /**
     * With no recorded nested-scroll target, dragging is allowed. With one, dragging is allowed
     * only while that view is still referenced, shown and unable to scroll further up, meaning it
     * sits at its top. This keeps a header drag from competing with a list that still has content
     * above.
     */
    public boolean canDrag(@NonNull BaseFrameLayout child) {
        if (viewRef != null) {
            final View scrollingView = (View) viewRef.get();
            return scrollingView != null && scrollingView.isShown()
                    && !scrollingView.canScrollVertically(-1);
        } else {
            return true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(
            CoordinatorLayout parent, View child, MotionEvent ev) {

        // The cast requires this behavior to be attached to a BaseFrameLayout.
        return handleInterceptTouch(parent,
                (BaseFrameLayout)child, ev);
    }

    public boolean handleInterceptTouch(CoordinatorLayout parent,
            BaseFrameLayout child, MotionEvent ev) {

        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }

        // Once a drag is under way, further moves are intercepted without checking the slop again.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && isBeingDragged) {
            return true;
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                // Start dragging once the pointer has moved beyond the touch slop
                int pointerId = activePointerId;
                // With no accepted down, there is no start position to measure from.
                if (pointerId == -1) {
                    break;
                }

                final int pointerIndex = ev.findPointerIndex(pointerId);
                // The tracked pointer is no longer present in this event.
                if (pointerIndex == -1) {
                    break;
                }

                final int y = (int) ev.getY(pointerIndex);
                // Example: slop 24, down at y 100, move to y 130. 30 exceeds 24, so the drag
                // starts and lastMotionY becomes 130.
                if (Math.abs(y - lastMotionY) > touchSlop) {

                    isBeingDragged = true;
                    lastMotionY = y;
                }
                break;
            }

            case MotionEvent.ACTION_DOWN: {
                // Each new gesture starts undragged; the pointer and tracker are set up only when
                // the touch lands on the header and canDrag allows it.
                isBeingDragged = false;
                final int x = (int) ev.getX();
                final int y = (int) ev.getY();
                if (canDrag(child) && parent.isPointInChildBounds(child, x, y)) {

                    lastMotionY = y;
                    // Index 0 is the only pointer present on ACTION_DOWN.
                    activePointerId = ev.getPointerId(0);
                    ensureVelocityTracker();
                }
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears the gesture state so the next down starts fresh.
                isBeingDragged = false;
                activePointerId = -1;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }

        // Every event, including the down that created the tracker, is recorded so the release
        // velocity covers the whole gesture.
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }

        // Returning true makes CoordinatorLayout send the rest of the gesture to onTouchEvent.
        return isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent,
            View child, MotionEvent ev) {

        return  handleTouchEvent(parent,
                (BaseFrameLayout)child, ev);
    }

    public boolean handleTouchEvent(CoordinatorLayout parent,
            BaseFrameLayout child, MotionEvent ev) {
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                final int x = (int) ev.getX();
                final int y = (int) ev.getY();
                // A down outside the header, or one that canDrag refuses, returns false, so this
                // behavior does not claim the gesture.
                if (parent.isPointInChildBounds(child, x, y) && canDrag(child)) {

                    lastMotionY = y;
                    activePointerId = ev.getPointerId(0);
                    ensureVelocityTracker();
                } else {
                    return false;
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // A move whose tracked pointer is missing from the event is ignored.
                final int activePointerIndex = ev.findPointerIndex(activePointerId);
                if (activePointerIndex == -1) {
                    return false;
                }

                final int y = (int) ev.getY(activePointerIndex);
                // dy is positive when the finger moves up.
                int dy = lastMotionY - y;

                // Crossing the slop trims the slop from dy so the header doesn't jump by that
                // amount. Example: slop 24, lastMotionY 200, y 160 gives dy 40, which becomes 16.
                if (!isBeingDragged && Math.abs(dy) > touchSlop) {

                    isBeingDragged = true;
                    if (dy > 0) {
                        dy -= touchSlop;
                    } else {
                        dy += touchSlop;
                    }
                }

                if (isBeingDragged) {

                    // lastMotionY advances only while dragging, so before the drag starts dy keeps
                    // accumulating from the down point.
                    lastMotionY = y;
                    // We're being dragged so scroll the BaseFrameLayout
                    dragBy(parent, child, dy, getMaxDragOffset(child), 0);
                }
                break;
            }

            case MotionEvent.ACTION_UP:
                if (velocityTracker != null) {

                    velocityTracker.addMovement(ev);
                    // Units of 1000 give the velocity in pixels per second.
                    velocityTracker.computeCurrentVelocity(1000 /* units */);
                    // Velocity of the tracked pointer; the release event was added just before, so
                    // the final movement counts.
                    final float yvel = velocityTracker.getYVelocity(activePointerId);
                    fling(parent, child, -getMinDragOffset(child), 0, yvel);
                }
                // $FALLTHROUGH
            case MotionEvent.ACTION_CANCEL: {
                // ACTION_UP falls through to here, so both up and cancel end the gesture and
                // recycle the tracker.
                isBeingDragged = false;
                activePointerId = -1;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
        }

        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }

        // Events that reach this point report handled, so the gesture keeps arriving here.
        return true;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent,
            View child, View directTargetChild, View target, int nestedScrollAxes,
            int type) {

        return handleStartNestedScroll(parent, (BaseFrameLayout) child,
                directTargetChild, target, nestedScrollAxes,
                type);
    }

    public boolean handleStartNestedScroll(CoordinatorLayout parent,
            BaseFrameLayout child, View directTargetChild, View target,
            int nestedScrollAxes, int type) {

        boolean started = (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
        if (started) {
            parent.getHeight();
            directTargetChild.getHeight();
            throw null;
        }
        return started;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout,
            View view, View target, int dx, int dy, int[] consumed, int type) {

        handleNestedPreScroll(coordinatorLayout,
                (BaseFrameLayout) view, target, dx, dy,
                consumed, type);
    }

    public void handleNestedPreScroll(CoordinatorLayout coordinatorLayout,
            BaseFrameLayout child, View target, int dx, int dy, int[] consumed,
            int type) {

        // dy is the target's pending vertical scroll; zero needs no work.
        if (dy != 0) {
            int min, max;
            if (dy < 0) {

                // We're scrolling down
                min = -getMaxDragOffset(child);
                max = 0;
            } else {
                // We're scrolling up
                min = -getMinDragOffset(child);
                max = 0;
            }
            // The header takes its share first, and writing that share into consumed[1] leaves the
            // target only the rest. Example: range -200 to 0, offset -100, dy 30: the header moves
            // to -130 and 30 is consumed.
            consumed[1] = dragBy(coordinatorLayout, child, dy, min, max);
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout,
            View view, View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
            int dyUnconsumed, int type) {

        handleNestedScroll(coordinatorLayout, (BaseFrameLayout) view,
                target, dxConsumed, dyConsumed, dxUnconsumed,
                dyUnconsumed, type);
    }

    public void handleNestedScroll(CoordinatorLayout coordinatorLayout,
            BaseFrameLayout child, View target, int dxConsumed, int dyConsumed,
            int dxUnconsumed, int dyUnconsumed, int type) {

        // Make sure that we are consuming any scrolling.
        if (dyUnconsumed < 0) {
            // Scroll by the amount the target could not consume
            final int dy = dyUnconsumed;
            // Negative unconsumed dy means the target hit its top while scrolling down; that
            // remainder pulls the header down within this range.
            final int min = -getMaxDragOffset(child);
            final int max = 0;

            // We only really care about capturing this scrolling, we don't care about
            // which part is consumed here
            dragBy(coordinatorLayout, child, dy, min, max);
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout,
            View view, View target, int type) {

        handleStopNestedScroll(coordinatorLayout, (BaseFrameLayout) view,
                target, type);
    }

    /**
     * Stores the target weakly, so canDrag can consult it without keeping the view alive.
     */
    public void handleStopNestedScroll(CoordinatorLayout coordinatorLayout,
            BaseFrameLayout child, View target, int type) {

        // Keep a reference to the previous nested scrolling child
        viewRef = new WeakReference<>(target);
    }

    /**
     * Frame callback posted by fling.
     */
    public Runnable flingRunnable;
    public OverScroller scroller;

    public final boolean fling(CoordinatorLayout coordinatorLayout, BaseFrameLayout layout,
            int minOffset, int maxOffset, float velocityY) {

        if (flingRunnable != null) {
            throw null;
        }

        if (scroller == null) {
            throw null;
        }

        // Starts the scroller at the current offset with only a vertical velocity, bounded to
        // minOffset..maxOffset; x stays fixed at 0.
        scroller.fling(
                0, getTopAndBottomOffset(), // curr
                0, Math.round(velocityY), // velocity.
                0, 0, // x
                minOffset, maxOffset); // y

        // computeScrollOffset is true while the fling still has motion, and only then is a
        // runnable posted for the next animation frame; otherwise false reports that no fling took
        // place.
        if (scroller.computeScrollOffset()) {
            flingRunnable = new FlingRunnable(coordinatorLayout, layout);
            ViewCompat.postOnAnimation(layout, flingRunnable);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Keeps the CoordinatorLayout for the frame callback posted by fling.
     */
    public class FlingRunnable implements Runnable {
        public final CoordinatorLayout parent;

        public FlingRunnable(CoordinatorLayout parent, BaseFrameLayout layout) {
            this.parent = parent;
        }

        @Override
        public void run() {}
    }

    /**
     * Moves only when the range is non-empty (min not 0) and the current offset already lies
     * within [min, max]. The request is clamped into that range and the distance moved is
     * returned; otherwise the result is 0. Example: current -50, range -200..0, request -250
     * clamps to -200 and returns 150.
     */
    public int setOffsetClamped(CoordinatorLayout coordinatorLayout, BaseFrameLayout layout,
            int offset, int min, int max) {

        final int curOffset = getTopAndBottomOffset();
        if (min != 0 && curOffset >= min && curOffset <= max) {
            // If we have some scrolling range, and we're currently within the min and max
            // offsets, calculate a new offset
            offset = MathUtils.clamp(offset, min, max);

            // Returning 0 when nothing changes tells nested-scroll callers that none of dy was
            // taken.
            if (curOffset != offset) {
                setTopAndBottomOffset(offset);
                // Update how much dy we have consumed
                return curOffset - offset;
            }
        }
        return 0;
    }

    public int getMaxDragOffset(BaseFrameLayout view) {
        throw null;
    }

    public int getMinDragOffset(BaseFrameLayout view) {
        throw null;
    }

    /**
     * The overrides below cast the child to BaseFrameLayout and forward to handle methods that
     * call the inherited implementation.
     */
    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {

        return isDependentView(parent,
                (BaseFrameLayout) child, dependency);
    }

    public boolean isDependentView(CoordinatorLayout parent, BaseFrameLayout child, View dependency) {

        // ViewOffsetBehavior does not override this, so it resolves to
        // CoordinatorLayout.Behavior's default, which declares no dependency.
        return super.layoutDependsOn(parent, (View) child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {

        return shouldUpdateOnDependentView(parent,
                (BaseFrameLayout) child, dependency);
    }

    public boolean shouldUpdateOnDependentView(CoordinatorLayout parent, BaseFrameLayout child, View dependency) {

        return super.onDependentViewChanged(parent, (View) child, dependency);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {

        return handleLayoutChild(parent,
                (BaseFrameLayout) child, layoutDirection);
    }

    public boolean handleLayoutChild(CoordinatorLayout parent, BaseFrameLayout child, int layoutDirection) {

        // ViewOffsetBehavior lays the child out and applies any pending offset.
        return super.onLayoutChild(parent, (View) child, layoutDirection);
    }

    @Override
    public boolean onMeasureChild(@NonNull CoordinatorLayout parent, @NonNull View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {

        return handleMeasureChild(parent,
                (BaseFrameLayout) child, parentWidthMeasureSpec, widthUsed,
                parentHeightMeasureSpec, heightUsed);
    }

    public boolean handleMeasureChild(CoordinatorLayout parent,
            BaseFrameLayout child, int parentWidthMeasureSpec, int widthUsed,
            int parentHeightMeasureSpec, int heightUsed) {

        // Resolves to CoordinatorLayout.Behavior's default, which returns false and leaves
        // measuring to the parent.
        return super.onMeasureChild(parent, (View) child, parentWidthMeasureSpec, widthUsed,
                parentHeightMeasureSpec, heightUsed);
    }
}
