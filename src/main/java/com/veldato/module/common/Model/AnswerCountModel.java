/*
 * Carries two int answer-form counts, allAnswerFormCount and myAnswerFormCount, through public
 * fields and matching accessors; nothing checks that the second stays within the first.
 */
package com.veldato.module.common.Model;

public class AnswerCountModel {

    public int allAnswerFormCount;
    public int myAnswerFormCount;

    public int getAllAnswerFormCount() {
        return allAnswerFormCount;
    }

    public int getMyAnswerFormCount() {
        return myAnswerFormCount;
    }

    public void setAllAnswerFormCount(int allAnswerFormCount) {
        this.allAnswerFormCount = allAnswerFormCount;
    }

    public void setMyAnswerFormCount(int myAnswerFormCount) {
        this.myAnswerFormCount = myAnswerFormCount;
    }
}
