/*
 * Holds one question put to a reporter, plus the company id and name. It carries the question text
 * and id, who asked it (user id, nickname, phone, time) and the reply side (content, state, time,
 * and the responder's code, name and head image). It is a plain bean in which every field is
 * public with a trivial getter and setter. Unlike ReporterModel it is not Parcelable, so it cannot
 * be placed in an Intent or Bundle as a Parcelable.
 */
package com.veldato.module.common.Model;

public class ReporterQuestionModel {
    public String compid;
    public String compname;
    public String question;
    public String question_id;
    public String request_nickname;
    /**
     * request_phone is a string, so leading zeros or a plus sign survive exactly as given.
     */
    public String request_phone;
    /**
     * Both times are longs, and the class stores them as given without converting them or checking
     * their unit.
     */
    public long request_time;
    public String request_userid;
    public String response_content;
    public String response_headimg;
    /**
     * response_state is an int code stored as received. No values are checked or mapped here, and
     * it stays 0 when it is never set.
     */
    public int response_state;
    public long response_time;
    public String response_usercode;
    public String response_username;

    public String getCompid() {
        return compid;
    }

    public String getCompname() {
        return compname;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public String getRequest_nickname() {
        return request_nickname;
    }

    public String getRequest_phone() {
        return request_phone;
    }

    public long getRequest_time() {
        return request_time;
    }

    public String getRequest_userid() {
        return request_userid;
    }

    public String getResponse_content() {
        return response_content;
    }

    public String getResponse_headimg() {
        return response_headimg;
    }

    public int getResponse_state() {
        return response_state;
    }

    public long getResponse_time() {
        return response_time;
    }

    public String getResponse_usercode() {
        return response_usercode;
    }

    public String getResponse_username() {
        return response_username;
    }

    public void setCompid(String compid) {
        this.compid = compid;
    }

    public void setCompname(String compname) {
        this.compname = compname;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setRequest_nickname(String request_nickname) {
        this.request_nickname = request_nickname;
    }

    public void setRequest_phone(String request_phone) {
        this.request_phone = request_phone;
    }

    public void setRequest_time(long request_time) {
        this.request_time = request_time;
    }

    public void setRequest_userid(String request_userid) {
        this.request_userid = request_userid;
    }

    public void setResponse_content(String response_content) {
        this.response_content = response_content;
    }

    public void setResponse_headimg(String response_headimg) {
        this.response_headimg = response_headimg;
    }

    public void setResponse_state(int response_state) {
        this.response_state = response_state;
    }

    public void setResponse_time(long response_time) {
        this.response_time = response_time;
    }

    public void setResponse_usercode(String response_usercode) {
        this.response_usercode = response_usercode;
    }

    public void setResponse_username(String response_username) {
        this.response_username = response_username;
    }
}
