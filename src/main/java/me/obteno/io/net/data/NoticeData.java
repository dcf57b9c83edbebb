/*
 * Describes one notice row as Gson decodes it: identifiers, the title and the date values stay
 * strings, while flags and counters are ints. NoticeDetailData extends this class and reuses every
 * field, so list items and the detail view share one key mapping.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NoticeData implements Serializable {

	private static final long serialVersionUID = -1192178586560542814L;

	@SerializedName("C2E_ID")
	public String C2E_ID;

	@SerializedName("C2E_TYPE")
	public String C2E_TYPE;

	@SerializedName("TITLE")
	public String TITLE;

	@SerializedName("SEND_DT")
	public String SEND_DT;

	@SerializedName("RECALL_DT")
	public String RECALL_DT;

	@SerializedName("DEADLINE_DT")
	public String DEADLINE_DT;

	@SerializedName("STATUS")
	public String STATUS;
	
	/**
	 * These initial zeros survive when a key is missing, because Gson builds this class through
	 * its implicit no-argument constructor before it fills the fields.
	 */
	@SerializedName("IS_ANSWER")
	public int IS_ANSWER = 0 ;
	
	@SerializedName("IS_CONFIRM")
	public int IS_CONFIRM = 0 ;
	
	@SerializedName("IS_SEND_PUSH")
	public int IS_SEND_PUSH = 0 ;
	
	@SerializedName("ANSWER_CNT")
	public int ANSWER_CNT = 0;
	
	@SerializedName("CONFIRM_CNT")
	public int CONFIRM_CNT = 0;

	@SerializedName("IS_RECALL")
	public int IS_RECALL = 0;

	@SerializedName("RECIPIENT_CNT")
	public int RECIPIENT_CNT = 0;

	@SerializedName("CATEGORY_ID")
	public String CATEGORY_ID;
	
	@SerializedName("CATEGORY_NAME")
	public String CATEGORY_NAME;
	
	@SerializedName("CATEGORY_IDX")
	public String CATEGORY_IDX;

	@SerializedName("COMMENT_CNT")
	public int COMMENT_CNT;
	
	/**
	 * This field has no annotation, so its JSON key follows the Gson naming policy, which by
	 * default is the field name itself.
	 */
	public String WORKPLACE_ID;
	

	@Override
	public String toString() {
		return "NoticeData{" +
				"C2E_ID='" + C2E_ID + '\'' +
				", C2E_TYPE='" + C2E_TYPE + '\'' +
				", TITLE='" + TITLE + '\'' +
				", SEND_DT='" + SEND_DT + '\'' +
				", RECALL_DT='" + RECALL_DT + '\'' +
				", DEADLINE_DT='" + DEADLINE_DT + '\'' +
				", STATUS='" + STATUS + '\'' +
				", IS_ANSWER=" + IS_ANSWER +
				", IS_CONFIRM=" + IS_CONFIRM +
				", CONFIRM_CNT=" + CONFIRM_CNT +
				", ANSWER_CNT=" + ANSWER_CNT +
				", IS_RECALL=" + IS_RECALL +
				", RECIPIENT_CNT=" + RECIPIENT_CNT +
				'}';
	}
}
