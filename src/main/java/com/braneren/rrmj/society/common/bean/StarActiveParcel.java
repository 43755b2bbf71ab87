/*
 * Holds one star-activity feed item (an author's post, or a comment or like on one, with the
 * quoted post it refers to) and carries it across Android Parcels. The private Parcel constructor
 * reads fields in exactly the order writeToParcel writes them, after TimeInfoParcel reads its own
 * part first, and CREATOR is the only route into that constructor. getActionTypeInt turns the
 * server's actionType string, plus the sign of groupId, into one of the int codes declared at the
 * top. getPublicTimeWithFriend reads publishTime as epoch milliseconds and formats it through
 * CalendarUtils; the other members are plain accessors.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.braneren.rrmj.society.util.CalendarUtils;
import com.braneren.rrmj.society.parcel.ImgParcel;
import com.braneren.rrmj.society.parcel.TimeInfoParcel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/***************************************************************************************************
 * {@linkplain 明星动态}
 *
 **************************************************************************************************/

public class StarActiveParcel extends TimeInfoParcel implements Parcelable {

    /**
     * Parcelable factory; createFromParcel hands the Parcel to the private constructor, which must
     * consume it in writeToParcel's order.
     */
    public static final Creator<StarActiveParcel> CREATOR = new Creator<StarActiveParcel>() {
        @Override
        public StarActiveParcel createFromParcel(Parcel in) {
            return new StarActiveParcel(in);
        }

        @Override
        public StarActiveParcel[] newArray(int size) {
            return new StarActiveParcel[size];
        }
    };

    /**
     * The actionType strings that getActionTypeInt recognises; comparison is exact and
     * case-sensitive through String.equals.
     */
    public static final String ACTIVE_TYPE_ACTIVE_STR = "ACTIVE";
    public static final String ACTIVE_TYPE_COMMENT_ACTIVE_STR = "COMMENT_ACTIVE";
    public static final String ACTIVE_TYPE_COMMENT_COMMENT_STR = "COMMENT_COMMENT";
    public static final String ACTIVE_TYPE_LIKE_ACTIVE_STR = "LIKE_ACTIVE";
    public static final String ACTIVE_TYPE_LIKE_COMMENT_STR = "LIKE_COMMENT";
    /**
     * Codes returned by getActionTypeInt; codes 1 and 2 both come from "ACTIVE" and differ only by
     * whether groupId is negative.
     */
    public static final int ACTIVE_TYPE_ACTIVE_STAR_INT = 1;
    public static final int ACTIVE_TYPE_ACTIVE_USER_INT = 2;
    public static final int ACTIVE_TYPE_COMMENT_ACTIVE_INT = 3;
    public static final int ACTIVE_TYPE_COMMENT_COMMENT_INT = 4;
    public static final int ACTIVE_TYPE_LIKE_ACTIVE_INT = 5;
    public static final int ACTIVE_TYPE_LIKE_COMMENT_INT = 6;
    /**
     * action_type
     */
    private String actionType;//LIKE_COMMENT COMMENT_ACTIVE  LIKE_ACTIVE COMMENT_COMMENT ACTIVE

    //基本信息
    private long authorId;
    private String authorName;
    /**
     * Parcelled as an int 1 or 0 rather than a byte, and read back with == 1, so both sides must
     * keep that width.
     */
    private boolean isConfirmed;//true,

    /**
     * The "" defaults here and on roleName and groupHeadImgUrl hold only for the no-arg
     * constructor; the Parcel constructor overwrites them with whatever was written, null
     * included.
     */
    private String userHeadImgUrl = "";
    /**
     * A negative value marks an "ACTIVE" item as a user's post (code 2) in getActionTypeInt; zero
     * or more marks it as a star's (code 1).
     */
    private long groupId;


    private String groupName;
    private String roleName ="";
    private String groupHeadImgUrl = "";

    private String cnText;
    private String enText;


    private boolean hasImg;

    /**
     * Kept as a string of epoch milliseconds; getPublicTimeWithFriend parses it with Long.valueOf.
     */
    private String publishTime;
    private String publishTimeStr;

    private String location;
    private boolean isDel;

