/*
 * Implementers get one callback per dialog button, confirm or cancel.
 */
package cn.melvirio.risenameword.utils;

/**
 * 确认对话框监听接口
 */
public interface HintDialogListener {

    public void clickConfirmButton();

    public void clickCancelButton();
}
