/*
 * Hosts a three-tab screen above a rotating banner of winner notices. onCreate first sends the
 * notice request, then builds three fragments and wires the pager and tabs. tabNames and
 * fragmentList are matched by index: the adapter's page count comes from the list, while titles
 * and tab views come from the array. Each tab gets a custom view that tabSelectedListener restyles
 * on selection changes. A successful, non-empty notice response fills noticeList, and
 * startFlipping adds one banner view per notice.
 */
package com.jalvolin.goodluck.red;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.activity.BaseActivity;
import com.jalvolin.goodluck.data.BaseResponse;
import com.jalvolin.goodluck.data.RspPacketNotice;
import com.jalvolin.goodluck.http.ApiMethods;
import com.jalvolin.goodluck.http.HttpAddMap;
import com.jalvolin.goodluck.observer.MyObserver;
import com.jalvolin.goodluck.observer.ObserverOnNextListener;
import com.jalvolin.goodluck.utils.JsonUtil;
import com.jalvolin.goodluck.utils.SharedPreferencesDB;
import com.jalvolin.goodluck.view.SViewPager;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PacketGuessActivity extends BaseActivity {
    @BindView(R.id.packet_guess_tab)
    TabLayout tabLayout;
    @BindView(R.id.packet_guess_vp)
    SViewPager viewPager;
    @BindView(R.id.packet_guess_flipper)
    ViewFlipper viewFlipper;

    /**
     * Index order must match fragmentList, since page i is titled tabNames[i].
     */
    private String[] tabNames = {"最新红包", "往期中奖", "我的参与"};
    /**
     * Filled in initFragment.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    public static void action(Context context) {
        Intent intent = new Intent(context, PacketGuessActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    private packetGuessAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#303030"), Color.parseColor("#303030"));
        setContentView(R.layout.activity_packet_guess_view);
        ButterKnife.bind(this);
        // The request is asynchronous, so the banner fills whenever the response arrives,
        // independent of the pager setup that follows.
        commonpacketNotice();
        initFragment();
        initViewPager();
    }

    private void initFragment() {
        // Clearing first keeps the list at exactly three entries if this runs again.
        fragmentList.clear();
        fragmentList.add(new LatestRedFragment());
        fragmentList.add(new WinningPastFragment());
        fragmentList.add(new MyParticipationFragment());
    }

    private void initViewPager() {
        adapter = new packetGuessAdapter(getSupportFragmentManager());
        // With three pages, a limit of 2 keeps every page alive: from page 0, pages 1 and 2 both
        // lie within two positions.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        // Creates the tabs from the adapter's count and titles; initTabLayout must come after,
        // since getTabAt needs those tabs to exist.
        tabLayout.setupWithViewPager(viewPager);
        initTabLayout();
        // Added after the initial styling; tab 0 is styled by hand in initTabLayout because this
        // listener receives no event for the starting selection.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    private void initTabLayout() {
        for (int i = 0; i < tabNames.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View v = LayoutInflater.from(this).inflate(R.layout.item_tab_packet_guess, null);
            TextView tv = v.findViewById(R.id.item_tab_guess_tv);
            tv.setText(tabNames[i]);
            // Tab 0 is the selected tab at start, so it gets the highlighted style up front.
            if (i == 0) {
                tv.setTextColor(getResources().getColor(R.color.white));
                tv.setBackground(getDrawable(R.drawable.shape_17_f76126_bg));
            }
            tab.setCustomView(v);
        }
    }

    /**
     * Returns the prebuilt fragments from fragmentList instead of creating new ones per position.
     */
    private class packetGuessAdapter extends FragmentPagerAdapter {

        public packetGuessAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabNames[position];
        }
    }

    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            View view = tab.getCustomView();
            // Works only on tabs given a custom view by initTabLayout.
            TextView tv = view.findViewById(R.id.item_tab_guess_tv);
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setBackground(getDrawable(R.drawable.shape_17_f76126_bg));
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            View view = tab.getCustomView();
            TextView tv = view.findViewById(R.id.item_tab_guess_tv);
            tv.setTextColor(getResources().getColor(R.color.main_text));
            // Removing the background and restoring the main text color undoes the highlight.
            tv.setBackground(null);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };
    private List<RspPacketNotice.ListBean> noticeList = new ArrayList<>();

    /**
     * Adds one child view per notice, so three notices give three views that the flipper cycles
     * through.
     */
    private void startFlipping() {
        for (int i = 0; i < noticeList.size(); i++) {
            View v = LayoutInflater.from(this).inflate(R.layout.item_guess_flipper, null);
            TextView tv = v.findViewById(R.id.item_guess_flipper_tv);
            // Each line combines the user name, the packet number and the quota between fixed text
            // fragments.
            tv.setText("恭喜" + noticeList.get(i).getUser_name() +
                    "猜中" + noticeList.get(i).getPacket_no() + "期" +
                    noticeList.get(i).getQuota() + "元红包");
            viewFlipper.addView(v);
        }
        viewFlipper.startFlipping();
    }

    private void commonpacketNotice() {
        ObserverOnNextListener<BaseResponse<RspPacketNotice>> listener =
                new ObserverOnNextListener<BaseResponse<RspPacketNotice>>() {
                    @Override
                    public void onNext(BaseResponse<RspPacketNotice> rspPacketNoticeBaseResponse) {
                        // Unlike the requests in OpenPacketPointActivity, a failure here only
                        // shows a toast and the screen stays open.
                        if (rspPacketNoticeBaseResponse.isSuccess()) {
                            if (rspPacketNoticeBaseResponse.getData() != null && rspPacketNoticeBaseResponse.getData().getList() != null
                                    && rspPacketNoticeBaseResponse.getData().getList().size() > 0) {
                                // Replacing the list contents keeps noticeList in step with the
                                // latest response.
                                noticeList.clear();
                                noticeList.addAll(rspPacketNoticeBaseResponse.getData().getList());
                                startFlipping();
                            }
                        } else {
                            Toast.makeText(PacketGuessActivity.this, rspPacketNoticeBaseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                };
        // This request sends only the token.
        Map<String, Object> params = new HashMap<>();
        params.put("token", SharedPreferencesDB.getInstance(this).getString("token", ""));
        HttpAddMap httpAddMap = new HttpAddMap(params);
        String strEntity = JsonUtil.toString(httpAddMap.getMap());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        ApiMethods.commonpacketNotice(body, new MyObserver<>(this, listener));
    }
}