    /**
     * Null after the no-arg constructor unless setImgList is called; the Parcel constructor always
     * gives it a fresh list.
     */
    private List<ImgParcel> imgList;
    private int likeCount = 0;
    private int commentCount = 0;
    private String platform;

    private boolean isCheck;

    /**
     * The quote* fields mirror the top-level fields for the post this item quotes, and are
     * parcelled in their own block between isCheck and location.
     */
    private long quoteActiveId;
    private long quoteAuthorId;
    private String quoteAuthorName;
    private long quoteGroupId;
    private String quoteGroupName;
    private String quoteEnText;
    private String quoteCnText;
    private boolean quoteHasImg;
    private String quotePublishTime;
    private String quotePublishTimeStr;
    private String quotePlatform;
    private String quoteLocation;
    private String quoteUserHeadImgUrl;
    private String quoteGroupHeadImgUrl;
    private String quoteRoleName;
    private int quoteLikeCount;
    private int quoteCommentCount = 0;
    private boolean quoteIsConfirmed;

    private List<ImgParcel> quoteImgList;

    /**
     * Whether the current viewer has liked this item; exposed as isLike and setLike and written
     * last in the Parcel.
     */
    private boolean bLike;

    /**
     * Leaves every field at its declared default; callers fill it through the setters.
     */
    public StarActiveParcel() {
        super();
    }

    /**
     * Each read here pairs with the write at the same position in writeToParcel; reordering,
     * adding or removing one field on only one side shifts every later read onto the wrong bytes.
     */
    private StarActiveParcel(Parcel in) {
        // The superclass part comes first on both sides, so TimeInfoParcel's reader and writer
        // must stay matched as well.
        super(in);
        authorId = in.readLong();
        authorName = in.readString();
        // Read as an int to match writeInt in writeToParcel; any value other than 1 gives false.
        isConfirmed = in.readInt() == 1;
        userHeadImgUrl = in.readString();
        groupId = in.readLong();
        groupName = in.readString();
        groupHeadImgUrl = in.readString();
        cnText = in.readString();
        enText = in.readString();
        hasImg = in.readByte() != 0;
        publishTime = in.readString();
        publishTimeStr = in.readString();
        platform = in.readString();
        isCheck = in.readByte() != 0;
        quoteActiveId = in.readLong();
        quoteAuthorId = in.readLong();
        quoteAuthorName = in.readString();
        quoteGroupId = in.readLong();
        quoteGroupName = in.readString();
        quoteEnText = in.readString();
        quoteCnText = in.readString();
        quoteHasImg = in.readByte() != 0;
        quotePublishTime = in.readString();
        quotePublishTimeStr = in.readString();
        quotePlatform = in.readString();
        quoteLocation = in.readString();
        quoteUserHeadImgUrl = in.readString();
        quoteGroupHeadImgUrl = in.readString();
        quoteRoleName = in.readString();
        quoteLikeCount = in.readInt();
        quoteCommentCount = in.readInt();
        quoteIsConfirmed = in.readInt() == 1;
        // Field initialisers have already run and left quoteImgList null, so this always makes a
        // new list for readTypedList to fill.
        if (quoteImgList == null) {
            quoteImgList = new ArrayList<ImgParcel>();
        }
        // readTypedList appends the elements rebuilt through ImgParcel.CREATOR into the list
        // passed in.
        in.readTypedList(quoteImgList, ImgParcel.CREATOR);
        location = in.readString();
        isDel = in.readByte() != 0;
        roleName = in.readString();
        // As with quoteImgList, imgList is null at this point, so a new list is made each time.
        if (imgList == null) {
            imgList = new ArrayList<>();
        }
        in.readTypedList(imgList, ImgParcel.CREATOR);
        likeCount = in.readInt();
        commentCount = in.readInt();
        // actionType and bLike are the last two values, matching the tail of writeToParcel.
        actionType = in.readString();
        bLike = in.readByte() != 0;
    }

    public String getActionType() {
        return actionType;
    }

