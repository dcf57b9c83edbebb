/*
 * Getters for a filter setting's value range, default and current values, name, description and
 * two items.
 */
package filter.items;

public interface FilterSettings {

  int getMinValue();

  int getMaxValue();

  String getName();

  FilterItem getSecond();

  int getDefaultValue();

  int getCurrentValue();

  String getDescription();

  FilterItem getFirst();
}
