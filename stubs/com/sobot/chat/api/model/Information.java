// Stand-in for the Sobot customer-service SDK (not served): the user and app data a chat starts with.
package com.sobot.chat.api.model;

import java.io.Serializable;

public class Information implements Serializable {

    private String appkey;
    private String uid;
    private String uname;
    /**
     * This stub only stores tel, email and face, while the SDK's Information also has getters for
     * them.
     */
    private String tel;
    private String email;
    private String face;

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }
}
