/*
 * Shows the user's exchange records in a list. onCreate binds the views, then sets up the
 * RecyclerView with an adapter that wraps the shared list, and only then sends one request. The
 * response callback fills that same list and notifies the adapter, so the adapter must exist
 * before the request goes out. An empty or unsuccessful response shows the empty-state layout
 * instead, and a failure also shows the server's message in a toast.
 */
package com.jalvolin.goodluck.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.adapter.ExchangeRecordAdapter;
import com.jalvolin.goodluck.data.BaseResponse;
import com.jalvolin.goodluck.data.RspExchangeRecord;
import com.jalvolin.goodluck.http.ApiMethods;
import com.jalvolin.goodluck.http.HttpAddMap;
import com.jalvolin.goodluck.observer.MyObserver;
import com.jalvolin.goodluck.observer.ObserverOnNextListener;
import com.jalvolin.goodluck.utils.JsonUtil;
import com.jalvolin.goodluck.utils.SharedPreferencesDB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ExchangeRecordActivity extends BaseActivity {

    @BindView(R.id.exchange_record_rv)
    RecyclerView recyclerView;
    @BindView(R.id.empty_ll)
    LinearLayout empty_ll;

    private ExchangeRecordAdapter adapter;
    /**
     * Shared with the adapter, which is given this instance, so the response handler changes it in
     * place rather than replacing it.
     */
    private List<RspExchangeRecord.ListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_record);
        ButterKnife.bind(this);
        // Must run before getExchangeRecord so that adapter is non-null by the time the response
        // arrives.
        initRecycleView();
        getExchangeRecord();
    }

    private void initRecycleView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ExchangeRecordAdapter(this, list);
        recyclerView.setAdapter(adapter);
    }

    private void getExchangeRecord(){
        ObserverOnNextListener listener = new ObserverOnNextListener<BaseResponse<RspExchangeRecord>>() {
            @Override
            public void onNext(BaseResponse<RspExchangeRecord> baseResponse) {
                if (baseResponse.isSuccess()){
                    RspExchangeRecord rsp = baseResponse.getData();
                    // Null data, a null list and zero records all count as empty; in each of these
                    // cases the list and adapter are left untouched.
                    if (rsp == null || rsp.getList() == null || rsp.getList().size() <= 0){
                        empty_ll.setVisibility(View.VISIBLE);
                        return;
                    }
                    // Clearing first means a repeated response replaces the entries instead of
                    // appending duplicates.
                    list.clear();
                    list.addAll(rsp.getList());
                    adapter.notifyDataSetChanged();
                }else {
                    empty_ll.setVisibility(View.VISIBLE);
                    Toast.makeText(ExchangeRecordActivity.this, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };

        Map<String, Object> map = new HashMap<>();
        // The token comes from SharedPreferencesDB and is an empty string when none is stored; the
        // request is sent either way.
        map.put("token", SharedPreferencesDB.getInstance(this).getString("token", ""));
        HttpAddMap httpAddMap = new HttpAddMap(map);
        // The map is wrapped by HttpAddMap, and the map it returns is serialized to JSON and sent
        // as a UTF-8 JSON body.
        String data_s = JsonUtil.toString(httpAddMap.getMap());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data_s);
        // The result reaches the listener defined above through MyObserver, which is built with
        // this activity.
        ApiMethods.exchangeList(body, new MyObserver(this, listener));
    }

    @OnClick(R.id.back)
    void backClick(){
        finish();
    }
}
