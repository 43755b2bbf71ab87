/*
 * Holds a Context and a Handler that passes the Cursor in a message's obj field to the scanner's
 * CursorListener. The handler keeps only a weak reference to the scanner, so a queued message does
 * not keep the scanner alive. If the scanner has already been collected, the message is dropped.
 */
package com.braneren.rrmj.society.picture;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class ImageScanner {

	Context context;

	ScanHandler scanHandler;

	CursorListener listener;

	public interface CursorListener {
		public void onCursorLoaded(Cursor cursor);
	}

	protected static final class ScanHandler extends Handler {
		private WeakReference<ImageScanner> scannerRef = null;

		public ScanHandler(ImageScanner scanner) {
			scannerRef = new WeakReference<ImageScanner>(scanner);
		}

		@Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A null here means the scanner was garbage-collected while the message was queued.
			ImageScanner scanner = scannerRef.get();
			if (scanner == null) {
				return;
			}
			scanner.listener.onCursorLoaded((Cursor) msg.obj);
		}
	}

	public ImageScanner(Context context) {
		this.context = context;
		scanHandler = new ScanHandler(this);
	}
}
