/*
 * Carries a user's profile fields for display in a serializable value object. toProfileInfo copies
 * a UserLegacy's public fields into ProfileInfo through the constructor without info, so info ends
 * up null; the other constructor takes info explicitly. Every field is a final String, so an
 * instance never changes after construction.
 */
package me.obteno.io.architecture.common.dialog;

import java.io.Serializable;

import me.obteno.io.shared.user.UserLegacy;

public abstract class ProfileDialog {

    /**
     * Serializable, so an instance can travel as a serializable extra in a Bundle or Intent; flags
     * such as isLeader and isResign are kept as strings rather than booleans.
     */
    public static class ProfileInfo implements Serializable {
        final String name, userId, empId, group, position, profile, isLeader, isResign, phone, info, grade, gradeIcon,
                workplaceName, workplaceCode, isManged;

        /**
         * Fourteen-argument form with no info parameter; info is set to null and the other values
         * are stored in the order given.
         */
        public ProfileInfo(String name, String userId, String empId, String group, String position, String profile, String isLeader,
                           String isResign, String phone, String grade, String gradeIcon, String workplaceName, String workplaceCode, String isManaged) {
            this.name = name;
            this.userId = userId;
            this.empId = empId;
            this.group = group;
            this.position = position;
            this.profile = profile;
            this.isLeader = isLeader;
            this.isResign = isResign;
            this.phone = phone;
            this.info = null;
            this.grade = grade;
            this.gradeIcon = gradeIcon;
            this.workplaceName = workplaceName;
            this.workplaceCode = workplaceCode;
            isManged = isManaged;
        }

        /**
         * Fifteen-argument form with info between phone and grade; because every parameter is a
         * String, only a wrong count is caught by the types, never a wrong order.
         */
        public ProfileInfo(String name, String userId, String empId, String group, String position, String profile, String isLeader,
                           String isResign, String phone, String info, String grade, String gradeIcon, String workplaceName, String workplaceCode, String isManaged) {
            this.name = name;
            this.userId = userId;
            this.empId = empId;
            this.group = group;
            this.position = position;
            this.profile = profile;
            this.isLeader = isLeader;
            this.isResign = isResign;
            this.phone = phone;
            this.info = info;
            this.grade = grade;
            this.gradeIcon = gradeIcon;
            this.workplaceName = workplaceName;
            this.workplaceCode = workplaceCode;
            isManged = isManaged;
        }

        public String getEmpId() {
            return empId;
        }

        public String getGrade() {
            return grade;
        }

        public String getGradeIcon() {
            return gradeIcon;
        }

        public String getGroup() {
            return group;
        }

        public String getInfo() {
            return info;
        }

        public String getIsLeader() {
            return isLeader;
        }

        public String getIsResign() {
            return isResign;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getPosition() {
            return position;
        }

        public String getProfile() {
            return profile;
        }

        public String getUserId() {
            return userId;
        }

        public String getWorkplaceCode() {
            return workplaceCode;
        }

        public String getWorkplaceName() {
            return workplaceName;
        }
    }

    /**
     * Maps by position: ProfileImage becomes profile, USER_GRADE_NAME grade, USER_GRADE_ICON
     * gradeIcon, Place workplaceName and PlaceCode workplaceCode; the 14 arguments select the
     * constructor that leaves info null, and a null user throws NullPointerException.
     */
    public static ProfileInfo toProfileInfo(UserLegacy user) {
        return new ProfileInfo(user.Name, user.UserId, user.EMP_ID, user.Group, user.Position, user.ProfileImage,
                user.IS_LEADER, user.IS_RESIGN, user.Phone, user.USER_GRADE_NAME, user.USER_GRADE_ICON, user.Place,
                user.PlaceCode, user.IS_MANAGED);
    }
}
