/*
 * Runs the app's main screen: four fragments in a pager tied to a tab strip with custom tab views,
 * a first-run guide overlay that advances on taps, a version check whose reply sets the app-wide
 * MyApplication.moneySwitch flag and may open an update dialog, and back-key handling. onCreate
 * binds views before initGuide and the pager setup touch them, and initFragment fills tabNames and
 * fragments before initViewPager builds the adapter and tabs from them. isInterception, set by the
 * tab listener or by fragments, decides whether a back press goes to the two-press exit or to the
 * fragment's registered listener.
 */
package com.jalvolin.goodluck;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalvolin.goodluck.activity.BaseActivity;
import com.jalvolin.goodluck.app.MyApplication;
import com.jalvolin.goodluck.data.BaseResponse;
import com.jalvolin.goodluck.data.EventMessage;
import com.jalvolin.goodluck.data.RspVersion;
import com.jalvolin.goodluck.fragment.GameFragment;
import com.jalvolin.goodluck.fragment.RedEnvelopeFragment;
import com.jalvolin.goodluck.fragment.WalletFragment;
import com.jalvolin.goodluck.fragment.WelfareFragment;
import com.jalvolin.goodluck.http.ApiMethods;
import com.jalvolin.goodluck.http.HttpAddMap;
import com.jalvolin.goodluck.observer.MyObserver;
import com.jalvolin.goodluck.observer.ObserverOnNextListener;
import com.jalvolin.goodluck.utils.DialogUtils;
import com.jalvolin.goodluck.utils.JsonUtil;
import com.jalvolin.goodluck.utils.LocationUtils;
import com.jalvolin.goodluck.utils.SharedPreferencesDB;
import com.jalvolin.goodluck.utils.VersionUtils;
import com.jalvolin.goodluck.view.SViewPager;
import com.umeng.socialize.UMShareAPI;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.welnora.xymarket.plugin.core.XyUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页
 */
public class MainActivity extends BaseActivity{
    @BindView(R.id.tab_main_viewPager)
    SViewPager viewPager;// viewPager控件
    @BindView(R.id.tab_main_tab_layout)
    TabLayout tabLayout;// tab控件
    @BindView(R.id.guide)
    RelativeLayout guide;
    @BindView(R.id.balance_ll1)
    LinearLayout balance_ll1;
    @BindView(R.id.icon_guide_one)
    ImageView icon_guide_one;
    @BindView(R.id.refresh_desc_ll1)
    LinearLayout refresh_desc_ll1;
    @BindView(R.id.icon_guide_two)
    ImageView icon_guide_two;
    @BindView(R.id.exchange_ll1)
    LinearLayout exchange_ll1;
    @BindView(R.id.icon_guide_three)
    ImageView icon_guide_three;
    @BindView(R.id.bg_guide_iv)
    ImageView bg_guide_iv;
    @BindView(R.id.guide_next_tv)
    TextView guide_next_tv;
    @BindView(R.id.next_ll)
    LinearLayout next_ll;
    @BindView(R.id.icon_guide_gua)
    ImageView icon_guide_gua;
    @BindView(R.id.icon_guide_wallet)
    ImageView icon_guide_wallet;
    @BindView(R.id.icon_guide_wallet_ll)
    LinearLayout icon_guide_wallet_ll;
    /**
     * Index i of tabNames, fragments and tabIcons all describe the same tab, and initTabLayout
     * indexes tabIcons by each tabNames position, so the three must stay the same length and
     * order.
     */
    private List<String> tabNames = new ArrayList<>();// tab名称列表
    private List<Fragment> fragments = new ArrayList<>();// 页面列表

    private int[]tabIcons = {R.drawable.tab_welfare_selector,
            R.drawable.tab_shop_selector,R.drawable.tab_game_selector,R.drawable.tab_wallet_selector};

