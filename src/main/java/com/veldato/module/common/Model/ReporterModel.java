/*
 * Holds one reporter's statistics row and passes it between Android components as a Parcelable.
 * The row covers identity, company, organization, counts of articles, reads, likes and comments,
 * hot score and rank, stat date and two state flags. writeToParcel and the Parcel constructor
 * handle all eighteen fields in one shared order, which differs from the declaration order.
 * CREATOR plugs that constructor into the platform, and a public no-argument constructor is also
 * available for building instances directly.
 */
package com.veldato.module.common.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class ReporterModel implements Parcelable {
    public String compid;
    public String compname;
    public int count_article;
    public int count_comment;
    public int count_like;
    public int count_read;
    public String headimg;
    /**
     * hot_score goes through writeDouble and readDouble, so it keeps full double precision across
     * the parcel. hot_score_sort is a separate int.
     */
    public double hot_score;
    public int hot_score_sort;
    public int hot_type;
    public String id;
    public String org_name;
    public int org_type;
    /**
     * stat_date is kept as a raw string; nothing here parses it or checks its format.
     */
    public String stat_date;
    public boolean state_list;
    public boolean state_mobile;
    public String usercode;
    public String username;

    /**
     * This constructor has to be declared explicitly, because once the Parcel constructor exists
     * Java no longer supplies a default one.
     */
    public ReporterModel() {
    }

    /**
     * The reads mirror writeToParcel field for field: id, usercode, compid, compname, then the two
     * flags, and so on down to stat_date. Any new field must be written and read at the same
     * position in both methods. For example, swapping count_read and count_like on one side only
     * would silently exchange the read and like counts.
     */
    public ReporterModel(Parcel in) {
        id = in.readString();
        usercode = in.readString();
        compid = in.readString();
        compname = in.readString();
        // Each flag is a single byte, 1 for true and 0 for false. readByte() != 0 turns any
        // non-zero byte back into true.
        state_list = in.readByte() != 0;
        state_mobile = in.readByte() != 0;
        username = in.readString();
        headimg = in.readString();
        org_type = in.readInt();
        org_name = in.readString();
        hot_type = in.readInt();
        count_article = in.readInt();
        count_read = in.readInt();
        count_like = in.readInt();
        count_comment = in.readInt();
        hot_score = in.readDouble();
        hot_score_sort = in.readInt();
        stat_date = in.readString();

    }

    /**
     * The platform uses this to rebuild instances. newArray only allocates a null-filled array of
     * the requested size.
     */
    public static final Creator<ReporterModel> CREATOR = new Creator<ReporterModel>() {
        @Override
        public ReporterModel createFromParcel(Parcel in) {
            return new ReporterModel(in);
        }

        @Override
        public ReporterModel[] newArray(int size) {
            return new ReporterModel[size];
        }
    };

    public String getCompid() {
        return compid;
    }

    public String getCompname() {
        return compname;
    }

    public int getCount_article() {
        return count_article;
    }

    public int getCount_comment() {
        return count_comment;
    }

    public int getCount_like() {
        return count_like;
    }

    public int getCount_read() {
        return count_read;
    }

    public String getHeadimg() {
        return headimg;
    }

    public double getHot_score() {
        return hot_score;
    }

    public int getHot_score_sort() {
        return hot_score_sort;
    }

    public int getHot_type() {
        return hot_type;
    }

    public String getId() {
        return id;
    }

    public String getOrg_name() {
        return org_name;
    }

    public int getOrg_type() {
        return org_type;
    }

    public String getStat_date() {
        return stat_date;
    }

    public String getUsercode() {
        return usercode;
    }

    public String getUsername() {
        return username;
    }

    public boolean isState_list() {
        return state_list;
    }

    public boolean isState_mobile() {
        return state_mobile;
    }

    public void setCompid(String compid) {
        this.compid = compid;
    }

    public void setCompname(String compname) {
        this.compname = compname;
    }

    public void setCount_article(int count_article) {
        this.count_article = count_article;
    }

    public void setCount_comment(int count_comment) {
        this.count_comment = count_comment;
    }

    public void setCount_like(int count_like) {
        this.count_like = count_like;
    }

    public void setCount_read(int count_read) {
        this.count_read = count_read;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setHot_score(double hot_score) {
        this.hot_score = hot_score;
    }

    public void setHot_score_sort(int hot_score_sort) {
        this.hot_score_sort = hot_score_sort;
    }

    public void setHot_type(int hot_type) {
        this.hot_type = hot_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public void setOrg_type(int org_type) {
        this.org_type = org_type;
    }

    public void setStat_date(String stat_date) {
        this.stat_date = stat_date;
    }

    public void setState_list(boolean state_list) {
        this.state_list = state_list;
    }

    public void setState_mobile(boolean state_mobile) {
        this.state_mobile = state_mobile;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(usercode);
        dest.writeString(compid);
        dest.writeString(compname);
        dest.writeByte((byte) (state_list ? 1 : 0));
        dest.writeByte((byte) (state_mobile ? 1 : 0));
        dest.writeString(username);
        dest.writeString(headimg);
        dest.writeInt(org_type);
        dest.writeString(org_name);
        dest.writeInt(hot_type);
        dest.writeInt(count_article);
        dest.writeInt(count_read);
        dest.writeInt(count_like);
        dest.writeInt(count_comment);
        dest.writeDouble(hot_score);
        dest.writeInt(hot_score_sort);
        dest.writeString(stat_date);
    }
}
