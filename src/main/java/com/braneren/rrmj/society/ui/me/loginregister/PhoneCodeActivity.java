/*
 * Screen that lists calling-code entries from a bundled SQLite table and returns the chosen one to
 * its caller. onCreate makes sure the database file exists through PhoneCodeDBManager, reads every
 * row of T_city sorted by NameSort into mCityNames, and closes the database again. CityAdapter
 * builds the group index (alphaIndexer and sections) that LetterScrollListener uses to jump to a
 * letter and show a floating overlay, which OverlayDismisser hides 1.5 seconds later. Tapping a
 * row ends the activity with RESULT_OK and that row's name and number as extras.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

public class PhoneCodeActivity extends BaseColorActivity {

    // 将搜索到的国家代码表和国家名字储存
    public final class CityInfo {

        /**
         * Values of CityName, NameSort and CityNum from one row; NameSort is both the sort key and
         * the group label shown in the list.
         */
        String cityName;
        String nameSort;
        String cityNum;
    }

    private BaseAdapter adapter;
    /**
     * Maps each NameSort value to the list position of its first row; the adapter's constructor
     * replaces the empty map made in onCreate.
     */
    private HashMap<String, Integer> alphaIndexer;
    private SQLiteDatabase database;
    private Handler handler;
    private LetterListView letterListView;
    private ArrayList<CityInfo> mCityNames;
    private ListView mCityLit;
    private TextView overlay;
    private OverlayDismisser overlayThread;
    /**
     * Same length as the list; holds the NameSort value at each group's first position and null
     * everywhere else.
     */
    private String[] sections;

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
    }

    // 数据库实现搜索
    private ArrayList<CityInfo> getCityNames() {
        ArrayList<CityInfo> names = new ArrayList<CityInfo>();
        // Rows come back sorted by NameSort, and the grouping in CityAdapter depends on that
        // order; each row is read by moving to its position in turn.
        Cursor cursor = database.rawQuery("SELECT * FROM T_city ORDER BY NameSort", null);
        for (int i = 0; i < cursor.getCount(); i++) {

            cursor.moveToPosition(i);
            CityInfo cityinfo = new CityInfo();
            cityinfo.cityName = cursor.getString(cursor.getColumnIndex("CityName"));
            cityinfo.nameSort = cursor.getString(cursor.getColumnIndex("NameSort"));
            cityinfo.cityNum = cursor.getString(cursor.getColumnIndex("CityNum"));
            names.add(cityinfo);
        }
        // Only the cursor is closed here; the caller closes the database.
        cursor.close();
        return names;
    }

    private void initOverlay() {
        // The overlay is added straight to the WindowManager rather than to the layout, and it
        // takes neither touch nor focus. It floats over the list without blocking the letter bar.
        overlay = (TextView) LayoutInflater.from(this).inflate(R.layout.view_my_info_city_overlay, null);
        overlay.setVisibility(View.INVISIBLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overlay, lp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info_city);
        setContentTitle("选择手机编号");
        mCityLit = (ListView) findViewById(R.id.lv_city);
        letterListView = (LetterListView) findViewById(R.id.lv_city_letter);
        // openDatabase is used here only to copy the bundled file into place when it is missing.
        // Its handle is closed right away and the file is reopened by path below.
        PhoneCodeDBManager dbManager = new PhoneCodeDBManager(this);
        dbManager.database = dbManager.openDatabase(PhoneCodeDBManager.dbDir + "/" + "phone_code.db");
        if (dbManager.database != null && dbManager.database.isOpen()) {
            dbManager.database.close();
        }
        database = SQLiteDatabase.openOrCreateDatabase(PhoneCodeDBManager.dbDir + "/" + "phone_code.db", null);
        mCityNames = getCityNames();
        // All rows are in memory now, so the database is closed before the UI is built.
        database.close();
        letterListView.setOnTouchingLetterChangedListener(new LetterScrollListener());
        alphaIndexer = new HashMap<String, Integer>();
        handler = new Handler();
        overlayThread = new OverlayDismisser();
        // The overlay must exist before the adapter and the letter listener can show it.
        initOverlay();
        setAdapter(mCityNames);
        mCityLit.setOnItemClickListener(new CityClickListener());
    }

    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    public void onDestroy() {
        // Pending hide callbacks are removed before the overlay leaves the window, so none runs
        // against a removed view.
        handler.removeCallbacks(overlayThread);
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(overlay);
        super.onDestroy();
    }

    // 设置适配器
    private void setAdapter(List<CityInfo> list) {
        if (list != null) {
            adapter = new CityAdapter(this, list);
            mCityLit.setAdapter(adapter);
        }
    }

    /**
     * 监听城市字母选中
     * 
     */
    private final class LetterScrollListener implements LetterListView.LetterChangedListener {
        private LetterScrollListener() {
        }

        @Override
        public final void onLetterChanged(String key) {
            // Letters with no group are ignored. For a known letter, the list scrolls to the
            // group's first row and the overlay shows its label. Any earlier hide is cancelled and
            // rescheduled 1500 ms ahead, so quick letter changes keep the overlay visible.
            if (alphaIndexer.get(key) != null) {
                int position = alphaIndexer.get(key);
                mCityLit.setSelection(position);
                overlay.setText(sections[position]);
                overlay.setVisibility(View.VISIBLE);
                handler.removeCallbacks(overlayThread);
                handler.postDelayed(overlayThread, 1500);
            }
        }
    }

    /**
     * 去除遮罩层
     * 
     */
    private final class OverlayDismisser implements Runnable {
        private OverlayDismisser() {
        }

        @Override
        public final void run() {
            overlay.setVisibility(View.GONE);
        }
    }

    /**
     * 城市适配器
     * 
     */
    private final class CityAdapter extends BaseAdapter {
        private List<CityInfo> cities;
        private LayoutInflater inflater;

        public CityAdapter(Context context, List<CityInfo> list) {
            this.inflater = LayoutInflater.from(context);
            this.cities = list;
            alphaIndexer = new HashMap<String, Integer>();
            sections = new String[list.size()];

            // A group starts wherever NameSort differs from the previous row, and the first row is
            // compared against " ". For example, NameSort values A, A, B give alphaIndexer {A=0,
            // B=2} and sections [A, null, B].
            for (int i = 0; i < list.size(); i++) {
                // 用于保存上一次的首字母
                String currentStr = list.get(i).nameSort;
                String previewStr = (i - 1) >= 0 ? list.get(i - 1).nameSort : " ";
                if (!previewStr.equals(currentStr)) {
                    String name = list.get(i).nameSort;
                    alphaIndexer.put(name, i);
                    sections[i] = name;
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
        public final View getView(int position, View convertView, ViewGroup arg2) {
            CityViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_listview_my_info_city, null);
                holder = new CityViewHolder();
                holder.alphaView = (TextView) convertView.findViewById(R.id.alpha);
                holder.nameView = (TextView) convertView.findViewById(R.id.name);
                holder.numberView = (TextView) convertView.findViewById(R.id.number);
                convertView.setTag(holder);
            } else {
                holder = (CityViewHolder) convertView.getTag();
            }
            holder.nameView.setText(cities.get(position).cityName);
            holder.numberView.setText(cities.get(position).cityNum);
            String currentStr = cities.get(position).nameSort;
            String previewStr = (position - 1) >= 0 ? cities.get(position - 1).nameSort : " ";
            // Uses the same boundary test as the constructor, so the first row of each group shows
            // its NameSort as a header. Both branches set visibility because a recycled view keeps
            // its last state.
            if (!previewStr.equals(currentStr)) {
                holder.alphaView.setVisibility(View.VISIBLE);
                holder.alphaView.setText(currentStr);
            } else {
                holder.alphaView.setVisibility(View.GONE);
            }
            return convertView;
        }

        private final class CityViewHolder {
            TextView alphaView, nameView, numberView;

            private CityViewHolder() {
            }
        }
    }

    /**
     * 点击Item item_listview_my_info_city
     * 
     */
    final class CityClickListener implements AdapterView.OnItemClickListener {
        @Override
        public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            // arg2 indexes mCityNames directly, which works because the adapter was built from the
            // same list.
            CityInfo cityInfo = mCityNames.get(arg2);
            Intent intent = new Intent(); // 声明一个Intent对象
            intent.putExtra("city_name", cityInfo.cityName);
            intent.putExtra("city_num", cityInfo.cityNum);
            // The extras "city_name" and "city_num" carry the chosen row back to the caller.
            PhoneCodeActivity.this.setResult(RESULT_OK, intent);
            PhoneCodeActivity.this.finish();
        }
    }

}
