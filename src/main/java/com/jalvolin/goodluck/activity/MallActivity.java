/*
 * Shows the mall: the balance passed in as the "amount" extra, and product categories as tabs over
 * a pager. onCreate binds the views, registers with EventBus, shows the balance and fills default
 * titles, then requests the product list with the stored token. A successful answer rebuilds
 * titles and adds one MallFragment for each non-empty category. Only then are the pager adapter
 * and tab row built, so nothing is paged until that answer arrives. An EXCHANGE_SUCCESS event
 * closes the screen.
 */
package com.jalvolin.goodluck.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.data.BaseResponse;
import com.jalvolin.goodluck.data.EventMessage;
import com.jalvolin.goodluck.data.RspMallData;
import com.jalvolin.goodluck.fragment.MallFragment;
import com.jalvolin.goodluck.http.ApiMethods;
import com.jalvolin.goodluck.http.HttpAddMap;
import com.jalvolin.goodluck.observer.MyObserver;
import com.jalvolin.goodluck.observer.ObserverOnNextListener;
import com.jalvolin.goodluck.utils.JsonUtil;
import com.jalvolin.goodluck.utils.PhoneNumberUtil;
import com.jalvolin.goodluck.utils.SharedPreferencesDB;
import com.jalvolin.goodluck.view.SViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商城
 *
 */
public class MallActivity extends BaseActivity {

    /**
     * Tag of the EventMessage that closes this screen; onEventExchangeMessage compares incoming
     * tags against it.
     */
    public static final String EXCHANGE_SUCCESS = "exchange_success";

    @BindView(R.id.svp)
    SViewPager viewPager;
    @BindView(R.id.mall_tab)
    TabLayout tabLayout;
    @BindView(R.id.mall_balance_tv)
    TextView mall_balance_tv;

    private ModuleAdapter adapter;
    /**
     * titles and fragments are parallel lists read by ModuleAdapter, and the page count comes from
     * titles, so setData grows them together.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private SharedPreferencesDB sharedPreferencesDB;
    /**
     * Balance from the launching intent; it is shown in the header and forwarded to each
     * MallFragment.
     */
    private float amount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall);
        ButterKnife.bind(this);
        sharedPreferencesDB = SharedPreferencesDB.getInstance(this);
        EventBus.getDefault().register(this);
        initData();
        getProductsList();
    }

    private void initData(){
        // A missing extra gives 0.
        amount = getIntent().getFloatExtra("amount",0);
        mall_balance_tv.setText("" + PhoneNumberUtil.format(amount));
        // setData clears and rebuilds this list from the response, so these two entries are not
        // what the tabs end up showing.
        titles.clear();
        titles.add(getResources().getString(R.string.mall_tip1));
        titles.add(getResources().getString(R.string.mall_tip2));
    }

    private void initViewPager(){
        // A limit of 2 covers every page here, since setData adds at most two, so no fragment is
        // torn down while switching.
        viewPager.setOffscreenPageLimit(2);
        adapter = new ModuleAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        initTabLayout();
        // The listener is added after tab 0 is already selected, so tab 0 never gets an
        // onTabSelected call; initTabLayout colors it by hand.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    private void initTabLayout(){
        for(int i=0;i< titles.size();i++){
            // getTabAt(i) has a tab here because setupWithViewPager made one tab per page, and the
            // page count is titles.size().
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View view = LayoutInflater.from(this).inflate(R.layout.tab_mall_view,null);
            TextView textView = view.findViewById(R.id.tab_mall_tv);
            textView.setText(titles.get(i));
            if(i == 0){
                textView.setTextColor(getResources().getColor(R.color.main_text_color));
            }
            tab.setCustomView(view);
        }
    }

    @OnClick(R.id.back)
    void backClick(){
        finish();
    }

    @OnClick(R.id.redemption_record_tv)
    void redemptionRecordClick(){
        startActivity(new Intent(this, ExchangeRecordActivity.class));
    }


    private void setData(RspMallData data){
        // A category gets a fragment and a title only when its list is non-empty. Order in
        // fragments and titles follows _$1, then _$2.
        titles.clear();
        // For example, an empty _$1 and a _$2 with 3 items give one tab titled mall_tip2 whose
        // fragment holds those 3 items; if both lists are null or empty there are no tabs.
        if(data != null){
            if(data.get_$1() != null && data.get_$1().size() > 0){
                MallFragment frag = new MallFragment();
                Bundle bundle = new Bundle();
                // The cast fails at run time unless the list is an ArrayList, which
                // putParcelableArrayList needs.
                bundle.putParcelableArrayList("info", (ArrayList<? extends Parcelable>) data.get_$1());
                bundle.putString("title",getResources().getString(R.string.mall_tip1));
                bundle.putFloat("amount",amount);
                frag.setArguments(bundle);
                fragments.add(frag);
                titles.add(bundle.getString("title"));
            }
            if(data.get_$2() != null && data.get_$2().size() > 0){
                MallFragment frag = new MallFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("info", (ArrayList<? extends Parcelable>) data.get_$2());
                bundle.putString("title",getResources().getString(R.string.mall_tip2));
                bundle.putFloat("amount",amount);
                frag.setArguments(bundle);
                fragments.add(frag);
                titles.add(bundle.getString("title"));
            }
        }
        // Built here instead of in onCreate, so the adapter first sees the final lists.
        initViewPager();
    }

    /**
     * 产品列表
     */
    private void getProductsList(){
        ObserverOnNextListener<BaseResponse<RspMallData>> observer = new ObserverOnNextListener<BaseResponse<RspMallData>>() {
            @Override
            public void onNext(BaseResponse<RspMallData> baseResponse) {
                // A rejected answer shows the server message and builds no pager.
                if(baseResponse.isSuccess()){
                    RspMallData data = baseResponse.getData();
                    setData(data);
                }else{
                    Toast.makeText(MallActivity.this, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };

        Map<String, Object> map = new HashMap<>();
        // Token saved by LoginActivity after phone sign-in; an empty string is sent if none was
        // stored.
        map.put("token", sharedPreferencesDB.getString("token",""));
        String jsonStrings = JsonUtil.toString(new HttpAddMap(map).getMap());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonStrings);
        ApiMethods.productsList(body, new MyObserver<>(this, observer));
    }

    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            View view = tab.getCustomView();
            TextView textView = view.findViewById(R.id.tab_mall_tv);
            // The selected tab's label uses main_text_color, and onTabUnselected switches it back
            // to mall_text_color.
            textView.setTextColor(MallActivity.this.getResources().getColor(R.color.main_text_color));
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            View view = tab.getCustomView();
            TextView textView = view.findViewById(R.id.tab_mall_tv);
            textView.setTextColor(getResources().getColor(R.color.mall_text_color));
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };



    /**
     * An inner class, so it reads the activity's fragments and titles lists directly by position.
     */
    public class ModuleAdapter extends FragmentPagerAdapter {

        public ModuleAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            Fragment frag = fragments.get(position);
            return frag;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventExchangeMessage(EventMessage message) {
        // Runs on the main thread because of ThreadMode.MAIN; any other tag is ignored.
        if(message.getTag().equals(EXCHANGE_SUCCESS)){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

}
