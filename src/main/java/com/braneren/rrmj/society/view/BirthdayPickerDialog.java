/*
 * Date picker for a birthday whose upper bound is the current moment, so no future date can be
 * chosen.
 */
package com.braneren.rrmj.society.view;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * 选择生日的对话框: 不能选今天以后的日期
 */
public class BirthdayPickerDialog extends DatePickerDialog {

    /**
     * @param monthOfYear 从0开始的月份
     */
    public BirthdayPickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context, listener, year, monthOfYear, dayOfMonth);
        // The limit is taken once, at construction time.
        getDatePicker().setMaxDate(System.currentTimeMillis());
        setTitle("选择生日");
    }

}
