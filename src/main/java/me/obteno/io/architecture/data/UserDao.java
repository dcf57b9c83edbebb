/*
 * Stores one user as a Room entity keyed by USER_ID, filled either from a StaffLegacy network
 * record or by Room through the thirteen-argument constructor. The StaffLegacy constructor renames
 * fields as it copies them, so the column names follow the table naming in the field comments
 * rather than the network record. Equality and hashing cover all thirteen columns, so two objects
 * with the same USER_ID but, say, a different PHONE are unequal. Because no field changes after
 * construction, an instance keeps the same hash for as long as it sits in a hash-based collection.
 */
package me.obteno.io.architecture.data;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

import me.obteno.io.net.data.StaffLegacy;

/**
 * Room entity for one user, keyed by USER_ID; every field is final, filled from a StaffLegacy
 * record or, by Room, from a table row.
 */
@Deprecated
@Entity
public final class UserDao {
    //사용자ID    IO_USM_U .USER_ID
    @NonNull
    @ColumnInfo
    @PrimaryKey
    final String USER_ID;
    //사용자구분  IO_USM_U .ROLE_TYPE 사용자구분  
    @ColumnInfo
    final String ROLE_TYPE;
    //그룹명      IO_USM_U .GROUP_NAME 그룹명  
    @ColumnInfo
    final String GROUP_NAME;
    //사용자명    IO_USM_U .USER_NAME 성명  
    @ColumnInfo
    final String USER_NAME;
    //직위        IO_USM_U .POSITION_NAME 직위  
    @ColumnInfo
    final String POSITION_NAME;
    //로그인이미지 IO_USM_U .USER_REG_IMG   
    @ColumnInfo
    final String USER_REG_IMG;

    //그룹ID	IO_USM_G .GROUP_ID
    @ColumnInfo
    final String GROUP_ID;
    //	사업장명	사업장명	  
    @ColumnInfo
    final String WORKPLACE_NAME;
    //사업장ID IO_USM_W .WORKPLACE_ID
    @ColumnInfo
    final String WORKPLACE_ID;
    //    IO_USM_U .EMP_ID    
    @ColumnInfo
    final String EMP_ID;
    //    IO_USM_U .PHONE
    @ColumnInfo
    final String PHONE;
    //        IO_USM_U .IS_LEADER   
    @ColumnInfo
    final String IS_LEADER;
    //    IO_USM_U .IS_RESIGN   
    @ColumnInfo
    final String IS_RESIGN;

    /**
     * The argument must not be null, since its fields are read directly. Besides the plain copies,
     * the constructor maps Group to GROUP_NAME, Name to USER_NAME, Position to POSITION_NAME,
     * ProfileImage to USER_REG_IMG, Place to WORKPLACE_NAME and PlaceID to WORKPLACE_ID.
     */
    public UserDao(StaffLegacy data) {
        this.USER_ID = data.UserId;
        this.ROLE_TYPE = data.RoleType;
        this.GROUP_NAME = data.Group;
        this.USER_NAME = data.Name;
        this.POSITION_NAME = data.Position;
        this.USER_REG_IMG = data.ProfileImage;
        this.GROUP_ID = data.GroupID;
        this.WORKPLACE_NAME = data.Place;
        this.WORKPLACE_ID = data.PlaceID;
        this.EMP_ID = data.EMP_ID;
        this.PHONE = data.Phone;
        // IS_LEADER and IS_RESIGN are kept as the strings the record carries; no conversion to a
        // boolean happens here or in their getters.
        this.IS_LEADER = data.IS_LEADER;
        this.IS_RESIGN = data.IS_RESIGN;

    }

    public String getEmpId() {
        return EMP_ID;
    }

    public String getGroupId() {
        return GROUP_ID;
    }

    public String getGroupName() {
        return GROUP_NAME;
    }

    public String getIsLeader() {
        return IS_LEADER;
    }

    public String getIsResign() {
        return IS_RESIGN;
    }

