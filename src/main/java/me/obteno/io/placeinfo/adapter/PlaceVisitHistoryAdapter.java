/*
 * Shows a place's visit history as a vertical timeline, using one row layout for the whole
 * adapter, chosen by the type given at construction. addData appends records and refreshes the
 * list. onBindViewHolder formats each record's VISIT_DT into year, day and date texts, and
 * compares them with the previous record's texts to decide which headers to show. Connector lines
 * are hidden above the first row and below the last row, so rows read as one continuous line. The
 * inner holders look up their own views by id.
 */
package me.obteno.io.placeinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import logging.Logger;

import me.obteno.io.cps.R;
import me.obteno.io.net.data.PlaceInfoVisitHistoryData;
import me.obteno.io.scheduleV2.view.IProfileView;

import dates.DateFormats;

import app.fragment.BaseViewHolder;

import listadapter.BaseListAdapter;

public class PlaceVisitHistoryAdapter extends BaseListAdapter<PlaceInfoVisitHistoryData, BaseViewHolder> {

  /**
   * The same type is used for every row: 1 selects the position layout, and any other value
   * selects the staff layout.
   */
  public int viewType;

  public PlaceVisitHistoryAdapter(Context context, int type) {
    this.context = context;
    this.items = new ArrayList<PlaceInfoVisitHistoryData>();
    this.viewType = type;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Every row reports the same type, so only one holder class is ever created for this adapter.
    return viewType;
  }

  public void addData(ArrayList<PlaceInfoVisitHistoryData> datas) {
    Logger.log("####", "addData " + (datas != null));
    // A null or empty list appends nothing but still triggers a refresh; adding 3 records to 5
    // gives 8 rows.
    if(datas != null && !datas.isEmpty()) {
      items.addAll(datas);
      Logger.log("####", "addData " + items.size());
    }
    notifyDataSetChanged();
  }

  public PlaceInfoVisitHistoryData getVisitRecord(int position) {
    // Out-of-range positions return null instead of throwing; with 4 items, both -1 and 4 give
    // null.
    if(position > -1 && position < items.size()) {
      return items.get(position);
    } else {
      return null;
    }
  }

