/*
 * A comment input bar that inflates its own layout and reads three display flags and a maximum
 * length from XML attributes. It keeps a remaining-character counter in step with the text. A
 * click on the send area runs a chain of checks on the shared UserInfoConfig singleton: login
 * token, bound mobile, silence, role, level, content length and repeated characters. Only if they
 * pass is the click handed to the host activity's btnClickEvent. setBaseActivity must be called
 * before any click or keyboard callback, because dialogs, toasts, navigation and forwarding all
 * use that activity. Focus changes and an optional global-layout listener switch the share row,
 * the pen icon and the photo or thumb-up icon.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.ReplyParcel;
import com.braneren.rrmj.society.common.config.UserInfoConfig;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.AlertDialogUtils;
import com.braneren.rrmj.society.util.ToastUtils;
import com.braneren.rrmj.society.util.Tools;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.community.CommunityArticleDetailsActivity;

/**
 * Inflates view_comment_layout into itself, so every findViewById below searches this view's own
 * subtree.
 */
public class CommentLayoutView extends FrameLayout {
    /**
     * Host activity used for dialogs, toasts, navigation and send forwarding; it is set only
     * through setBaseActivity.
     */
    private BaseActivity baseActivity;
    /**
     * Upper bound for the text; the counter shows this minus the current length, so with a limit
     * of 140 and 20 characters typed it shows 120.
     */
    private int contentMaxLength;
    private EditText contentEditText;
    private ImageButton sureButton;
    private TextView sendTextView;
    private RelativeLayout sendLayout;
    private View rootView;
    /**
     * Shows either a photo icon or a thumb-up icon, chosen by the like state and, on the article
     * screen, by the keyboard state.
     */
    private ImageView addPictureView;

    private LinearLayout topLayout;
    /**
     * 是否显示分享选项
     */
    private boolean showShare = true;
    /**
     * 是否显示赞功能
     */
    private boolean showLike = false; // 默认不显示赞或消除赞功能
    /**
     * 是否显示加图片功能
     */
    private boolean showAddImage = false; // 默认不显示加图片功能

    /**
     * 是否是圈子里的CommentLayoutView
     */
    private boolean community = false; // 默认不在圈子里
    /**
     * 是否是赞
     */
    private boolean like;
    /**
     * 剩余字数
     */
    private TextView remainNumberView;
    /**
     * 分享至圈子
     */
    private CheckBox shareCheckBox;

    /**
     * Container for the add-image control; its initial visibility follows showAddImage, and on the
     * article screen it stops taking clicks while the keyboard is open.
     */
    public RelativeLayout addImageLayout;
    /** 输入栏上方的占位 */
    public View emptyView;

    private ImageView addPictureFlag;
    private EditText contentInput;
    /**
     * Hint text captured from the layout at construction and replaced only by setOriginalHint;
     * setHint and setContentHint change only the displayed hint.
     */
    private String hint;

    /**
     * Chains to the three-argument constructor, so every creation path reads attributes and
     * inflates the layout the same way.
     */
    public CommentLayoutView(Context context) {
        this(context, null);
    }

    public CommentLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Indices 0, 1 and 2 of the CommentLayoutView styleable become showShare, showLike and
        // showAddImage. An absent attribute yields false, which overrides the field initializer
        // true for showShare.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommentLayoutView);
        showShare = typedArray.getBoolean(0, false);
        showLike = typedArray.getBoolean(1, false);
        showAddImage = typedArray.getBoolean(2, false);
        typedArray.recycle();

