/*
 * Builds a new ZallaLinViewModel from the given Context on every call, caching nothing.
 */
package me.obteno.io.architecture.zallalin.main;

import android.content.Context;

public abstract class ZallaLinViewModelFactory implements injection.InstanceFactory {
	public static ZallaLinViewModel createViewModel(Context context) {
		return new ZallaLinViewModel(context);
	}
}
