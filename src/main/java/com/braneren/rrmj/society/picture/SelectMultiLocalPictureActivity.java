/*
 * Shows a picture grid in one of two modes set by intent extras. Selection mode scans local
 * storage on a background thread and lets the user tick pictures; view-only mode shows paths
 * passed in by the caller. The path list mList is shared by the adapter, the tick-count check and
 * the confirm handler. The adapter's checkedStates maps grid positions to ticks. refreshUI redraws
 * the grid when the scanner reports back, and the confirm button returns the ticked paths in grid
 * order as the activity result.
 */
package com.braneren.rrmj.society.picture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ActivityHelper;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.util.ToastUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 查看本地相册的图片。包括：
 * 1）选择图片（限制9张）
 * 2）查看图片
 *
 */
public class SelectMultiLocalPictureActivity extends BaseActivity{
    /**选择照片，上传*/
    public static final int TYPE_SELECT_LOCAL=0;
    /**就显示图片，即不可选*/
    public static final int TYPE_SHOW_PICTURE=1;

    /**图片列表*/
    ArrayList<String> mList =new ArrayList<String>();

    private ImageScanner mScanner;

    private Button btn_sure = null;

    private GridView gridView = null;
    ImageAdapter imageAdapter;

    /** 需要选择图片的数量 */
    private int iNumber =0;

    /**
     * Position that setChooseNumberTitle unticks when the tick count goes over iNumber; starts at
     * 0.
     */
    int iLastChoosePosition=0;
    /**
     * Replaced in init by the key_integer_one extra, which also defaults to TYPE_SELECT_LOCAL.
     */
    int iType=TYPE_SELECT_LOCAL;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_multi_local_picture);
        ActivityHelper.setupActivity(this);
