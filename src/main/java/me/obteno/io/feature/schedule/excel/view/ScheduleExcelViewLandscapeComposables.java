/*
 * Wraps LandscapeBorderComposable.INSTANCE once, under the key it traces with, and exposes that
 * wrapper through a getter.
 */
package me.obteno.io.feature.schedule.excel.view;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ScheduleExcelViewLandscapeComposables {
    public static final ScheduleExcelViewLandscapeComposables INSTANCE = new ScheduleExcelViewLandscapeComposables();

    public static Function2 landscapeBorderComposable = ComposableLambdaKt.composableLambdaInstance(-1875621989, false, LandscapeBorderComposable.INSTANCE);

    public final Function2 getLandscapeBorderComposable() {
        return landscapeBorderComposable;
    }
}
