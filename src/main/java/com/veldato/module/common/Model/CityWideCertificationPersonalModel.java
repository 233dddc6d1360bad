/*
 * Carries one personal certification record and makes it Parcelable, so Android can pass it
 * between components. The Parcel constructor reads, and writeToParcel writes, the same fifteen
 * fields in the same order with matching types. CREATOR uses that constructor to rebuild
 * instances. The other methods are plain accessors over the public fields.
 */
package com.veldato.module.common.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class CityWideCertificationPersonalModel implements Parcelable {

    /**
     * Keeps the declared defaults: sex is 1, service_scope, explain and audit_reason are empty,
     * other strings are null and other numbers are 0.
     */
    public CityWideCertificationPersonalModel() {
    }

    public String authid;
    public long updatetime;
    public String name;
    /**
     * Defaults to 1 rather than 0, so a fresh instance reports 1 until changed. Unparcelling
     * replaces it with whatever int was written.
     */
    public int sex = 1;
    /**
     * Kept as free text, and no format is checked.
     */
    public String birthday;
    public String identity_card_number;

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String identity_card_photo;
    public String linkphone;
    /**
     * Coordinates stored as doubles, 0.0 until set, with no range check.
     */
    public double latitude;
    public double longitude;
    public String address;
    public String service_scope = "";
    public String explain = "";

    public String getAudit_reason() {
        return audit_reason;
    }

    public void setAudit_reason(String audit_reason) {
        this.audit_reason = audit_reason;
    }

    public String audit_reason = "";

    public int getAudit_state() {
        return audit_state;
    }

    public void setAudit_state(int audit_state) {
        this.audit_state = audit_state;
    }

    public int audit_state;

    /**
     * Must read in writeToParcel's order. sex is an int between name and birthday, so moving
     * either side shifts every later read. A null string written to the parcel comes back as null
     * rather than the empty default.
     */
    public CityWideCertificationPersonalModel(Parcel in) {
        authid = in.readString();
        updatetime = in.readLong();
        name = in.readString();
        sex = in.readInt();
        birthday = in.readString();
        identity_card_number = in.readString();
        identity_card_photo = in.readString();
        linkphone = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        address = in.readString();
        service_scope = in.readString();
        explain = in.readString();
        audit_state = in.readInt();
        audit_reason = in.readString();
    }

    /**
     * Writes fifteen fields with no linkman and with sex as an int, unlike the company record, so
     * the two stream layouts differ and one cannot be read as the other. The flags value is
     * ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authid);
        dest.writeLong(updatetime);
        dest.writeString(name);
        dest.writeInt(sex);
        dest.writeString(birthday);
        dest.writeString(identity_card_number);
        dest.writeString(identity_card_photo);
        dest.writeString(linkphone);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(address);
        dest.writeString(service_scope);
        dest.writeString(explain);
        dest.writeInt(audit_state);
        dest.writeString(audit_reason);
    }

    /**
     * No file descriptors are written, so 0 is returned.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel hands the Parcel to the Parcel constructor, and newArray returns an array
     * of nulls of the requested size.
     */
    public static final Creator<CityWideCertificationPersonalModel> CREATOR = new Creator<CityWideCertificationPersonalModel>() {
        @Override
        public CityWideCertificationPersonalModel createFromParcel(Parcel in) {
            return new CityWideCertificationPersonalModel(in);
        }

        @Override
        public CityWideCertificationPersonalModel[] newArray(int size) {
            return new CityWideCertificationPersonalModel[size];
        }
    };

    public String getAuthid() {
        return authid;
    }

    public void setAuthid(String authid) {
        this.authid = authid;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getIdentity_card_number() {
        return identity_card_number;
    }

    public void setIdentity_card_number(String identity_card_number) {
        this.identity_card_number = identity_card_number;
    }

    public String getIdentity_card_photo() {
        return identity_card_photo;
    }

    public void setIdentity_card_photo(String identity_card_photo) {
        this.identity_card_photo = identity_card_photo;
    }

    public String getLinkphone() {
        return linkphone;
    }

    public void setLinkphone(String linkphone) {
        this.linkphone = linkphone;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getService_scope() {
        return service_scope;
    }

    public void setService_scope(String service_scope) {
        this.service_scope = service_scope;
    }
}
