/*
 * Keeps the signed-in user's profile as one shared UserInfoConfig instance whose fields mirror
 * entries in the store that the inherited initPrefer opens under the name "userInfo".
 * initPreferences opens that store, copies each stored entry into a field, and sets
 * CApplication.isLogin from whether the token is empty. getInstance hands out the same instance
 * afterwards. Setters write through to the store only when a value changes; three bulk methods
 * copy a server parcel into the fields through those setters, and clearLocalUserInfo resets them.
 * getUserInfoParcel goes the other way, and the getAvatar variants derive size-specific image URLs
 * from the stored avatar.
 */
package com.braneren.rrmj.society.config;

import android.content.Context;
import android.text.TextUtils;

import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.parcel.MainPageParcel;
import com.braneren.rrmj.society.parcel.SessionUserParcel;
import com.braneren.rrmj.society.parcel.UserInfoParcel;
import com.braneren.rrmj.society.util.RegExValidator;

/**
 * Setters read and write the fields of mConfig, not this, while getters read this; the two agree
 * as long as callers use the object returned by getInstance.
 */
public class UserInfoConfig extends DefaultConfig {

    /**
     * Created lazily by either initPreferences or getInstance. Setters dereference it directly, so
     * one of those must have run before any setter is called, or the setter throws
     * NullPointerException.
     */
    private static UserInfoConfig mConfig = null;
    private static final String XML_NAME_COMMON = "userInfo";

    /**
     * Keys under which each field is persisted. Renaming one leaves the value stored under the old
     * key unread, so the field falls back to its load default on the next initPreferences.
     */
    private static final String REPLYCOUNT = "replyCount";
    private static final String ARTICLECOUNT = "articleCount";
    private static final String FAVORITE_COUNT = "favorite_count";
    private static final String SILVER_COUNT = "silverCount";
    private static final String HEADIMGURL = "headImgUrl";
    private static final String PASSWORD = "password";
    private static final String NICK_NAME = "nick_name";
    private static final String TOKEN = "token";
    private static final String SIGNATURE = "signature";
    private static final String AVATAR = "avatar";
    private static final String CITY = "city";
    private static final String BIRTHDAY = "birthday";
    private static final String ID = "id";
    private static final String SEX = "sex";
    private static final String CREATE_TIME = "createTime";
    private static final String LEVEL = "level";
    private static final String FOCUS_COUNT = "focus_count";
    private static final String FANS_COUNT = "fans_count";
    private static final String IS_CONFIRMED = "is_confirmed";
    private static final String CONFIRM_INFO = "confirm_info";
    private static final String BG_IMG_URL = "bg_img_url";
    private static final String INTRO = "intro";
    private static final String EMAIL = "email";
    private static final String HAS_SIGNIN = "has_signin";
    private static final String IS_SILENCE = "is_silence";
    private static final String IS_BLACK = "is_black";
    private static final String MOBILE = "mobile";
    private static final String LEVELSTR = "levelstr";
    private static final String LOGINFROM = "loginfrom";
    private static final String ROLEINFO = "roleinfo";
    private static final String WEIMAO_SINGN = "wmSign";
    private static final String SINGN_NUM ="singn_num";
    private static final String IS_FOCUSED ="is_focused";

    /**
     * Initial values hold only until initPreferences overwrites them, and some differ from the
     * load defaults: sex starts at 1 here but reads back as 0 when no entry is stored.
     */
    private String headImgUrl = "";
    private int replyCount = 0;
    private int articleCount = 0;
    private int favoriteCount = 0;
    private int silverCount = 0;
    private String password = "";
    private String nickName = "";
    private String token = "";
    private String signature = "";
    private String avatar = "";
    private String city = "";
    private String birthday = "";
    private String wmSign = "";
    private long id = 0;
    private int sex = 1;
    private long createTime = 0;
    private int level = 1;
    private int focusCount = 0;
    private int fansCount = 0;
    private boolean isConfirmed = false;
    private String confirmInfo = "";
    private String bgImgUrl = "";
    private String intro = "";
    private String email = "";
    private boolean hasSignIn = false;
    private boolean isSilence = false;
    private boolean isBlack = false;
    private String mobile = "";
    private String loginFrom = "";
    private String levelStr = "";
    private String roleInfo = "";
    /**
     * isFocused has no key and is never loaded, saved, copied or cleared, so its value lasts only
     * as long as this object.
     */
    private boolean isFocused = false;
    private int signNum = 0;


