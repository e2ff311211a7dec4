/*
 * Shows the list of past winning rounds. On view creation it binds views, sets up a vertical list
 * whose rows show winner, time, amount and round number, then posts one request for the records.
 * The server reply either fills the adapter or reveals the empty view. Tapping a row opens
 * PastGuessActivity with that row's record.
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
import com.jalvolin.goodluck.data.RspPacketHits;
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

/**
 * 往期中奖
 */
public class WinningPastFragment extends BaseFragment {

    @BindView(R.id.winning_past_rlv)
    RecyclerView recyclerView;

    @BindView(R.id.empty_ll)
    LinearLayout empty_ll;

    /**
     * Created in initRecyclerView and filled only by the success branch of the request callback.
     */
    private BaseQuickAdapter<RspPacketHits.ListBean, BaseViewHolder> adapter;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(R.layout.fragment_winning_past);
        // Binding must come before initRecyclerView, which reads recyclerView and would otherwise
        // see null.
        ButterKnife.bind(this, getContentView());
        initRecyclerView();

        // Runs after the adapter exists, since the reply handler writes into adapter.
        commonpacketHits();
    }

    private void initRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BaseQuickAdapter<RspPacketHits.ListBean, BaseViewHolder>(R.layout.item_winning_past) {
            @Override
            protected void convert(BaseViewHolder helper, RspPacketHits.ListBean item) {
                helper.setText(R.id.item_winning_past_name_tv, "猜中用户："+item.getUser_name());

                helper.setText(R.id.item_winning_past_time_tv, item.getCreation_date());
                helper.setText(R.id.item_winning_past_money_tv, "¥"+item.getQuota());
                // The round number is wrapped in the period label, e.g. packet_no 12 shows as
                // 第12期, and the amount gets a ¥ prefix.
                helper.setText(R.id.item_winning_past_date_tv, "第"+item.getPacket_no()+"期");
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns a plain Object from the untyped adapter parameter, hence the
                // cast.
                RspPacketHits.ListBean item = (RspPacketHits.ListBean)adapter.getItem(position);
                PastGuessActivity.action(getActivity(), item);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void commonpacketHits(){
        ObserverOnNextListener commonHistoryCallBack = new ObserverOnNextListener<BaseResponse<RspPacketHits>>() {
            @Override
            public void onNext(BaseResponse<RspPacketHits> result) {
                // Success with a non-empty list replaces the rows and hides empty_ll. Success with
                // a null or empty list shows empty_ll and leaves any earlier rows. Success with
                // null data changes nothing, and failure shows the server message as a toast.
                if(result.isSuccess()){
                    if(result.getData() != null){
                        if(result.getData().getList() != null && result.getData().getList().size() > 0){
                            adapter.setNewData(result.getData().getList());
                            empty_ll.setVisibility(View.GONE);
                        }else{
                            empty_ll.setVisibility(View.VISIBLE);
                        }
                    }

                }else{
                    Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        };

        HashMap<String, Object> paramsMap = new HashMap<>();
        // The stored token is sent, or an empty string when none is saved.
        paramsMap.put("token", SharedPreferencesDB.getInstance(getActivity()).getString("token", ""));

        String json_s = JsonUtil.toString(new HttpAddMap(paramsMap).getMap());
        // The map is serialized with JsonUtil and sent as a UTF-8 JSON request body.
        RequestBody json = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json_s);
        ApiMethods.commonpacketHits(json, new MyObserver<BaseResponse<RspPacketHits>>(getActivity(), commonHistoryCallBack));

    }
}
