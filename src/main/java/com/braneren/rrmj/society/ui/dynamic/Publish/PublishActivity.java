/*
 * Compose screen for posts, star activities and topic replies. onCreate reads the type and
 * optional target from the intent and adapts the form. The send button validates the input, fills
 * an UploadParcel and starts the upload screen for a result. onActivityResult collects the chosen
 * pictures and, once the upload returns RESULT_OK, posts refresh events and finishes. The picture
 * list is shared between the pickers and publish, and each pick replaces it rather than adding to
 * it.
 */
package com.braneren.rrmj.society.ui.dynamic.Publish;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.eventbus.event.RefreshCommunityEvent;
import com.braneren.rrmj.society.eventbus.event.RefreshEvent;
import com.braneren.rrmj.society.parcel.ForumParcel;
import com.braneren.rrmj.society.parcel.SeriesParcel;
import com.braneren.rrmj.society.parcel.TopicParcel;
import com.braneren.rrmj.society.parcel.UploadParcel;
import com.braneren.rrmj.society.picture.PictureChooseDialog;
import com.braneren.rrmj.society.picture.PictureHelper;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.community.CommunityListFragment;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.ToastUtils;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * 发表：帖子（key_integer 5，默认；key_parcel 可带所在的剧集或专区）、明星动态（4）、
 * 参与话题（6，key_parcel 为话题）。文字和选中的图片交给 MUploadActivity 上传，
 * 成功后通知相应的列表刷新并以 RESULT_OK 结束。
 */
public class PublishActivity extends BaseActivity {
    public static final int TYPE_DYNAMIC = 4;
    public static final int TYPE_ARTICLE = 5;
    public static final int TYPE_TOPIC = 6;

    /**
     * Must differ from the picture request codes, since all of them are case labels in
     * onActivityResult.
     */
    private static final int REQ_CODE_UPLOAD = 1;

    /**
     * Stays TYPE_ARTICLE when the intent has no key_integer.
     */
    int iType = TYPE_ARTICLE;
    /** 帖子所在的专区或剧集，话题 */
    long targetId;
    EditText etTitle;
    EditText etContent;
    TextView tvPictureNum;
    /**
     * Local picture paths from the album or camera; its size is shown against the upload limit.
     */
    ArrayList<String> mPictureList = new ArrayList<String>();