    /**
     * Registered by a fragment through setBackListener and used only while isInterception is true;
     * if it is null, an intercepted back press falls through to super.onKeyDown.
     */
    private FragmentBackListener backListener;
    private SharedPreferencesDB sharedPreferencesDB;

    /**
     * Switches the status bar colour, the back-press mode and the highlighted text and icon of the
     * custom tab views whenever the selected tab changes.
     */
    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Every selection of tab 0 posts refreshWelfare so that page can reload, and tabs 0
            // and 1 get the dark status bar while tabs 2 and 3 get the orange one.
            if(tab.getPosition() == 0){
                EventBus.getDefault().post(new EventMessage<String>("refreshWelfare"));
                StatusUtil.setUseStatusBarColor(MainActivity.this, Color.parseColor("#303030"), Color.parseColor("#303030"));
            }else if(tab.getPosition() == 1){
                StatusUtil.setUseStatusBarColor(MainActivity.this, Color.parseColor("#303030"), Color.parseColor("#303030"));
            } else {
                StatusUtil.setUseStatusBarColor(MainActivity.this, Color.parseColor("#FF8C25"), Color.parseColor("#FF8C25"));
            }
            // Only tab 1 intercepts back presses, and leaving it clears the flag, so back on any
            // other tab goes to exit().
            if(tab.getPosition() == 1){
                setInterception(true);
            }else {
                setInterception(false);
            }

