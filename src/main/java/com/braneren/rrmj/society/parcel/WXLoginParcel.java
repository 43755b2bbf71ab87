/*
 * Holds third-party login values set once in a constructor; the class has no getters or setters.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 第三方登录得到的用户信息，转成 JSON 交给网页
 */
public class WXLoginParcel {

    private String openid;
    private String unionid;
    private String name;
    private String city;
    private String sex;
    private String face_url;

    /**
     * Leaves unionid null; use the six-argument form when the login supplies one.
     */
    public WXLoginParcel(String openid, String name, String city, String sex, String face_url) {
        this.openid = openid;
        this.name = name;
        this.city = city;
        this.sex = sex;
        this.face_url = face_url;
    }

    /**
     * Sets all six fields; the argument order puts unionid right after openid.
     */
    public WXLoginParcel(String openid, String unionid, String name, String city, String sex, String face_url) {
        this.openid = openid;
        this.unionid = unionid;
        this.name = name;
        this.city = city;
        this.sex = sex;
        this.face_url = face_url;
    }
}
