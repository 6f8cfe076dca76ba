/*
 * One follow-up record that can be put into an Intent. The Parcel constructor and writeToParcel
 * copy the same fourteen fields. CREATOR lets Android rebuild the object from the Parcel on the
 * receiving side.
 */
package com.vellator.doctor.entity.followup;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条随访记录，经 Intent 以 Parcelable 传递
 */
public class FollowUpRecord implements Parcelable {

    public int followUpId;
    public int groupId;
    public String userName;
    public int age;
    public int gender;              //1 男
    public String mobile;
    public String groupName;
    public int visitStyle;          //1 检后随访，其他为出院随访
    public String depName;          //科室
    public String planDate;         //计划随访时间
    public String planWayTypeName;  //计划随访方式
    public String title;
    public String creator;
    public int recordStatus;        //4 已随访

    /**
     * No-argument constructor, kept alongside the Parcel one so a record can be created without a
     * Parcel.
     */
    public FollowUpRecord() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side only shifts every later read and corrupts the rebuilt record.
     */
    protected FollowUpRecord(Parcel in) {
        followUpId = in.readInt();
        groupId = in.readInt();
        userName = in.readString();
        age = in.readInt();
        gender = in.readInt();
        mobile = in.readString();
        groupName = in.readString();
        visitStyle = in.readInt();
        depName = in.readString();
        planDate = in.readString();
        planWayTypeName = in.readString();
        title = in.readString();
        creator = in.readString();
        recordStatus = in.readInt();
    }

    /**
     * Ints and strings are written in declaration order. writeString accepts null and readString
     * returns it, so null string fields survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(followUpId);
        dest.writeInt(groupId);
        dest.writeString(userName);
        dest.writeInt(age);
        dest.writeInt(gender);
        dest.writeString(mobile);
        dest.writeString(groupName);
        dest.writeInt(visitStyle);
        dest.writeString(depName);
        dest.writeString(planDate);
        dest.writeString(planWayTypeName);
        dest.writeString(title);
        dest.writeString(creator);
        dest.writeInt(recordStatus);
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FollowUpRecord> CREATOR = new Creator<FollowUpRecord>() {
        @Override
        public FollowUpRecord createFromParcel(Parcel in) {
            return new FollowUpRecord(in);
        }

        @Override
        public FollowUpRecord[] newArray(int size) {
            return new FollowUpRecord[size];
        }
    };
}
