/*
 * Carries one position string, latln, through a public field and an accessor pair.
 */
package com.veldato.module.common.Model;

public class LocateEvent {
    /**
     * 定位经纬度
     */
    public String latln;

    public String getLatln() {
        return latln;
    }

    public void setLatln(String latln) {
        this.latln = latln;
    }
}
