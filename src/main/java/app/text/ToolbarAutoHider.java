package app.text;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;

import java.util.ArrayList;

import logging.Logger;

/**
 * Slides registered views off-screen after a delay and back in on demand; all work is posted to
 * the main looper.
 */
public class ToolbarAutoHider {
    private Context context;
    private Handler handler;
    /**
     * Delay in milliseconds between scheduleHide and the hide.
     */
    private int delayMillis = 2500;
    private ArrayList<SlideEntry> entries = new ArrayList<>();
    private boolean pending = false;

    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideToolbarNow();
        }
    };

    public class SlideEntry {
        public View view;
        public int direction; // UP(0), RIGHT(1), LEFT(2), DOWN(3)

        public SlideEntry(View view, int direction) {
            this.view = view;
            this.direction = direction;
        }
    }

    public ToolbarAutoHider(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Add a view to the list to be hidden
     *
     * @param view      the view to hide
     * @param direction Slide direction for hiding the view with animation: UP(0), RIGHT(1), LEFT(2), DOWN(3)
     */
    public void addSlide(View view, int direction) {
        entries.add(new SlideEntry(view, direction));
    }

    /**
     * This will schedule hiding after the delayMillis timeout
     */
    public void scheduleHide() {
        Logger.i("####", "hideToolbarWait");
        // Removing first means repeated calls restart the delay instead of queueing several hides.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, delayMillis);
    }

    /**
     * Immediately hides the toolbar views with animations
     */
    public void hideToolbarNow() {
        Logger.i("####", "hideToolbar");
        for (SlideEntry e : entries) {
            ViewPropertyAnimator anim = e.view.animate();
            // Cancels a running show or hide so the new animation starts from the current
            // position.
            anim.cancel();
            switch (e.direction) {
                case 0: { // up
                    // Moves 1.5 times the view's height, so the view is fully off-screen even with
                    // margins; a 100px view moves 150px.
                    anim.setInterpolator(new AccelerateInterpolator()).translationY(e.view.getHeight() * -1.5f).start();
                    break;
                }

                case 1: { // right
                    anim.setInterpolator(new AccelerateInterpolator()).translationX(e.view.getWidth() * 1.5f).start();
                    break;
                }

                case 2: { // left
                    anim.setInterpolator(new AccelerateInterpolator()).translationX(e.view.getWidth() * -1.5f).start();
                    break;
                }

                case 3: { // down
                    anim.setInterpolator(new AccelerateInterpolator()).translationY(e.view.getHeight() * 1.5f).start();
                    break;
                }
            }
        }
    }

    public void showToolbar() {
        for (SlideEntry e : entries) {
            ViewPropertyAnimator anim = e.view.animate();
            anim.cancel();
            // Both translationX and translationY are reset, so views hidden in any direction
            // return. Each
            // view's end action reschedules the hide, and the restarts coalesce through
            // removeCallbacks.
            anim.setInterpolator(new AccelerateInterpolator()).translationX(0).translationY(0).withEndAction(() -> onHideTimeout()).start();
        }
    }

    /**
     * Restarts the delayed hide once the views are shown again
     */
    public final void onHideTimeout() {
        scheduleHide();
    }

}
