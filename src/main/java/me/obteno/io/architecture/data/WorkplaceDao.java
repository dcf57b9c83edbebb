/*
 * Stores one workplace as a Room entity keyed by id. Room builds it through the five-argument
 * constructor, or it is copied from a WorkplaceLegacy record whose WORKPLACE_ID, WORKPLACE_NAME,
 * WORKPLACE_CODE, WORKPLACE_ADDR and IS_USER_WORKPLACE fields map to id, name, code, address and
 * isUserWorkplace.
 */
package me.obteno.io.architecture.data;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import me.obteno.io.shared.workplace.WorkplaceLegacy;

@Entity
public final class WorkplaceDao {


    //사업장ID	IO_USM_W .WORKPLACE_ID
    @NonNull
    @ColumnInfo
    @PrimaryKey
    private String id;
    //사업장명	IO_USM_W .WORKPLACE_NAME	
    @ColumnInfo
    private String name;
    //사업장코드	IO_USM_W .WORKPLACE_CODE	
    @ColumnInfo
    private String code;
    //사업장주소	IO_USM_W .WORKPLACE_ADDR	
    @ColumnInfo
    private String address;
    //    ;IO_USM_W .IS_USER_WORKPLACE	
    @ColumnInfo
    private int isUserWorkplace;

    /**
     * Room matches these parameters to columns by name, so each parameter must keep the name of
     * its field.
     */
    public WorkplaceDao(String id, String name, String code, String address, int isUserWorkplace) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.address = address;
        this.isUserWorkplace = isUserWorkplace;
    }

    /**
     * The record's int flag is stored exactly as given.
     */
    public WorkplaceDao(WorkplaceLegacy data) {
        this.id = data.WORKPLACE_ID;
        this.name = data.WORKPLACE_NAME;
        this.code = data.WORKPLACE_CODE;
        this.address = data.WORKPLACE_ADDR;
        this.isUserWorkplace = data.IS_USER_WORKPLACE;
    }

    public String getAddress() {
        return address;
    }

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public int getIsUserWorkplace() {
        return isUserWorkplace;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "Workplace{" +
                "id='" + id + '\'' +
                "name='" + name + '\'' +
                "code='" + code + '\'' +
                "address='" + address + '\'' +
                "isUserWorkplace='" + isUserWorkplace + '\'' +
                '}';
    }

}
