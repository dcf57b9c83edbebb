package app.sections;

import app.collections.PersistentSubList;

/**
 * Row types: action rows carry a column and detail; timed rows carry start and end hours.
 */
public interface ListRow extends BaseItem {

    interface ActionRow extends ListRow {

        int getColumn();

        PersistentSubList getDetail();
    }

    interface TimedRow extends ListRow {

        int getEndHour();

        int getStartHour();
    }
}
