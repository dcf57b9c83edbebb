package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;

import me.obteno.io.shared.common.file.AttachFile;
import me.obteno.io.shared.user.UserLegacy;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

/**
 * One attached file of the legacy responses (workplace attributes, reports, notices, approvals,
 * expenses), or a local file about to be uploaded. ATTACH_FILE is the server path, or the local path
 * of a file not uploaded yet; a file already on the server has a FILE_ID.
 */
public class AttachFileData implements Serializable {
  private static final long serialVersionUID = 6126458271094823416L;

  /** The attribute or template the file belongs to. */
  @SerializedName(value = "TYPE_ID", alternate = {"ATTR_ID", "TMPL_ID"})
  public String TYPE_ID;

  @SerializedName("FILE_ID")
  public String FILE_ID;

  @SerializedName("ATTACH_FILE")
  public String ATTACH_FILE;

  @SerializedName("ATTACH_FILE_NAME")
  public String ATTACH_FILE_NAME;

  /** Bytes, as the server writes them. */
  @SerializedName("ATTACH_FILE_SIZE")
  public String ATTACH_FILE_SIZE;

  @SerializedName("IS_MANAGED")
  public String IS_MANAGED;

  @SerializedName("REG_DT")
  public String REG_DT;

  @SerializedName("WORKPLACE_INFO")
  public WorkplaceLegacy WORKPLACE_INFO;

  @SerializedName("USER_INFO")
  public UserLegacy USER_INFO;

  public AttachFileData() {
  }

  /**
   * A file by its path: a local file to upload, or a stored file's path (the expense detail's
   * receipt); the name is the path's last part, the size is set for a file that exists here.
   */
  public AttachFileData(File file) {
    ATTACH_FILE = file.getAbsolutePath();
    ATTACH_FILE_NAME = file.getName();
    if (file.exists()) {
      ATTACH_FILE_SIZE = String.valueOf(file.length());
    }
  }

  /** The legacy form of a file of the newer responses. */
  public AttachFileData(AttachFile file) {
    FILE_ID = file.fileId == null ? null : String.valueOf(file.fileId);
    ATTACH_FILE = file.attachFile;
    ATTACH_FILE_NAME = file.attachFileName;
    ATTACH_FILE_SIZE = file.attachFileSize == null ? null : String.valueOf(file.attachFileSize);
  }
}