    /**
     * One listener for the back, send and add-picture buttons, all routed through btnClickEvent.
     */
    private final View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            btnClickEvent(v);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        iType = getIntent().getIntExtra("key_integer", TYPE_ARTICLE);
        Parcelable parcel = getIntent().getParcelableExtra("key_parcel");
        // Topic, series and forum parcels each supply the target id; any other parcel, or none,
        // leaves it at 0.
        if (parcel instanceof TopicParcel) {
            targetId = ((TopicParcel) parcel).getId();
        } else if (parcel instanceof SeriesParcel) {
            targetId = ((SeriesParcel) parcel).getId();
        } else if (parcel instanceof ForumParcel) {
            targetId = ((ForumParcel) parcel).getId();
        }
        etTitle = (EditText) findViewById(R.id.et_publish_title);
        etContent = (EditText) findViewById(R.id.et_publish_content);
        tvPictureNum = (TextView) findViewById(R.id.tv_picture_num);
        findViewById(R.id.ibtn_back).setOnClickListener(mClick);
        findViewById(R.id.ibtn_sure).setOnClickListener(mClick);
        findViewById(R.id.ibtn_add_picture).setOnClickListener(mClick);
        // Only posts have a title; activities and topic replies hide it, and publish skips the
        // title check for them.
        etTitle.setVisibility(iType == TYPE_ARTICLE ? View.VISIBLE : View.GONE);
        switch (iType) {
            case TYPE_DYNAMIC:
                setContentTitle("发表动态");
                break;
            case TYPE_TOPIC:
                // Topic replies use the topic's own title when the parcel is a TopicParcel.
                setContentTitle(parcel instanceof TopicParcel ? ((TopicParcel) parcel).getTitle() : "参与话题");
                break;
            default:
                setContentTitle("发表帖子");
                break;
        }
        // Starts the counter at 0 out of the limit.
        showPictureNum();
    }

    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    public void btnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.ibtn_add_picture:
                // The limit comes from the same integer resource the counter shows.
                PictureHelper.openPicker(this, getResources().getInteger(R.integer.upload_picture_max_number));
                break;
            case R.id.ibtn_sure:
                publish();
                break;
            default:
                // Other buttons, including back, go to the base class.
                super.btnClickEvent(view);
                break;
        }
    }

    private void publish() {
        if (!isLogin()) {
            // Without login, the login screen opens and nothing is sent.
            loginActivity();
            return;
        }
        String title = etTitle.getText().toString().trim();
        // Only the title is trimmed. Content keeps its whitespace but is checked after trimming,
        // so "  " is rejected while " hi " is sent as " hi ".
        String content = etContent.getText().toString();
        if (iType == TYPE_ARTICLE && TextUtils.isEmpty(title)) {
            ToastUtils.showShort(this, "标题不能为空");
            return;
        }
        if (TextUtils.isEmpty(content.trim())) {
            ToastUtils.showShort(this, "内容不能为空");
            return;
        }
        UploadParcel parcel = new UploadParcel();
        // Sent as 0 when no target parcel came with the intent.
        parcel.setId(targetId);
        parcel.setImgs(mPictureList);
        // Each type fills different fields: activities only cnText, topic replies content, posts
        // title and content.
        if (iType == TYPE_DYNAMIC) {
            parcel.setCnText(content);
            ActivityUtils.goUploadActivityFromDyanmic(this, parcel, REQ_CODE_UPLOAD);
        } else if (iType == TYPE_TOPIC) {
            parcel.setContent(content);
            ActivityUtils.goUploadActivityFromReplyTopic(this, parcel, REQ_CODE_UPLOAD);
        } else {
            parcel.setTitle(title);
            parcel.setContent(content);
            ActivityUtils.goUploadActivityFromAriticle(this, parcel, REQ_CODE_UPLOAD);
        }
    }

    private void showPictureNum() {
        // For example, 2 pictures with a limit of 9 shows "2/9".
        tvPictureNum.setText(mPictureList.size() + "/" + getResources().getInteger(R.integer.upload_picture_max_number));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or upload changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PictureChooseDialog.REQUEST_ALBUM:
                // Each album pick replaces the previous selection; a missing extra leaves the list
                // empty.
                mPictureList.clear();
                if (data != null && data.getStringArrayListExtra("key_string_array") != null) {
                    mPictureList.addAll(data.getStringArrayListExtra("key_string_array"));
                }
                showPictureNum();
                break;
            case PictureChooseDialog.REQUEST_CAMERA:
                mPictureList.clear();
                // The camera path is read from PictureHelper's static field, so only that one
                // photo is kept.
                mPictureList.add(PictureHelper.currentPicturePath);
                showPictureNum();
                break;
            case REQ_CODE_UPLOAD:
                if (iType == TYPE_DYNAMIC) {
                    EventBus.getDefault().post(new RefreshEvent(RefreshEvent.TYPE_REFRESH_PUBLISH_DYNAMIC, true));
                } else if (iType == TYPE_TOPIC) {
                    EventBus.getDefault().post(new RefreshEvent(RefreshEvent.TYPE_REFRESH_REPLY_TOPIC, true));
                } else {
                    EventBus.getDefault().post(new RefreshEvent(RefreshEvent.TYPE_REFRESH_PUBLISH_ARTICLE, true));
                    // Posts also trigger a refresh of the TYPE_CREATE_TIME community list.
                    EventBus.getDefault().post(new RefreshCommunityEvent(CommunityListFragment.TYPE_CREATE_TIME));
                }
                // RESULT_OK tells the opening screen that publishing succeeded.
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }
}
