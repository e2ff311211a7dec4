/*
 * Shows notice-hit items in a two-column grid and keeps polling the server for newer ones.
 * onCreate binds the views, sets up the list and makes the first request. Each response that
 * reaches onNext schedules a message five seconds later, and handleMsg answers it by requesting
 * again. The lasttime field is the shared cursor: it is sent with each request and replaced from
 * the response whenever new items arrive, and onDestroy drops pending messages so the loop stops
 * with the screen.
 */
package com.jalvolin.goodluck.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.adapter.NoticeHitsAdapter;
import com.jalvolin.goodluck.app.MyApplication;
import com.jalvolin.goodluck.data.BaseResponse;
import com.jalvolin.goodluck.data.RspNoticeHits;
import com.jalvolin.goodluck.http.ApiMethods;
import com.jalvolin.goodluck.http.HttpAddMap;
import com.jalvolin.goodluck.observer.MyObserver;
import com.jalvolin.goodluck.observer.ObserverOnNextListener;
import com.jalvolin.goodluck.utils.JsonUtil;
import com.jalvolin.goodluck.utils.SharedPreferencesDB;
import com.jalvolin.goodluck.utils.WeakHandler;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NoticeHitsActivity extends BaseActivity implements WeakHandler.IHandler {
    @BindView(R.id.notice_hits_rv)
    RecyclerView notice_hits_rv;

    private NoticeHitsAdapter noticeHitsAdapter;
    /**
     * Cursor sent as "lasttime". It starts at 0 for the first request and only advances when a
     * response carries at least one item, so an empty reply leaves it unchanged for the next poll.
     */
    private long lasttime = 0;
    /**
     * Delivers the delayed poll messages to handleMsg. onNext schedules them and onDestroy clears
     * them.
     */
    private final WeakHandler mHandler = new WeakHandler(this);
    private SharedPreferencesDB sharedPreferencesDB;
    // 当前屏幕显示的第一条数据
    private int firstVisibleItemPosition = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_hits);
        ButterKnife.bind(this);
        sharedPreferencesDB = SharedPreferencesDB.getInstance(MyApplication.getContext());
        initView();
        getNoticeHits();
    }

    private void initView() {
        // Two columns, scrolling vertically, not reversed.
        notice_hits_rv.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        noticeHitsAdapter = new NoticeHitsAdapter(this);
        notice_hits_rv.setAdapter(noticeHitsAdapter);
        notice_hits_rv.setItemAnimator(new DefaultItemAnimator());
    }

    private void getNoticeHits(){

        ObserverOnNextListener<BaseResponse<RspNoticeHits>> noticeHitsListener = new ObserverOnNextListener<BaseResponse<RspNoticeHits>>() {
            @Override
            public void onNext(BaseResponse<RspNoticeHits> response) {
                if(response.isSuccess()){
                    RspNoticeHits data = response.getData();
                    List<RspNoticeHits.ListBean> list = data.getList();
                    // An empty list leaves both the cursor and the adapter as they are.
                    if(list.size()>0){
                        lasttime = data.getLasttime();
                        noticeHitsAdapter.addData(list);
                    }
                }else{
                    Toast.makeText(NoticeHitsActivity.this,response.getMessage(),Toast.LENGTH_SHORT).show();
                }
                // Runs after both success and failure responses, so the next request goes out 5 *
                // 1000 = 5000 ms after each reply.
                mHandler.sendEmptyMessageDelayed(0,5*1000);
            }
        };

        HashMap<String, Object> map = new HashMap<>();
        map.put("token", sharedPreferencesDB.getString("token", ""));
        map.put("lasttime", lasttime);
        HttpAddMap httpAddMap = new HttpAddMap(map);
        // The map returned by HttpAddMap.getMap() is serialized to JSON and becomes the body, sent
        // with a UTF-8 JSON media type.
        String route = JsonUtil.toString(httpAddMap.getMap());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
        ApiMethods.noticeHits(body,
                new MyObserver<BaseResponse<RspNoticeHits>>(this, noticeHitsListener));

    }

    @OnClick(R.id.back)
    void backClick(){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Passing null removes every pending message and callback, so no poll fires after the
            // activity is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void handleMsg(Message msg) {
        getNoticeHits();
    }


}
