/*
 * Builds the edit screen's composable lambda once, at class load, from
 * ScheduleExcelEditComposable.INSTANCE under key 790447204 with tracking off. The field is
 * non-final, so reassigning it changes what getContent returns.
 */
package me.obteno.io.feature.schedule.excel.edit;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ScheduleExcelEditComposables {
    public static final ScheduleExcelEditComposables INSTANCE = new ScheduleExcelEditComposables();

    public static Function2 content = ComposableLambdaKt.composableLambdaInstance(790447204, false, ScheduleExcelEditComposable.INSTANCE);

    public final Function2 getContent() {
        return content;
    }
}
