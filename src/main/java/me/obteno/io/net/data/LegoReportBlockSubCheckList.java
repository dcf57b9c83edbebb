/*
 * Models one checklist item whose answer status ("0" none, "1" A, "2" B) selects which end of each
 * two-character code applies: the first character for A, the last for B. The visible methods
 * decide whether the picture, gallery and description controls show. The check methods decide
 * whether a required picture or text is present. isNumberOnly decides whether input is numeric.
 * Each reads the current status together with images or valueString.
 */
package me.obteno.io.net.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

import me.obteno.io.shared.workplace.AttachImageData;

/**
 * DESC : 체크리스트 형태의 아이템 (Checklist)
 */
public class LegoReportBlockSubCheckList implements Serializable {
    private static final long serialVersionUID = 3197229586420117163L;

    @SerializedName("CKL_ID")
    public String CKL_ID;

    @SerializedName("CKL_NAME")
    public String CKL_NAME;

    //사진 설정 : 앞자리는 A 선택 시, 뒷자리는 B 선택 시
    @SerializedName("PICTURE_CODE")
    public String PICTURE_CODE;

    //설명 설정 : 앞자리는 A 선택 시, 뒷자리는 B 선택 시
    @SerializedName("DESCRIPTION_CODE")
    public String DESCRIPTION_CODE;

    //선택 상태 : (0)안함, (1)A, (2)B
    public String status = "0";

    /**
     * Text typed for the item; checkDesc treats null or whitespace-only text as missing, and
     * isNumberOnly tells when the input is numeric only.
     */
    public String valueString;

    /**
     * Starts as an empty list rather than null; checkPicture treats null and empty alike as having
     * no picture.
     */
    public ArrayList<AttachImageData> images = new ArrayList<>();

    /**
     * Same two-character layout: a "0" at the end for the chosen answer lets visibleGallery return
     * true; any other character returns false.
     */
    @SerializedName("CAMERA_ONLY_CODE")
    public String cameraOnlyCode;

