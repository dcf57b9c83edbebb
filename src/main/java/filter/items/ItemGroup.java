/*
 * A titled group that exposes its items as a raw List.
 */
package filter.items;

import java.util.List;

public interface ItemGroup {

  List getItems();

  int getTitle();
}