            // Assumes each tab has the custom view from initTabLayout, which holds the tab_main_tv
            // and tab_main_iv children looked up here.
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_main_tv);
            textView.setTextColor(getResources().getColor(R.color.main_text_color));
            ImageView imageView = (ImageView) tab.getCustomView().findViewById(R.id.tab_main_iv);
            imageView.setSelected(true);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_main_tv);
            textView.setTextColor(getResources().getColor(R.color.main_text));
            ImageView imageView = (ImageView) tab.getCustomView().findViewById(R.id.tab_main_iv);
            imageView.setSelected(false);
        }

        // Does nothing, so tapping the current tab again does not post refreshWelfare a second
        // time.
        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    private boolean isInterception = false;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press always show the toast.
     */
    private long exitTime = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Matches the dark colour used for tab 0, which is selected when the pager first appears.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#303030"), Color.parseColor("#303030"));
        setContentView(R.layout.activity_main);
        // Must run before initGuide and initViewPager, which use the bound fields.
        ButterKnife.bind(this);
        sharedPreferencesDB = SharedPreferencesDB.getInstance(this);
        // Reads moneySwitch before checkVersion is called, so the first guide step depends on the
        // flag's value at this point.
        initGuide();
        /**
         * 初始化定位模块
         */
        LocationUtils.getInstance(MyApplication.getContext()).initLocation();
        checkVersion();
        initFragment();
        initViewPager();
        // Paired with XyUtils.stop in onDestroy.
        XyUtils.start(this);
    }

    /**
     * tabNames is cleared and then refilled from string resources, and the four fragment instances
     * are appended in the same order as the tab names.
     */
    private void initFragment(){

        tabNames.clear();
        tabNames.add(getResources().getString(R.string.tab_name1));
        tabNames.add(getResources().getString(R.string.tab_name2));
        tabNames.add(getResources().getString(R.string.tab_name3));
        tabNames.add(getResources().getString(R.string.tab_name4));

        // 添加页面
        fragments.add(new WelfareFragment());
        fragments.add(new RedEnvelopeFragment());
        fragments.add(new GameFragment());
        fragments.add(new WalletFragment());
    }

    private void initViewPager(){

        // 配置适配器
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instance held in the list, so each page is always the same fragment
                // object.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.setCanScroll(false);
        // With four pages, a limit of three keeps every page alive once created: the current page
        // plus the other three.
        viewPager.setOffscreenPageLimit(3);
        // TabLayout加载ViewPager
        tabLayout.setupWithViewPager(viewPager);
        // Must follow setupWithViewPager, which creates one tab per adapter page; before that,
        // getTabAt would have no tabs to return.
        initTabLayout();
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * 初始化
     */
    private void initTabLayout(){
        // 使用自定义的布局
        for (int i = 0; i < tabNames.size(); i++){
            // The tab count equals fragments.size(), so this loop works only while tabNames has no
            // more entries than fragments.
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View view = LayoutInflater.from(this).inflate(R.layout.tab_main_view,null);
            TextView textView = (TextView) view.findViewById(R.id.tab_main_tv);
            textView.setText(tabNames.get(i));// 名称
            // Only tab 0 starts highlighted because it is the page selected when the pager is
            // first shown.
            if(i == 0){
                textView.setTextColor(getResources().getColor(R.color.main_text_color));
            }
            Drawable drawable = getResources().getDrawable(tabIcons[i]);
            ImageView imageView = (ImageView) view.findViewById(R.id.tab_main_iv);
            imageView.setImageDrawable(drawable);// 图片
            tab.setCustomView(view);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 重写返回按钮
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // When not intercepting, back is consumed and handed to exit(); when intercepting with
            // a listener, the listener runs and false is returned; any other key, or intercepting
            // with no listener, goes to the superclass.
            if(isInterception == false){
                exit();// 退出
                return true;
            } else {
                if (backListener != null){
                    backListener.onBackForward();
                    return false;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出
     */
    public void exit(){
        if((System.currentTimeMillis() - exitTime) > 2000){
            exitTime = System.currentTimeMillis();
            Toast.makeText(this,getResources().getString(R.string.main_tip),Toast.LENGTH_SHORT).show();
        } else {
            // 杀进程
            System.exit(0);
            finish();
        }
    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        XyUtils.stop(this);
    }

    /**
     * Implemented by a fragment that handles back presses itself while tab 1 is active.
     */
    public interface FragmentBackListener {
        void onBackForward();
    }

    /**
     * 设置回调监听
     */
    public void setBackListener(FragmentBackListener listener) {
        this.backListener = listener;
    }

    /**
     * 是否拦截
     */
    public void setInterception(boolean interception) {
        this.isInterception = interception;
    }

    /**
     * Shown only while the stored isFirstGuide flag is true (its default). With moneySwitch on,
     * the steps run balance, refresh, exchange, wallet, gua; with it off, they start at refresh
     * and skip wallet. guide_next_tv drives the first steps, then taps on the overlay finish the
     * sequence.
     */
    private void initGuide(){
        if(sharedPreferencesDB.getBoolean("isFirstGuide",true)){
            guide.setVisibility(View.VISIBLE);
            next_ll.setVisibility(View.VISIBLE);
            if(MyApplication.moneySwitch){
                icon_guide_one.setVisibility(View.VISIBLE);
                balance_ll1.setVisibility(View.VISIBLE);
            } else {
                icon_guide_one.setVisibility(View.GONE);
                balance_ll1.setVisibility(View.GONE);
                refresh_desc_ll1.setVisibility(View.VISIBLE);
                icon_guide_two.setVisibility(View.VISIBLE);
                Glide.with(MainActivity.this).load(R.drawable.bg_guide_card)
                        .into(bg_guide_iv);
            }
            guide_next_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The step that is showing is found from whichever guide icon is visible, so
                    // the order of these checks sets the order of the steps.
                    if(icon_guide_one.getVisibility() == View.VISIBLE){
                        icon_guide_one.setVisibility(View.GONE);
                        balance_ll1.setVisibility(View.GONE);
                        refresh_desc_ll1.setVisibility(View.VISIBLE);
                        icon_guide_two.setVisibility(View.VISIBLE);
                        Glide.with(MainActivity.this).load(R.drawable.bg_guide_card)
                                .into(bg_guide_iv);
                    } else if(icon_guide_two.getVisibility() == View.VISIBLE){
                        icon_guide_two.setVisibility(View.GONE);
                        refresh_desc_ll1.setVisibility(View.GONE);
                        exchange_ll1.setVisibility(View.VISIBLE);
                        icon_guide_three.setVisibility(View.VISIBLE);
                        Glide.with(MainActivity.this).load(R.drawable.bg_guide_bi)
                                .into(bg_guide_iv);
                    } else if(icon_guide_three.getVisibility() == View.VISIBLE){
                        next_ll.setVisibility(View.GONE);
                        // moneySwitch is read again on this tap, so it may differ from the value
                        // seen when the guide opened if the version reply arrived in between.
                        if(MyApplication.moneySwitch){
                            icon_guide_wallet.setVisibility(View.VISIBLE);
                            icon_guide_wallet_ll.setVisibility(View.VISIBLE);
                        } else {
                            icon_guide_wallet.setVisibility(View.GONE);
                            icon_guide_wallet_ll.setVisibility(View.GONE);
                            icon_guide_gua.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            // Does nothing until next_ll is hidden and either the wallet or the gua step is
            // visible.
            guide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(icon_guide_wallet.getVisibility() == View.VISIBLE){
                        icon_guide_wallet.setVisibility(View.GONE);
                        icon_guide_wallet_ll.setVisibility(View.GONE);
                        icon_guide_gua.setVisibility(View.VISIBLE);
                    } else if(icon_guide_gua.getVisibility() == View.VISIBLE){
                        icon_guide_gua.setVisibility(View.GONE);
                        guide.setVisibility(View.GONE);
                        // The flag is saved only at the last step, so leaving the app partway
                        // through shows the guide again on the next launch.
                        sharedPreferencesDB.setBoolean("isFirstGuide",false);
                        EventBus.getDefault().post(new EventMessage<String>("hyStart"));
                    }
                }
            });
        }
    }

    /**
     * Sends the version request and handles its reply in the listener below.
     */
    private void checkVersion(){
        ObserverOnNextListener<BaseResponse<RspVersion>> listener = new ObserverOnNextListener<BaseResponse<RspVersion>>() {
            @Override
            public void onNext(BaseResponse<RspVersion> baseResponse) {
                // On a failed response or null data, moneySwitch keeps its current value and no
                // dialog is shown.
                if(baseResponse.isSuccess()){
                    RspVersion rspData = baseResponse.getData();
                    if (rspData != null){
                        final boolean isUpgrade = rspData.isUpgrade();
                        // audit_mode 0 turns moneySwitch on and allows the update check; any other
                        // value turns it off and skips the check.
                        if(rspData.getAudit_mode()==0){
                            MyApplication.moneySwitch = true;
                            if(!TextUtils.isEmpty(rspData.getInfo()) && !TextUtils.isEmpty(rspData.getLink()) && !TextUtils.isEmpty(rspData.getVersion())){
                                // Versions are compared part by part as numbers, so "2.0" is
                                // above "1.9.9". Integer.parseInt throws on a part that is not a
                                // number.
                                String version = VersionUtils.getVersionName(MyApplication.getContext());
                                // The dialog is shown only when the server's version is higher
                                // than the local one and isUpgrade is set.
                                if(VersionUtils.compareVersion(rspData.getVersion(), version) > 0 && isUpgrade){
                                    DialogUtils.showUpdateDialog(MainActivity.this,rspData.getInfo(),rspData.getLink(),rspData.getVersion(),rspData.getLevel());
                                }
                            }
                        } else {
                            MyApplication.moneySwitch = false;
                        }
                    }
                }
            }
        };
        // An empty map is wrapped in HttpAddMap, and the result of getMap() is serialised to JSON
        // as the request body.
        HashMap<String,Object> map = new HashMap<String,Object>();
        HttpAddMap httpAddMap = new HttpAddMap(map);
        String string = JsonUtil.toString(httpAddMap.getMap());
        ApiMethods.checkVersion(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), string),new MyObserver<BaseResponse<RspVersion>>(MainActivity.this,listener));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes activity results to UMShareAPI so that its share or login flows started from this
        // screen receive them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
