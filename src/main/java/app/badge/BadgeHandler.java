/*
 * Contract for launcher-specific badging: list the launcher class names handled, and apply a badge
 * count.
 */
package app.badge;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadgeException;

public interface BadgeHandler {
    List getLauncherClassNames();

    void applyBadgeCount(Context context, ComponentName componentName, int badgeCount) throws ShortcutBadgeException;
}
