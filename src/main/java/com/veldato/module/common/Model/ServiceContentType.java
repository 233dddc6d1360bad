/*
 * Holds a single named int constant, readable without any instance.
 */
package com.veldato.module.common.Model;

public class ServiceContentType {
    public static final int TONGCHENG = 16;
}
