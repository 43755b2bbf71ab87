/*
 * Carries what the user submits, passed through a Parcel. For a post or reply that is the ids,
 * title, content, cnText and image lists. For profile edits it is the head and background images,
 * nickname, city, birthday, sex, sign, confirmInfo, intro and email. Every field has a getter and
 * a setter, so callers fill only the fields they set and the rest stay null or 0. writeToParcel
 * and the Parcel constructor handle the two longs, three strings, three string lists and eight
 * strings in one shared order.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 上传内容：帖子、回复、头像、背景
 */
public class UploadParcel implements Parcelable {

    /**
     * An unset id stays 0 and is written as 0, so the receiver cannot tell it apart from a real 0.
     */
    private long id;
    private long articleId;
    private String title;
    private String content;
    private String cnText;
    /**
     * The image lists hold strings and travel through writeStringList and createStringArrayList.
     */
    private ArrayList<String> imgs;
    private ArrayList<String> headImg;
    private ArrayList<String> backgroundImg;
    private String nickName;
    private String city;
    private String birthday;
    private String sex;
    private String sign;
    private String confirmInfo;
    private String intro;
    private String email;

    public UploadParcel() {
    }

    protected UploadParcel(Parcel in) {
        id = in.readLong();
        articleId = in.readLong();
        title = in.readString();
        content = in.readString();
        cnText = in.readString();
        // createStringArrayList returns a new ArrayList of the written strings, or null when the
        // list was written as null, so a null list stays null after transfer.
        imgs = in.createStringArrayList();
        headImg = in.createStringArrayList();
        backgroundImg = in.createStringArrayList();
        nickName = in.readString();
        city = in.readString();
        birthday = in.readString();
        sex = in.readString();
        sign = in.readString();
        confirmInfo = in.readString();
        intro = in.readString();
        email = in.readString();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getArticleId() {
        return articleId;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCnText() {
        return cnText;
    }

    public void setCnText(String cnText) {
        this.cnText = cnText;
    }

    /**
     * Returns the stored list itself, so adding to it changes what writeToParcel will send.
     */
    public ArrayList<String> getImgs() {
        return imgs;
    }

    public void setImgs(ArrayList<String> imgs) {
        this.imgs = imgs;
    }

    public ArrayList<String> getHeadImg() {
        return headImg;
    }

    public void setHeadImg(ArrayList<String> headImg) {
        this.headImg = headImg;
    }

    public ArrayList<String> getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(ArrayList<String> backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getConfirmInfo() {
        return confirmInfo;
    }

    public void setConfirmInfo(String confirmInfo) {
        this.confirmInfo = confirmInfo;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must mirror the Parcel constructor field for field. For example, writing an
        // extra string before nickName without reading it would give nickName that extra string,
        // city the nickname, and so on down the line.
        dest.writeLong(id);
        dest.writeLong(articleId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(cnText);
        dest.writeStringList(imgs);
        dest.writeStringList(headImg);
        dest.writeStringList(backgroundImg);
        dest.writeString(nickName);
        dest.writeString(city);
        dest.writeString(birthday);
        dest.writeString(sex);
        dest.writeString(sign);
        dest.writeString(confirmInfo);
        dest.writeString(intro);
        dest.writeString(email);
    }

    /**
     * Rebuilds instances through the Parcel constructor. newArray returns an array of nulls of the
     * given size.
     */
    public static final Creator<UploadParcel> CREATOR = new Creator<UploadParcel>() {
        @Override
        public UploadParcel createFromParcel(Parcel source) {
            return new UploadParcel(source);
        }

        @Override
        public UploadParcel[] newArray(int size) {
            return new UploadParcel[size];
        }
    };
}
