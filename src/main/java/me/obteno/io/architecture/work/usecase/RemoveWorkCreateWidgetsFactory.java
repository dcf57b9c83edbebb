/*
 * Creates a new RemoveWorkCreateWidgets on each call with the no-argument constructor.
 */
package me.obteno.io.architecture.work.usecase;

import f5.d_2;

public abstract class RemoveWorkCreateWidgetsFactory implements d_2 {
    public static RemoveWorkCreateWidgets create() {
        return new RemoveWorkCreateWidgets();
    }
}
