/*
 * Gives a CommunicationGroupSelectActivity its DocumentNavigation by writing the
 * documentNavigation field directly, storing the given reference as is with no null check.
 */
package me.obteno.io.architecture.common.communication;

import me.obteno.io.core.feature.navigation.document.DocumentNavigation;

public abstract class CommunicationGroupNavigationInjector {
  public static void injectNavigation(CommunicationGroupSelectActivity activity, DocumentNavigation navigation) {
    activity.documentNavigation = navigation;
  }
}
