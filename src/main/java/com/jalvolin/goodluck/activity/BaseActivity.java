/*
 * Base for the app's screens: on creation it gives the status bar a fixed orange color with dark
 * text, and it gives subclasses a short toast helper.
 */
package com.jalvolin.goodluck.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import crossoverone.statuslib.StatusUtil;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //状态栏颜色设置
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#FF8C25"),Color.parseColor("#FF8C25"));
        //状态栏字体设置为深色
        StatusUtil.setSystemStatus(this, true, false);
    }

    /**
     * Shows msg as a short toast tied to this activity.
     */
    protected void toast(String msg){
        Toast.makeText(BaseActivity.this,msg,Toast.LENGTH_SHORT).show();
    }
}
