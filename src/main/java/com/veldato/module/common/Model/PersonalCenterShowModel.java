/*
 * Holds three flags for personal-center entries (answer, city-wide, vote), each with a plain
 * getter and setter and no other logic. The fields are public, so callers can skip the accessors,
 * and a fresh instance has all three false.
 */
package com.veldato.module.common.Model;

public class PersonalCenterShowModel {
    public boolean personal_center_answer;// true不展示
    public boolean personal_center_city_wide;
    public boolean personal_center_vote;

    public boolean isPersonal_center_answer() {
        return personal_center_answer;
    }

    public boolean isPersonal_center_city_wide() {
        return personal_center_city_wide;
    }

    public boolean isPersonal_center_vote() {
        return personal_center_vote;
    }

    public void setPersonal_center_answer(boolean personal_center_answer) {
        this.personal_center_answer = personal_center_answer;
    }

    public void setPersonal_center_city_wide(boolean personal_center_city_wide) {
        this.personal_center_city_wide = personal_center_city_wide;
    }

    public void setPersonal_center_vote(boolean personal_center_vote) {
        this.personal_center_vote = personal_center_vote;
    }
}
