/*
 * Loads and lists the entries the current user has joined, fetched once when the view is created.
 * onCreateView inflates and binds the layout, builds the list adapter, and then sends a JSON
 * request that holds only the stored token. The response listener either fills the adapter or
 * shows the empty view. The adapter field is shared between setup and that listener, so setup has
 * to run before the request is sent.
 */
package com.jalvolin.goodluck.red;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.data.BaseResponse;
import com.jalvolin.goodluck.data.RspPacketJoins;
import com.jalvolin.goodluck.fragment.BaseFragment;
import com.jalvolin.goodluck.http.ApiMethods;
import com.jalvolin.goodluck.http.HttpAddMap;
import com.jalvolin.goodluck.observer.MyObserver;
import com.jalvolin.goodluck.observer.ObserverOnNextListener;
import com.jalvolin.goodluck.utils.JsonUtil;
import com.jalvolin.goodluck.utils.SharedPreferencesDB;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyParticipationFragment extends BaseFragment {

    @BindView(R.id.winning_past_rlv)
    RecyclerView recyclerView;
    @BindView(R.id.empty_ll)
    LinearLayout empty_ll;
    private BaseQuickAdapter<RspPacketJoins.ListBean, BaseViewHolder> adapter;


    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(R.layout.fragment_winning_past);
        // Binding must follow setContentView, so that getContentView already holds the layout that
        // contains winning_past_rlv and empty_ll.
        ButterKnife.bind(this, getContentView());

        initRecyclerView();

        // This runs after initRecyclerView because the response handler calls adapter.setNewData,
        // and the adapter would still be null otherwise.
        commonpacketJoins();
    }

    /*
      我参与的
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        adapter = new BaseQuickAdapter<RspPacketJoins.ListBean, BaseViewHolder>(R.layout.item_my_participation) {
            @Override
            protected void convert(BaseViewHolder helper, RspPacketJoins.ListBean item) {
                // The quota is shown after a yuan sign, so a quota of 5 reads ¥5, and the entry's
                // number is wrapped as 第N期.
                helper.setText(R.id.item_my_participation_money_tv, "¥" + item.getQuota());
                helper.setText(R.id.item_my_participation_date_tv, "第" + item.getPacket_no() + "期");
                helper.setText(R.id.item_my_participation_time_tv, item.getCreation_date());
                // A packet_hits of 1 shows the status image and hides the status text. Any other
                // value does the reverse. Both views are set in each branch because rows are
                // recycled and would otherwise keep a previous row's state.
                if (item.getPacket_hits() == 1) {
                    helper.setGone(R.id.item_my_participation_status_tv, false);
                    helper.setGone(R.id.item_my_participation_status_iv, true);
                } else {
                    helper.setGone(R.id.item_my_participation_status_tv, true);
                    helper.setGone(R.id.item_my_participation_status_iv, false);
                }
            }
        };

        recyclerView.setAdapter(adapter);
    }

    /*
      我参与的
     */
    private void commonpacketJoins() {
        ObserverOnNextListener<BaseResponse<RspPacketJoins>> observerOnNextListener = new
                ObserverOnNextListener<BaseResponse<RspPacketJoins>>() {
                    @Override
                    public void onNext(BaseResponse<RspPacketJoins> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            if (baseResponse.getData() != null) {
                                // A null or empty list shows the empty view and leaves whatever
                                // data the adapter already holds. Null data changes nothing, and a
                                // failed response only shows the server message as a toast.
                                if (baseResponse.getData().getList() != null && baseResponse.getData().getList().size() > 0) {
                                    adapter.setNewData(baseResponse.getData().getList());
                                    empty_ll.setVisibility(View.GONE);
                                } else {
                                    empty_ll.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            Toast.makeText(getActivity(), baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                };
        HashMap<String, Object> map = new HashMap<>();
        // When no token has been stored, an empty string is sent in its place.
        map.put("token", SharedPreferencesDB.getInstance(getActivity()).getString("token", ""));
        // The map goes through HttpAddMap before it is turned into JSON, and that JSON becomes the
        // UTF-8 request body.
        String json = JsonUtil.toString(new HttpAddMap(map).getMap());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiMethods.commonpacketJoins(body, new MyObserver<BaseResponse<RspPacketJoins>>(getActivity(), observerOnNextListener));
    }
}
