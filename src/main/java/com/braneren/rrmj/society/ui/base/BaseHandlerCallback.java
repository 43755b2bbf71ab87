/*
 * IHandlerCallBack with every method left empty, so a subclass can override only the callbacks it
 * needs and ignore the rest.
 */
package com.braneren.rrmj.society.ui.base;

import android.os.Message;

public class BaseHandlerCallback implements BaseHandler.IHandlerCallBack {


    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void handleNetworkError(Message msg) {

    }

    @Override
    public void showDialog(boolean bShow) {

    }

    @Override
    public void handlerDialog(Message msg) {

    }
}
