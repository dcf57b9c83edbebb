/*
 * A filter entry: a display label, a filter code string and a title resource id.
 */
package filter.items;

public interface FilterItem {

  String getLabel();

  String getFilter();

  int getTitle();
}
