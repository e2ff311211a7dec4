/*
 * Shows the latest packets: a three-column grid of past packets with a header for the current
 * round. onCreateView builds the grid and header first, then requests the packet home data. The
 * response fills currentBean, wires the header and replaces the grid's items. Tapping the header
 * opens OpenPacketGuessActivity for the current packet.
 */
package com.jalvolin.goodluck.red;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.data.BaseResponse;
import com.jalvolin.goodluck.data.RspPacketHome;
import com.jalvolin.goodluck.fragment.BaseFragment;
import com.jalvolin.goodluck.http.ApiMethods;
import com.jalvolin.goodluck.http.HttpAddMap;
import com.jalvolin.goodluck.observer.MyObserver;
import com.jalvolin.goodluck.observer.ObserverOnNextListener;
import com.jalvolin.goodluck.utils.JsonUtil;
import com.jalvolin.goodluck.utils.PhoneNumberUtil;
import com.jalvolin.goodluck.utils.SharedPreferencesDB;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 功能描述：红包-最新页面
 */

public class LatestRedFragment extends BaseFragment {

    @BindView(R.id.latest_red_rlv)
    RecyclerView recyclerView;
    /**
     * Inflated once and kept so initHeadView can find its child views after the response arrives.
     */
    private View headView;
    private BaseQuickAdapter<RspPacketHome.ListBean, BaseViewHolder> adapter;
    /**
     * Current round from the last response; it stays null until a response with data arrives, and
     * while it is null the header is not clickable.
     */
    private RspPacketHome.CurrentBean currentBean;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(R.layout.fragment_latest_red);
        ButterKnife.bind(this, getContentView());
        // The adapter and header must exist before the request, because the response handler calls
        // initHeadView and adapter.setNewData.
        initRecyclerView();
        commonpacketHome();
    }

    private void initRecyclerView() {
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_latest_red_view, null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new BaseQuickAdapter<RspPacketHome.ListBean, BaseViewHolder>(R.layout.item_latest_red_view) {
            @Override
            protected void convert(BaseViewHolder helper, RspPacketHome.ListBean item) {
                helper.setText(R.id.item_latest_red_time_tv, item.getPacket_no());
                helper.setText(R.id.item_latest_red_money_tv, PhoneNumberUtil.subZeroAndDot(String.valueOf(item.getQuota())) + "");
            }
        };
        adapter.addHeaderView(headView);
        recyclerView.setAdapter(adapter);
    }

    private void initHeadView() {
        LinearLayout guess_packet_ll = headView.findViewById(R.id.guess_packet_ll);
        TextView guess_packet_time_tv = headView.findViewById(R.id.guess_packet_time_tv);
        // Without a current round the title and click are left as they were. The click reads
        // currentBean when tapped, so a later response changes which packet opens.
        if (currentBean != null) {
            guess_packet_time_tv.setText("第" + currentBean.getPacket_no() + "期");
            guess_packet_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OpenPacketGuessActivity.action(getActivity(), currentBean);
                }
            });
        }
    }

    private void commonpacketHome() {
        ObserverOnNextListener<BaseResponse<RspPacketHome>> listener = new ObserverOnNextListener<BaseResponse<RspPacketHome>>() {

            @Override
            public void onNext(BaseResponse<RspPacketHome> response) {
                if (response.isSuccess()) {
                    if (response.getData() != null) {
                        // Assigned before initHeadView, which reads it; it may be null, in which
                        // case the header is not set up.
                        currentBean=response.getData().getCurrent();
                        initHeadView();
                        // Items are replaced only for a non-empty list; a null or empty list keeps
                        // what the grid already shows.
                        if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                            adapter.setNewData(response.getData().getList());
                        }
                    }
                } else {
                    // Failure messages come from the server response; a success without data
                    // changes nothing.
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };


        HashMap<String, Object> params = new HashMap<>();
        // Only the stored login token is sent; MyObserver handles a forced-exit reply before this
        // listener sees it.
        params.put("token", SharedPreferencesDB.getInstance(getActivity()).getString("token", ""));

        String jsonStrResult = JsonUtil.toString(new HttpAddMap(params).getMap());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStrResult);
        ApiMethods.commonpacketHome(body, new MyObserver<>(getActivity(), listener));
    }
}
