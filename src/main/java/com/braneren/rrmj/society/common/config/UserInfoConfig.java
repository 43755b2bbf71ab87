/*
 * Keeps the signed-in user's profile as one shared object whose fields mirror entries in a
 * key-value store named "userInfo", which is read and written through the inherited init, get and
 * put methods. getInstance creates the object on first use and, whenever the application context
 * exists, reloads every field from the store through loadFromStorage. loadFromStorage also sets
 * CApplication.isLogin from whether a token is stored. Each static setter updates both the field
 * and the store, but only when the new value differs; updateFromParcel copies a profile in through
 * those setters, and clear resets them. The static setters dereference instance, so getInstance or
 * loadFromStorage must run first.
 */
package com.braneren.rrmj.society.common.config;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.parcel.UserInfoParcel;
import com.braneren.rrmj.society.common.utils.JsonUtils;
import com.braneren.rrmj.society.common.utils.StringUtils;
import com.braneren.rrmj.society.util.RegExValidator;
import com.braneren.rrmj.society.function.me.medal.bean.PrivilegeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared object: the static setters act on the instance field, never on a receiver.
 */
public final class UserInfoConfig extends BasePreferenceConfig {

    /**
     * 用户信息配置的实例
     */
    private static UserInfoConfig instance = null;
    /**
     * Stored under "headImgUrl"; updateFromParcel fills both this and avatar from the same parcel
     * getter.
     */
    public String headImgUrl = "";
    public int replyCount = 0;
    public int articleCount = 0;
    /**
     * 用户收藏数量
     */
    public int favoriteCount = 0;

    /**
     * setSilverCount never stores a negative value here; below zero is clamped to 0.
     */
    public int silverCount = 0;
    /**
     * 用户密码
     */
    public String password = "";
    /**
     * Private so reads go through getNickName, which turns null into "".
     */
    private String nickName = "";
    /**
     * 用户令牌
     */
    public String token = "";
    /**
     * Fallback credential: getAuthToken returns it only when token is empty.
     */
    public String anonymousToken = "";

    public String signature = "";
    public String avatar = "";
    public String city = "";
    public String birthday = "";

    public String silenceMsg = "";
    /**
     * Read through getWmSign, which turns null into "".
     */
    private String wmSign = "";
    /**
     * 用户id
     */
    public long id = -1;

    /**
     * Fallback id: getUserId returns it only when id is 0.
     */
    public long anonymousId = -1;
    /**
     * 用户性别
     */
    public int sex = 1;
    /**
     * 用户创建时间
     */
    public long createTime = 0;
    /**
     * 用户等级
     */
    public int level = 0;

    public int focusCount = 0, fansCount = 0;
    public boolean confirmed = false;
    public String confirmInfo = "";

    public String bgImgUrl = "";

    public String intro = "";

    public String email = "";

    public boolean hasSignIn = false;
    public boolean silence = false;

    public boolean black = false;

    public String mobile = "";

    public String levelStr = "";

    public String roleInfo = "";

    public String loginFrom = "";

    public boolean isFrozen = false;

    public int signinNum = 0;

    /**
     * Loaded from the JSON string under "privilege_list"; updateFromParcel replaces it in memory
     * only.
     */
    private List<PrivilegeBean> privilegeList = new ArrayList<>();

    /**
     * 获取用户信息配置的实例
     *
     * @return UserInfoConfig实例
     */
    public static UserInfoConfig getInstance() {
        // The object is created once, but the reload below runs on every call, so each call reads
        // the whole store and overwrites any public field that was assigned directly without a
        // matching put.
        if (instance == null)
            instance = new UserInfoConfig();
        // 登录、退出由config.UserInfoConfig写入同一个"userInfo"文件，每次从文件读出以保持一致
        if (CApplication.getContext() != null)
            loadFromStorage(CApplication.getContext());
        return instance;
    }

    /**
     * The comparison uses the raw argument before clamping: with silverCount at 0, passing -5
     * differs, is clamped to 0 and written again; passing 7 when it is 7 writes nothing.
     */
    public static void setSilverCount(int silverCount) {
        if (instance.silverCount != silverCount) {
            if (silverCount <= 0) {
                silverCount = 0;
            }
            instance.silverCount = silverCount;
            instance.putInt("silverCount", instance.silverCount);
        }
    }

