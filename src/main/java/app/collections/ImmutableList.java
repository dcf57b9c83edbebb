/*
 * List contract whose insert, append, truncate, transform and remove operations each return an
 * ImmutableList. Builder is itself a List that produces one through build.
 */
package app.collections;

import java.util.Collection;
import java.util.List;

import app.markers.KeyValueReader;
import app.markers.KeyValueWriter;

import kotlin.jvm.functions.Function1;

public interface ImmutableList extends PersistentSubList, ImmutableCollection {

   public abstract static class ImmutableListUtils {
      /**
       * No bounds are checked here; list, fromIndex and toIndex go straight to the sub-list
       * factory.
       */
      public static PersistentSubList slice(ImmutableList list, int fromIndex, int toIndex) {
         return PersistentSubList.SubListFactory.create(list, fromIndex, toIndex);
      }
   }

   public interface Builder extends List, Collection, KeyValueWriter, KeyValueReader {
      ImmutableList build();
   }
   ImmutableList insertAt(int index, Object element);

   ImmutableList append(Object element);

   ImmutableList appendAll(Collection elements);

   ImmutableList.Builder builder();

   ImmutableList truncate(int index);

   ImmutableList transform(Function1 function);

   ImmutableList removeItem(Object element);
}
