/*
 * Creates a new AddWorkCreateWidgets on each call with the no-argument constructor.
 */
package me.obteno.io.architecture.work.usecase;

import f5.d_2;

public abstract class AddWorkCreateWidgetsFactory implements d_2 {
    public static AddWorkCreateWidgets create() {
        return new AddWorkCreateWidgets();
    }
}
