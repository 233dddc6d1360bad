/*
 * Keeps three independent String fields, bottom_pic, left_pic and right_pic, each readable and
 * writable directly or through its getter and setter, and all null until set.
 */
package com.veldato.module.common.Model;

public class XinXuWenPicModel {
    public String bottom_pic;
    public String left_pic;
    public String right_pic;

    public String getBottom_pic() {
        return bottom_pic;
    }

    public String getLeft_pic() {
        return left_pic;
    }

    public String getRight_pic() {
        return right_pic;
    }

    public void setBottom_pic(String bottom_pic) {
        this.bottom_pic = bottom_pic;
    }

    public void setLeft_pic(String left_pic) {
        this.left_pic = left_pic;
    }

    public void setRight_pic(String right_pic) {
        this.right_pic = right_pic;
    }
}
