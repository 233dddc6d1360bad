/*
 * Holds a reporter application: applicant contact data, reason, attachment name and link, and the
 * audit status and reason, and moves it between Android components as a Parcel. writeToParcel
 * writes ten Strings and one int in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The order in both methods must stay in step;
 * adding, removing or reordering a field on one side only shifts every later read and corrupts the
 * rebuilt object.
 */
package com.veldato.module.common.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description:申请记者的model
 */

public class ApplyReporterModel implements Parcelable {
    /**
     * Android looks up this public static CREATOR field to rebuild instances and arrays; newArray
     * returns an array of the given size filled with nulls.
     */
    public static final Creator<ApplyReporterModel> CREATOR = new Creator<ApplyReporterModel>() {
        @Override
        public ApplyReporterModel createFromParcel(Parcel in) {
            return new ApplyReporterModel(in);
        }

        @Override
        public ApplyReporterModel[] newArray(int size) {
            return new ApplyReporterModel[size];
        }
    };
    /**
     * 用户id
     */
    public String userid;
    /**
     * 姓名
     */
    public String name;
    /**
     * 手机号码
     */
    public String phone;
    /**
     * 邮箱
     */
    public String email;
    /**
     * 工作单位
     */
    public String work_company;
    /**
     * 通信地址
     */
    public String address;

    /**
     * 申请理由
     */
    public String apply_reason;
    /**
     * 附件
     */
    public String enclosure_url;
    /**
     * 附件名称
     */
    public String enclosure_name;
    /**
     * 审核状态
     */
    public int audit_status;
    /**
     * 不通过原因
     */
    public String audit_reason;

    /**
     * Leaves every String null and audit_status 0 until set.
     */
    public ApplyReporterModel() {
    }

    /**
     * Used by CREATOR; it reads fields in the order writeToParcel writes them, and a null String
     * written there comes back as null.
     */
    public ApplyReporterModel(Parcel in) {
        userid = in.readString();
        name = in.readString();
        phone = in.readString();
        email = in.readString();
        work_company = in.readString();
        address = in.readString();
        apply_reason = in.readString();
        enclosure_url = in.readString();
        enclosure_name = in.readString();
        // audit_status is read with readInt as the tenth value, matching writeInt in
        // writeToParcel; reading it as a String would misalign audit_reason after it.
        audit_status = in.readInt();
        audit_reason = in.readString();
    }

    public String getAddress() {
        return address;
    }

    public String getApply_reason() {
        return apply_reason;
    }

    public String getAudit_reason() {
        return audit_reason;
    }

    public int getAudit_status() {
        return audit_status;
    }

    public String getEmail() {
        return email;
    }

    public String getEnclosure_name() {
        return enclosure_name;
    }

    public String getEnclosure_url() {
        return enclosure_url;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserid() {
        return userid;
    }

    public String getWork_company() {
        return work_company;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApply_reason(String apply_reason) {
        this.apply_reason = apply_reason;
    }

    public void setAudit_reason(String audit_reason) {
        this.audit_reason = audit_reason;
    }

    public void setAudit_status(int audit_status) {
        this.audit_status = audit_status;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnclosure_name(String enclosure_name) {
        this.enclosure_name = enclosure_name;
    }

    public void setEnclosure_url(String enclosure_url) {
        this.enclosure_url = enclosure_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setWork_company(String work_company) {
        this.work_company = work_company;
    }

    /**
     * 0 means the parcel holds no file descriptors, which fits since only Strings and an int are
     * written.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(work_company);
        dest.writeString(address);
        dest.writeString(apply_reason);
        dest.writeString(enclosure_url);
        dest.writeString(enclosure_name);
        dest.writeInt(audit_status);
        dest.writeString(audit_reason);
    }
}
