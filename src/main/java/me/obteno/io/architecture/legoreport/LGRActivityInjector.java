/*
 * Field-injection helper for LGRActivity, assigning its dependency directly.
 */
package me.obteno.io.architecture.legoreport;

import me.obteno.domain.usecase.staff.CountFavoriteMenu;

public abstract class LGRActivityInjector  {

	/**
	 * Writes straight to instance.countFavoriteMenu, so that field must stay non-private and
	 * reachable from this package.
	 */
	public static void setCountFavoriteMenu(LGRActivity instance, CountFavoriteMenu countFavoriteMenu) {
		instance.countFavoriteMenu = countFavoriteMenu;
	}
}
