/*
 * Assigns the supplied navigation object straight to the activity's legacyNavigation field, with
 * no null check.
 */
package me.obteno.io.ui.comment;

import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation;

public abstract class CommentActivityInjector {
  public static void injectNavigation(CommentActivity activity, LegacyFeatureNavigation navigation) {
    activity.legacyNavigation = navigation;
  }

}
