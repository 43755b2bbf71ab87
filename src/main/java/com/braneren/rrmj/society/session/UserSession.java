/*
 * Keeps one shared UserSession whose public fields load overwrites on every getInstance, save,
 * clear and restore call. A reference kept from an earlier call therefore sees the new values at
 * the next reload, and any change a caller makes to a field lasts only until then. save and clear
 * go through UserInfoConfig, also write the silence message key themselves, and then reload.
 * restore is the method here that hands a context to UserInfoConfig.initPreferences before
 * loading.
 */
package com.braneren.rrmj.society.session;

import android.content.Context;
import android.text.TextUtils;

import com.braneren.rrmj.society.config.UserInfoConfig;
import com.braneren.rrmj.society.parcel.UserInfoParcel;

/**
 * 当前登录用户的会话。
 * 数据只存一份：config/UserInfoConfig 的 "userInfo" 配置文件；这里的字段在每次 getInstance 时从它读出，
 * 所以登录信息在应用重启后依然有效，save/clear 写回的也是同一个文件。
 * 各界面用不同的名字读同一个值，下面按值分组列出这些名字。
 */
public class UserSession {

    /** 禁言提示语，UserInfoConfig 没有这一项，存在同一个配置文件里 */
    private static final String SILENCE_MSG = "silenceMsg";

    /**
     * Created eagerly; every accessor returns this same object.
     */
    private static final UserSession sSession = new UserSession();

    /** 登录令牌 */
    public String token = "", sessionToken = "", userName = "";
    /** 用户ID */
    public long userId, id;
    /** 用户等级 */
    public int level, userLevel, watchLevel;
    /** 签到次数 */
    public int signInCount, signCount;
    /** 被限制发言（签到两次以上才能发言） */
    public boolean isSilence, commentLimited, speakLimitEnabled, signInRequired, signRequired,
            needSignIn, needSignInToSpeak, signedToday, phoneBound;
    /** 被禁言 */
    public boolean isBlack, shutUp, isShutUp, isShutup;
    /** 禁言提示语 */
    public String silenceMsg = "", muteReason = "", shutupReason = "", shutupInfo = "";
    /** 角色 */
    public String roleInfo = "", userType = "", role = "", userRole = "", userGroup = "", vIcon = "";
    /** 头像 */
    public String headImgUrl = "", avatar = "", avatarUrl = "", avatarPath = "";
    /** 银币 */
    public int silverCount, coins, coinCount;
    /** 今日是否已签到 */
    public boolean hasSignedIn;
    /** 认证用户显示认证信息，不显示签名 */
    public boolean isConfirmed, useCustomSign;
    /**
     * confirmInfo and customSign are both loaded from getConfirmInfo, alongside isConfirmed and
     * useCustomSign.
     */
    public String confirmInfo = "", customSign = "";
    /** 签名 */
    public String sign = "", signature = "";
    /** 手机号 */
    public String mobile = "", userPhone = "";
    public String nickName = "";
    public String password = "";
    public String city = "";
    public String birthday = "";
    public String bgImgUrl = "";
    public String intro = "";
    public String email = "";
    public String levelStr = "";
    public String loginFrom = "";
    public int sex;
    public long createTime;
    public int replyCount;
    public int articleCount;
    public int favoriteCount;
    public int focusCount;
    public int fansCount;

    /**
     * Private; getSign and getWmSign both return it.
     */
    private String wmSign = "";

    public static UserSession getInstance() {
        // Every call reloads every field, so each call costs a full read through UserInfoConfig.
        sSession.load();
        return sSession;
    }

    public static UserSession getSession() {
        return getInstance();
    }

    public static UserSession getCurrent() {
        return getInstance();
    }

    /**
     * 从配置文件读出登录信息（应用启动时调用）
     */
    public static void restore(Context context) {
        // initPreferences runs first, so load then reads through preferences opened with this
        // context.
        UserInfoConfig.initPreferences(context);
        sSession.load();
    }

    /**
     * 保存登录用户的信息
     */
    public static void save(UserInfoParcel info) {
        UserInfoConfig config = UserInfoConfig.getInstance();
        config.saveUserInfoToLocal(info);
        // A null or empty server message is stored as "", so load reads "" rather than null.
        config.setSharedPref(SILENCE_MSG, TextUtils.isEmpty(info.getSilenceMsg()) ? "" : info.getSilenceMsg());
        // Reloads so the shared object reflects the newly saved user at once.
        sSession.load();
    }

    /**
     * 退出登录：清除保存的登录信息
     */
    public static void clear() {
        UserInfoConfig config = UserInfoConfig.getInstance();
        config.clearLocalUserInfo();
        // Reset to empty so a later login does not show the previous user's message.
        config.setSharedPref(SILENCE_MSG, "");
        sSession.load();
    }

    public void setHasSignIn(boolean hasSignIn) {
        // Writes to both the file and the field, so the next load reads the same value back.
        UserInfoConfig.getInstance().setHasSignIn(hasSignIn);
        hasSignedIn = hasSignIn;
    }

    public String getNickName() {
        return nickName;
    }

    /** 微猫签名 */
    public String getSign() {
        // Returns wmSign, the same as getWmSign, not the sign field.
        return wmSign;
    }

    public String getWmSign() {
        return wmSign;
    }

    private void load() {
        UserInfoConfig config = UserInfoConfig.getInstance();
        // All three fields, userName included, hold config.getToken() after load.
        token = sessionToken = userName = config.getToken();
        userId = id = config.getId();
        level = userLevel = watchLevel = config.getLevel();
        signInCount = signCount = config.getSignNum();
        // Every flag in this chain comes from config.isSilence(), so signedToday and phoneBound
        // equal it too after load.
        isSilence = commentLimited = speakLimitEnabled = signInRequired = signRequired = needSignIn
                = needSignInToSpeak = signedToday = phoneBound = config.isSilence();
        isBlack = shutUp = isShutUp = isShutup = config.isBlack();
        silenceMsg = muteReason = shutupReason = shutupInfo = config.getSharedPrefString(SILENCE_MSG, "");
        roleInfo = userType = role = userRole = userGroup = vIcon = config.getRoleInfo();
        // avatar is read separately from getAvatar, so it can differ from headImgUrl, avatarUrl
        // and avatarPath.
        headImgUrl = avatarUrl = avatarPath = config.getHeadImgUrl();
        avatar = config.getAvatar();
        silverCount = coins = coinCount = config.getSilverCount();
        // Loaded from hasSignIn, independent of signedToday, which follows isSilence.
        hasSignedIn = config.hasSignIn();
        isConfirmed = useCustomSign = config.isConfirmed();
        confirmInfo = customSign = config.getConfirmInfo();
        sign = signature = config.getSignature();
        mobile = userPhone = config.getMobile();
        nickName = config.getNickName();
        password = config.getPassword();
        city = config.getCity();
        birthday = config.getBirthday();
        bgImgUrl = config.getBgImgUrl();
        intro = config.getIntro();
        email = config.getEmail();
        levelStr = config.getLevelStr();
        loginFrom = config.getLoginFrom();
        sex = config.getSex();
        createTime = config.getCreateTime();
        replyCount = config.getReplyCount();
        articleCount = config.getArticleCount();
        favoriteCount = config.getFavoriteCount();
        focusCount = config.getFocusCount();
        fansCount = config.getFansCount();
        wmSign = config.getWmSign();
    }
}