    /**
     * All thirteen fields must match. Only USER_ID is compared with a direct equals call, which
     * relies on its non-null contract. The other twelve fields go through Objects.equals, so two
     * nulls count as equal; for example, two users with the same id and both PHONE values null are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class is final, so the instanceof test accepts only another UserDao and the
        // comparison stays symmetric.
        if (!(o instanceof UserDao)) return false;
        UserDao userDao = (UserDao) o;
        return USER_ID.equals(userDao.USER_ID) &&
                Objects.equals(ROLE_TYPE, userDao.ROLE_TYPE) &&
                Objects.equals(GROUP_NAME, userDao.GROUP_NAME) &&
                Objects.equals(USER_NAME, userDao.USER_NAME) &&
                Objects.equals(POSITION_NAME, userDao.POSITION_NAME) &&
                Objects.equals(USER_REG_IMG, userDao.USER_REG_IMG) &&
                Objects.equals(GROUP_ID, userDao.GROUP_ID) &&
                Objects.equals(WORKPLACE_NAME, userDao.WORKPLACE_NAME) &&
                Objects.equals(WORKPLACE_ID, userDao.WORKPLACE_ID) &&
                Objects.equals(EMP_ID, userDao.EMP_ID) &&
                Objects.equals(PHONE, userDao.PHONE) &&
                Objects.equals(IS_LEADER, userDao.IS_LEADER) &&
                Objects.equals(IS_RESIGN, userDao.IS_RESIGN);
    }

    public String getPhone() {
        return PHONE;
    }

    public String getPositionName() {
        return POSITION_NAME;
    }

    public String getRoleType() {
        return ROLE_TYPE;
    }


    @Override
    public int hashCode() {
        // It hashes the same thirteen fields that equals compares, in declaration order, so equal
        // objects always produce equal hashes; a field added to equals must be added here as well.
        return Objects.hash(USER_ID, ROLE_TYPE, GROUP_NAME, USER_NAME, POSITION_NAME, USER_REG_IMG, GROUP_ID, WORKPLACE_NAME, WORKPLACE_ID, EMP_ID, PHONE, IS_LEADER, IS_RESIGN);
    }

    public String getUserId() {
        return USER_ID;
    }

    public String getUserName() {
        return USER_NAME;
    }

    public String getUserRegImg() {
        return USER_REG_IMG;
    }

    public String getWorkplaceId() {
        return WORKPLACE_ID;
    }

    public String getWorkplaceName() {
        return WORKPLACE_NAME;
    }


    @Override
    public String toString() {
        // The output is labelled User and lists GROUP_NAME before USER_ID; the remaining columns
        // follow in declaration order.
        return "User{" +
                "GROUP_NAME='" + GROUP_NAME + '\'' +
                ", USER_ID='" + USER_ID + '\'' +
                ", ROLE_TYPE='" + ROLE_TYPE + '\'' +
                ", USER_NAME='" + USER_NAME + '\'' +
                ", POSITION_NAME='" + POSITION_NAME + '\'' +
                ", USER_REG_IMG='" + USER_REG_IMG + '\'' +
                ", GROUP_ID='" + GROUP_ID + '\'' +
                ", WORKPLACE_NAME='" + WORKPLACE_NAME + '\'' +
                ", WORKPLACE_ID='" + WORKPLACE_ID + '\'' +
                ", EMP_ID='" + EMP_ID + '\'' +
                ", PHONE='" + PHONE + '\'' +
                ", IS_LEADER='" + IS_LEADER + '\'' +
                ", IS_RESIGN='" + IS_RESIGN + '\'' +
                '}';
    }

    /**
     * Rebuilds a row read from the table; Room reads the columns back through the fields.
     */
    public UserDao(@NonNull String USER_ID,
                   String ROLE_TYPE,
                   String GROUP_NAME,
                   String USER_NAME,
                   String POSITION_NAME,
                   String USER_REG_IMG,
                   String GROUP_ID,
                   String WORKPLACE_NAME,
                   String WORKPLACE_ID,
                   String EMP_ID,
                   String PHONE,
                   String IS_LEADER,
                   String IS_RESIGN) {
        // Room binds this constructor by parameter name, which is why the parameters keep the
        // uppercase field names.
        this.USER_ID = USER_ID;
        this.ROLE_TYPE = ROLE_TYPE;
        this.GROUP_NAME = GROUP_NAME;
        this.USER_NAME = USER_NAME;
        this.POSITION_NAME = POSITION_NAME;
        this.USER_REG_IMG = USER_REG_IMG;
        this.GROUP_ID = GROUP_ID;
        this.WORKPLACE_NAME = WORKPLACE_NAME;
        this.WORKPLACE_ID = WORKPLACE_ID;
        this.EMP_ID = EMP_ID;
        this.PHONE = PHONE;
        this.IS_LEADER = IS_LEADER;
        this.IS_RESIGN = IS_RESIGN;
    }
}
