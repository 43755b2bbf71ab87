/*
 * Hosts the category fragment with a type taken from the Intent, falling back to 全部 when the
 * key_string extra is missing or empty, and titles the screen 美剧分类. Its two public methods let
 * other code hide the title-bar btnEdit button or show it with a selected or plain icon.
 */
package com.braneren.rrmj.society.ui.TV.type;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.ui.TV.category.TVCategoryFragment;
import com.braneren.rrmj.society.ui.base.BaseFragmentActivity;

/** 美剧分类Activity*/
public class AllTypeMoreActivity extends BaseFragmentActivity {
    public String strType;

    @Override
    protected Fragment createFragment() {
        // strType holds the chosen type only after createFragment has run.
        strType = getIntent().getStringExtra("key_string");
        if (TextUtils.isEmpty(strType)) {
            strType = "全部";
        }
        return TVCategoryFragment.newInstance("全部", "最热", strType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentTitle("美剧分类");
    }

    public void closeRightView() {
        findViewById(R.id.btnEdit).setVisibility(View.GONE);
        ((ImageButton) findViewById(R.id.btnEdit)).setImageResource(R.drawable.icon_cell_tab);
    }

    public void showRightView(boolean isSelect) {
        findViewById(R.id.btnEdit).setVisibility(View.VISIBLE);
        if(isSelect){
            ((ImageButton) findViewById(R.id.btnEdit)).setImageResource(R.drawable.season_cell_on);
        }else{
            ((ImageButton) findViewById(R.id.btnEdit)).setImageResource(R.drawable.icon_cell_tab);
        }
    }
}
