/*
 * Holds one city-wide info entry with text fields, coordinates, a view counter, an audit outcome
 * and two string lists, and implements Parcelable so Android can move it between components. The
 * Parcel constructor and writeToParcel handle twenty fields in one shared order. The revocation
 * flag travels as a byte, and label_array and publicity_pic_array travel as string lists. CREATOR
 * rebuilds instances through that constructor. Getters and setters read or write the public fields
 * directly.
 */
package com.veldato.module.common.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CityWideChannelInfoModel implements Parcelable {
    public CityWideChannelInfoModel() {
    }

    public String infoid;
    public String typeid;
    public String type_name;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * Stored as a String, not a number, and starts empty; no format or currency is checked.
     */
    public String money = "";
    public String name;
    public String address;
    public double latitude;
    public double longitude;



    /**
     * Starts empty, as do publicity_video, explain and audit_reason, so a fresh instance reports
     * none of these four as null until a null is set.
     */
    public String business_hours = "";
    public String linkman;
    public String linkphone;
    public String publicity_video = "";
    public String explain = "";
    public String audit_reason = "";
    public long updatetime;
    public int audit_state;
    /**
     * Both lists are null until set. writeStringList and createStringArrayList return a null list
     * as null, and otherwise rebuild a new list with the same items in the same order.
     */
    public List<String> label_array;
    public List<String> publicity_pic_array;

    public String getBusiness_hours() {
        return business_hours;
    }

    public void setBusiness_hours(String business_hours) {
        this.business_hours = business_hours;
    }

    public String getPublicity_video() {
        return publicity_video;
    }

    public void setPublicity_video(String publicity_video) {
        this.publicity_video = publicity_video;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getAudit_reason() {
        return audit_reason;
    }

    public void setAudit_reason(String audit_reason) {
        this.audit_reason = audit_reason;
    }

    public int getPage_view() {
        return page_view;
    }

    public void setPage_view(int page_view) {
        this.page_view = page_view;
    }

    /**
     * A plain int that defaults to 0, and nothing in this class increments it.
     */
    public int page_view;

    public boolean isRevocation() {
        return revocation;
    }

    public void setRevocation(boolean revocation) {
        this.revocation = revocation;
    }

    /**
     * writeToParcel stores this flag as byte 1 or 0, and the Parcel constructor treats any nonzero
     * byte as true.
     */
    public boolean revocation;

    /**
     * Reads in writeToParcel's order, which is not the declaration order. For example, money comes
     * right after the coordinates, so any new read must follow the write method rather than the
     * field list.
     */
    public CityWideChannelInfoModel(Parcel in) {
        infoid = in.readString();
        typeid = in.readString();
        type_name = in.readString();
        name = in.readString();
        address = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        money = in.readString();
        linkman = in.readString();
        linkphone = in.readString();
        business_hours = in.readString();
        publicity_video = in.readString();
        explain = in.readString();
        updatetime = in.readLong();
        audit_state = in.readInt();
        audit_reason = in.readString();
        revocation = in.readByte() != 0;
        page_view = in.readInt();
        label_array = in.createStringArrayList();
        publicity_pic_array = in.createStringArrayList();
    }

    /**
     * Writes twenty fields in a fixed order that the Parcel constructor mirrors, so a new field
     * needs a matching read at the same position. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(infoid);
        dest.writeString(typeid);
        dest.writeString(type_name);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(money);
        dest.writeString(linkman);
        dest.writeString(linkphone);
        dest.writeString(business_hours);
        dest.writeString(publicity_video);
        dest.writeString(explain);
        dest.writeLong(updatetime);
        dest.writeInt(audit_state);
        dest.writeString(audit_reason);
        dest.writeByte((byte) (revocation ? 1 : 0));
        dest.writeInt(page_view);
        dest.writeStringList(label_array);
        dest.writeStringList(publicity_pic_array);
    }

    /**
     * Returns 0 since nothing written is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel defers to the Parcel constructor, and newArray allocates a null-filled
     * array of the requested size.
     */
    public static final Creator<CityWideChannelInfoModel> CREATOR = new Creator<CityWideChannelInfoModel>() {
        @Override
        public CityWideChannelInfoModel createFromParcel(Parcel in) {
            return new CityWideChannelInfoModel(in);
        }

        @Override
        public CityWideChannelInfoModel[] newArray(int size) {
            return new CityWideChannelInfoModel[size];
        }
    };

    public String getInfoid() {
        return infoid;
    }

    public void setInfoid(String infoid) {
        this.infoid = infoid;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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


    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getLinkphone() {
        return linkphone;
    }

    public void setLinkphone(String linkphone) {
        this.linkphone = linkphone;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public int getAudit_state() {
        return audit_state;
    }

    public void setAudit_state(int audit_state) {
        this.audit_state = audit_state;
    }


    /**
     * Returns the stored list itself, not a copy, so edits made through it change this object.
     */
    public List<String> getLabel_array() {
        return label_array;
    }

    public void setLabel_array(List<String> label_array) {
        this.label_array = label_array;
    }

    public List<String> getPublicity_pic_array() {
        return publicity_pic_array;
    }

    public void setPublicity_pic_array(List<String> publicity_pic_array) {
        this.publicity_pic_array = publicity_pic_array;
    }
}
