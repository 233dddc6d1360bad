/*
 * Carries one company certification record and makes it Parcelable, so Android can pass it between
 * components. A Parcel stores no field names, so the Parcel constructor and writeToParcel must
 * handle the same fields in the same order with the same types. CREATOR lets the framework rebuild
 * single instances and arrays from that stream. The remaining getters and setters read or write
 * the public fields without checks.
 */
package com.veldato.module.common.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class CityWideCertificationCompanyModel implements Parcelable {
    public String authid;
    /**
     * Stays 0 until set, and this class fixes no unit for it.
     */
    public long updatetime;
    public String name;
    public String unified_credit_code;
    public String business_license_photo;
    public String legal_person;
    public String identity_card_number;
    public String identity_card_photo;
    public String linkman;
    public String linkphone;
    /**
     * Both coordinates are doubles that default to 0.0, and no range check is applied to them.
     */
    public double latitude;
    public double longitude;
    public String address;
    /**
     * Starts as an empty string rather than null, like explain and audit_reason, so a fresh
     * instance reports empty text for these three. A null passed to a setter still replaces it and
     * survives a parcel round trip as null.
     */
    public String service_scope = "";

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String explain = "";
    public int audit_state;

    public String getAudit_reason() {
        return audit_reason;
    }

    public void setAudit_reason(String audit_reason) {
        this.audit_reason = audit_reason;
    }

    public String audit_reason = "";

    /**
     * Leaves every field at its declared default: null for most strings, empty for service_scope,
     * explain and audit_reason, and 0 for the numbers.
     */
    public CityWideCertificationCompanyModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, and each read type must match
     * the write. For example, reading a long where a string was written would shift every later
     * field.
     */
    public CityWideCertificationCompanyModel(Parcel in) {
        authid = in.readString();
        updatetime = in.readLong();
        name = in.readString();
        unified_credit_code = in.readString();
        business_license_photo = in.readString();
        legal_person = in.readString();
        identity_card_number = in.readString();
        identity_card_photo = in.readString();
        linkman = in.readString();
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
     * Writes all seventeen fields in one fixed order, mixing strings with a long for updatetime,
     * doubles for the coordinates and an int for audit_state. A new field needs a matching read at
     * the same position in the Parcel constructor. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authid);
        dest.writeLong(updatetime);
        dest.writeString(name);
        dest.writeString(unified_credit_code);
        dest.writeString(business_license_photo);
        dest.writeString(legal_person);
        dest.writeString(identity_card_number);
        dest.writeString(identity_card_photo);
        dest.writeString(linkman);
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
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the framework to rebuild instances. createFromParcel delegates to the Parcel
     * constructor, and newArray allocates an array of the given size whose slots start as null.
     */
    public static final Creator<CityWideCertificationCompanyModel> CREATOR = new Creator<CityWideCertificationCompanyModel>() {
        @Override
        public CityWideCertificationCompanyModel createFromParcel(Parcel in) {
            return new CityWideCertificationCompanyModel(in);
        }

        @Override
        public CityWideCertificationCompanyModel[] newArray(int size) {
            return new CityWideCertificationCompanyModel[size];
        }
    };

    public int getAudit_state() {
        return audit_state;
    }

    public void setAudit_state(int audit_state) {
        this.audit_state = audit_state;
    }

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

    public String getUnified_credit_code() {
        return unified_credit_code;
    }

    public void setUnified_credit_code(String unified_credit_code) {
        this.unified_credit_code = unified_credit_code;
    }

    public String getBusiness_license_photo() {
        return business_license_photo;
    }

    public void setBusiness_license_photo(String business_license_photo) {
        this.business_license_photo = business_license_photo;
    }

    public String getLegal_person() {
        return legal_person;
    }

    public void setLegal_person(String legal_person) {
        this.legal_person = legal_person;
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
