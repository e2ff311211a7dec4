/*
 * Lists the user's withdrawal records. onCreate sets up a vertical list backed by the list field,
 * then requests the records using the stored token. On a successful response with entries, the
 * list is refilled in place and the adapter notified. A null or empty result, or a failed
 * response, shows the empty_ll placeholder instead, and a failure also shows the server message.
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
import com.jalvolin.goodluck.adapter.WithdrawListAdapter;
import com.jalvolin.goodluck.data.BaseResponse;
import com.jalvolin.goodluck.data.RspWithdrawList;
import com.jalvolin.goodluck.http.ApiMethods;
import com.jalvolin.goodluck.http.HttpAddMap;
import com.jalvolin.goodluck.observer.MyObserver;
import com.jalvolin.goodluck.observer.ObserverOnNextListener;
import com.jalvolin.goodluck.utils.JsonUtil;
import com.jalvolin.goodluck.utils.SharedPreferencesDB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WithdrawProgressActivity extends BaseActivity {

    @BindView(R.id.withdraw_rv)
    RecyclerView recyclerView;

    @BindView(R.id.empty_ll)
    LinearLayout empty_ll;

    private WithdrawListAdapter adapter;
    /**
     * Passed to WithdrawListAdapter when it is created; updates go into this same list and are
     * followed by notifyDataSetChanged.
     */
    private List<RspWithdrawList.ListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_progress);
        ButterKnife.bind(this);

        // The adapter must exist before the request is sent, because the response handler calls
        // notifyDataSetChanged on it.
        initRecyclerView();
        getWithdrawList();
    }

    private void initRecyclerView() {
        // 设置layoutManager 设置格局
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        adapter = new WithdrawListAdapter(this, list);
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.back)
    void backClick() {
        finish();
    }

    private void getWithdrawList() {
        ObserverOnNextListener mOnNextListener = new ObserverOnNextListener<BaseResponse<RspWithdrawList>>() {
            @Override
            public void onNext(BaseResponse<RspWithdrawList> data) {
                if (data.isSuccess()) {
                    RspWithdrawList rsp = data.getData();
                    // Treats a missing payload, a missing list and a zero-length list alike as no
                    // records.
                    if (rsp == null || rsp.getList() == null || rsp.getList().size() <= 0) {
                        // empty_ll is never hidden in this class, so its starting visibility comes
                        // from the layout.
                        empty_ll.setVisibility(View.VISIBLE);
                        return;
                    }

                    list.clear();
                    list.addAll(rsp.getList());
                    adapter.notifyDataSetChanged();
                } else {
                    empty_ll.setVisibility(View.VISIBLE);
                    Toast.makeText(WithdrawProgressActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };

        HashMap<String, Object> map = new HashMap<>();
        // An absent token is sent as an empty string.
        map.put("token", SharedPreferencesDB.getInstance(this).getString("token", ""));
        String json = JsonUtil.toString(new HttpAddMap(map).getMap());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiMethods.withdrawList(requestBody, new MyObserver<BaseResponse<RspWithdrawList>>(this, mOnNextListener));
    }
}
