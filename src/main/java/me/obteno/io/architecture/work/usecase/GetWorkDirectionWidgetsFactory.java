/*
 * Creates a new GetWorkDirectionWidgets on each call with the no-argument constructor.
 */
package me.obteno.io.architecture.work.usecase;

import f5.d_2;

public abstract class GetWorkDirectionWidgetsFactory implements d_2 {
    public static GetWorkDirectionWidgets create() {
        return new GetWorkDirectionWidgets();
    }
}
