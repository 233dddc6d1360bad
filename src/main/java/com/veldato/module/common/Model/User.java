/*
 * Holds one user's account record as a mutable object with public fields and a getter and setter
 * per field, each reading or writing the stored value directly. Nothing is derived or validated,
 * so age and sex start at 0, the boolean binding flags start false, and every reference field,
 * token and password included, starts null until assigned.
 */
package com.veldato.module.common.Model;

public class User {
    public String head_url;
    public String compid;
    public long createtime;
    public boolean deleteflag;
    /**
     * desc and oreder are typed as Object, so they accept values of any type and callers must cast
     * before use.
     */
    public Object desc;
    public String nickname;
    public String openid;
    public Object oreder;
    public String password;
    public String phone;
    public int state;
    public String token;
    public String userid;
    /**
     * Plain ints with no range check; 0 is both the default and a value a setter may store, so the
     * two cannot be told apart here.
     */
    public int sex;
    public int age;
    /**
     * Both binding flags use get-prefixed getters, getFlag_binding_qq and getFlag_binding_weixin,
     * which JavaBeans also accepts for boolean properties.
     */
    public boolean flag_binding_qq;
    public boolean flag_binding_weixin;
    /**
     * Kept as a free String rather than a fixed set, so whatever value a caller supplies is stored
     * unchanged.
     */
    public String loginType;

    public int getAge() {
        return age;
    }

    public String getCompid() {
        return compid;
    }

    public long getCreatetime() {
        return createtime;
    }

    public Object getDesc() {
        return desc;
    }

    public boolean getFlag_binding_qq() {
        return flag_binding_qq;
    }

    public boolean getFlag_binding_weixin() {
        return flag_binding_weixin;
    }

    public String getHead_url() {
        return head_url;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public Object getOreder() {
        return oreder;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public int getSex() {
        return sex;
    }

    public int getState() {
        return state;
    }

    public String getToken() {
        return token;
    }

    public String getUserid() {
        return userid;
    }

    /**
     * The only boolean getter in this type with the is prefix; the bean property name is
     * deleteflag either way.
     */
    public boolean isDeleteflag() {
        return deleteflag;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setCompid(String compid) {
        this.compid = compid;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setDeleteflag(boolean deleteflag) {
        this.deleteflag = deleteflag;
    }

    public void setDesc(Object desc) {
        this.desc = desc;
    }

    public void setFlag_binding_qq(boolean flag_binding_qq) {
        this.flag_binding_qq = flag_binding_qq;
    }

    public void setFlag_binding_weixin(boolean flag_binding_weixin) {
        this.flag_binding_weixin = flag_binding_weixin;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setOreder(Object oreder) {
        this.oreder = oreder;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
