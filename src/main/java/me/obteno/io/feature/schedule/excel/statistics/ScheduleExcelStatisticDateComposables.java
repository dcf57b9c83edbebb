/*
 * Builds the statistics date composable lambda once, at class load, from
 * ScheduleExcelStatisticDateComposable.INSTANCE under key -1983535966 with tracking off. Its type
 * is Function3, matching the index, composer and changed arguments that render takes.
 */
package me.obteno.io.feature.schedule.excel.statistics;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function3;

public final class ScheduleExcelStatisticDateComposables {
    public static final ScheduleExcelStatisticDateComposables INSTANCE = new ScheduleExcelStatisticDateComposables();

    public static Function3 content = ComposableLambdaKt.composableLambdaInstance(-1983535966, false, ScheduleExcelStatisticDateComposable.INSTANCE);

    public final Function3 getContent() {
        return content;
    }
}