    public boolean isFocused() {
        return isFocused;
    }

    public void setIsFocused(boolean isFocused) {
        this.isFocused = isFocused;
    }

    public static void initPreferences(Context context) {
        // Calling this again reuses the existing instance and reloads every field. It is the only
        // shown path that calls initPrefer, so it must run with a Context before the store-backed
        // setters are relied on.
        if (mConfig == null) {
            mConfig = new UserInfoConfig();
        }
        // Opens the backing store named "userInfo"; every read below depends on it.
        mConfig.initPrefer(context, XML_NAME_COMMON);
        mConfig.headImgUrl = mConfig.getSharedPrefString(HEADIMGURL, "");
        mConfig.replyCount = mConfig.getSharedPrefInt(REPLYCOUNT, 0);
        mConfig.articleCount = mConfig.getSharedPrefInt(ARTICLECOUNT, 0);
        mConfig.favoriteCount = mConfig.getSharedPrefInt(FAVORITE_COUNT, 0);
        mConfig.silverCount = mConfig.getSharedPrefInt(SILVER_COUNT, 0);
        mConfig.roleInfo = mConfig.getSharedPrefString(ROLEINFO, "");
        mConfig.password = mConfig.getSharedPrefString(PASSWORD, "");
        mConfig.nickName = mConfig.getSharedPrefString(NICK_NAME, "");
        mConfig.token = mConfig.getSharedPrefString(TOKEN, "");
        mConfig.signature = mConfig.getSharedPrefString(SIGNATURE, "");
        mConfig.avatar = mConfig.getSharedPrefString(AVATAR, "");
        mConfig.city = mConfig.getSharedPrefString(CITY, "");
        mConfig.birthday = mConfig.getSharedPrefString(BIRTHDAY, "");
        mConfig.id = mConfig.getSharedPrefLong(ID, 0);
        // A missing entry gives 0 here, although the field initializer is 1.
        mConfig.sex = mConfig.getSharedPrefInt(SEX, 0);
        mConfig.createTime = mConfig.getSharedPrefLong(CREATE_TIME, 0);
        mConfig.level = mConfig.getSharedPrefInt(LEVEL, 1);
        mConfig.focusCount = mConfig.getSharedPrefInt(FOCUS_COUNT, 0);
        mConfig.fansCount = mConfig.getSharedPrefInt(FANS_COUNT, 0);
        mConfig.isConfirmed = mConfig.getSharedPrefBoolean(IS_CONFIRMED, false);
        mConfig.confirmInfo = mConfig.getSharedPrefString(CONFIRM_INFO, "");
        mConfig.bgImgUrl = mConfig.getSharedPrefString(BG_IMG_URL, "");
        mConfig.intro = mConfig.getSharedPrefString(INTRO, "");
        mConfig.email = mConfig.getSharedPrefString(EMAIL, "");
        mConfig.hasSignIn = mConfig.getSharedPrefBoolean(HAS_SIGNIN, false);
        mConfig.isSilence = mConfig.getSharedPrefBoolean(IS_SILENCE, false);
        mConfig.isBlack = mConfig.getSharedPrefBoolean(IS_BLACK, false);
        mConfig.mobile = mConfig.getSharedPrefString(MOBILE, "");
        mConfig.levelStr = mConfig.getSharedPrefString(LEVELSTR,"");
        mConfig.loginFrom = mConfig.getSharedPrefString(LOGINFROM,"");
        mConfig.wmSign = mConfig.getSharedPrefString(WEIMAO_SINGN,"");
        mConfig.signNum = mConfig.getSharedPrefInt(SINGN_NUM, 0);
        // Login state comes only from the stored token. A null or empty token (the default is "")
        // marks the app logged out; any other value marks it logged in.
        if (TextUtils.isEmpty(mConfig.token))
            CApplication.isLogin = false;
        else
            CApplication.isLogin = true;
    }

    public static UserInfoConfig getInstance() {
        // Returns the shared instance without opening the store. If initPreferences never ran, the
        // object holds only the field initializers.
        if (mConfig == null) {
            mConfig = new UserInfoConfig();
        }
        return mConfig;
    }

