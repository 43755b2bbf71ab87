/*
 * Manages the city database file in the app's data directory. When the file is missing,
 * openDatabase copies it from the bundled asset of the same name, then opens it and keeps it in
 * database until closeDatabase. dbPath is static, so other classes can build the file path after
 * any instance has been constructed.
 */
package com.braneren.rrmj.society.ui.me.mysetting;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 城市数据库 china_city_name.db(表 T_city：CityName 城市名、NameSort 首字母、CityNum 城市代号)。
 * 应用数据目录里还没有这个文件时，从 assets 复制一份出来。
 */
public class CityDBManager {
	public static final String DB_NAME = "china_city_name.db";
	/**
	 * Static, and overwritten with the application's data directory each time a manager is
	 * constructed.
	 */
	public static String dbPath;
	private final int bufferSize = 400000;
	private Context context;
	SQLiteDatabase database;

	public CityDBManager(Context context) {
		this.context = context;
		dbPath = context.getApplicationInfo().dataDir;
	}

	public void openDatabase() {
		database = openDatabase(dbPath + "/" + DB_NAME);
	}

	// 数据库文件不存在时，从assets复制后打开
	private SQLiteDatabase openDatabase(String dbFile) {
		try {
			// The asset is copied only when the file is missing. An existing file, even an
			// outdated one, is opened as it is.
			if (!new File(dbFile).exists()) {
				InputStream is = context.getAssets().open(DB_NAME);
				try {
					FileOutputStream fos = new FileOutputStream(dbFile);
					try {
						byte[] buffer = new byte[bufferSize];
						int count;
						// read returns -1 at the end of the stream. Each pass copies at most
						// 400000 bytes.
						while ((count = is.read(buffer)) > 0) {
							fos.write(buffer, 0, count);
						}
					} finally {
						fos.close();
					}
				} finally {
					is.close();
				}
			}
			return SQLiteDatabase.openOrCreateDatabase(dbFile, null);
		} catch (IOException e) {
			e.printStackTrace();
			// On an IOException the file is deleted, which may be a partial copy, so the next open
			// copies again. The method then returns null.
			new File(dbFile).delete();
		}
		return null;
	}

	public void closeDatabase() {
		// The null check covers a failed open, and isOpen allows this to be called more than once.
		if (database != null && database.isOpen()) {
			database.close();
		}
	}
}