    /**
     * Private: only updateFromParcel and clear set the creation time.
     */
    private static void setCreateTime(long createTime) {
        if (instance.createTime != createTime) {
            instance.createTime = createTime;
            instance.putLong("createTime", instance.createTime);
        }
    }

    /**
     * Re-reads every field from the store, using the given default when a key is missing; getInt
     * calls rely on whatever the base class returns for a missing key. id and anonymousId default
     * to 0 here, not the -1 the fields start with, so with nothing saved getUserId returns 0.
     */
    public static void loadFromStorage(Context context) {
        if (instance == null)
            instance = new UserInfoConfig();
        // init must run before any get, since it binds the object to the "userInfo" store.
        instance.init(context, "userInfo");

        instance.headImgUrl = instance.getString("headImgUrl", "");
        instance.replyCount = instance.getInt("replyCount");
        instance.articleCount = instance.getInt("articleCount");
        // Stored keys do not always match field names ("favorite_count", "roleinfo", "nick_name"),
        // and each must match the key its setter writes.
        instance.favoriteCount = instance.getInt("favorite_count");
        instance.silverCount = instance.getInt("silverCount");
        instance.roleInfo = instance.getString("roleinfo", "");
        instance.password = instance.getString("password", "");
        instance.nickName = instance.getString("nick_name", "");
        instance.token = instance.getString("token", "");
        instance.anonymousToken = instance.getString("anonymous_token", "");

        instance.signature = instance.getString("signature", "");
        instance.avatar = instance.getString("avatar", "");
        instance.city = instance.getString("city", "");
        instance.birthday = instance.getString("birthday", "");
        // 0 rather than -1, matching what clear writes through setId.
        instance.id = instance.getLong("id", 0L);
        instance.anonymousId = instance.getLong("anonymousid", 0L);
        instance.sex = instance.getInt("sex");
        instance.createTime = instance.getLong("createTime", 0L);
        instance.level = instance.getInt("level");

        instance.focusCount = instance.getInt("focus_count");
        instance.fansCount = instance.getInt("fans_count");

        instance.confirmed = instance.getBoolean("is_confirmed", false);
        instance.confirmInfo = instance.getString("confirm_info", "");
        instance.bgImgUrl = instance.getString("bg_img_url", "");
        instance.intro = instance.getString("intro", "");
        instance.email = instance.getString("email", "");
        instance.hasSignIn = instance.getBoolean("has_signin", false);
        instance.silence = instance.getBoolean("is_silence", false);
        instance.black = instance.getBoolean("is_black", false);
        instance.mobile = instance.getString("mobile", "");
        instance.levelStr = instance.getString("levelstr", "");
        instance.loginFrom = instance.getString("loginfrom", "");
        instance.wmSign = instance.getString("wmSign", "");
        // The key is "singn_num" as written, the same one setSigninNum writes; changing either
        // alone loses the value.
        instance.signinNum = instance.getInt("singn_num");
        instance.silenceMsg = instance.getString("silenceMsg", "");
        // A parse failure is only printed, and a missing or empty string skips parsing, so in both
        // cases the privilegeList already in memory stays.
        try {
            String privilege = instance.getString("privilege_list", "");
            if (!StringUtils.isEmpty(privilege)) {
                instance.privilegeList = JsonUtils.parseList(privilege, PrivilegeBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Login state comes from token presence alone: an empty stored token, as clear and
        // setToken("") leave it, means logged out.
        if (TextUtils.isEmpty(instance.token)) {
            CApplication.isLogin = false;
        } else {
            CApplication.isLogin = true;
        }
    }

    /**
     * null and "" are both normalised to "", so equals never sees null and the store never holds
     * null.
     */
    public static void setPassword(String s) {
        if (TextUtils.isEmpty(s)) {
            s = "";
        }
        if (!instance.password.equals(s)) {
            instance.password = s;
            instance.putString("password", instance.password);
        }
    }

    public static void setHasSignIn(boolean hasSignIn) {
        if (instance.hasSignIn != hasSignIn) {
            instance.hasSignIn = hasSignIn;
            instance.putBoolean("has_signin", instance.hasSignIn);
        }
    }

    /**
     * Resets the profile and marks the user logged out. anonymousToken, anonymousId and
     * privilegeList are not touched, so afterwards getAuthToken and getUserId fall back to the
     * anonymous values.
     */
    public static void clear() {
        CApplication.isLogin = false;
        setNickName("");
        setWmSign("");
        setToken("");
        setSignature("");
        setAvatar("");
        setCity("");
        setBirthday("");
        // Writing 0 makes getUserId return anonymousId from now on.
        setId(0);
        setSex(0);
        setCreateTime(0);
        setPassword("");
        setLevel(0);
        setFocusCount(0);
        setFansCount(0);
        setConfirmed(false);
        setConfirmInfo("");
        setBgImgUrl("");
        setIntro("");
        setEmail("");
        setHasSignIn(false);
        setSilverCount(0);
        setSilence(false);
        setBlack(false);
        setMobile("");

        setHeadImgUrl("");
        setReplyCount(0);
        setFavoriteCount(0);
        setArticleCount(0);
        setSilverCount(0);
        setRoleInfo("");
        // levelStr has no setter, so it is written inline under "levelstr", the key
        // loadFromStorage reads.
        instance.levelStr = "";
        instance.putString("levelstr", instance.levelStr);
        setLoginFrom("");
        setSigninNum(0);
        setSilenceMsg("");
    }

    /**
     * Persists under "singn_num", the key loadFromStorage reads back.
     */
    public static void setSigninNum(int signinNum) {
        if (instance.signinNum != signinNum) {
            instance.signinNum = signinNum;
            instance.putInt("singn_num", instance.signinNum);
        }
    }

    private static void setId(long id) {
        if (instance.id != id) {
            instance.id = id;
            instance.putLong("id", instance.id);
        }
    }

    /**
     * Storing "" here makes the next loadFromStorage set isLogin to false.
     */
    public static void setToken(String s) {
        if (TextUtils.isEmpty(s)) {
            s = "";
        }
        if (!instance.token.equals(s)) {
            instance.token = s;
            instance.putString("token", instance.token);
        }
    }

    private static void setConfirmed(boolean confirmed) {
        if (instance.confirmed != confirmed) {
            instance.confirmed = confirmed;
            instance.putBoolean("is_confirmed", instance.confirmed);
        }
    }

    /**
     * The parameter uses an underscore name, but the field is replyCount and the key "replyCount".
     */
    private static void setReplyCount(int reply_count) {
        if (instance.replyCount != reply_count) {
            instance.replyCount = reply_count;
            instance.putInt("replyCount", instance.replyCount);
        }
    }

    private static void setSilence(boolean silence) {
        if (instance.silence != silence) {
            instance.silence = silence;
            instance.putBoolean("is_silence", instance.silence);
        }
    }

    private static void setArticleCount(int article_count) {
        if (instance.articleCount != article_count) {
            instance.articleCount = article_count;
            instance.putInt("articleCount", instance.articleCount);
        }
    }

    private static void setBlack(boolean black) {
        if (instance.black != black) {
            instance.black = black;
            instance.putBoolean("is_black", instance.black);
        }
    }

    private static void setFocusCount(int focus_count) {
        if (instance.focusCount != focus_count) {
            instance.focusCount = focus_count;
            instance.putInt("focus_count", instance.focusCount);
        }
    }

    private static void setFansCount(int fans_count) {
        if (instance.fansCount != fans_count) {
            instance.fansCount = fans_count;
            instance.putInt("fans_count", instance.fansCount);
        }
    }

    /**
     * Key is lower-case "roleinfo", matching loadFromStorage.
     */
    private static void setRoleInfo(String s) {
        if (TextUtils.isEmpty(s)) {
            s = "";
        }
        if (!instance.roleInfo.equals(s)) {
            instance.roleInfo = s;
            instance.putString("roleinfo", instance.roleInfo);
        }
    }

    private static void setFavoriteCount(int favoriteCount) {
        if (instance.favoriteCount != favoriteCount) {
            instance.favoriteCount = favoriteCount;
            instance.putInt("favorite_count", instance.favoriteCount);
        }
    }

    private static void setLoginFrom(String s) {
        if (TextUtils.isEmpty(s)) {
            s = "";
        }
        if (!instance.loginFrom.equals(s)) {
            instance.loginFrom = s;
            instance.putString("loginfrom", instance.loginFrom);
        }
    }

    private static void setLevel(int level) {
        if (instance.level != level) {
            instance.level = level;
            instance.putInt("level", instance.level);
        }
    }

    private static void setIntro(String intro) {
        if (TextUtils.isEmpty(intro)) {
            intro = "";
        }
        if (!instance.intro.equals(intro)) {
            instance.intro = intro;
            instance.putString("intro", instance.intro);
        }
    }

    /**
     * clear writes 0 here, while a fresh object starts at 1 before any load.
     */
    private static void setSex(int sex) {
        if (instance.sex != sex) {
            instance.sex = sex;
            instance.putInt("sex", instance.sex);
        }
    }

    private static void setEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            email = "";
        }
        if (!instance.email.equals(email)) {
            instance.email = email;
            instance.putString("email", instance.email);
        }
    }

    private static void setBgImgUrl(String bgImgUrl) {
        if (TextUtils.isEmpty(bgImgUrl)) {
            bgImgUrl = "";
        }
        if (!instance.bgImgUrl.equals(bgImgUrl)) {
            instance.bgImgUrl = bgImgUrl;
            instance.putString("bg_img_url", instance.bgImgUrl);
        }
    }

    private static void setConfirmInfo(String confirmInfo) {
        if (TextUtils.isEmpty(confirmInfo)) {
            confirmInfo = "";
        }
        if (!instance.confirmInfo.equals(confirmInfo)) {
            instance.confirmInfo = confirmInfo;
            instance.putString("confirm_info", instance.confirmInfo);
        }
    }

    private static void setNickName(String nickName) {
        if (TextUtils.isEmpty(nickName)) {
            nickName = "";
        }
        if (!instance.nickName.equals(nickName)) {
            instance.nickName = nickName;
            // Writes the argument directly; it equals the field just assigned.
            instance.putString("nick_name", nickName);
        }
    }

    private static void setSignature(String signature) {
        if (TextUtils.isEmpty(signature)) {
            signature = "";
        }
        if (!instance.signature.equals(signature)) {
            instance.signature = signature;
            instance.putString("signature", instance.signature);
        }
    }

    private static void setHeadImgUrl(String headImgUrl) {
        if (TextUtils.isEmpty(headImgUrl)) {
            headImgUrl = "";
        }
        if (!instance.headImgUrl.equals(headImgUrl)) {
            instance.headImgUrl = headImgUrl;
            instance.putString("headImgUrl", instance.headImgUrl);
        }
    }

    private static void setSilenceMsg(String silenceMsg) {
        if (TextUtils.isEmpty(silenceMsg)) {
            silenceMsg = "";
        }
        if (!instance.silenceMsg.equals(silenceMsg)) {
            instance.silenceMsg = silenceMsg;
            instance.putString("silenceMsg", instance.silenceMsg);
        }
    }

    private static void setAvatar(String avatar) {
        if (TextUtils.isEmpty(avatar)) {
            avatar = "";
        }
        if (!instance.avatar.equals(avatar)) {
            instance.avatar = avatar;
            instance.putString("avatar", instance.avatar);
        }
    }

    private static void setCity(String city) {
        if (TextUtils.isEmpty(city)) {
            city = "";
        }
        if (!instance.city.equals(city)) {
            instance.city = city;
            instance.putString("city", instance.city);
        }
    }

    private static void setBirthday(String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            birthday = "";
        }
        if (!instance.birthday.equals(birthday)) {
            instance.birthday = birthday;
            instance.putString("birthday", instance.birthday);
        }
    }

