/*
 * Static checks for text entered in form fields. Each method trims the field's text and applies
 * its rules in order. On the first failure it sets an error message on the offending field, moves
 * focus there and returns false. A null context or field skips every check and counts as passing.
 * checkIsEmpty inverts the result: it returns true only for empty input.
 */
package com.braneren.rrmj.society.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.session.AppConfig;

public class VerifyCompontUtils {
    /**
     * An empty field fails first. For country code "86" the number must match the mobile-number
     * pattern; any other code only requires digits. con_id must be non-null whenever both context
     * and field are non-null, because equals is called on it.
     */
    public static boolean etCheckPhone(Context context, EditText etPhone, String con_id) {
        if (context != null && etPhone != null) {
            //校验手机号码
            String strPhone = etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(strPhone)) {
                etPhone.setError(context.getString(R.string.error_phone_no_null));
                etPhone.requestFocus();
                return false;
            }

            if (con_id.equals("86")) {
                if (!RegExValidator.isMobileNo(strPhone)) {
                    etPhone.setError(context.getString(R.string.error_phone_format_error));
                    etPhone.requestFocus();
                    return false;
                }
            } else {
                if (!RegExValidator.isNumeric(etPhone.getText().toString().trim())) {
                    etPhone.setError(context.getString(R.string.error_phone_format_error));
                    etPhone.requestFocus();
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * 检验输入内容是否为空
     *
     * @return 为空时返回true
     */
    public static boolean checkIsEmpty(Context context, EditText etPhone) {
        if (context != null && etPhone != null) {
            String strPhone = etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(strPhone)) {
                etPhone.setError(context.getString(R.string.error_null));
                etPhone.requestFocus();
                return true;
            }
        }

        return false;
    }

    /**
     * Fails on empty input first, then on text that does not match the email pattern.
     */
    public static boolean checkEmail(Context context, EditText etEmail) {
        if (context != null && etEmail != null) {
            String strEmail = etEmail.getText().toString().trim();
            if (TextUtils.isEmpty(strEmail)) {
                etEmail.setError(context.getString(R.string.error_email_null));
                etEmail.requestFocus();
                return false;
            }

            if (!RegExValidator.isEmail(strEmail)) {
                etEmail.setError(context.getString(R.string.error_email_format_error));
                etEmail.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * 校验填写密码的长度
     */
    public static boolean checkPassword(Context context, EditText etPassword) {
        if (context != null && etPassword != null) {
            String strPassword = etPassword.getText().toString().trim();
            if (TextUtils.isEmpty(strPassword)) {
                etPassword.setError(context.getString(R.string.error_password_null));
                etPassword.requestFocus();
                return false;
            }

            if (strPassword.length() < context.getResources().getInteger(R.integer.password_min_length) || strPassword.length() > context.getResources().getInteger(R.integer.password_max_length)) {
                etPassword.setError(context.getString(R.string.error_password_length));
                etPassword.requestFocus();
                return false;
            }
        }

        return true;
    }

    /**
     * 校验注册密码和重复密码长度
     */
    public static boolean checkTwicePassword(Context context, EditText etPassword, EditText etTwicePassword) {
        if (context != null && etPassword != null && etTwicePassword != null) {
            String strPassword = etPassword.getText().toString().trim();
            String strTwicePassword = etTwicePassword.getText().toString().trim();
            if (TextUtils.isEmpty(strPassword)) {
                etPassword.setError(context.getString(R.string.error_password_null));
                etPassword.requestFocus();
                return false;
            }

            if (TextUtils.isEmpty(strTwicePassword)) {
                etTwicePassword.setError(context.getString(R.string.error_password_null));
                etTwicePassword.requestFocus();
                return false;
            }

            if (strPassword.length() < context.getResources().getInteger(R.integer.password_min_length) || strPassword.length() > context.getResources().getInteger(R.integer.password_max_length)) {
                etPassword.setError(context.getString(R.string.error_password_length));
                etPassword.requestFocus();
                return false;
            }

            if (strTwicePassword.length() < context.getResources().getInteger(R.integer.password_min_length) || strTwicePassword.length() > context.getResources().getInteger(R.integer.password_max_length)) {
                etTwicePassword.setError(context.getString(R.string.error_password_length));
                etTwicePassword.requestFocus();
                return false;
            }

            if (!strPassword.equals(strTwicePassword)) {
                etTwicePassword.setError(context.getString(R.string.error_password_twice));
                etTwicePassword.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Runs the same empty and length checks as checkPassword. It then reloads the session so the
     * comparison uses the stored password. A null stored password counts as a mismatch.
     */
    public static boolean checkOldPassword(Context context, EditText etOldPassword) {
        if (context != null && etOldPassword != null) {
            String strPassword = etOldPassword.getText().toString().trim();
            if (TextUtils.isEmpty(strPassword)) {
                etOldPassword.setError(context.getString(R.string.error_password_null));
                etOldPassword.requestFocus();
                return false;
            }

            if (strPassword.length() < context.getResources().getInteger(R.integer.password_min_length) || strPassword.length() > context.getResources().getInteger(R.integer.password_max_length)) {
                etOldPassword.setError(context.getString(R.string.error_password_length));
                etOldPassword.requestFocus();
                return false;
            }

            AppConfig.loadSession();
            if (!strPassword.equals(AppConfig.getPassword())) {
                etOldPassword.setError(context.getString(R.string.error_old_pwd_no_same));
                etOldPassword.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Only a minimum length from resources is enforced, so longer codes pass.
     */
    public static boolean checkSMS(Context context, EditText etSMS) {
        if (context != null && etSMS != null) {
            String strSMS = etSMS.getText().toString().trim();
            if (TextUtils.isEmpty(strSMS)) {
                etSMS.setError(context.getString(R.string.error_sms_null));
                etSMS.requestFocus();
                return false;
            }

            if (strSMS.length() < context.getResources().getInteger(R.integer.sms_length)) {
                etSMS.setError(context.getString(R.string.error_sms_length));
                etSMS.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * 昵称长度
     * @param context 上下文内容
     * @param etName 需要校验的昵称输入框
     */
    public static boolean checkName(Context context, EditText etName) {
        // Allows up to 16 characters after trimming, so a 17-character name fails.
        if (context != null && etName != null) {
            String strName = etName.getText().toString().trim();
            if (TextUtils.isEmpty(strName)) {
                etName.setError(context.getString(R.string.error_name_null));
                etName.requestFocus();
                return false;
            }

            if (strName.length() > 16) {
                etName.setError(context.getString(R.string.error_name_length));
                etName.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * length is an inclusive maximum supplied by the caller. Empty text always fails, even if
     * length is zero.
     */
    public static boolean checkLength(Context context, EditText etText, int length) {
        if (context != null && etText != null) {
            String strMsg = etText.getText().toString().trim();
            if (TextUtils.isEmpty(strMsg)) {
                etText.setError(context.getString(R.string.error_msg_null));
                etText.requestFocus();
                return false;
            }

            if (strMsg.length() > length) {
                etText.setError(context.getString(R.string.error_msg_length));
                etText.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Allows up to 20 characters after trimming. The content itself is not checked.
     */
    public static boolean checkIdentity(Context context, EditText etIdentity) {
        if (context != null && etIdentity != null) {
            String strIdentity = etIdentity.getText().toString().trim();
            if (TextUtils.isEmpty(strIdentity)) {
                etIdentity.setError(context.getString(R.string.error_identity_null));
                etIdentity.requestFocus();
                return false;
            }

            if (strIdentity.length() > 20) {
                etIdentity.setError(context.getString(R.string.error_identity_length));
                etIdentity.requestFocus();
                return false;
            }
        }

        return true;
    }
	/**
	 * Checks only that the name is non-empty after trimming. Any length passes.
	 */
	public static boolean checkPicName(Context context, EditText etPicName){
		if (context != null && etPicName != null) {
            String strIdentity = etPicName.getText().toString().trim();
            if (TextUtils.isEmpty(strIdentity)) {
            	etPicName.setError(context.getString(R.string.error_pic_name_null));
            	etPicName.requestFocus();
                return false;
            }
        }
		return true;
	}
}
