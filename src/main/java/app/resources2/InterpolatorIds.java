/*
 * Holds a single int value in a public static field that is not final, so any code may reassign
 * it.
 */
package app.resources2;

public abstract class InterpolatorIds {
    public static int interpolator1 = 2131034114;
}