    /**
     * 保存用户登录信息到本地
     * @param info parcel实体
     */
    public void saveUserInfoToLocal(UserInfoParcel info) {
        // Marks the app logged in before copying, whether or not the parcel's token is empty. Both
        // avatar and headImgUrl take the parcel's head image URL. Where a setter runs twice with
        // the same value, the second call writes nothing, because each setter skips unchanged
        // values. Password, signNum and isFocused are not touched.
        CApplication.isLogin = true;
        setNickName(info.getNickName());
        setToken(info.getToken());
        setWmSign(info.getWmSign());
        setAvatar(info.getHeadImgUrl());
        setRoleInfo(info.getRoleInfo());
        setCity(info.getCity());
        setBirthday(info.getBirthday());
        setId(info.getId());
        setSex(info.getSex());
        setCreateTime(info.getCreateTime());
        setLevel(info.getLevel());
        setSignature(info.getSign());
        setFocusCount(info.getFocusCount());
        setFanCount(info.getFansCount());
        setFavoriteCount(info.getFavoriteCount());
        setIsConfirmed(info.isConfirmed());
        setConfirmInfo(info.getConfirmInfo());
        setBgImgUrl(info.getBgImgUrl());
        setIntro(info.getIntro());
        setEmail(info.getEmail());
        setHasSignIn(info.isHasSignIn());
        setSilverCount(info.getSilverCount());
        setIsSilence(info.isSilence());
        setIsBlack(info.isBlack());
        setMobile(info.getMobile());
        setLevelstr(info.getLevelStr());
        setHeadImgUrl(info.getHeadImgUrl());
        setReplyCount(info.getReplyCount());
        setArticleCount(info.getArticleCount());
        setFavoriteCount(info.getFavoriteCount());
        setLoginFrom(info.getLoginFrom());
        setSilverCount(info.getSilverCount());
    }

    public void saveSessionUserToLoacl(SessionUserParcel info){
        // Copies a smaller set than saveUserInfoToLocal. createTime, the focus and fan counts,
        // bgImgUrl, intro, email, isSilence, isBlack, password and signNum keep whatever was
        // stored before.
        CApplication.isLogin = true;
        setNickName(info.getNickName());
        setWmSign(info.getWmSign());
        setAvatar(info.getHeadImgUrl());
        setIsConfirmed(info.isConfirmed());
        setRoleInfo(info.getRoleInfo());
        setLevel(info.getLevel());
        setLevelstr(info.getLevelStr());
        setSex(info.getSex());
        setConfirmInfo(info.getConfirmInfo());
        setHasSignIn(info.isHasSignIn());
        setSignature(info.getSign());
        setBirthday(info.getBirthday());
        setCity(info.getCity());
        setLoginFrom(info.getLoginFrom());
        setToken(info.getToken());
        setMobile(info.getMobile());
        setId(info.getId());
        setHeadImgUrl(info.getHeadImgUrl());
        setReplyCount(info.getReplyCount());
        setArticleCount(info.getArticleCount());
        setFavoriteCount(info.getFavoriteCount());
        setSilverCount(info.getSilverCount());
    }

    /**
     * 更新用户的中心信息
     */
    public void updateUserCenterInfo(MainPageParcel mainPageParcel){
        // Sets isLogin to true without looking at the token, which this method does not touch.
        // Token, password, email, mobile, levelStr, loginFrom, signNum and the silence and black
        // flags keep their stored values.
        CApplication.isLogin = true;
        setNickName(mainPageParcel.getNickName());
        setWmSign(mainPageParcel.getWmSign());
        setRoleInfo(mainPageParcel.getRoleInfo());
        setReplyCount(mainPageParcel.getReplyCount());
        setFavoriteCount(mainPageParcel.getFavoriteCount());
        setArticleCount(mainPageParcel.getArticleCount());
        // silverCount is written here from the series count and again at the end from
        // getSilverCount, and the last write stays: series 3 and silver 7 leave 7 stored.
        setSilverCount(mainPageParcel.getSeriesCount());
        setSignature(mainPageParcel.getSign());
        setHeadImgUrl(mainPageParcel.getHeadImgUrl());
        setAvatar(mainPageParcel.getHeadImgUrl());
        setCity(mainPageParcel.getCity());
        setBirthday(mainPageParcel.getBirthday());
        setId(mainPageParcel.getId());
        setSex(mainPageParcel.getSex());
        setCreateTime(mainPageParcel.getCreateTime());
        setLevel(mainPageParcel.getLevel());
        setFocusCount(mainPageParcel.getFocusCount());
        setFanCount(mainPageParcel.getFansCount());
        setIsConfirmed(mainPageParcel.isConfirmed());
        setConfirmInfo(mainPageParcel.getConfirmInfo());
        setBgImgUrl(mainPageParcel.getBgImgUrl());
        setIntro(mainPageParcel.getIntro());
        setHasSignIn(mainPageParcel.hasSignIn());
        setSilverCount(mainPageParcel.getSilverCount());
    }

