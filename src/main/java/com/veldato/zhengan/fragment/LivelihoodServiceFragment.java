/*
 * Names a BaseServiceFragment subclass that adds and changes nothing.
 */
package com.veldato.zhengan.fragment;

public class LivelihoodServiceFragment extends BaseServiceFragment {

}
