package com.veldato.module.common.Model;

/**
 * 显示快捷登录框
 */
public class ShowQuikLoginDialogEvent {
}
