/*
 * Makes sure the bundled phone-code database exists as a file under the app's data directory,
 * copying it from a raw resource the first time, and opens it.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.util.IOUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PhoneCodeDBManager {
	public static String dbDir;
	private static String packageName;
	private final int bufferSize = 400000;
	private Context context;
	SQLiteDatabase database;

	public PhoneCodeDBManager(Context context) {
		this.context = context;
		try {
			packageName = context.getPackageName();
			// With a data directory of "/data" and package "p", dbDir becomes "/data/data/p". It
			// is static, so each new instance overwrites it.
			dbDir = "/data" + Environment.getDataDirectory().getAbsolutePath() + "/" + packageName;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 数据库文件不存在时，从raw资源复制后打开
	final SQLiteDatabase openDatabase(String dbFile) {
		if (new File(dbFile).exists() == false) {
			InputStream is = context.getResources().openRawResource(R.raw.phone_code);
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(dbFile);
				byte[] buffer = new byte[bufferSize];
				int count = 0;
				// Copies in chunks of up to bufferSize bytes until read returns no more data.
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				fos.close();
				is.close();
				return SQLiteDatabase.openOrCreateDatabase(dbFile, null);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				// A failed copy deletes the partial file, so the next call tries the copy again
				// from scratch.
				new File(dbFile).delete();
			} catch (IOException e) {
				e.printStackTrace();
				new File(dbFile).delete();
			} finally {
				IOUtils.closeQuietly(fos);
				IOUtils.closeQuietly(is);
			}
		} else {
			// An existing file is opened and stored in the database field, which is then returned.
			database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
		}
		return database;
	}
}
