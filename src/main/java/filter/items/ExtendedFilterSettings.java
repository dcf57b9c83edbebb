/*
 * Getters for a filter setting's value range, default and current values, name, description, two
 * items and an extra range.
 */
package filter.items;

public interface ExtendedFilterSettings {
  int getMinValue();

  int getMaxValue();

  String getName();

  FilterItem getSecond();

  int getDefaultValue();

  int getCurrentValue();

  String getDescription();

  FilterItem getFirst();

  int getExtraMinValue();

  int getExtraMaxValue();
}
