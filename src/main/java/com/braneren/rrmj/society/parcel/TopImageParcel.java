/*
 * One slide in the top carousel, which may be an ad. It holds display text, a jump type and
 * target, an image address, ad fields and an optional native ad response. All fields except the
 * native response are written to and read from a Parcel in one fixed order, ending with a nested
 * ADListControlParcel. The jump type is stored twice, as the string type and the int typeInt, and
 * getTypeInt prefers the string when it is numeric.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.braneren.rrmj.society.util.RegExValidator;
import com.youdao.sdk.nativeads.NativeResponse;

/**
 * 顶部轮播图（也可能是广告）
 */
public class TopImageParcel implements Parcelable {

    private String title;
    private String type;
    private int typeInt;
    private String target;
    private String targetUrl;
    private String imgUrl;
    private int sequence;
    private String adType;
    private String adTitle;
    private boolean isAdView;
    /**
     * Because it is transient, this field is left out of Java serialization and Gson. It is not
     * written to the Parcel either, so a copy rebuilt from a Parcel has it null until
     * setNativeResponse is called again.
     */
    private transient NativeResponse nativeResponse;
    private ADListControlParcel adListControlParcel;

    public TopImageParcel() {
    }

    protected TopImageParcel(Parcel in) {
        title = in.readString();
        type = in.readString();
        typeInt = in.readInt();
        target = in.readString();
        targetUrl = in.readString();
        imgUrl = in.readString();
        sequence = in.readInt();
        adType = in.readString();
        adTitle = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false. Any nonzero byte reads back
        // as true.
        isAdView = in.readByte() != 0;
        // Uses the class loader of ADListControlParcel to resolve the nested object. A null
        // written by writeParcelable reads back as null.
        adListControlParcel = in.readParcelable(ADListControlParcel.class.getClassLoader());
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /** 跳转类型的数字：服务器和调用者给的是字符串 type */
    public int getTypeInt() {
        // When RegExValidator.isNumeric accepts type, the trimmed string is parsed, so a type of
        // "5" gives 5 whatever typeInt holds. Otherwise the stored typeInt is returned.
        return RegExValidator.isNumeric(type) ? Integer.parseInt(type.trim()) : typeInt;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setIsAdView(boolean isAdView) {
        this.isAdView = isAdView;
    }

    public NativeResponse getNativeResponse() {
        return nativeResponse;
    }

    public void setNativeResponse(NativeResponse nativeResponse) {
        this.nativeResponse = nativeResponse;
    }

    public void setAdListControlParcel(ADListControlParcel adListControlParcel) {
        this.adListControlParcel = adListControlParcel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(type);
        // typeInt is written even when getTypeInt would ignore it, so the int survives the
        // transfer when type is not numeric.
        dest.writeInt(typeInt);
        dest.writeString(target);
        dest.writeString(targetUrl);
        dest.writeString(imgUrl);
        dest.writeInt(sequence);
        dest.writeString(adType);
        dest.writeString(adTitle);
        dest.writeByte(isAdView ? (byte) 1 : (byte) 0);
        dest.writeParcelable(adListControlParcel, flags);
    }

    public static final Creator<TopImageParcel> CREATOR = new Creator<TopImageParcel>() {
        @Override
        public TopImageParcel createFromParcel(Parcel source) {
            return new TopImageParcel(source);
        }

        @Override
        public TopImageParcel[] newArray(int size) {
            return new TopImageParcel[size];
        }
    };
}