    /**
     * 清楚登陆信息
     */
    public void clearLocalUserInfo() {
        // isLogin goes false first, then every persisted field is reset. Sex and level go to 0
        // rather than the initializer value 1, and isFocused is left as it is. Because the token
        // becomes "", a later initPreferences also reports logged out.
        CApplication.isLogin = false;
        setNickName("");
        setWmSign("");
        setToken("");
        setSignature("");
        setAvatar("");
        setCity("");
        setBirthday("");
        setId(0);
        setSex(0);
        setCreateTime(0);
        setPassword("");
        setLevel(0);
        setFocusCount(0);
        setFanCount(0);
        setIsConfirmed(false);
        setConfirmInfo("");
        setBgImgUrl("");
        setIntro("");
        setEmail("");
        setHasSignIn(false);
        setSilverCount(0);
        setIsSilence(false);
        setIsBlack(false);
        setMobile("");
        setHeadImgUrl("");
        setReplyCount(0);
        setFavoriteCount(0);
        setArticleCount(0);
        setSilverCount(0);
        setRoleInfo("");
        setLevelstr("");
        setLoginFrom("");
        setSignNum(0);
    }
    /**
     * 创建userInfo的parcel对象
     * @return parcel对象
     */
    public UserInfoParcel getUserInfoParcel(){
        // Builds a new parcel from the current fields. Password, signNum, isFocused and the
        // separate avatar field are not carried, so the parcel's head image URL comes from
        // headImgUrl only.
        UserInfoParcel userInfoParcel = new UserInfoParcel();
        userInfoParcel.setNickName(getNickName());
        userInfoParcel.setWmSign(getWmSign());
        userInfoParcel.setToken(getToken());
        userInfoParcel.setHeadImgUrl(getHeadImgUrl());
        userInfoParcel.setRoleInfo(getRoleInfo());
        userInfoParcel.setCity(getCity());
        userInfoParcel.setBirthday(getBirthday());
        userInfoParcel.setId(getId());
        userInfoParcel.setSex(getSex());
        userInfoParcel.setCreateTime(getCreateTime());
        userInfoParcel.setLevel(getLevel());
        userInfoParcel.setSign(getSignature());
        userInfoParcel.setFocusCount(getFocusCount());
        userInfoParcel.setFansCount(getFansCount());
        userInfoParcel.setFavoriteCount(getFavoriteCount());
        userInfoParcel.setIsConfirmed(isConfirmed());
        userInfoParcel.setConfirmInfo(getConfirmInfo());
        userInfoParcel.setBgImgUrl(getBgImgUrl());
        userInfoParcel.setIntro(getIntro());
        userInfoParcel.setEmail(getEmail());
        userInfoParcel.setHasSignIn(hasSignIn());
        userInfoParcel.setSilverCount(getSilverCount());
        userInfoParcel.setIsSilence(isSilence());
        userInfoParcel.setIsBlack(isBlack());
        userInfoParcel.setMobile(getMobile());
        userInfoParcel.setLevelStr(getLevelStr());
        userInfoParcel.setHeadImgUrl(getHeadImgUrl());
        userInfoParcel.setReplyCount(getReplyCount());
        userInfoParcel.setArticleCount(getArticleCount());
        userInfoParcel.setFavoriteCount(getFavoriteCount());
        userInfoParcel.setLoginFrom(getLoginFrom());
        userInfoParcel.setSilverCount(getSilverCount());
        return  userInfoParcel;
    }

    /**
     * 得到用户的回复数量
     * @return 用户的回复数量
     */
    public int getReplyCount() {
        return this.replyCount;
    }

    /**
     * 设置用户的回复数量
     * @param replyCount 用户的回复数量
     */
    public void setReplyCount(int replyCount) {
        // Compares against the shared instance and writes only on change, so repeated identical
        // updates from the bulk methods cause no store write.
        if (mConfig.replyCount != replyCount) {
            mConfig.replyCount = replyCount;
            mConfig.setSharedPref(REPLYCOUNT, replyCount);
        }
    }

