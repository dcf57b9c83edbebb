/*
 * Creates a new GetWorkCreateWidgets on each call with the no-argument constructor.
 */
package me.obteno.io.architecture.work.usecase;

import f5.d_2;

public abstract class GetWorkCreateWidgetsFactory implements d_2 {
    public static GetWorkCreateWidgets create() {
        return new GetWorkCreateWidgets();
    }
}