  @Override
  public void onBindViewHolder(BaseViewHolder holder, int position) {
    PlaceInfoVisitHistoryData data = getVisitRecord(position);
    if(data == null) return;
    // The holder class, fixed by onCreateViewHolder from viewType, decides which fields are
    // filled.
    if(holder instanceof StaffItemViewHolder) {
      StaffItemViewHolder item = (StaffItemViewHolder) holder;
      // Each format call parses VISIT_DT again with dateTimeParser before formatting it with its
      // pattern.
      String yearText = DateFormats.format(DateFormats.dateTimeParser.parseDateTime(data.VISIT_DT), DateFormats.yearFormat);
      String dayText = DateFormats.format(DateFormats.dateTimeParser.parseDateTime(data.VISIT_DT), DateFormats.dayFormat);
      // year and day headers are shown only where they differ from the previous record
      if(position == 0) {
        // The first row has no earlier entry, so the line above is hidden and both headers are
        // always shown.
        item.top.setVisibility(View.GONE);
        item.year.setVisibility(View.VISIBLE);
        item.year.setText(yearText);
        item.day.setVisibility(View.VISIBLE);
        item.day.setText(dayText);
      } else {
        item.top.setVisibility(View.VISIBLE);
        // prevData is non-null here because position is at least 1 and in range. If it has the
        // same year but a different day, the year is hidden and the day is shown.
        PlaceInfoVisitHistoryData prevData = getVisitRecord(position - 1);
        String prevyearText = DateFormats.format(DateFormats.dateTimeParser.parseDateTime(prevData.VISIT_DT), DateFormats.yearFormat);
        String prevdayText = DateFormats.format(DateFormats.dateTimeParser.parseDateTime(prevData.VISIT_DT), DateFormats.dayFormat);
        if(yearText.equals(prevyearText)) {
          item.year.setVisibility(View.GONE);
        } else {
          item.year.setVisibility(View.VISIBLE);
          item.year.setText(yearText);
        }
        if(dayText.equals(prevdayText)) {
          item.day.setVisibility(View.GONE);
        } else {
          item.day.setVisibility(View.VISIBLE);
          item.day.setText(dayText);
        }
      }
      // The last row hides the line below it; with a single item, both lines are hidden.
      if(position == this.items.size() - 1) {
        item.bottom.setVisibility(View.GONE);
      } else {
        item.bottom.setVisibility(View.VISIBLE);
      }
      item.date.setText(DateFormats.format(DateFormats.dateTimeParser.parseDateTime(data.VISIT_DT), DateFormats.dateFormat));
    } else if(holder instanceof PositionItemViewHolder) {
      PositionItemViewHolder item = (PositionItemViewHolder) holder;

      // Position rows use the same header and line rules as staff rows.
      String yearText = DateFormats.format(DateFormats.dateTimeParser.parseDateTime(data.VISIT_DT), DateFormats.yearFormat);
      String dayText = DateFormats.format(DateFormats.dateTimeParser.parseDateTime(data.VISIT_DT), DateFormats.dayFormat);
      if(position == 0) {
        item.top.setVisibility(View.GONE);
        item.year.setVisibility(View.VISIBLE);
        item.year.setText(yearText);
        item.day.setVisibility(View.VISIBLE);
        item.day.setText(dayText);
      } else {
        item.top.setVisibility(View.VISIBLE);
        PlaceInfoVisitHistoryData prevData = getVisitRecord(position - 1);
        String prevyearText = DateFormats.format(DateFormats.dateTimeParser.parseDateTime(prevData.VISIT_DT), DateFormats.yearFormat);
        String prevdayText = DateFormats.format(DateFormats.dateTimeParser.parseDateTime(prevData.VISIT_DT), DateFormats.dayFormat);
        if(yearText.equals(prevyearText)) {
          item.year.setVisibility(View.GONE);
        } else {
          item.year.setVisibility(View.VISIBLE);
          item.year.setText(yearText);
        }
        if(dayText.equals(prevdayText)) {
          item.day.setVisibility(View.GONE);
        } else {
          item.day.setVisibility(View.VISIBLE);
          item.day.setText(dayText);
        }
      }
      if(position == this.items.size() - 1) {
        item.bottom.setVisibility(View.GONE);
      } else {
        item.bottom.setVisibility(View.VISIBLE);
      }

      item.name.setText(data.USER_NAME);
      item.group.setText(data.GROUP_NAME);
      // The badge flag comes from IS_LEADER; the name and group texts are set only for position
      // rows.
      item.profile.setImageWithBadge(data.USER_REG_IMG, data.IS_LEADER);
      item.date.setText(DateFormats.format(DateFormats.dateTimeParser.parseDateTime(data.VISIT_DT), DateFormats.dateFormat));
    }
  }

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Any viewType other than 1, including 0, inflates the staff layout.
    if(viewType == 1) {
      return new PositionItemViewHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.list_item_place_visit_history_position, parent, false));
    } else {
      return new StaffItemViewHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.list_item_place_visit_history_staff, parent, false));
    }
  }

  /**
   * Row holder for the position layout; its constructor fills every field by id.
   */
  public class PositionItemViewHolder extends BaseViewHolder {
    TextView year;

    TextView day;

    TextView date;

    TextView name;

    TextView group;

    IProfileView profile;

    View top;

    View bottom;

    public PositionItemViewHolder(View v) {
      super(v);
      year = v.findViewById(R.id.year);
      day = v.findViewById(R.id.day);
      date = v.findViewById(R.id.tx_date);
      name = v.findViewById(R.id.tx_name);
      group = v.findViewById(R.id.tx_group);
      profile = v.findViewById(R.id.iv_profile);
      top = v.findViewById(R.id.line_top);
      bottom = v.findViewById(R.id.line_bottom);
    }
  }

  /**
   * Row holder for the staff layout, holding only the line views and the date texts.
   */
  public class StaffItemViewHolder extends BaseViewHolder {
    TextView year;

    TextView day;

    TextView date;

    View top;

    View bottom;

    public StaffItemViewHolder(View v) {
      super(v);
      year = v.findViewById(R.id.year);
      day = v.findViewById(R.id.day);
      date = v.findViewById(R.id.tx_date);
      top = v.findViewById(R.id.line_top);
      bottom = v.findViewById(R.id.line_bottom);
    }
  }
}
