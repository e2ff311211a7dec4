/*
 * Builds the feedback screen. A RecyclerView shows a header row inflated from item_feedback_head,
 * and tappable entries sit around it. The header view is created first, then the adapter is
 * attached and the header is added to it. Each of the five fd_tv entries opens WebViewActivity
 * with the same title and url extras. The handlers differ only in which view triggers them.
 */
package com.jalvolin.goodluck.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.adapter.FeedbackAdapter;
import com.jalvolin.goodluck.data.RspLeaderboardData;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.fb_rv)
    RecyclerView recyclerView;
    /**
     * Header row created in initHeadView and handed to the adapter.
     */
    private View headerView;
    private FeedbackAdapter adapter;
    /**
     * Passed to the adapter as its data list.
     */
    private List<RspLeaderboardData> mList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        initRecyclerView();
    }

    private void initRecyclerView(){
        // The header must exist before addHeaderView is called below.
        initHeadView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FeedbackAdapter(this, mList);
        recyclerView.setAdapter(adapter);
        // The header is added after setAdapter, so it goes to the adapter instance that is already
        // attached.
        adapter.addHeaderView(headerView);
    }

    private void initHeadView(){
        // Inflated with a null parent, so no parent is used to resolve the layout parameters of
        // the XML root.
        headerView = LayoutInflater.from(this).inflate(R.layout.item_feedback_head, null);
    }

    @OnClick(R.id.back)
    void backClick(){
        finish();
    }

    @OnClick(R.id.my_feedback_tv)
    void myFeedbackClick(){

    }

    @OnClick(R.id.fd_tv1)
    void fdTv1Click(){
        // All five fd_tv handlers build this same intent, so any change to the target or the
        // extras has to be made in each one.
        Intent intent = new Intent();
        intent.setClass(this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "常见问题");
        bundle.putString("url", "");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.fd_tv2)
    void fdTv2Click(){
        Intent intent = new Intent();
        intent.setClass(this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "常见问题");
        bundle.putString("url", "");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.fd_tv3)
    void fdTv3Click(){
        Intent intent = new Intent();
        intent.setClass(this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "常见问题");
        bundle.putString("url", "");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.fd_tv4)
    void fdTv4Click(){
        Intent intent = new Intent();
        intent.setClass(this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "常见问题");
        bundle.putString("url", "");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.fd_tv5)
    void fdTv5Click(){
        Intent intent = new Intent();
        intent.setClass(this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "常见问题");
        bundle.putString("url", "");
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
