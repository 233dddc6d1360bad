package com.veldato.module.common.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Modules of an interaction menu, as the menu's module list carries them (1 to 4).
 */
public enum ModuelType {
    /**
     * 问政
     */
    @SerializedName("1")
    asking,
    /**
     * 话题
     */
    @SerializedName("2")
    topic,
    /**
     * 广场
     */
    @SerializedName("3")
    square,
    /**
     * 爆料
     */
    @SerializedName("4")
    exposure
}
