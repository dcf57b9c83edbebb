/*
 * Lists survey respondents, each row showing an option name, user name, optional employee id and
 * profile image. addData appends entries and refreshes the list, and onBindViewHolder fills the
 * row through bindOption using the bounds-checked getOption. The whole row is clickable through
 * one shared listener attached to its root layout. That layout is tagged with the row position,
 * which the listener can read from the clicked view.
 */
package app.survey.adapter;


import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.fragment.BaseViewHolder;

import app.text.AppUtils;

import listadapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.Collection;

import me.obteno.io.architecture.fieldreport.main.view.IOTranslatableView;
import me.obteno.io.net.data.SurveyOptionData;
import me.obteno.io.scheduleV2.view.IProfileView;

import logging.Logger;
import me.obteno.io.cps.R;
public class SurveyUserAdapter extends BaseListAdapter {
	/**
	 * Shared by every row and read only when a holder is created.
	 */
	public View.OnClickListener clickListener;

	public SurveyUserAdapter(Context context, View.OnClickListener clickListener) {
		this.context = context;
		this.clickListener = clickListener;
		// Starts empty, so no rows appear until addData is called.
		items = new ArrayList<SurveyOptionData>();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public long getItemId(int i) {
		// The position is returned as the id, or -1 out of range; with 2 items, getItemId(5) gives
		// -1.
		if (i < 0 || i >= items.size()) {
			return -1;
		}
		return i;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		UserViewHolder holder = (UserViewHolder) viewHolder;
		bindOption(holder, i);
	}

	@Override
	public void addData(Collection list) {
		super.addData(list);
		Logger.i("####", "addData " + (list != null));
		// A null or empty list leaves the items unchanged but still refreshes every row.
		if (list != null && !list.isEmpty()) {
			items.addAll(list);
			Logger.i("####", "addData " + items.size());
		}
		notifyDataSetChanged();
	}

	//////////////////////////   Survey Option List   ////////////////////////////
	public SurveyOptionData getOption(int position) {
		// Out-of-range positions give null, which bindOption checks before touching any view.
		if (position > -1 && position < items.size()) {
			return (SurveyOptionData) items.get(position);
		}
		return null;
	}

	public void bindOption(UserViewHolder holder, int position) {
		// Tagged before the null check, so the row carries its position even without data.
		holder.rootLayout.setTag(position);
		SurveyOptionData info = getOption(position);
		if (info != null) {
			holder.optionView.setText(info.OPTION_NAME, false);
			holder.userNameView.setText(info.USER_NAME);
			if (TextUtils.isEmpty(info.EMP_ID)) {
				// The text is cleared explicitly because a recycled holder may still show the
				// previous row's id.
				holder.employeeIdView.setText("");
			} else {
				holder.employeeIdView.setText(AppUtils.wrapParentheses(info.EMP_ID));
			}
			// The badge argument is fixed to "0" for every row, unlike SurveyOptionAdapter, which
			// passes the entry's IS_LEADER value.
			holder.profileView.setImageWithBadge(info.USER_REG_IMG, "0");

			// Only the last row hides its divider; both branches run because holders are recycled.
			if (position == getItemCount() - 1) {
				holder.answerDivider.setVisibility(View.GONE);
			} else {
				holder.answerDivider.setVisibility(View.VISIBLE);
			}
		}
	}

	public static class UserViewHolder extends BaseViewHolder {
		public ConstraintLayout rootLayout;
		public IOTranslatableView optionView;
		public TextView userNameView, employeeIdView;
		public IProfileView profileView;
		public View answerDivider;

		public UserViewHolder(View itemView, View.OnClickListener clickListener) {
			super(itemView);
			bindViews(itemView);
			// If the layout lacks rootLayout, the row gets no click handling.
			if (rootLayout != null) {
				rootLayout.setOnClickListener(clickListener);
			}
		}

		private void bindViews(View itemView) {
			rootLayout = itemView.findViewById(R.id.rootLayout);
			optionView = itemView.findViewById(R.id.optionName);
			userNameView = itemView.findViewById(R.id.userName);
			employeeIdView = itemView.findViewById(R.id.employeeId);
			profileView = itemView.findViewById(R.id.profileImage);
			answerDivider = itemView.findViewById(R.id.answerDivider);
		}
	}

	@Override
	public UserViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return new UserViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(
				R.layout.itemSurveyUser, viewGroup, false), clickListener);
	}
}
