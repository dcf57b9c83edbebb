/*
 * Holds a view resource id in a mutable static field.
 */
package widget;

public abstract class ViewIds {

    /**
     * <code>@id/</code><code>viewId</code>
     */
    public static int viewId = R.id.viewId;

}
