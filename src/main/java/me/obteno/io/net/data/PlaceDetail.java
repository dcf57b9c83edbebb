package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import me.obteno.io.architecture.data.source.remote.response.ResponseWorkplaceTodo;
import me.obteno.io.shared.todo.TodoTask;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

public class PlaceDetail extends baseHead implements Serializable{

	private static final long serialVersionUID = 548583861412272118L;
	
	@SerializedName("BODY")
	public BODY body;
	
	public class BODY implements Serializable {
		
		@SerializedName("WORKPLACE_INFO")
		public WorkplaceLegacy place;
		
		@SerializedName("WORKPLACE_USER_LIST")
		public ArrayList<StaffBindingLegacy> staffDatas;

		@SerializedName("VISIT_INFO")
		public VisitInfo VISIT_INFO;
		
		@SerializedName("FM_SALES")
		public QuaveTraSummaryData FM_SALES;
		
		/**
		 * The JSON key FM_DISPLAY lands in a field named FM_SHELF_SHARES, so searching by the key
		 * and searching by the field name find different places.
		 */
		@SerializedName("FM_DISPLAY")
		public FMShelfShareSummaryData FM_SHELF_SHARES;
		
		@SerializedName("FR")
		public FRSummaryData FR;
		
		@SerializedName("LGR")
		public LGRSummaryData LGR;
		
		@SerializedName("HISTORY_LIST")
		public ArrayList<PlaceInfoVisitHistoryData> histories;
		
		@SerializedName("POSITION_VISIT_CHART_LIST")
		public ArrayList<VisitInfo> positionVisitHistories;

		@SerializedName("ATTR_LIST")
		public ArrayList<PlaceAttr> ATTR_LIST;

		public ArrayList<TodoTask> TODO_TASK_LIST;

		@Override
		public String toString() {
			return "BODY{" +
					"place=" + place +
					", staffDatas=" + staffDatas +
					", VISIT_INFO=" + VISIT_INFO +
					", FR=" + FR +
					", LGR=" + LGR +
					", histories=" + histories +
					", positionVisitHistories=" + positionVisitHistories +
					'}';
		}
	}
	
	public void set(ResponseWorkplaceTodo todo){

	}



	@Override
	public String toString() {
		return "PlaceDetail{" +
				"HEADER=" +
				header +
				"BODY=" +
				body +
				'}';
	}
}