    public int getActionTypeInt() {
        // Starts at COMMENT_ACTIVE (3), so a null, empty or unrecognised actionType yields 3.
        int type = ACTIVE_TYPE_COMMENT_ACTIVE_INT;
        if (!TextUtils.isEmpty(actionType)) {
            // For "ACTIVE" the sign of groupId decides: groupId -5 gives 2 (user), groupId 0 or 12
            // gives 1 (star); "LIKE_COMMENT" gives 6 whatever groupId is.
            if (actionType.equals(ACTIVE_TYPE_ACTIVE_STR)) {
                // 用户: groupId<0
                type = (groupId < 0 ? ACTIVE_TYPE_ACTIVE_USER_INT : ACTIVE_TYPE_ACTIVE_STAR_INT);
            } else if (actionType.equals(ACTIVE_TYPE_COMMENT_ACTIVE_STR)) {
                type = ACTIVE_TYPE_COMMENT_ACTIVE_INT;
            } else if (actionType.equals(ACTIVE_TYPE_COMMENT_COMMENT_STR)) {
                type = ACTIVE_TYPE_COMMENT_COMMENT_INT;
            } else if (actionType.equals(ACTIVE_TYPE_LIKE_ACTIVE_STR)) {
                type = ACTIVE_TYPE_LIKE_ACTIVE_INT;
            } else if (actionType.equals(ACTIVE_TYPE_LIKE_COMMENT_STR)) {
                type = ACTIVE_TYPE_LIKE_COMMENT_INT;
            }
        }
        return type;
    }

