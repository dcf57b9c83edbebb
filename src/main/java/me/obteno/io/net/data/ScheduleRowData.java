/*
 * One row of a schedule grid: a user's identity, group and workplace data, that user's
 * ScheduleData list, and template and summary fields. Gson fills the server fields. After
 * decoding, a caller must call init, which records the row position and binds each ScheduleData
 * through ScheduleDataExtKtKt.bindSchedule. The copy constructor makes a new row that shares the
 * original's schedule list.
 */
package me.obteno.io.net.data;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import me.obteno.io.architecture.ext.ScheduleDataExtKtKt;
import me.obteno.io.shared.schedule.ScheduleData;
import me.obteno.io.shared.user.UserLegacy;

public class ScheduleRowData implements Serializable {
	private static final long serialVersionUID = -561485311807733346L;
	@Expose
	@SerializedName("USER_ID")
	public String USER_ID = null;

	@Expose
	@SerializedName("USER_NAME")
	public String USER_NAME = null;

	@Expose
	@SerializedName("USER_REG_IMG")
	public String USER_REG_IMG = null;

	@Expose
	@SerializedName("GROUP_ID")
	public String GROUP_ID = null;

	@Expose
	@SerializedName("GROUP_NAME")
	public String GROUP_NAME = null;

	@Expose
	@SerializedName("IS_RESIGN")
	public String IS_RESIGN = null;

	@Expose
	@SerializedName("WORKPLACE_ID")
	public String WORKPLACE_ID = null;

	@Expose
	@SerializedName("WORKPLACE_NAME")
	public String WORKPLACE_NAME = null;

	@Expose
	@SerializedName("ROLE_TYPE")
	public String ROLE_TYPE = null;

	@Expose
	@SerializedName("IS_LEADER")
	public String IS_LEADER = null;

	@Expose
	@SerializedName("SCH_LIST")
	public ArrayList<ScheduleData> SCH_LIST = null;

	@Expose
	@SerializedName("IS_LEADER_MODE")
	public String IS_LEADER_MODE = null;

	@Expose
	@SerializedName("USER_INFO")
	public UserLegacy USER_INFO;

	/**
	 * Free-form key and value map from the server; no keys are read in this class.
	 */
	@Expose
	@SerializedName("SUMMARY")
	public HashMap<String, String> SUMMARY ;

	@Expose
	@SerializedName("TMPL_ID")
	public String TMPL_ID = null;

	@Expose
	@SerializedName("TMPL_NAME")
	public String TMPL_NAME = null;

	@Expose
	@SerializedName("TMPL_COLOR")
	public String TMPL_COLOR;

	@Expose
	@SerializedName("TMPL_TYPE")
	public String TMPL_TYPE;

	@Expose
	@SerializedName("SCH_TYPE")
	public String SCH_TYPE;

	@Expose
	@SerializedName("SCH_TYPE_NAME")
	public String SCH_TYPE_NAME;

	@Expose
	@SerializedName("SCH_TYPE_CNT")
	public String SCH_TYPE_CNT;

	@Expose
	@SerializedName("IS_MATERNITY")
	public String IS_MATERNITY;

	@Expose
	@SerializedName("LEAVE_TYPE_LIST")
	public ArrayList<CodeData> LEAVE_TYPE_LIST;

	/**
	 * Self-referential list, so a template row can nest further rows of the same type.
	 */
	@Expose
	@SerializedName("SCH_TYPE_TEMPLET_LIST")
	public ArrayList<ScheduleRowData> SCH_TYPE_TEMPLET_LIST;

	@Expose
	@SerializedName("VALID_TYPE")
	public String VALID_TYPE;


	public int index = -1;
	public boolean isOpen = false;
	public boolean isValidChecked = false;


	public ScheduleRowData(){
		
	}
	/**
	 * Stores the row position, then binds each schedule with its 0-based position in SCH_LIST. A
	 * null SCH_LIST leaves only index set.
	 */
	public void init(int index, Context context){
		this.index = index;

		if(SCH_LIST !=null){
			int i = 0;

			for(ScheduleData data : SCH_LIST){
				ScheduleDataExtKtKt.bindSchedule(data, i, context);
				i++;
			}

		}
	}

	/**
	 * Binds the same way as the two-argument init. When isReset is false, it also clears each
	 * item's REQUEST_ID after binding that item, so bindSchedule still receives the original
	 * value.
	 */
	public void init(int index, boolean isReset, Context context){
		this.index = index;
		if(SCH_LIST !=null){
			int i = 0;

			for(ScheduleData data : SCH_LIST){
				ScheduleDataExtKtKt.bindSchedule(data, i, context);
				i++;

				if(!isReset)
					data.REQUEST_ID = null;
			}

		}
	}
	
	/**
	 * Copies the identity fields, index and isOpen. SCH_LIST is assigned by reference, so a change
	 * to one row's schedules shows in the other. The template, summary, user-info and validation
	 * fields are not copied, and neither is isValidChecked, so they keep their defaults.
	 */
	public ScheduleRowData(ScheduleRowData item){
		USER_ID = item.USER_ID;
		USER_NAME = item.USER_NAME;
		USER_REG_IMG = item.USER_REG_IMG;
		GROUP_ID = item.GROUP_ID;
		GROUP_NAME = item.GROUP_NAME;
		IS_RESIGN = item.IS_RESIGN;
		WORKPLACE_ID = item.WORKPLACE_ID;
		WORKPLACE_NAME = item.WORKPLACE_NAME;
		ROLE_TYPE = item.ROLE_TYPE;
		IS_LEADER = item.IS_LEADER;
		SCH_LIST = item.SCH_LIST;
		
		index = item.index;
		isOpen = item.isOpen;
	}

	
}
