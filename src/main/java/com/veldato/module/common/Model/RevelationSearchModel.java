/*
 * Pairs a keyword string with an int count in a mutable record whose public fields and getters and
 * setters give the same access.
 */
package com.veldato.module.common.Model;

public class RevelationSearchModel {
    public String keywords;
    public int times;

    public String getKeywords() {
        return keywords;
    }

    public int getTimes() {
        return times;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