    /**
     * 得到用户在人人的文章数量
     * @return 用户在人人的文章数量
     */
    public int getArticleCount() {
        return this.articleCount;
    }

    /**
     * 设置用户在人人的文章数量
     * @param articleCount 用户在人人的文章数量
     */
    public void setArticleCount(int articleCount) {
        if (mConfig.articleCount != articleCount) {
            mConfig.articleCount = articleCount;
            mConfig.setSharedPref(ARTICLECOUNT, articleCount);
        }
    }

    public String getRoleInfo() {
        return this.roleInfo;
    }

    public void setRoleInfo(String roleInfo) {
        // Null and empty both normalise to "". This keeps the setter from storing null in the
        // field, which the equals call on the next set relies on.
        if (TextUtils.isEmpty(roleInfo))
            roleInfo = "";
        if (!mConfig.roleInfo.equals(roleInfo)) {
            mConfig.roleInfo = roleInfo;
            mConfig.setSharedPref(ROLEINFO, roleInfo);
        }
    }

    public String getLevelStr() {
        return levelStr;
    }

    public void setLevelstr(String LevelStr) {
        if (TextUtils.isEmpty(LevelStr))
            LevelStr = "";
        if (!mConfig.levelStr.equals(LevelStr)) {
            mConfig.levelStr = LevelStr;
            mConfig.setSharedPref(LEVELSTR, LevelStr);
        }
    }
    public String getLoginFrom() {
        // Returns "" even if the field were null. Only the loginFrom, nickName and wmSign getters
        // carry this guard; the others return the field as it is.
        return TextUtils.isEmpty(loginFrom) ? "" : loginFrom;
    }

    public void setLoginFrom(String LoginFrom) {
        if (TextUtils.isEmpty(LoginFrom))
            LoginFrom = "";
        if (!mConfig.loginFrom.equals(LoginFrom)) {
            mConfig.loginFrom = LoginFrom;
            mConfig.setSharedPref(LOGINFROM, LoginFrom);
        }
    }

    public void setIntro(String intro) {
        if (TextUtils.isEmpty(intro))
            intro = "";
        if (!mConfig.intro.equals(intro)) {
            mConfig.intro = intro;
            mConfig.setSharedPref(INTRO, intro);
        }
    }

    public String getIntro() {
        return intro;
    }

    public void setEmail(String email) {
        if (TextUtils.isEmpty(email))
            email = "";
        if (!mConfig.email.equals(email)) {
            mConfig.email = email;
            mConfig.setSharedPref(EMAIL, email);
        }
    }

    public String getEmail() {
        return email;
    }

    public void setBgImgUrl(String bgImgUrl) {
        if (TextUtils.isEmpty(bgImgUrl))
            bgImgUrl = "";
        if (!mConfig.bgImgUrl.equals(bgImgUrl)) {
            mConfig.bgImgUrl = bgImgUrl;
            mConfig.setSharedPref(BG_IMG_URL, bgImgUrl);
        }
    }

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public void setConfirmInfo(String confirmInfo) {
        if (TextUtils.isEmpty(confirmInfo))
            confirmInfo = "";
        if (!mConfig.confirmInfo.equals(confirmInfo)) {
            mConfig.confirmInfo = confirmInfo;
            mConfig.setSharedPref(CONFIRM_INFO, confirmInfo);
        }
    }

    public String getConfirmInfo() {
        return confirmInfo;
    }

    public void setIsConfirmed(boolean isConfirmed) {
        if (mConfig.isConfirmed != isConfirmed) {
            mConfig.isConfirmed = isConfirmed;
            mConfig.setSharedPref(IS_CONFIRMED, isConfirmed);
        }
    }

    public boolean isConfirmed() {
        return isConfirmed;
    }

    public void setHasSignIn(boolean hasSignIn) {
        if (mConfig.hasSignIn != hasSignIn) {
            mConfig.hasSignIn = hasSignIn;
            mConfig.setSharedPref(HAS_SIGNIN, hasSignIn);
        }
    }

    public boolean hasSignIn() {
        return hasSignIn;
    }

    /**
     * Same field, same SILVER_COUNT key and same change check as setSilverCount.
     */
    public void setSerCount(int silverCount) {
        if (mConfig.silverCount != silverCount) {
            mConfig.silverCount = silverCount;
            mConfig.setSharedPref(SILVER_COUNT, silverCount);
        }
    }

    public int getSerierCount() {
        // Returns the same value as getSilverCount.
        return silverCount;
    }