    private static void setMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            mobile = "";
        }
        if (!instance.mobile.equals(mobile)) {
            instance.mobile = mobile;
            instance.putString("mobile", instance.mobile);
        }
    }

    /**
     * Key "wmSign" keeps the field name's case.
     */
    private static void setWmSign(String wm_sign) {
        if (TextUtils.isEmpty(wm_sign)) {
            wm_sign = "";
        }
        if (!instance.wmSign.equals(wm_sign)) {
            instance.wmSign = wm_sign;
            instance.putString("wmSign", instance.wmSign);
        }
    }

    /**
     * 更新用户信息
     *
     * @param simpleUserInfo 用户配置信息对象
     */
    public final void updateFromParcel(UserInfoParcel simpleUserInfo) {
        // isLogin becomes true even when the parcel carries no token, so it can disagree with
        // token presence until the next loadFromStorage.
        CApplication.isLogin = true;
        setNickName(simpleUserInfo.getNickName());
        // Only a non-empty token replaces the stored one, so a parcel that lacks a token keeps the
        // current session token.
        if (!TextUtils.isEmpty(simpleUserInfo.getToken())) {
            setToken(simpleUserInfo.getToken());
        }
        setWmSign(simpleUserInfo.getWmSign());
        // Avatar and headImgUrl both come from getHeadImgUrl, so the two stay equal after an
        // update.
        setAvatar(simpleUserInfo.getHeadImgUrl());
        setRoleInfo(simpleUserInfo.getRoleInfo());
        setCity(simpleUserInfo.getCity());
        setBirthday(simpleUserInfo.getBirthday());

        setId(simpleUserInfo.getId());
        setSex(simpleUserInfo.getSex());
        setCreateTime(simpleUserInfo.getCreateTime());
        setLevel(simpleUserInfo.getLevel());
        // The parcel's getSign value goes into signature, stored under "signature".
        setSignature(simpleUserInfo.getSign());

        setFocusCount(simpleUserInfo.getFocusCount());
        setFansCount(simpleUserInfo.getFansCount());

        setFavoriteCount(simpleUserInfo.getFavoriteCount());

        setConfirmed(simpleUserInfo.isConfirmed());
        setConfirmInfo(simpleUserInfo.getConfirmInfo());
        setBgImgUrl(simpleUserInfo.getBgImgUrl());
        setIntro(simpleUserInfo.getIntro());
        setEmail(simpleUserInfo.getEmail());
        setHasSignIn(simpleUserInfo.isHasSignIn());
        setSilverCount(simpleUserInfo.getSilverCount());
        setSilence(simpleUserInfo.isSilence());
        setBlack(simpleUserInfo.isBlack());
        setMobile(simpleUserInfo.getMobile());
        // Same normalise-then-compare pattern as the setters, done inline because levelStr has no
        // setter.
        String levelstr = simpleUserInfo.getLevelStr();
        if (TextUtils.isEmpty(levelstr)) {
            levelstr = "";
        }
        if (!instance.levelStr.equals(levelstr)) {
            instance.levelStr = levelstr;
            instance.putString("levelstr", instance.levelStr);
        }
        setHeadImgUrl(simpleUserInfo.getHeadImgUrl());

        setReplyCount(simpleUserInfo.getReplyCount());
        setArticleCount(simpleUserInfo.getArticleCount());
        setFavoriteCount(simpleUserInfo.getFavoriteCount());
        // loginFrom is kept, like the token, when the parcel has none.
        if (!TextUtils.isEmpty(simpleUserInfo.getLoginFrom())) {
            setLoginFrom(simpleUserInfo.getLoginFrom());
        }

        setSilverCount(simpleUserInfo.getSilverCount());


        setSilenceMsg(simpleUserInfo.getSilenceMsg());

        // Tags later crash reports with the user id as text, e.g. id 12345 becomes "12345".
        CrashReport.setUserId(String.valueOf(simpleUserInfo.getId()));
        // Not written to "privilege_list", so a later loadFromStorage swaps it for the stored list
        // when that stored string is non-empty.
        privilegeList = simpleUserInfo.getPrivilegeList();
    }

    public final String getNickName() {
        // null and "" both give "".
        return TextUtils.isEmpty(this.nickName) ? "" : nickName;
    }

    public final String getAuthToken() {
        // The user token wins; when it is empty the anonymous token is returned via
        // StringUtils.nullToEmpty. Example: token "" and anonymousToken "abc" give "abc".
        return StringUtils.isEmpty(this.token) ? StringUtils.nullToEmpty(this.anonymousToken) : this.token;
    }

    public final long getUserId() {
        // Only 0 selects the anonymous id; the initial -1, before any load, is returned as it is.
        return this.id == 0 ? this.anonymousId : this.id;
    }

    public final void setAnonymousToken(String anonymousToken) {
        // Writes whenever the stored field is non-null, without comparing values, and updates both
        // instance and this, which differ only if this is not the shared object.
        if (instance.anonymousToken != null) {
            instance.anonymousToken = anonymousToken;
            instance.putString("anonymous_token", instance.anonymousToken);
            this.anonymousToken = anonymousToken;
        }
    }

    public final boolean isMobileValid() {
        // A null or empty mobile is invalid; otherwise RegExValidator.isNumeric decides.
        return mobile != null && !mobile.equals("") ? RegExValidator.isNumeric(mobile) : false;
    }

    public final String getWmSign() {
        // null and "" both give "".
        return TextUtils.isEmpty(wmSign) ? "" : wmSign;
    }


}
