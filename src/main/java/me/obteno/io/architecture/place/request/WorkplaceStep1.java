/*
 * Singleton created at class load; getLabel always returns the fixed label Step1.
 */
package me.obteno.io.architecture.place.request;

public final class WorkplaceStep1 {

    public static final WorkplaceStep1 instance;

    static {
        instance = new WorkplaceStep1();
    }

    public String getLabel() {
        return "Step1";
    }
}