    public long getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getCnText() {
        return cnText;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getEnText() {
        return enText;
    }

    public String getGroupHeadImgUrl() {
        return groupHeadImgUrl;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<ImgParcel> getImgList() {
        return imgList;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getLocation() {
        return location;
    }

    public String getPlatform() {
        return platform;
    }

    /**
     * 友好化显示时间
     */
    public String getPublicTimeWithFriend() {
        // Null or empty publishTime gives ""; otherwise it is parsed as epoch milliseconds, so
        // "1500000000000" becomes that Date before formatting, and a non-numeric string makes
        // Long.valueOf throw NumberFormatException.
        return TextUtils.isEmpty(publishTime) ? "" : CalendarUtils.friendly_time(new Date(Long.valueOf(publishTime)));
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getPublishTimeStr() {
        return publishTimeStr;
    }

    public long getQuoteActiveId() {
        return quoteActiveId;
    }

    public long getQuoteAuthorId() {
        return quoteAuthorId;
    }

    public String getQuoteAuthorName() {
        return quoteAuthorName;
    }

    public String getQuoteCnText() {
        return quoteCnText;
    }

    public int getQuoteCommentCount() {
        return quoteCommentCount;
    }

    public String getQuoteEnText() {
        return quoteEnText;
    }

    public String getQuoteGroupHeadImgUrl() {
        return quoteGroupHeadImgUrl;
    }

    public long getQuoteGroupId() {
        return quoteGroupId;
    }

    public String getQuoteGroupName() {
        return quoteGroupName;
    }

    /**
     * Returns the primitive field boxed as Boolean; isQuoteHasImg returns the same value unboxed.
     */
    public Boolean getQuoteHasImg() {
        return quoteHasImg;
    }

    public List<ImgParcel> getQuoteImgList() {
        return quoteImgList;
    }

    public int getQuoteLikeCount() {
        return quoteLikeCount;
    }

    public String getQuoteLocation() {
        return quoteLocation;
    }

    public String getQuotePlatform() {
        return quotePlatform;
    }

    public String getQuotePublishTime() {
        return quotePublishTime;
    }

    public String getQuotePublishTimeStr() {
        return quotePublishTimeStr;
    }

    public String getQuoteRoleName() {
        return quoteRoleName;
    }

    public String getQuoteUserHeadImgUrl() {
        return quoteUserHeadImgUrl;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getUserHeadImgUrl() {
        return userHeadImgUrl;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isConfirmed() {
        return isConfirmed;
    }

    public boolean isDel() {
        return isDel;
    }

    public boolean isHasImg() {
        return hasImg;
    }

    public boolean isLike() {
        return bLike;
    }

    public boolean isQuoteHasImg() {
        return quoteHasImg;
    }

    public boolean isQuoteIsConfirmed() {
        return quoteIsConfirmed;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setCnText(String cnText) {
        this.cnText = cnText;

    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setEnText(String enText) {
        this.enText = enText;

    }

    public void setGroupHeadImgUrl(String groupHeadImgUrl) {
        this.groupHeadImgUrl = groupHeadImgUrl;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setHasImg(boolean hasImg) {
        this.hasImg = hasImg;
    }

    public void setImgList(List<ImgParcel> imgList) {
        this.imgList = imgList;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public void setIsConfirmed(boolean confirmed) {
        isConfirmed = confirmed;
    }

    public void setIsDel(boolean del) {
        isDel = del;
    }

    public void setLike(boolean like) {
        bLike = like;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setPublishTimeStr(String publishTimeStr) {
        this.publishTimeStr = publishTimeStr;
    }

    public void setQuoteActiveId(long quoteActiveId) {
        this.quoteActiveId = quoteActiveId;
    }

    public void setQuoteAuthorId(long quoteAuthorId) {
        this.quoteAuthorId = quoteAuthorId;
    }

    public void setQuoteAuthorName(String quoteAuthorName) {
        this.quoteAuthorName = quoteAuthorName;
    }

    public void setQuoteCnText(String quoteCnText) {
        this.quoteCnText = quoteCnText;
    }

    public void setQuoteCommentCount(int quoteCommentCount) {
        this.quoteCommentCount = quoteCommentCount;
    }

    public void setQuoteEnText(String quoteEnText) {
        this.quoteEnText = quoteEnText;
    }

    public void setQuoteGroupHeadImgUrl(String quoteGroupHeadImgUrl) {
        this.quoteGroupHeadImgUrl = quoteGroupHeadImgUrl;
    }

    public void setQuoteGroupId(long quoteGroupId) {
        this.quoteGroupId = quoteGroupId;
    }

    public void setQuoteGroupName(String quoteGroupName) {
        this.quoteGroupName = quoteGroupName;
    }


    /**
     * The Boolean overload unboxes its argument, so passing null throws NullPointerException; the
     * boolean overload below takes primitives.
     */
    public void setQuoteHasImg(Boolean quoteHasImg) {
        this.quoteHasImg = quoteHasImg;
    }

    public void setQuoteHasImg(boolean quoteHasImg) {
        this.quoteHasImg = quoteHasImg;
    }

    public void setQuoteImgList(List<ImgParcel> quoteImgList) {
        this.quoteImgList = quoteImgList;
    }

    public void setQuoteIsConfirmed(boolean quoteIsConfirmed) {
        this.quoteIsConfirmed = quoteIsConfirmed;
    }

    public void setQuoteLikeCount(int quoteLikeCount) {
        this.quoteLikeCount = quoteLikeCount;
    }

    public void setQuoteLocation(String quoteLocation) {
        this.quoteLocation = quoteLocation;
    }

    public void setQuotePlatform(String quotePlatform) {
        this.quotePlatform = quotePlatform;
    }

    public void setQuotePublishTime(String quotePublishTime) {
        this.quotePublishTime = quotePublishTime;
    }

    public void setQuotePublishTimeStr(String quotePublishTimeStr) {
        this.quotePublishTimeStr = quotePublishTimeStr;
    }

    public void setQuoteRoleName(String quoteRoleName) {
        this.quoteRoleName = quoteRoleName;
    }

    public void setQuoteUserHeadImgUrl(String quoteUserHeadImgUrl) {
        this.quoteUserHeadImgUrl = quoteUserHeadImgUrl;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setUserHeadImgUrl(String userHeadImgUrl) {
        this.userHeadImgUrl = userHeadImgUrl;
    }

    @Override
    public String toString() {
        // Lists this class's own fields only; nothing from TimeInfoParcel is included.
        return "StarActiveParcel{" +
                "authorId=" + authorId +
                ", actionType='" + actionType + '\'' +
                ", authorName='" + authorName + '\'' +
                ", isConfirmed=" + isConfirmed +
                ", userHeadImgUrl='" + userHeadImgUrl + '\'' +
                ", groupId=" + groupId +
                ", groupName='" + groupName + '\'' +
                ", roleName='" + roleName + '\'' +
                ", groupHeadImgUrl='" + groupHeadImgUrl + '\'' +
                ", enText='" + enText + '\'' +
                ", cnText='" + cnText + '\'' +
                ", hasImg=" + hasImg +
                ", publishTime='" + publishTime + '\'' +
                ", publishTimeStr='" + publishTimeStr + '\'' +
                ", location='" + location + '\'' +
                ", isDel=" + isDel +
                ", imgList=" + imgList +
                ", likeCount=" + likeCount +
                ", commentCount=" + commentCount +
                ", platform='" + platform + '\'' +
                ", isCheck=" + isCheck +
                ", quoteActiveId=" + quoteActiveId +
                ", quoteAuthorId=" + quoteAuthorId +
                ", quoteAuthorName='" + quoteAuthorName + '\'' +
                ", quoteGroupId=" + quoteGroupId +
                ", quoteGroupName='" + quoteGroupName + '\'' +
                ", quoteEnText='" + quoteEnText + '\'' +
                ", quoteCnText='" + quoteCnText + '\'' +
                ", quoteHasImg=" + quoteHasImg +
                ", quotePublishTime='" + quotePublishTime + '\'' +
                ", quotePublishTimeStr='" + quotePublishTimeStr + '\'' +
                ", quoteLocation='" + quoteLocation + '\'' +
                ", quoteUserHeadImgUrl='" + quoteUserHeadImgUrl + '\'' +
                ", quoteGroupHeadImgUrl='" + quoteGroupHeadImgUrl + '\'' +
                ", quoteRoleName='" + quoteRoleName + '\'' +
                ", quoteLikeCount=" + quoteLikeCount +
                ", quoteCommentCount=" + quoteCommentCount +
                ", quotePlatform='" + quotePlatform + '\'' +
                ", quoteIsConfirmed=" + quoteIsConfirmed +
                ", quoteImgList=" + quoteImgList +
                ", bLike=" + bLike +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the Parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the superclass part first, then every field in the order the Parcel constructor
        // reads them.
        super.writeToParcel(dest, flags);
        dest.writeLong(authorId);
        dest.writeString(authorName);
        // isConfirmed and quoteIsConfirmed go out as ints, while hasImg, isCheck, quoteHasImg,
        // isDel and bLike go out as single bytes; the reader uses the same width for each.
        dest.writeInt(isConfirmed ? 1 : 0);
        dest.writeString(userHeadImgUrl);
        dest.writeLong(groupId);
        dest.writeString(groupName);
        dest.writeString(groupHeadImgUrl);
        dest.writeString(cnText);
        dest.writeString(enText);
        dest.writeByte((byte) (hasImg ? 1 : 0));
        dest.writeString(publishTime);
        dest.writeString(publishTimeStr);
        dest.writeString(platform);
        dest.writeByte((byte) (isCheck ? 1 : 0));
        dest.writeLong(quoteActiveId);
        dest.writeLong(quoteAuthorId);
        dest.writeString(quoteAuthorName);
        dest.writeLong(quoteGroupId);
        dest.writeString(quoteGroupName);
        dest.writeString(quoteEnText);
        dest.writeString(quoteCnText);
        dest.writeByte((byte) (quoteHasImg ? 1 : 0));
        dest.writeString(quotePublishTime);
        dest.writeString(quotePublishTimeStr);
        dest.writeString(quotePlatform);
        dest.writeString(quoteLocation);
        dest.writeString(quoteUserHeadImgUrl);
        dest.writeString(quoteGroupHeadImgUrl);
        dest.writeString(quoteRoleName);
        dest.writeInt(quoteLikeCount);
        dest.writeInt(quoteCommentCount);
        dest.writeInt(quoteIsConfirmed ? 1 : 0);
        // The quoted images are written before location, roleName and the item's own imgList,
        // mirroring the reads in the constructor.
        dest.writeTypedList(quoteImgList);
        dest.writeString(location);
        dest.writeByte((byte) (isDel ? 1 : 0));
        dest.writeString(roleName);
        dest.writeTypedList(imgList);
        dest.writeInt(likeCount);
        dest.writeInt(commentCount);
        // actionType comes after the counts, so getActionTypeInt on the rebuilt object sees the
        // same string.
        dest.writeString(actionType);
        dest.writeByte((byte) (bLike ? 1 : 0));
    }

}
