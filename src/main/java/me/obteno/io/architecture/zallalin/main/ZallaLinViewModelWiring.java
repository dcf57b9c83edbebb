/*
 * Stores the given use case directly into the view model's getZallaLinList field, including null.
 */
package me.obteno.io.architecture.zallalin.main;

import me.obteno.io.architecture.data.zallalin.usecase.GetZallaLinList;

public abstract class ZallaLinViewModelWiring {
	public static void bindZallaLinList(ZallaLinViewModel instance, GetZallaLinList dependency) {
		instance.getZallaLinList = dependency;
	}
}
