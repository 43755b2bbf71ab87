/*
 * Applies the date chosen in the birthday picker to the activity's fields and button.
 */
package com.braneren.rrmj.society.ui.me.myinfo;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Locale;

/**
 * 选好生日：记下年月日，按钮显示 yyyy-MM-dd，记为已修改
 */
final class BirthdaySetListener implements DatePickerDialog.OnDateSetListener {
    final MyInfoActivity activity;

    BirthdaySetListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.setYear = year;
        activity.setMonthOfYear = monthOfYear;
        activity.setDayOfMonth = dayOfMonth;
        // DatePicker months start at 0, hence the +1, so month 0 and day 5 show as -01-05;
        // Locale.US keeps the digits ASCII.
        String birthday = String.format(Locale.US, "%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
        // Compares against the text before it is replaced. Once the flag is true it stays true,
        // even if the original date is picked again.
        activity.isChangeBirthday = !birthday.equals(activity.btn_UserInfo_birthday.getText().toString())
                || activity.isChangeBirthday;
        activity.btn_UserInfo_birthday.setText(birthday);
    }
}
