/*
 * A city picker screen backed by a local SQLite database. On create it makes sure the database
 * file exists, reads every city row sorted by NameSort and hands the list to CityAdapter. While
 * building itself, the adapter fills alphaIndexer with the first row of each letter. The letter
 * bar uses that map to jump the list, and a tap on a row returns that city to the caller and
 * closes the screen. alphaIndexer is the only state shared between the adapter and the letter
 * listener.
 */
package com.braneren.rrmj.society.ui.me.mysetting;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.ui.base.BaseColorActivity;
import com.braneren.rrmj.society.view.LetterListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择城市：按首字母排列城市数据库里的城市，右侧字母条跳到对应字母，
 * 选中后把城市名("city_name")和城市代号("city_num")返回给调用的页面
 */
public class CityActivity extends BaseColorActivity {

	/**
	 * One row of T_city. nameSort is the letter used for grouping and headers, and cityNum is
	 * returned to the caller as "city_num".
	 */
	final class CityInfo {
		String cityName;
		String nameSort;
		String cityNum;
	}

	private ListView mCityList;
	private ArrayList<CityInfo> mCityNames;
	/** 每个首字母第一次出现的位置 */
	private HashMap<String, Integer> alphaIndexer = new HashMap<String, Integer>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_info_city);
		setContentTitle("选择城市");
		mCityList = (ListView) findViewById(R.id.lv_city);
		LetterListView letterListView = (LetterListView) findViewById(R.id.lv_city_letter);
		// Opening through CityDBManager copies the database out of assets when the file is
		// missing, and it sets the static dbPath. It is closed at once, and the file is reopened
		// directly on the next line.
		CityDBManager dbManager = new CityDBManager(this);
		dbManager.openDatabase();
		dbManager.closeDatabase();
		SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(CityDBManager.dbPath + "/" + CityDBManager.DB_NAME, null);
		// The cursor is closed inside getCityNames, and the database is closed right after.
		// mCityNames stays in memory as the list that both the adapter and the click listener
		// index.
		mCityNames = getCityNames(database);
		database.close();
		// The adapter must be built before the letter listener is attached, because its
		// constructor is what fills alphaIndexer.
		mCityList.setAdapter(new CityAdapter(this, mCityNames));
		mCityList.setOnItemClickListener(new CityClickListener());
		letterListView.setOnTouchingLetterChangedListener(new LetterScrollListener());
	}

	@Override
	public void refreshUI(Message msg) {
	}

	// 按首字母取出全部城市
	private ArrayList<CityInfo> getCityNames(SQLiteDatabase database) {
		ArrayList<CityInfo> names = new ArrayList<CityInfo>();
		Cursor cursor = null;
		try {
			// Sorting by NameSort keeps each letter's cities together. Both the header logic and
			// alphaIndexer depend on that.
			cursor = database.rawQuery("SELECT * FROM T_city ORDER BY NameSort", null);
			while (cursor.moveToNext()) {
				CityInfo cityinfo = new CityInfo();
				cityinfo.cityName = cursor.getString(cursor.getColumnIndex("CityName"));
				cityinfo.nameSort = cursor.getString(cursor.getColumnIndex("NameSort"));
				cityinfo.cityNum = cursor.getString(cursor.getColumnIndex("CityNum"));
				names.add(cityinfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return names;
	}

	/**
	 * 监听城市字母选中
	 */
	private final class LetterScrollListener implements LetterListView.LetterChangedListener {
		@Override
		public final void onLetterChanged(String key) {
			// A letter that no city starts with has no entry in the map, so touching it leaves the
			// list where it is.
			if (alphaIndexer.get(key) != null) {
				mCityList.setSelection(alphaIndexer.get(key));
			}
		}
	}

	/**
	 * 城市适配器：每个首字母的第一行显示字母
	 */
	private final class CityAdapter extends BaseAdapter {
		private List<CityInfo> cities;
		private LayoutInflater inflater;

		CityAdapter(Context context, List<CityInfo> list) {
			this.inflater = LayoutInflater.from(context);
			this.cities = list;
			// Records the index of each row whose nameSort differs from the row before. For
			// nameSort values A, A, B, the map becomes {A=0, B=2}.
			for (int i = 0; i < list.size(); i++) {
				String currentStr = list.get(i).nameSort;
				// Row 0 is compared with a single space, so it always starts a group unless its
				// own nameSort is a space.
				String previewStr = (i - 1) >= 0 ? list.get(i - 1).nameSort : " ";
				if (!previewStr.equals(currentStr)) {
					alphaIndexer.put(currentStr, i);
				}
			}
		}

		@Override
		public final int getCount() {
			return cities.size();
		}

		@Override
		public final Object getItem(int position) {
			return cities.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			// Row views are recycled, so the header's visibility must be set in both branches
			// below. Otherwise a reused view could keep a stale header.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_listview_my_info_city, parent, false);
			}
			TextView alphaView = (TextView) convertView.findViewById(R.id.alpha);
			TextView nameView = (TextView) convertView.findViewById(R.id.name);
			nameView.setText(cities.get(position).cityName);
			String currentStr = cities.get(position).nameSort;
			String previewStr = (position - 1) >= 0 ? cities.get(position - 1).nameSort : " ";
			// The same comparison as in the constructor. With A, A, B, rows 0 and 2 show the
			// headers "A" and "B", and row 1 hides its header.
			if (!previewStr.equals(currentStr)) {
				alphaView.setVisibility(View.VISIBLE);
				alphaView.setText(currentStr);
			} else {
				alphaView.setVisibility(View.GONE);
			}
			return convertView;
		}
	}

	/**
	 * 点击城市：返回城市名和代号
	 */
	private final class CityClickListener implements AdapterView.OnItemClickListener {
		@Override
		public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Reads mCityNames, the same list the adapter holds, so the clicked position maps to
			// the same CityInfo the row shows.
			CityInfo cityInfo = mCityNames.get(position);
			Intent intent = new Intent();
			intent.putExtra("city_name", cityInfo.cityName);
			intent.putExtra("city_num", cityInfo.cityNum);
			setResult(RESULT_OK, intent);
			finish();
		}
	}
}
