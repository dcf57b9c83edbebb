/*
 * Set contract adding insert and removeItem, each returning an EditableSet.
 */
package app.collections;

public interface EditableSet extends ImmutableSet2, ImmutableCollection {
   EditableSet insert(Object element);

   EditableSet removeItem(Object element);
}