init();
    }

    private void init(){
        // The adapter reads the activity's mList field on every call, so replacing mList below in
        // view-only mode still reaches the grid.
        imageAdapter = new ImageAdapter(this);
        gridView =(GridView) findViewById(R.id.gridview);
        btn_sure =(Button) findViewById(R.id.ibtn_sure);
        if(getIntent()!=null){

            // Maximum ticks allowed; 1 if the caller passes no key_integer extra.
            iNumber = getIntent().getIntExtra("key_integer", 1);
            iType = getIntent().getIntExtra("key_integer_one", TYPE_SELECT_LOCAL);
            if(iType==TYPE_SHOW_PICTURE){
                // If this extra is absent mList becomes null, which getCount treats as an empty
                // grid.
                mList=getIntent().getStringArrayListExtra("key_string_array");
                btn_sure.setVisibility(View.INVISIBLE);
                setContentTitle("全部图片");
            }else {
                btn_sure.setVisibility(View.VISIBLE);
            btn_sure.setText(getString(R.string.control_complete));
            // Nothing is ticked yet, so setChooseNumberTitle shows a count of 0 against iNumber.
            scannerLocal();
            setChooseNumberTitle();
            }

        }
        gridView.setAdapter(imageAdapter);
        gridView.setOnItemClickListener(new ItemClickListener(this));
    }



    /**
     * 扫描手机上的图片，并添加到列表中去
     */
    private void scannerLocal() {
        mScanner =new ImageScanner(this);
        showProgress(true, R.string.dialog_msg_loading_picture);
        // The listener is set before the thread starts, so the scanner has its callback when the
        // scan begins.
        mScanner.listener = new ScanCallback(this);
        // 在后台线程中扫描图片
        new Thread(new ScanImagesRunnable(mScanner)).start();
    }

    /**
     * 扫描手机图片以后的回调方法，刷新UI
     *
     */
    @Override
    public void refreshUI(Message msg) {
        // Only message code 170 is handled; other codes are ignored.
        switch (msg.what) {
            case 170:
                /** * 显示扫描图片之后的界面 */
                if (gridView != null) {
                    // The grid is still refreshed after this toast, so an empty list gives an
                    // empty grid.
                    if (imageAdapter.getCount()<=0) {
                        Toast.makeText(SelectMultiLocalPictureActivity.this, "没有照片", Toast.LENGTH_SHORT).show();
                    }
                    imageAdapter.notifyDataSetChanged();
                    gridView.invalidate();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Keeps ticks within iNumber. If the count now exceeds it, the entry at iLastChoosePosition is
     * set false and a toast shows the limit, leaving the title as it was. Otherwise the title
     * shows count and limit. Example: with iNumber 3 and a fourth tick, the count is 4 > 3, so
     * that entry is cleared and the toast says 3.
     */
    public void setChooseNumberTitle() {
        /** 勾选的图片的数量 */
        if (imageAdapter != null && imageAdapter.getCheckedCount() > iNumber ) {
            imageAdapter.setItemChecked(iLastChoosePosition, false);
            Toast.makeText(this, "已经选择了" + iNumber + "张", Toast.LENGTH_SHORT).show();
        } else {
            /** 修改标题栏标题 */
            setContentTitle(getString(R.string.tip_choose_picture, imageAdapter.getCheckedCount(), iNumber));
        }
    }

    /**
     * 检查图片的有效性
     *
     * @param fn
     * @return
     */
    public boolean isValid(String fn) {
        // With inJustDecodeBounds, decodeFile reads only the header and sets outWidth and
        // outHeight to -1 when the file cannot be decoded, so the result is true only for a
        // decodable image.
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;

        Bitmap bmp = BitmapFactory.decodeFile(fn, op);
        if (bmp != null) {
            bmp.recycle();
        }
        return op.outWidth != -1 && op.outHeight != -1 ;
    }

    /**
     * 图片过滤（确认头部标识过滤）
     * @param fn
     * @return    是否是图片
     */
    public boolean isImage(String fn)
    {
        try {
            // An empty file makes read return -1, and the method returns false.
            FileInputStream fis = new FileInputStream(fn);
            byte[] b = new byte[2];
            String code;
            int n=fis.read(b);
            if(n!=-1)
            {
                code="";
                // Example: bytes 1 and 2 give the text "12", which parses to 12. If only one byte
                // was read, the second slot stays 0 and adds "0".
                for (int i=0;i<2;i++)
                {// 取得两个字节进行分析
                    code += Integer.toString((b[i]&0xFF));//将得到的byte转化为十进制字符串
                }
                // Only the first two case values return true; every other value, listed or not,
                // reaches break and ends in false.
                switch (Integer.parseInt(code))
                {
                    case 255216:
                        //jpg
                    case 13780:
                        //png
                    {
                        fis.close();
                        return true;
                    }

                    case 6677:
                        // BMP，GIF 及其他格式
                    case 7173:
                    case 7790:
                    case 8297:
                    case 8075:
                    case 7784:
                    default:
                        break;
                }
            }
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 通过表格显示图片
     *
     */
     public final class ImageAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private Context context;
        SparseBooleanArray checkedStates;
        public ImageAdapter(Context c) {
            context = c;
            inflater = LayoutInflater.from(context);
            checkedStates = new SparseBooleanArray();
        }
        /**
         * @desc 获取选中的图片个数
         * @return
         */
        public final int getCheckedCount() {
            // Counts positions 0 to mList.size()-1 whose state is true. A boxed true is the cached
            // Boolean.TRUE, so the identity test works, and absent keys read as false. Example:
            // {0:true, 2:false, 5:true} over six paths gives 2, while a true at position 9 is not
            // counted.
            int result = 0;
            if(null != mList ){
                for (int i = 0; i < mList.size();i++){
                    if(checkedStates.get(i)==Boolean.TRUE){
                        result++;
                    }
                }
            }
            return result;
        }

        /**
         * @desc 存放选中的图片
         * @param i
         * @param b
         */
        public final void setItemChecked(int i ,boolean b){
            // Changes stored state only; the on-screen checkbox follows on the next getView for
            // that position.
            checkedStates.put(i, b);
        }

        @Override
        public final int getCount() {
            return mList == null ? 0 :mList.size();
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Child views are looked up once per new cell; a recycled cell brings its holder back
            // through the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_gridview_select_picture, parent, false);
                holder =new ViewHolder();

                holder.picture =(ImageView) convertView.findViewById(R.id.iv_picture);
                holder.checkBox =(CheckBox) convertView.findViewById(R.id.ckbox_choose);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ImageLoadUtils. showPictureWithSquarePlaceHolder(context, mList.get(position),holder.picture);

            if(iType==TYPE_SELECT_LOCAL){
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setTag(position);
                // Reset on every bind because a recycled cell may still show another position's
                // tick; a new CheckClickListener is bound to this position each time.
                holder.checkBox.setChecked(checkedStates.get(position));
                holder.checkBox.setOnClickListener(new CheckClickListener(this,position));
            }else{
                holder.checkBox.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }

        CompoundButton.OnCheckedChangeListener onCheckedListener =new CheckChangeListener(this);
    }

    public static final class ViewHolder {
        ImageView picture;
        CheckBox checkBox;
    }

    /**
     * 根据checkbox 可以判断哪个图片被勾选
     */
    @Override
    public void btnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.ibtn_sure:
                ImageAdapter picAdapter =imageAdapter;

                ArrayList<String> results =new ArrayList<String>();
                // SparseBooleanArray.get gives false for untouched positions; walking mList in
                // order keeps grid order.
                for (int i =0 ; i <mList.size();i++){
                    if(picAdapter.checkedStates.get(i)) {
                        results.add(mList.get(i));
                    }
                }
                // A fixed cap of 9 applies here regardless of iNumber; above it the toast shows
                // the count and the activity stays open.
                if(results.size()>9){
                    ToastUtils.showShort(this,getString(R.string.upload_image_number_max,results.size()));
                }else {
                    // An empty selection is still returned with RESULT_OK as an empty list.
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("key_string_array", results);// 跨界面传递List
                    setResult(RESULT_OK, intent); // 再返回中要回传的数据
                    this.finish();
                }

                break;
            default:
                super.btnClickEvent(view);
                break;
        }
    }


}
