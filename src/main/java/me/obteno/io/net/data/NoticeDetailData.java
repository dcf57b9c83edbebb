/*
 * Extends a notice row with the body text, attachment flags and lists, surveys and the author's
 * profile. Gson walks the NoticeData fields and these fields together. A JSON key may therefore be
 * declared only once across both classes, or Gson rejects the type.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NoticeDetailData extends NoticeData {

	private static final long serialVersionUID = -7806043980080624887L;


	/**
	 * Starts at 2 rather than 0. When C2E_STATUS is missing from the JSON, the status reads 2,
	 * because Gson runs the field initializers through the implicit no-argument constructor.
	 */
	@SerializedName("C2E_STATUS")
	public int C2E_STATUS = 2;
	
	@SerializedName("CONTENTS")
	public String CONTENTS;
	
	@SerializedName("IS_ATTACH_IMG")
	public int IS_ATTACH_IMG = 0;
	
	@SerializedName("IS_ATTACH_FILE")
	public int IS_ATTACH_FILE = 0;
	
	@SerializedName("IS_USE_COMMENT")
	public int IS_USE_COMMENT = 0;
	
	@SerializedName("SURVEY_CNT")
	public int SURVEY_CNT;
	
	@SerializedName("TEST_CNT")
	public int TEST_CNT;

	@SerializedName("IS_WORKPLACE_ONLY")
	public int IS_WORKPLACE_ONLY = 0;

	@SerializedName("USER_ID")
	public String USER_ID;

	@SerializedName("USER_NAME")
	public String USER_NAME;
	
	@SerializedName("GROUP_NAME")
	public String GROUP_NAME;
	
	@SerializedName("EMP_ID")
	public String EMP_ID;
	
	@SerializedName("POSITION_NAME")
	public String POSITION_NAME;
	
	@SerializedName("IS_LEADER")
	public String IS_LEADER;
	
	@SerializedName("USER_REG_IMG")
	public String USER_REG_IMG;

	/**
	 * The three lists stay null, not empty, when their keys are absent, so callers must check for
	 * null before iterating.
	 */
	@SerializedName("SURVEY_LIST")
	public ArrayList<SurveyData> surveyList;

	@SerializedName("ATTACH_IMG_LIST")
	public ArrayList<String> attachImgList;

	@SerializedName("ATTACH_FILE_LIST")
	public ArrayList<AttachFileData> attachFileList;


	/**
	 * Neither annotated nor transient, so Gson reads and writes this field under the key
	 * needRestore. It defaults to false.
	 */
	public boolean needRestore = false;

	@Override
	public String toString() {
		return "NoticeDetailData{" +
				"C2E_ID='" + C2E_ID + '\'' +
				", C2E_STATUS='" + C2E_STATUS + '\'' +
				", C2E_TYPE='" + C2E_TYPE + '\'' +
				", TITLE='" + TITLE + '\'' +
				", SEND_DT='" + SEND_DT + '\'' +
				", IS_ANSWER=" + IS_ANSWER +
				", IS_CONFIRM=" + IS_CONFIRM +
				", CONTENTS='" + CONTENTS + '\'' +
				", IS_ATTACH_IMG=" + IS_ATTACH_IMG +
				", IS_ATTACH_FILE=" + IS_ATTACH_FILE +
				", IS_USE_COMMENT=" + IS_USE_COMMENT +
				", CONFIRM_CNT=" + CONFIRM_CNT +
				", ANSWER_CNT=" + ANSWER_CNT +
				", IS_RECALL=" + IS_RECALL +
				", SURVEY_CNT=" + SURVEY_CNT +
				", TEST_CNT=" + TEST_CNT +
				", IS_WORKPLACE_ONLY=" + IS_WORKPLACE_ONLY +
				", RECIPIENT_CNT=" + RECIPIENT_CNT +
				", DEADLINE_DT='" + DEADLINE_DT + '\'' +
				", USER_ID='" + USER_ID + '\'' +
				", USER_NAME='" + USER_NAME + '\'' +
				", GROUP_NAME='" + GROUP_NAME + '\'' +
				", USER_REG_IMG='" + USER_REG_IMG + '\'' +
				", surveyList=" + surveyList +
				", attachImgList=" + attachImgList +
				", attachFileList=" + attachFileList +
				'}';
	}
}
