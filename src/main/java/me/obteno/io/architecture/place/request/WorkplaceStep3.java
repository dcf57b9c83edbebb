/*
 * Singleton created at class load; getLabel always returns the fixed label Step3.
 */
package me.obteno.io.architecture.place.request;

public final class WorkplaceStep3 {

    public static final WorkplaceStep3 instance;

    static {
        instance = new WorkplaceStep3();
    }

    public String getLabel() {
        return "Step3";
    }
}
