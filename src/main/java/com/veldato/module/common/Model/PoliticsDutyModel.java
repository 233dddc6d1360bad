/*
 * Groups timeline entries by year. The outer object carries time_year and a list of Line entries,
 * and each Line repeats its own year plus a month, content and ids. The accessors are plain and do
 * no checking, so the list stays null until it is set.
 */
package com.veldato.module.common.Model;

import java.util.List;

/**
 * 政协时间轴实体bean
 */
public class PoliticsDutyModel {
    public List<Line> line;
    public int time_year;

    public List<Line> getLine() {
        return line;
    }

    public int getTime_year() {
        return time_year;
    }

    public void setLine(List<Line> line) {
        this.line = line;
    }

    public void setTime_year(int time_year) {
        this.time_year = time_year;
    }

    /**
     * Line is a non-static inner class, so each instance is bound to an enclosing
     * PoliticsDutyModel. Building one needs an outer instance, as in outer.new Line().
     */
    public class Line {
        public String compid;
        public String content;
        public String id;
        public int time_month;
        public int time_year;
        public String userid;

        public String getCompid() {
            return compid;
        }

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public int getTime_month() {
            return time_month;
        }

        public int getTime_year() {
            return time_year;
        }

        public String getUserid() {
            return userid;
        }

        public void setCompid(String compid) {
            this.compid = compid;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTime_month(int time_month) {
            this.time_month = time_month;
        }

        public void setTime_year(int time_year) {
            this.time_year = time_year;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }
}
