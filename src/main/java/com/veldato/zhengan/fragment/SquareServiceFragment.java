/*
 * Declares a subclass of BaseServiceFragment with no members, so all its behaviour comes from that
 * base class.
 */
package com.veldato.zhengan.fragment;

public class SquareServiceFragment extends BaseServiceFragment {
}
