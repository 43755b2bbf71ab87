/*
 * Bottom input bar that pairs a reply EditText with a remaining-character counter and a
 * ViewSwitcher that toggles between a normal bar (btn_bottom_three) and a send panel (ll_send).
 * The maximum length comes from the first ReplyLayoutView attribute or from a resource default.
 * The text watcher and setContentMaxLength keep the counter at the maximum minus the current
 * length. Focusing the field shows the send panel; losing focus shows the normal bar and restores
 * the hint set by setOriginalHint.
 */
package com.braneren.rrmj.society.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.braneren.rrmj.society.R;

public class ReplyAndLikeLayoutView extends FrameLayout {

	private static final String TAG = "ReplyAndLikeLayoutView";

	private EditText et_reply_content;
	private ViewSwitcher vs_reply_and_like;
	/** 显示字数编辑的textView */
	private TextView mShowContentLength;
	/** 设置最大支持字数 */
	private int iContentMaxLength;

	/**
	 * Hint restored whenever showNormal switches back to the normal bar; any temporary hint from
	 * setHint is replaced at that point.
	 */
	private String mOriginalHint;

	public ReplyAndLikeLayoutView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	public ReplyAndLikeLayoutView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ReplyAndLikeLayoutView(Context context) {
		this(context, null, 0);
	}

	/** view */
	private View mReplyView;

	private void init(Context context, AttributeSet attrs, int defStyle) {

		// Index 0 is the first ReplyLayoutView attribute; when it is absent, the
		// reply_content_max_length resource is used. The array is recycled right after reading.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ReplyLayoutView);
		iContentMaxLength = typedArray.getInt(0, getResources()
				.getInteger(R.integer.reply_content_max_length));
		typedArray.recycle();

		mReplyView = LayoutInflater.from(context).inflate(R.layout.layout_reply_and_like, this, true);

		et_reply_content = (EditText) findViewById(R.id.et_reply_content);
		et_reply_content.addTextChangedListener(new MyTextWatcher(et_reply_content));
		et_reply_content.setOnFocusChangeListener(new MyOnFocusChangeListener());

		vs_reply_and_like = (ViewSwitcher) findViewById(R.id.vs_send);

		mShowContentLength = (TextView) findViewById(R.id.tv_show_remain_number);
		// The field starts empty, so the counter first shows the full maximum.
		mShowContentLength.setText(String.valueOf(iContentMaxLength));
	}

	/**
	 * 获得支持的最大字数
	 * 
	 * @return
	 */
	public int getContentMaxLength() {
		return iContentMaxLength;
	}

	/**
	 * 设置支持的最大字数
	 * 
	 * @param iContentMaxLength
	 */
	public void setContentMaxLength(int iContentMaxLength) {
		this.iContentMaxLength = iContentMaxLength;
		// The counter shows the maximum minus the current length; for example, a maximum of 140
		// with 25 characters typed shows 115. setFilters replaces the field's filters with a
		// single LengthFilter at the new maximum.
		int textLength = TextUtils.isEmpty(et_reply_content.getText()) ? 0 : et_reply_content.getText().length();
		mShowContentLength.setText(String.valueOf(iContentMaxLength - textLength));
		et_reply_content.setFilters(new InputFilter[] { new InputFilter.LengthFilter(iContentMaxLength) });
	}

	public EditText getEditTextContent() {
		return et_reply_content;
	}

	/**
	 * 获得要发表的内容
	 * 
	 * @return
	 */
	public String getText() {
		return TextUtils.isEmpty(et_reply_content.getText().toString()) ? "" : et_reply_content.getText().toString();
	}

	/**
	 * 设置要显示的内容
	 * 
	 * @param content
	 */
	public void setText(String content) {
		et_reply_content.setText(content);
	}

	/**
	 * 设置提示内容
	 * 
	 * @param hint
	 */
	public void setHint(String hint) {
		et_reply_content.setHint(hint);
	}

	/**
	 * 设置编辑框默认提示
	 * 
	 * @param hint
	 */
	public void setOriginalHint(String hint) {
		et_reply_content.setHint(hint);
		mOriginalHint = hint;
	}

	/**
	 * 正常显示
	 */
	public void showNormal(boolean bShowNormal) {
		if (bShowNormal) {
			// A ViewSwitcher holds two children, so showPrevious and showNext toggle between them;
			// the id checks stop repeated calls from flipping back.
			if (vs_reply_and_like.getCurrentView().getId() != R.id.btn_bottom_three) {
				vs_reply_and_like.showPrevious();
				et_reply_content.setHint(mOriginalHint);
			}
		} else {
			if (vs_reply_and_like.getCurrentView().getId() != R.id.ll_send) {
				vs_reply_and_like.showNext();
			}
		}
	}

	public boolean isShowNormal() {
		return vs_reply_and_like.getCurrentView().getId() == R.id.btn_bottom_three;
	}

	private class MyTextWatcher implements TextWatcher {

		private View view;
		private CharSequence temp;

		/**
		 * onTextChanged stores the new text, and afterTextChanged, which runs after it for the
		 * same edit, reads that text for the count.
		 */
		public MyTextWatcher(View v) {
			view = v;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			temp = s;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (view.getId() == R.id.et_reply_content) { // 更新剩余可输入字数
				// temp holds the full text from onTextChanged; a maximum of 140 with 3 characters
				// gives 137.
				mShowContentLength.setText(String.valueOf(iContentMaxLength - temp.length()));
			}
		}

	}

	private class MyOnFocusChangeListener implements OnFocusChangeListener {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {

			if (hasFocus) { // 获得焦点
				String temp = ((EditText) v).getText().toString();
				int length = TextUtils.isEmpty(temp) ? 0 : temp.length();
				if (v.getId() == R.id.et_reply_content) {
					mShowContentLength.setText(String.valueOf(iContentMaxLength - length));
				}
			}

			// Gaining focus shows the send panel; losing focus returns to the normal bar and
			// restores the original hint.
			showNormal(hasFocus ? false : true);
		}

	}

}
