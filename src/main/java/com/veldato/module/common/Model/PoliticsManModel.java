/*
 * Carries one person's profile and moves it between Android components as a Parcelable. The
 * profile holds id, name, icon, labels (both as a list and as a comma-separated string),
 * introduction, category, times, company, delete flag and timeline style. writeToParcel writes the
 * twelve fields in a fixed order, and the Parcel constructor reads them back in that same order.
 * CREATOR hands that constructor to the platform. Only some fields have accessors; state, the two
 * times, compid, deleteflag and user_label are reached as public fields.
 */
package com.veldato.module.common.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 人大界面-人员实体bean
 */
public class PoliticsManModel  implements Parcelable {
    /**
     * This is the only constructor, so Java generates no no-argument one and every instance comes
     * from a Parcel. The reads must stay in step with writeToParcel. Adding, removing or
     * reordering a field on one side only would shift every later read onto the wrong bytes.
     */
    public PoliticsManModel(Parcel in) {
        userid = in.readString();
        username = in.readString();
        user_icon = in.readString();
        user_label_array = in.createStringArrayList();
        user_label = in.readString();
        text_introduction = in.readString();
        state = in.readInt();
        createtime = in.readLong();
        updatetime = in.readLong();
        compid = in.readString();
        // deleteflag travels as a byte: 1 for true and 0 for false. Any non-zero byte reads back
        // as true.
        deleteflag = in.readByte() != 0;
        show_style = in.readInt();
    }

    public static final Creator<PoliticsManModel> CREATOR = new Creator<PoliticsManModel>() {
        @Override
        public PoliticsManModel createFromParcel(Parcel in) {
            return new PoliticsManModel(in);
        }

        @Override
        public PoliticsManModel[] newArray(int size) {
            return new PoliticsManModel[size];
        }
    };

    /**
     * 用户id
     */
    public String userid;

    /**
     * 用户名
     */

    public String username;

    /**
     * 用户头像
     */

    public String user_icon;

    /**
     * 用户标签列表
     */

    public List<String> user_label_array;

    /**
     * 用户标签(逗号分割)
     */

    public String user_label;

    /**
     * 用户简介
     */
    public String text_introduction;

    /**
     * 人员类别 1 人大代表 2：人大代表 3：人大代表 4：政协委员 5：政协委员-提供者和咨询 6：政协委员-连接政协和市民
     */
    public int state;

    /**
     * 创建时间
     */
    public long createtime;

    /**
     * 更新时间
     */
    public long updatetime;

    /**
     * 单位ID
     */
    public String compid;

    /**
     * 删除标志 false：不删除 true：删除
     */
    public boolean deleteflag;
    /**
     * 时间线样式 1：人大时间线样式 2：政协时间线样式
     */
    public int show_style;

    public int getShow_style() {
        return show_style;
    }

    public String getText_introduction() {
        return text_introduction;
    }

    public String getUser_icon() {
        return user_icon;
    }

    public List<String> getUser_label_array() {
        return user_label_array;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public void setShow_style(int show_style) {
        this.show_style = show_style;
    }

    public void setText_introduction(String text_introduction) {
        this.text_introduction = text_introduction;
    }

    public void setUser_icon(String user_icon) {
        this.user_icon = user_icon;
    }

    public void setUser_label_array(List<String> user_label_array) {
        this.user_label_array = user_label_array;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeString(username);
        dest.writeString(user_icon);
        // writeStringList stores a null list as a length of -1. createStringArrayList turns that
        // back into null rather than into an empty list.
        dest.writeStringList(user_label_array);
        dest.writeString(user_label);
        dest.writeString(text_introduction);
        dest.writeInt(state);
        dest.writeLong(createtime);
        dest.writeLong(updatetime);
        dest.writeString(compid);
        dest.writeByte((byte) (deleteflag ? 1 : 0));
        dest.writeInt(show_style);
    }
}
