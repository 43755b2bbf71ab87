/*
 * Builds and shows a new ShareDialog on each click from the title, content, link and image URL
 * given at construction, optionally with a Bitmap. Fluent setters return this so the share type, a
 * custom record URL and the three outcome callbacks can be chained after construction; they must
 * be called before the click, because onClick reads the fields at that point. Each dialog's
 * cancel, success and failure events are forwarded to whichever caller callbacks are set, and null
 * ones are skipped.
 */
package com.braneren.rrmj.society.click;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.braneren.rrmj.society.dialog.ShareDialog;

public class ShareClickListener implements OnClickListener {
	private String shareTitle;
	private String shareContent;
	private String shareUrl;
	private String shareImgUrl;
	private Activity mContext;
	/**
	 * Stays -1 until set (setRecordShareType or directly), and is used only when no custom URL is set.
	 */
	public int shareType = -1;
	/** 被分享内容的id */
	public String shareId;
	public boolean directShare;
	/** 微博分享文字 */
	private String weiboText;
	private String recordShareCustomURL;
	private Bitmap bit;
	public ShareClickListener() {

	}

	public ShareClickListener(Activity mContext,String shareTitle,String shareContent,String shareUrl,String shareImgUrl){
		this.mContext = mContext;
		this.shareTitle = shareTitle;
		this.shareContent = shareContent;
		this.shareUrl = shareUrl;
		this.shareImgUrl = shareImgUrl;
	}
	/**
	 * A non-null bit makes onClick use the setContent overload that takes the image object as well
	 * as its URL.
	 */
	public ShareClickListener(Activity mContext,String shareTitle,String shareContent,String shareUrl,String shareImgUrl,Bitmap bit){
		this.mContext = mContext;
		this.shareTitle = shareTitle;
		this.shareContent = shareContent;
		this.shareUrl = shareUrl;
		this.shareImgUrl = shareImgUrl;
		this.bit = bit;
	}

	/**
	 * Delegates to the five-argument constructor, so bit stays null and onClick takes the URL-only
	 * path.
	 */
	public ShareClickListener(Activity mContext,String shareTitle,String shareContent,String shareUrl,String shareImgUrl,String weiboText){
		this(mContext, shareTitle, shareContent, shareUrl, shareImgUrl);
		this.weiboText = weiboText;
	}

	/**
	 * Returns this so it can be chained right after a constructor.
	 */
	public ShareClickListener setRecordShareType(int type) {
		shareType = type;
		return this;
	}

    /**
     * TextUtils.isEmpty treats null and "" alike as unset, and in that case onClick sends
     * shareType instead.
     */
    public ShareClickListener setRecordShareCustomURL(String recordShareCustomURL)
    {
        this.recordShareCustomURL = recordShareCustomURL;
        return this;
    }

    /**
     * Each of the three callback fields is optional; onClick checks it for null before forwarding.
     */
    private DialogCancelCallback dialogCancelCallback;

	public ShareClickListener setDialogCancelCallback(DialogCancelCallback callback) {
		this.dialogCancelCallback = callback;
		return this;
	}

	public interface DialogCancelCallback {
		void onCancelClick();
	}
	private DialogShareSuccessCallback dialogShareSuccessCallback;

	public ShareClickListener setDialogShareSuccessCallback(DialogShareSuccessCallback callback) {
		this.dialogShareSuccessCallback = callback;
		return this;
	}

	public interface DialogShareSuccessCallback {
		void onSuccessClick();
	}
	private DialogShareFailureCallback dialogShareFailureCallback;

	public ShareClickListener setDialogShareFailureCallback(DialogShareFailureCallback callback) {
		this.dialogShareFailureCallback = callback;
		return this;
	}

	public interface DialogShareFailureCallback {
		void onFailureClick();
	}

	@Override
	public void onClick(View v) {
		ShareDialog shareView = new ShareDialog(mContext);
		// bit picks the setContent overload, and the custom URL check is the same in both
		// branches. Example: bit null, recordShareCustomURL "" and shareType 3 give
		// setContent(title, content, imgUrl, url).setRecordShareBehaviorType(3).
		if(bit==null){
			// A non-empty custom URL takes the place of shareType, so the dialog gets only
			// one of the two.
			if (TextUtils.isEmpty(recordShareCustomURL)) {
				shareView.setContent(shareTitle, shareContent, shareImgUrl, shareUrl)
						.setRecordShareBehaviorType(shareType);
			} else {
				shareView.setContent(shareTitle, shareContent, shareImgUrl, shareUrl)
						.setRecordShareBehaviorCustomURL(recordShareCustomURL);
			}
		} else {
			if (TextUtils.isEmpty(recordShareCustomURL)) {
				shareView.setContent(shareTitle, shareContent, shareImgUrl, bit, shareUrl)
						.setRecordShareBehaviorType(shareType);
			} else {
				shareView.setContent(shareTitle, shareContent, shareImgUrl, bit, shareUrl)
						.setRecordShareBehaviorCustomURL(recordShareCustomURL);
			}
		}
		// The adapters read the outer fields when an event fires, not when they are attached, so a
		// callback set after this point but before the event is still used.
		shareView.setCancelCallback(new ShareDialog.CancelCallback() {
			@Override
			public void onCancelClick() {
				if (dialogCancelCallback != null) {
					dialogCancelCallback.onCancelClick();
				}
			}
		}).setSuccessCallback(new ShareDialog.SuccessCallback() {

			@Override
			public void onSuccess() {
				if (dialogShareSuccessCallback != null) {
					dialogShareSuccessCallback.onSuccessClick();
				}
			}
		}).setFailureCallback(new ShareDialog.FailureCallback() {

			@Override
			public void onFailure() {
				if (dialogShareFailureCallback != null) {
					dialogShareFailureCallback.onFailureClick();
				}
			}
		});
		// Shown last, after the content and all three adapters are attached.
		shareView.show();
	}
}
