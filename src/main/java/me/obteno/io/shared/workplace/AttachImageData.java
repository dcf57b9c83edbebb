/*
 * A Gson and Java serializable record of one attached image, holding its type, index, path, name,
 * size, action and the workplace and user it belongs to. The one constructor starts a record from
 * a file path; records parsed from JSON get their values from the JSON fields instead. Equality
 * and hashing cover every instance field.
 */
package me.obteno.io.shared.workplace;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;
import java.util.Objects;

import me.obteno.io.shared.user.UserLegacy;

public class AttachImageData implements Serializable {
  private static final long serialVersionUID = 2814098513328704643L;

  /**
   * When parsing, Gson accepts TYPE_ID, TMPL_ID or ATTR_ID for this field, but always writes it
   * back as TYPE_ID.
   */
  @SerializedName(value = "TYPE_ID", alternate = {"TMPL_ID", "ATTR_ID"})
  public String TYPE_ID;

  @SerializedName(value = "TYPE_NAME", alternate = {"ATTR_NAME"})
  public String TYPE_NAME;

  /**
   * The Java name and the JSON name differ here: the field is SUB_ID, but the JSON key is CPNT_ID.
   */
  @SerializedName("CPNT_ID")
  public String SUB_ID;

  /**
   * This is a primitive int, so it reads 0 when the JSON has no ATTACH_IDX.
   */
  @SerializedName("ATTACH_IDX")
  public int ATTACH_IDX;

  @SerializedName("IMG_ID")
  public String IMG_ID;

  @SerializedName(value = "ATTACH_IMG", alternate = {"IMG_PATH"})
  public String ATTACH_IMG;

  @SerializedName(value = "ATTACH_IMG_NAME", alternate = {"IMG_NAME"})
  public String ATTACH_IMG_NAME;

  @SerializedName(value = "ATTACH_IMG_SIZE", alternate = {"IMG_SIZE"})
  public String ATTACH_IMG_SIZE;

  // 등록 : 1
  @SerializedName("ACTION")
  public String ACTION;

  @SerializedName("IS_MANAGED")
  public String IS_MANAGED;

  @SerializedName("REG_DT")
  public String REG_DT;

  @SerializedName("WORKPLACE_INFO")
  public WorkplaceLegacy WORKPLACE_INFO;

  @SerializedName("USER_INFO")
  public UserLegacy USER_INFO;

  /**
   * The class has no no-arg constructor, so Gson builds instances without running this one; in
   * parsed objects, ACTION and ATTACH_IMG_NAME come only from the JSON.
   */
  public AttachImageData(String attachImg) {
    ATTACH_IMG = attachImg;

    // If nothing exists at this path on the device, ATTACH_IMG_NAME stays null and only the raw
    // path is kept.
    File file = new File(attachImg);
    if (file.exists()) {
      ATTACH_IMG_NAME = file.getName();
    }
    ACTION = "1";
  }

  /**
   * Equality compares all thirteen fields, including the nested WORKPLACE_INFO and USER_INFO, so
   * it depends on how those classes define equals.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AttachImageData)) return false;
    AttachImageData that = (AttachImageData) o;
    return ATTACH_IDX == that.ATTACH_IDX && Objects.equals(TYPE_ID, that.TYPE_ID) && Objects.equals(TYPE_NAME, that.TYPE_NAME) && Objects.equals(SUB_ID, that.SUB_ID) && Objects.equals(IMG_ID, that.IMG_ID) && Objects.equals(ATTACH_IMG, that.ATTACH_IMG) && Objects.equals(ATTACH_IMG_NAME, that.ATTACH_IMG_NAME) && Objects.equals(ATTACH_IMG_SIZE, that.ATTACH_IMG_SIZE) && Objects.equals(ACTION, that.ACTION) && Objects.equals(IS_MANAGED, that.IS_MANAGED) && Objects.equals(REG_DT, that.REG_DT) && Objects.equals(WORKPLACE_INFO, that.WORKPLACE_INFO) && Objects.equals(USER_INFO, that.USER_INFO);
  }

  @Override
  public int hashCode() {
    return Objects.hash(TYPE_ID, TYPE_NAME, SUB_ID, ATTACH_IDX, IMG_ID, ATTACH_IMG, ATTACH_IMG_NAME, ATTACH_IMG_SIZE, ACTION, IS_MANAGED, REG_DT, WORKPLACE_INFO, USER_INFO);
  }
}
