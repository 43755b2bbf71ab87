/*
 * Turns taps on URL spans in a TextView into actions. A tap on a link ending in jpg or png opens a
 * picture gallery that lists every ImageSpan in the widget's text and starts at the image whose
 * URL matches the tapped one. getInstance hands out one shared instance, so every widget using it
 * shares mList, and each gallery tap replaces that list. Touches that miss a link go to Touch for
 * scrolling.
 */
package com.braneren.rrmj.html;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.webkit.URLUtil;
import android.widget.TextView;

import com.braneren.rrmj.society.parcel.ImgParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class LocalLinkMovementMethod extends LinkMovementMethod {
	
	/**
	 * Created on the first getInstance call and reused by every later call.
	 */
	static LocalLinkMovementMethod sInstance;
	
	private List<ImgParcel> mList = new ArrayList<ImgParcel>();

	public static LocalLinkMovementMethod getInstance() {
		if (sInstance == null)
			sInstance = new LocalLinkMovementMethod();
		return sInstance;
	}
	
	public static LocalLinkMovementMethod getInstance(List<ImgParcel> list) {
		if (sInstance == null)
			sInstance = new LocalLinkMovementMethod();
		// Each call with a list replaces the list in the shared instance, so the most recent
		// caller's list is the one held.
		sInstance.setList(list);
		return sInstance;
	}

	public List<ImgParcel> getList() {
		return mList;
	}

	public void setList(List<ImgParcel> list) {
		this.mList = list;
	}
	
	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		int action = event.getAction();
		boolean isdo = true;

		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
			int x = (int) event.getX();
			int y = (int) event.getY();

			// Moves the touch point from view coordinates to layout coordinates by removing
			// padding and adding the scroll offset; without this the wrong character is hit once
			// the text is scrolled.
			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();

			x += widget.getScrollX();
			y += widget.getScrollY();

			Layout layout = widget.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);

			// Start and end are both off, so only spans covering the touched character come back,
			// and only the first of them is used.
			URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);

			if (link.length != 0) {
				String url = link[0].getURL();
				if (url.endsWith("jpg") || url.endsWith("png")) {
					if (action == MotionEvent.ACTION_UP) {
						if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
							// The gallery list is rebuilt from the widget's ImageSpans here,
							// replacing any list given through setList.
							mList = getImageList(widget.getText());
							int position = 0;
							int iSize = mList.size();
							for (int i=0; i<iSize; i++) {
								// When both URLs contain an underscore they are compared on the
								// piece after the first one, so "a_x_1.jpg" and "b_x_2.jpg" both
								// give "x" and match; otherwise the whole URLs must be equal. If
								// nothing matches, position stays 0 and the gallery opens at the
								// first image.
								if (mList.get(i).getUrl().contains("_") && url.contains("_")) {
									if (mList.get(i).getUrl().split("_")[1].equals(url.split("_")[1])) {
										position = i;
										break;
									}
								} else {
									if (mList.get(i).getUrl().equals(url)) {
										position = i;
										break;
									}
								}
							} 
							ActivityUtils.goPictureGalleryActivity(widget.getContext(), position, mList); 
						}
					} else if (action == MotionEvent.ACTION_DOWN) {
						// On press the link's span is selected, which highlights it until release.
						Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
					}
					if (widget instanceof HtmlTextView) {
						((HtmlTextView) widget).mLinkHit = true;
					}
				}
				if (url.startsWith("https")) {
				} else if (url.startsWith("tel")) {
				} else if (url.startsWith("mailto")) {
				}
			} else {
				// 取消选择
				Selection.removeSelection(buffer);
				Touch.onTouchEvent(widget, buffer, event);
				// Touch still scrolls here, but false is returned so the event counts as not
				// handled.
				isdo = false;
			}
		} else {
			isdo = Touch.onTouchEvent(widget, buffer, event);
		}
		return isdo;
	}

	/**
	 * 获取CharSequence中的图片列表
	 */
	private List<ImgParcel> getImageList(CharSequence text) {
		// The text is copied into a builder so its ImageSpans can be queried over the full length,
		// in the order getSpans returns them; each ImgParcel carries only that span's source.
		SpannableStringBuilder strBuilder = new SpannableStringBuilder(text);
		ImageSpan[] image_spans = strBuilder.getSpans(0, text.length(), ImageSpan.class);
		List<ImgParcel> list = new ArrayList<ImgParcel>();
		for (ImageSpan span : image_spans) {
			String image_src = span.getSource();
			ImgParcel mImgParcel = new ImgParcel();
			mImgParcel.setUrl(image_src);
			list.add(mImgParcel);
		}
		return list;
	}
	
}
