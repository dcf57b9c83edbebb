/*
 * Static setter that assigns a CountFavoriteMenu use case to an OTActivity's countFavoriteMenu
 * field.
 */
package me.obteno.io.architecture.ot;

import me.obteno.domain.usecase.staff.CountFavoriteMenu;

public abstract class OTActivityFieldInjector {

  public static void setCountFavoriteMenu(OTActivity instance,
      CountFavoriteMenu countFavoriteMenu) {
    instance.countFavoriteMenu = countFavoriteMenu;
  }
}