    /**
     * A "1" at the end for the chosen answer makes isNumberOnly return true.
     */
    @SerializedName("NUMBER_ONLY_CODE")
    public String numberOnlyCode;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LegoReportBlockSubCheckList)) return false;
        LegoReportBlockSubCheckList that = (LegoReportBlockSubCheckList) o;
        // Compares the id, name, the four codes, status and valueString, with null matching null.
        return Objects.equals(CKL_ID, that.CKL_ID)
                && Objects.equals(numberOnlyCode, that.numberOnlyCode)
                && Objects.equals(cameraOnlyCode, that.cameraOnlyCode)
                && Objects.equals(CKL_NAME, that.CKL_NAME)
                && Objects.equals(PICTURE_CODE, that.PICTURE_CODE)
                && Objects.equals(DESCRIPTION_CODE, that.DESCRIPTION_CODE)
                && Objects.equals(status, that.status)
                && Objects.equals(valueString, that.valueString);
    }

    @Override
    public int hashCode() {
        return Objects.hash(CKL_ID, CKL_NAME, PICTURE_CODE, DESCRIPTION_CODE, status, images, valueString,cameraOnlyCode,numberOnlyCode);
    }

    @Override
    public String toString() {
        return "LegoReportBlockSubCheckList{" +
                "CKL_ID='" + CKL_ID + '\'' +
                ", CKL_NAME='" + CKL_NAME + '\'' +
                ", PICTURE_CODE='" + PICTURE_CODE + '\'' +
                ", DESCRIPTION_CODE='" + DESCRIPTION_CODE + '\'' +
                ", status='" + status + '\'' +
                ", images=" + images +
                ", valueString='" + valueString + '\'' +
                '}';
    }

    /**
     * PICTURE_CODE must be non-null once status is "1" or "2". Example: "10" shows the picture
     * area for A, because the first character is not "0", and hides it for B, because the last
     * character is "0". Status "0" always returns false.
     */
    public boolean visiblePicture() {
        boolean result = false;

        if("1".equals(status)){
            if(!PICTURE_CODE.startsWith("0")){
                //PICTURE_CODE 가 1-0 이면 A가 체크 된경우는 보여줘야 한다.
                result = true;
            }
        }else if("2".equals(status)){
            if(!PICTURE_CODE.endsWith("0")){
                result = true;
            }
        }

        return result;
    }

    /**
     * Note : 사진 촬영만 허용 > 앨범에서 선택 버튼 비활성화시키기
     */
    public boolean visibleGallery() {
        // Example: cameraOnlyCode "01" returns true for status "1", because the first character is
        // "0", and false for status "2", because the last is "1". Status "0" returns false. The
        // code must be non-null when status is "1" or "2".
        boolean result = false;

        if("1".equals(status)){
            if(cameraOnlyCode.startsWith("0")){
                //cameraOnlyCode 가 0-x 이면 A가 체크 된경우 앨범 선택을 보여준다.
                result = true;
            }
        }else if("2".equals(status)){
            if(cameraOnlyCode.endsWith("0")){
                result = true;
            }
        }

        return result;
    }

    /**
     * Same rule as visiblePicture applied to DESCRIPTION_CODE: any character other than "0" at the
     * chosen end shows the description.
     */
    public boolean visibleDesc() {
        boolean result = false;


        if("1".equals(status)){
            if(!DESCRIPTION_CODE.startsWith("0")){
                result = true;
            }
        }else if("2".equals(status)){
            if(!DESCRIPTION_CODE.endsWith("0")){
                result = true;
            }
        }

        return result;
    }

    /**
     * Desc : 완료 가능한 상태인지 체크하기
     */
    public boolean checkPicture() {
        // Starts true, so status "0" or any other value passes. It fails only when the chosen end
        // of PICTURE_CODE is "1" and no image is attached. Example: code "01" with status "2" and
        // no images gives false; with status "1" it gives true.
        boolean result = true;

        if("1".equals(status)){
            //PICTURE_CODE 가 1-x 이면 사진이 첨부 되어야 한다.
            if(PICTURE_CODE.startsWith("1")){
                if(images == null || images.isEmpty()){
                    //필수 사진이 빠진 경우
                    result = false;
                }
            }
        }else if("2".equals(status)){
            //PICTURE_CODE 가 x-1 이면 사진이 첨부 되어야 한다.
            if(PICTURE_CODE.endsWith("1")){
                if(images == null || images.isEmpty()){
                    //필수 사진이 빠진 경우
                    result = false;
                }
            }
        }

        return result;
    }

    /**
     * Like checkPicture but on valueString. With DESCRIPTION_CODE "11" and status "1", text "  "
     * trims to empty and fails, while "ok" passes.
     */
    public boolean checkDesc() {
        boolean result = true;

        if("1".equals(status)){
            if(DESCRIPTION_CODE.startsWith("1")){//필수인 것
                if(valueString == null || TextUtils.isEmpty(valueString.trim())){
                    //필수 설명이 빠진 경우
                    result = false;
                }
            }
        }else if("2".equals(status)){
            if(DESCRIPTION_CODE.endsWith("1")){//필수인 것
                if(valueString == null || TextUtils.isEmpty(valueString.trim())){
                    //필수 설명이 빠진 경우
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Desc : 숫자만 입력이 되게 함
     */
    public boolean isNumberOnly() {
        // Status "0" or any unknown status leaves the result false; numberOnlyCode must be
        // non-null when status is "1" or "2".
        boolean result = false;
        if("1".equals(status)){
            if(numberOnlyCode.startsWith("1")){
                result = true;
            }else{
                result = false;
            }
        }else if("2".equals(status)){
            if(numberOnlyCode.endsWith("1")){
                result = true;
            }else{
                result = false;
            }
        }
        return result;

    }


}