        // The maximum length comes from the first attribute of the ReplyLayoutView styleable,
        // falling back to the comment_content_max_length integer resource.
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.ReplyLayoutView);
        contentMaxLength = typedArray.getInt(0,
                getResources().getInteger(R.integer.comment_content_max_length));
        typedArray.recycle();

        new StringBuilder("init() ").append(showLike).append(" , ").append(showShare).append(" , ")
                .append(showAddImage);

        // With attachToRoot true the call returns this view, so rootView and this share one
        // subtree.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_comment_layout, this, true);
        sureButton = (ImageButton) rootView.findViewById(R.id.ibtn_sure);
        sendTextView = (TextView) rootView.findViewById(R.id.tv_show_send);
        contentEditText = (EditText) findViewById(R.id.et_input_content);
        // Every edit goes through ContentWatcher, which rewrites the remaining-count label.
        contentEditText.addTextChangedListener(new ContentWatcher(contentEditText));
        contentEditText.setOnFocusChangeListener(new FocusListener());
        hint = contentEditText.getHint().toString();

        addPictureView = (ImageView) findViewById(R.id.iv_show_add_picture);
        topLayout = (LinearLayout) findViewById(R.id.rl_comment_top);
        remainNumberView = (TextView) findViewById(R.id.tv_show_remain_number);
        // 设置最大字数
        remainNumberView.setText(String.valueOf(contentMaxLength));
        shareCheckBox = (CheckBox) findViewById(R.id.cbx_share_circle);
        addImageLayout = (RelativeLayout) findViewById(R.id.rl_add_img);
        addPictureFlag = (ImageView) findViewById(R.id.iv_show_add_pictrue_flag);
        emptyView = findViewById(R.id.v_comment_empty);

        // The add-image area starts visible only when the show-add-image attribute was true;
        // showAddImgView can change this later.
        addImageLayout.setVisibility(showAddImage ? VISIBLE : GONE);
        sendLayout = (RelativeLayout) findViewById(R.id.rl_send);

        // Send checks run in order. A missing token opens login, and an unbound mobile opens
        // registration. A silenced user sees the shut-up dialog. Special-role and ordinary users
        // must enter at least 3 characters that Tools.isSameChars does not reject. Users matching
        // isLevelAbove2 get a hint dialog instead of sending.
        sendLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(UserInfoConfig.getInstance().token)) {

                    if (UserInfoConfig.getInstance().isMobileValid()) {

                        if (UserInfoConfig.getInstance().silence) {
                            if (UserInfoConfig.getInstance().silence) {
                                // The dialog shows the server-provided silenceMsg from the user
                                // config; nothing is sent.
                                AlertDialogUtils.createShutupDialog(baseActivity,
                                        UserInfoConfig.getInstance().silenceMsg);
                            } else if (UserInfoConfig.getInstance().signinNum < 2) {
                                showSignInHint();
                            }
                        } else if (Tools.isSpeicalUser(UserInfoConfig.getInstance().roleInfo)) {
                            // For example, "ab" has 2 characters and shows the comment_max toast,
                            // while "abc" goes on to the isSameChars check.
                            if (getContentText().length() >= 3) {
                                if (Tools.isSameChars(getContentText())) {
                                    ToastUtils.showShort(baseActivity.getResources().getString(R.string.comment_samechars));
                                } else {
                                    if (null != baseActivity) {
                                        // Forwards the click on the send layout to the activity;
                                        // this and the matching branch for ordinary users are the
                                        // only places a send is handed on.
                                        baseActivity.btnClickEvent(view);
                                    }
                                }
                            } else {
                                ToastUtils.showShort(baseActivity.getResources().getString(R.string.comment_max));
                            }
                        } else if (Tools.isLevelAbove2(UserInfoConfig.getInstance().level)) {
                            // The message depends on the flag set by setbCommunity:
                            // user_hint_msg02 inside a community, user_hint_msg01 otherwise.
                            AlertDialogUtils.createUserHintDialog(
                                    baseActivity,
                                    community ? baseActivity.getResources().getString(R.string.user_hint_msg02)
                                            : baseActivity.getResources().getString(R.string.user_hint_msg01));
                        } else {
                            if (getContentText().length() >= 3) {
                                if (Tools.isSameChars(getContentText())) {
                                    ToastUtils.showShort(baseActivity.getResources().getString(R.string.comment_samechars));
                                } else {
                                    if (null != baseActivity) {
                                        baseActivity.btnClickEvent(view);
                                    }
                                }
                            } else {
                                ToastUtils.showShort(baseActivity.getResources().getString(R.string.comment_max));
                            }
                        }
                    } else {
                        ToastUtils.showShort(baseActivity, "账号未绑定手机，无法操作");
                        // Shows a toast and opens the registration screen with type 6 and the
                        // current token.
                        int type = 6;
                        ActivityUtils.goRegisterActivityAndTypeAndToken(baseActivity,
                                type,
                                UserInfoConfig.getInstance().token
                        );
                    }

                } else {
                    ActivityUtils.goLoginActivity(baseActivity);
                }

            }
        });

        // Uses the same id as contentEditText, so both fields reference one EditText. A click on
        // it by a logged-in, silenced user with fewer than 2 sign-ins shows the sign-in hint.
        contentInput = (EditText) findViewById(R.id.et_input_content);
        contentInput.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(UserInfoConfig.getInstance().token)) {
                    if (UserInfoConfig.getInstance().silence) {
                        if (UserInfoConfig.getInstance().signinNum < 2) {
                            showSignInHint();
                        }
                    }
                }
            }
        });

    }

    /**
     * Returns 1 when the share-to-circle box is checked and 0 otherwise, as an int flag for
     * callers.
     */
    public int getCheckValues() {
        return shareCheckBox.isChecked() ? 1 : 0;
    }

    public int getContentMaxLength() {
        return contentMaxLength;
    }

    /**
     * Never returns null: empty text yields the empty string, and any other text is returned as a
     * String.
     */
    public String getContentText() {
        return TextUtils.isEmpty(contentEditText.getText().toString()) ? "" : contentEditText.getText()
                .toString();
    }

    public EditText getEditTextContent() {
        return contentEditText;
    }

    /**
     * Affects only which hint message the level check in the send handler shows.
     */
    public void setbCommunity(boolean b) {
        community = b;
    }

    public void setBaseActivity(BaseActivity activity) {
        baseActivity = activity;
    }

    public void setContentHint(String hintZh) {
        contentEditText.setHint(hintZh);
    }

    /**
     * Recomputes the counter against the current text and installs a single LengthFilter,
     * replacing any filters already on the field. With a limit of 100 and 30 characters typed, the
     * counter shows 70.
     */
    public void setContentMaxLength(int contentMaxLength) {
        this.contentMaxLength = contentMaxLength;

        int length = 0;
        if (!TextUtils.isEmpty(contentEditText.getText())) {
            length = contentEditText.getText().length();
        }
        remainNumberView.setText(String.valueOf(contentMaxLength - length));
        // 设置输入框最大字数
        contentEditText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(contentMaxLength)});
    }

    public void setContentText(String content) {
        contentEditText.setText(content);
    }

    public void setHint(String str) {
        contentEditText.setHint(str);
    }

    /**
     * Stores the like state and swaps the icon: highlighted thumb-up when liked, plain otherwise.
     */
    public void setIsLike(boolean like) {
        this.like = like;
        int resId = like ? R.drawable.ic_thumb_up_h : R.drawable.ic_thumb_up;
        setLikePicture(resId);
    }

    /**
     * Registers a global-layout listener on the window's content view. Nothing here removes it, so
     * each call adds another listener that runs on every layout pass.
     */
    public void setKeyboardListener(final Window window) {
        final View decorView = window.getDecorView();
        final View contentView = decorView.findViewById(android.R.id.content);
        ViewTreeObserver observer = contentView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The gap grows when the soft keyboard shrinks the content view inside the
                // unchanged root view.
                int heightDiff = contentView.getRootView().getHeight() - contentView.getHeight();
                // A height gap above 250 between the root view and the content view is read as the
                // soft keyboard being open. The views changed below are the article screen's, so on
                // any other screen nothing is changed.
                if (!(baseActivity instanceof CommunityArticleDetailsActivity)) {
                    return;
                }
                // With a root of 1920 and content of 1100 the gap is 820. The photo icon, the
                // article's relative_show and mRecyclerView are then shown, and the add-image area
                // stops taking clicks.
                if (heightDiff > 250) {
                    addPictureView.setImageResource(R.drawable.ic_tabbar_photo);
                    ((CommunityArticleDetailsActivity)baseActivity).relative_show.setVisibility(View.VISIBLE);
                    ((CommunityArticleDetailsActivity)baseActivity).mRecyclerView.setVisibility(View.VISIBLE);
                    addImageLayout.setClickable(false);
                } else {
                    // When the keyboard is closed, the like icon follows the first adapter item;
                    // with no item it shows as not liked.
                    if(CommunityArticleDetailsActivity.mAdapter.getItem(0) != null && CommunityArticleDetailsActivity.mAdapter.getItem(0).isLike()){
                        addPictureView.setImageResource(R.drawable.ic_thumb_up_h);
                    }else{
                        addPictureView.setImageResource(R.drawable.ic_thumb_up);
                    }
                    ((CommunityArticleDetailsActivity)baseActivity).relative_show.setVisibility(View.GONE);
                    ((CommunityArticleDetailsActivity)baseActivity).mRecyclerView.setVisibility(View.GONE);
                    // Restores clicks on the add-image area once the gap drops to 250 or below.
                    addImageLayout.setClickable(true);
                }
            }
        });
    }

    /** 显示/隐藏发送按钮 */
    public void showSend(boolean show) {
        sendLayout.setVisibility(show ? VISIBLE : GONE);
    }

    public void showAddImgView(boolean show) {
        addImageLayout.setVisibility(show ? VISIBLE : GONE);
    }

    /** 已选了图片的标记 */
    public void showAddImgViewFlag(boolean show) {
        addPictureFlag.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Used by setIsLike and by callers directly; on the article screen the keyboard listener may
     * overwrite this icon on the next layout pass.
     */
    public void setLikePicture(int resId) {
        addPictureView.setImageResource(resId);
    }

    /**
     * Unlike setHint and setContentHint, this also updates the stored original hint.
     */
    public void setOriginalHint(String hintZh) {
        contentEditText.setHint(hintZh);
        hint = hintZh;
    }

    public void setShowLike(boolean showLike) {
        this.showLike = showLike;
    }

    /**
     * Changes only the flag; FocusListener reads it on the next focus change to decide whether to
     * show or hide the share row.
     */
    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
    }

    /**
     * Caches the latest text in onTextChanged and uses its length in afterTextChanged, relying on
     * TextWatcher calling onTextChanged before afterTextChanged for each edit.
     */
    private final class ContentWatcher implements TextWatcher {
        private CharSequence text;
        private View view;

        public ContentWatcher(View view) {
            this.view = view;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The id check ties the counter to the input field; with a 140 limit and 12 characters
            // it shows 128.
            if (view.getId() == R.id.et_input_content) {
                int remainNumber = contentMaxLength - text.length();
                remainNumberView.setText(String.valueOf(remainNumber));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            text = s;
        }
    }

    /**
     * Builds a one-button dialog on the host activity; the button only dismisses it.
     */
    public final void showSignInHint() {
        AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
        builder.setMessage("只要签到2次就可以发言了")
                .setNegativeButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * 焦点监听
     */
    private final class FocusListener implements OnFocusChangeListener {

        /**
         * On gaining focus, shows the remaining count, shows the share row when showShare is set,
         * and clears the pen icon. On losing focus, hides the keyboard and restyles the field by
         * whether it is empty.
         */
        @Override
        public void onFocusChange(View view, boolean focused) {
            String contentString = ((EditText) view).getText().toString();
            int contentLength = 0;
            if (!TextUtils.isEmpty(contentString)) {
                contentLength = contentString.length();
            }

            if (focused) {// 获取焦点
                int remainNumber = contentMaxLength - contentLength;
                remainNumberView.setText(String.valueOf(remainNumber));
                // 显示分享选项
                if (showShare) {
                    topLayout.setVisibility(View.VISIBLE);
                }

                contentEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                // 隐藏键盘
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                // Passes the field's window token so the keyboard opened for this field is closed.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                // An empty field returns to the collapsed look with the pen icon at its start.
                // Non-empty text keeps the share row and no icon, so the draft stays visible with
                // its options.
                if (contentLength == 0) {
                    // 隐藏分享选项
                    if (showShare) {
                        topLayout.setVisibility(View.GONE);
                    }
                    Drawable pen = getResources().getDrawable(R.drawable.icon_list_pen);
                    contentEditText.setCompoundDrawablesWithIntrinsicBounds(pen, null, null, null);
                } else {
                    if (showShare) {
                        topLayout.setVisibility(View.VISIBLE);
                    }
                    contentEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
        }

    }
}