    public void setFocusCount(int focusCount) {
        if (mConfig.focusCount != focusCount) {
            mConfig.focusCount = focusCount;
            mConfig.setSharedPref(FOCUS_COUNT, focusCount);
        }
    }

    public int getFocusCount() {
        return focusCount;
    }

    public void setFanCount(int fansCount) {
        if (mConfig.fansCount != fansCount) {
            mConfig.fansCount = fansCount;
            mConfig.setSharedPref(FANS_COUNT, fansCount);
        }
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        if (mConfig.favoriteCount != favoriteCount) {
            mConfig.favoriteCount = favoriteCount;
            mConfig.setSharedPref(FAVORITE_COUNT, favoriteCount);
        }
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public void setLevel(int level) {
        if (mConfig.level != level) {
            mConfig.level = level;
            mConfig.setSharedPref(LEVEL, level);
        }
    }

    public int getLevel() {
        return level;
    }

    public void setPassword(String password) {
        if (TextUtils.isEmpty(password))
            password = "";
        // Stored like every other string field. clearLocalUserInfo resets it to "", but none of
        // the bulk save methods set it.
        if (!mConfig.password.equals(password)) {
            mConfig.password = password;
            mConfig.setSharedPref(PASSWORD, password);
        }
    }

    public String getPassword() {
        return password;
    }

    public void setSex(int sex) {
        if (mConfig.sex != sex) {
            mConfig.sex = sex;
            mConfig.setSharedPref(SEX, sex);
        }
    }

    public int getSex() {
        return sex;
    }

    public void setCreateTime(long createTime) {
        if (mConfig.createTime != createTime) {
            mConfig.createTime = createTime;
            mConfig.setSharedPref(CREATE_TIME, createTime);
        }
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setNickName(String nickName) {
        if (TextUtils.isEmpty(nickName))
            nickName = "";
        if (!mConfig.nickName.equals(nickName)) {
            mConfig.nickName = nickName;
            mConfig.setSharedPref(NICK_NAME, nickName);
        }
    }

    public String getNickName() {
        return TextUtils.isEmpty(nickName) ? "" : nickName;
    }

    public void setToken(String token) {
        if (TextUtils.isEmpty(token))
            token = "";
        if (!mConfig.token.equals(token)) {
            // A change here does not update CApplication.isLogin. Only initPreferences, the three
            // bulk methods and clearLocalUserInfo set that flag.
            mConfig.token = token;
            mConfig.setSharedPref(TOKEN, token);
        }
    }

    public String getToken() {
        return token;
    }

    public void setSignature(String signature) {
        if (TextUtils.isEmpty(signature))
            signature = "";
        if (!mConfig.signature.equals(signature)) {
            mConfig.signature = signature;
            mConfig.setSharedPref(SIGNATURE, signature);
        }
    }

    public String getSignature() {
        return signature;
    }

    public void setHeadImgUrl(String headImgUrl) {
        if (TextUtils.isEmpty(headImgUrl))
            headImgUrl = "";
        if (!mConfig.headImgUrl.equals(headImgUrl)) {
            mConfig.headImgUrl = headImgUrl;
            mConfig.setSharedPref(HEADIMGURL, headImgUrl);
        }
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    /**
     * headImgUrl and avatar use separate keys. The bulk methods fill both from the same parcel
     * value, but only avatar feeds the size variants below.
     */
    public void setAvatar(String avatar) {
        if (TextUtils.isEmpty(avatar))
            avatar = "";
        if (!mConfig.avatar.equals(avatar)) {
            mConfig.avatar = avatar;
            mConfig.setSharedPref(AVATAR, avatar);
        }
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarFront() {
        // Splits on every "_" and drops the last character of the first piece: "pic1_200.jpg"
        // gives the pieces "pic1" and "200.jpg", and returns "pic". An avatar that is empty or
        // starts with "_" makes substring get an end of -1 and throw. An avatar of only "_" splits
        // to an empty array, so the index 0 access throws.
        String[] urlArray = avatar.split("_");
        String front = urlArray[0].substring(0, urlArray[0].length() - 1);
        return front;
    }

    /**
     * Returns everything after the first "_", so "a_b_c" yields "b_c". With no "_" at all, the
     * index 1 access throws.
     */
    public String getAvatarBehind() {
        return avatar.split("_", 2)[1];
    }

    public String getAvatarS() {
        String s = "";
        try {
            // For "pic1_200.jpg" this yields "pics_200.jpg", so the character before the first "_"
            // is replaced by the size letter. Any exception, such as an avatar without "_", falls
            // back to the unchanged avatar.
            s = getAvatarFront() + "s_" + getAvatarBehind();
        } catch (Exception e) {
            s = avatar;
        }
        return s;
    }

    public String getAvatarB() {
        String s = "";
        try {
            // Same scheme with "b": "pic1_200.jpg" becomes "picb_200.jpg", and any failure returns
            // the avatar unchanged.
            s = getAvatarFront() + "b_" + getAvatarBehind();
        } catch (Exception e) {
            s = avatar;
        }
        return s;
    }

    public String getAvatarM() {
        String s = "";
        try {
            // Same scheme with "m": "pic1_200.jpg" becomes "picm_200.jpg".
            s = getAvatarFront() + "m_" + getAvatarBehind();
        } catch (Exception e) {
            s = avatar;
        }
        return s;
    }

    public String getAvatarO() {
        String s = "";
        try {
            // Same scheme with "o": "pic1_200.jpg" becomes "pico_200.jpg".
            s = getAvatarFront() + "o_" + getAvatarBehind();
        } catch (Exception e) {
            s = avatar;
        }
        return s;
    }

    public void setCity(String city) {
        if (TextUtils.isEmpty(city))
            city = "";
        if (!mConfig.city.equals(city)) {
            mConfig.city = city;
            mConfig.setSharedPref(CITY, city);
        }
    }

    public String getCity() {
        return city;
    }

    public void setBirthday(String birthday) {
        if (TextUtils.isEmpty(birthday))
            birthday = "";
        if (!mConfig.birthday.equals(birthday)) {
            mConfig.birthday = birthday;
            mConfig.setSharedPref(BIRTHDAY, birthday);
        }
    }

    public String getBirthday() {
        return birthday;
    }

    public void setId(long id) {
        // 0 is both the load default and the value clearLocalUserInfo writes, so after logout or
        // with nothing stored this reads 0.
        if (mConfig.id != id) {
            mConfig.id = id;
            mConfig.setSharedPref(ID, id);
        }
    }

    public long getId() {
        return id;
    }

    public void setSilverCount(int silverCount) {
        if (mConfig.silverCount != silverCount) {
            mConfig.silverCount = silverCount;
            mConfig.setSharedPref(SILVER_COUNT, silverCount);
        }

    }

    public int getSilverCount() {
        return silverCount;
    }

    public void setIsSilence(boolean isSilence) {
        if (mConfig.isSilence != isSilence) {
            mConfig.isSilence = isSilence;
            mConfig.setSharedPref(IS_SILENCE, isSilence);
        }
    }

    public boolean isSilence() {
        return isSilence;
    }

    public void setIsBlack(boolean isBlack) {
        if (mConfig.isBlack != isBlack) {
            mConfig.isBlack = isBlack;
            mConfig.setSharedPref(IS_BLACK, isBlack);
        }
    }

    public boolean isBlack() {
        return isBlack;
    }

    public void setMobile(String mobile) {
        if (TextUtils.isEmpty(mobile))
            mobile = "";
        if (!mConfig.mobile.equals(mobile)) {
            mConfig.mobile = mobile;
            mConfig.setSharedPref(MOBILE, mobile);
        }
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isBindMobile() {
        // A null or empty mobile gives false without calling the validator. Otherwise the result
        // is whatever RegExValidator.isMobileNo returns for the stored string.
        return mobile == null || mobile.equals("") ? false : RegExValidator.isMobileNo(mobile);
    }

    public String getWmSign() {
        return TextUtils.isEmpty(wmSign) ? "" : wmSign;
    }

    public void setWmSign(String wmSign) {
        if (TextUtils.isEmpty(wmSign))
            wmSign = "";
        if (!mConfig.wmSign.equals(wmSign)) {
            mConfig.wmSign = wmSign;
            mConfig.setSharedPref(WEIMAO_SINGN, wmSign);
        }
    }
    public  void setSignNum(int signNum){
        // Persisted under its own key and reset by clearLocalUserInfo. None of the bulk save
        // methods and not getUserInfoParcel touch it.
        if (mConfig.signNum != signNum) {
            mConfig.signNum = signNum;
            mConfig.setSharedPref(SINGN_NUM, signNum);
        }
    }
    public  int getSignNum(){
        return signNum;
    }

}
