/*
 * Fills a ListView with exactly ten rows built from fixed text plus the row position, and one
 * shared remote picture cropped to a circle by Glide. getView reuses the view the list hands back
 * when there is one. It finds the child views through a ViewHolder kept in the row's tag, so
 * inflation and findViewById run only for a new row.
 */
package com.jalvolin.goodluck.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalvolin.goodluck.R;

public class RollingAdapter extends BaseAdapter {
    private Context context;
    /**
     * Every row loads this one URL, so all rows show the same picture.
     */
    private String pic = "http://b-ssl.duitang.com/uploads/item/201509/20/20150920065256_W25cC.jpeg";
    /**
     * Built once and reused for every load; it crops the loaded picture into a circle.
     */
    private RequestOptions options = RequestOptions.circleCropTransform();

    public RollingAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The row count is fixed at ten and no backing list exists; getItem and getItemId just
        // return the position.
        return 10;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // With a null parent, the layout_* attributes on the row layout's root are not
            // resolved against the list.
            convertView = View.inflate(context, R.layout.item_welfare_notice, null);
            holder = new ViewHolder();
            holder.item_welfare_notice_name_tv = convertView.findViewById(R.id.item_welfare_notice_name_tv);
            holder.item_welfare_notice_address_tv = convertView.findViewById(R.id.item_welfare_notice_address_tv);
            holder.item_welfare_notice_money_tv = convertView.findViewById(R.id.item_welfare_notice_amount_tv);
            holder.item_welfare_notice_pic_iv = convertView.findViewById(R.id.item_welfare_notice_pic_iv);
            // The tag lets the else branch skip inflation and view lookups when the list passes
            // back a recycled row.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.item_welfare_notice_name_tv.setText("张三 " + position);
        holder.item_welfare_notice_address_tv.setText("广东深圳 " + position);
        // The position is appended as text, not added: position 7 shows "0.37" and position 0
        // shows "0.30".
        holder.item_welfare_notice_money_tv.setText("0.3" + position);
        Glide.with(context).load(pic).apply(options).into(holder.item_welfare_notice_pic_iv);
        return convertView;
    }

    public static class ViewHolder {
        public TextView item_welfare_notice_name_tv;
        public TextView item_welfare_notice_address_tv;
        public TextView item_welfare_notice_money_tv;
        public ImageView item_welfare_notice_pic_iv;
    }
}
