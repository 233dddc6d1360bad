/*
 * Holds four int counters, all, notpass, pass and wait, each 0 until set. Each setter writes only
 * its own field, so nothing keeps all equal to the sum of the other three.
 */
package com.veldato.module.common.Model;

public class MyCityWideCountModel {
    public int all;
    public int notpass;
    public int pass;
    public int wait;

    public int getAll() {
        return all;
    }

    public int getNotpass() {
        return notpass;
    }

    public int getPass() {
        return pass;
    }

    public int getWait() {
        return wait;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public void setNotpass(int notpass) {
        this.notpass = notpass;
    }

    public void setPass(int pass) {
        this.pass = pass;
    }

    public void setWait(int wait) {
        this.wait = wait;
    }
}
