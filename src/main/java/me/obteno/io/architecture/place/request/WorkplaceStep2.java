/*
 * Singleton created at class load; getLabel always returns the fixed label Step2.
 */
package me.obteno.io.architecture.place.request;

public final class WorkplaceStep2 {

    public static final WorkplaceStep2 instance;

    static {
        instance = new WorkplaceStep2();
    }

    public String getLabel() {
        return "Step2";
    }
}
