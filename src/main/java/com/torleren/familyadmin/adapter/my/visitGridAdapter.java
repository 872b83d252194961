/*
 * Fills item_visit_grid cells from VisitDetailBean.DataBean: the product image through
 * GlideUtils.LoadImage at BaseUrl.IMAGE_URL joined with the img path, then the product name and
 * the time as given.
 */
package com.torleren.familyadmin.adapter.my;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torleren.familyadmin.R;
import com.torleren.familyadmin.adapter.BaseListAdapter;
import com.torleren.familyadmin.bean.my.VisitDetailBean;
import com.torleren.familyadmin.net.BaseUrl;
import com.torleren.familyadmin.util.GlideUtils;

/**
 * The products a customer viewed or put in the cart.
 */
public class visitGridAdapter extends BaseListAdapter<VisitDetailBean.DataBean> {

    public visitGridAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = inflate(R.layout.item_visit_grid, convertView, parent);
        VisitDetailBean.DataBean bean = getItem(position);
        // LoadImage is used here, not the LoadHeadImage of the people rows. The URL is the prefix
        // and the img path joined as is, with no separator added, so img must carry whatever path
        // follows IMAGE_URL.
        GlideUtils.LoadImage(mContext, BaseUrl.IMAGE_URL + bean.getImg(), (ImageView) row.findViewById(R.id.im_product));
        setText(row, R.id.tv_product_name, bean.getProduct_name());
        setText(row, R.id.tv_time, bean.getCreate_time());
        return row;
    }
}
