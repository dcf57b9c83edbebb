/*
 * Holds a layout resource id in a mutable static field.
 */
package widget;

public abstract class LayoutIds {

    /**
     * <code>@layout/</code><code>layoutId</code>
     */
    public static int layoutId = R.layout.layoutId;

}
