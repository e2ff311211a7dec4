/*
 * Shows a vertical product list built from fragment arguments and opens ExchangeActivity for a
 * tapped row. The "title" argument is compared with two string resources to decide which bean type
 * the "info" list holds. Each bean is then copied field by field into a shared RspProList list,
 * which the adapter displays and the click handler indexes.
 */
package com.jalvolin.goodluck.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.activity.ExchangeActivity;
import com.jalvolin.goodluck.adapter.MallAdapter;
import com.jalvolin.goodluck.data.RspMallData;
import com.jalvolin.goodluck.data.RspProList;

import java.util.ArrayList;
import java.util.List;

public class MallFragment extends BaseFragment implements MallAdapter.OnItemClickListener {

    @BindView(R.id.mall_rv)
    RecyclerView recyclerView;

    /**
     * Only a title equal to mall_tip1 or mall_tip2 fills the list; any other title leaves it
     * empty.
     */
    private String title = "";
    private MallAdapter adapter;
    /**
     * The adapter gets this same list instance, so a row position indexes the same item in
     * onItemClick.
     */
    private List<RspProList> mList = new ArrayList<>();
    /**
     * Falls back to 0 when the argument is missing, and is passed unchanged to ExchangeActivity.
     */
    private float amount = 0;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(R.layout.fragment_mall);
        ButterKnife.bind(this, getContentView());

        // A view built again over the same fragment starts from an empty list.
        mList.clear();
        // With no arguments the list stays empty and amount stays 0, so the RecyclerView shows no
        // rows.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            amount = getArguments().getFloat("amount", 0);
            // The isEmpty check also covers a null title, which getString returns when the key is
            // absent.
            if (!TextUtils.isEmpty(title) && title.equals(getResources().getString(R.string.mall_tip1))) {
                // The caller must store a list of _$1Bean items under "info" for this title.
                List<RspMallData._$1Bean> tmpList = getArguments().getParcelableArrayList("info");
                // A missing or empty list adds nothing, so the list stays empty.
                if (tmpList != null && tmpList.size() != 0) {
                    for (RspMallData._$1Bean bean : tmpList) {
                        RspProList _bean = new RspProList();
                        _bean.setAmount(bean.getAmount());
                        _bean.setPrice(bean.getPrice());
                        _bean.setContent(bean.getContent());
                        _bean.setImages(bean.getImages());
                        _bean.setProduct_id(bean.getProduct_id());
                        _bean.setTitle(bean.getTitle());
                        _bean.setTypes(bean.getTypes());
                        mList.add(_bean);
                    }
                }
            } else if (!TextUtils.isEmpty(title) && title.equals(getResources().getString(R.string.mall_tip2))) {
                // The same conversion as above, but the caller must store _$2Bean items under
                // "info" for this title.
                List<RspMallData._$2Bean> tmpList = getArguments().getParcelableArrayList("info");
                if (tmpList != null && tmpList.size() != 0) {
                    for (RspMallData._$2Bean bean : tmpList) {
                        RspProList _bean = new RspProList();
                        _bean.setAmount(bean.getAmount());
                        _bean.setPrice(bean.getPrice());
                        _bean.setContent(bean.getContent());
                        _bean.setImages(bean.getImages());
                        _bean.setProduct_id(bean.getProduct_id());
                        _bean.setTitle(bean.getTitle());
                        _bean.setTypes(bean.getTypes());
                        mList.add(_bean);
                    }
                }
            }
        }

        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        // The adapter reads mList directly, so the list must be complete before this runs.
        adapter = new MallAdapter(mList, getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(getActivity(), ExchangeActivity.class);
        // Sending RspProList as an extra compiles only because it is Parcelable or Serializable.
        intent.putExtra("bean", mList.get(position));
        // Passed as a float, so the receiver must read it with getFloatExtra.
        intent.putExtra("amount", amount);
        startActivity(intent);
    }
}
