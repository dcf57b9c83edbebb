package me.obteno.io.shared.util;

public class IODBHelper {

  public static final String KEY_IS_READ = "pisread";

  /**
   * These values are upper case and match the JSON names used by the workplace classes, such as
   * WORKPLACE_LAT.
   */
  public static final String KEY_WORKPLACE_ID = "WORKPLACE_ID";
  public static final String KEY_WORKPLACE_NAME = "WORKPLACE_NAME";
  public static final String KEY_WORKPLACE_ADDR = "WORKPLACE_ADDR";
  public static final String KEY_WORKPLACE_LAT = "WORKPLACE_LAT";
  public static final String KEY_WORKPLACE_LNG = "WORKPLACE_LNG";
  public static final String KEY_WORKPLACE_RADIUS = "WORKPLACE_RADIUS";
  public static final String KEY_IS_USE_GPS = "IS_USE_GPS";
  public static final String KEY_IS_USER_WORKPLACE = "IS_USER_WORKPLACE";
  public static final String KEY_UPDATE_DATE = "UPDATE_DATE";

  /**
   * The values in this group are lower case, and most start with a "p".
   */
  public static final String KEY_TODO_ID = "todo_id";
  public static final String KEY_TYPE = "ptype";
  public static final String KEY_TITLE = "ptitle";
  public static final String KEY_MSG = "pmsg";
  public static final String KEY_CASE = "pcase";
  public static final String KEY_URL = "purl";
  public static final String KEY_DATE = "pdate";

  public static final String KEY_USER_ID = "user_id";
  public static final String KEY_TODO_TYPE = "todo_type";
}
