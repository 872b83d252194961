/*
 * Binds ProductBean.DataBean items to item_product rows: an image from BaseUrl.IMAGE_URL plus the
 * img path through GlideUtils.LoadImage, the name, and the price string.
 */
package com.torleren.familyadmin.adapter.work;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torleren.familyadmin.R;
import com.torleren.familyadmin.adapter.BaseListAdapter;
import com.torleren.familyadmin.bean.work.ProductBean;
import com.torleren.familyadmin.net.BaseUrl;
import com.torleren.familyadmin.util.GlideUtils;

/**
 * Product categories or products; a category has no price.
 */
public class ProductAdapter extends BaseListAdapter<ProductBean.DataBean> {

    public ProductAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = inflate(R.layout.item_product, convertView, parent);
        ProductBean.DataBean bean = getItem(position);
        GlideUtils.LoadImage(mContext, BaseUrl.IMAGE_URL + bean.getImg(), (ImageView) row.findViewById(R.id.im_product));
        setText(row, R.id.tv_product_name, bean.getName());
        // The price goes in as the stored string with no currency or formatting added. For a
        // category it is whatever the bean holds, which is null unless the data set one.
        setText(row, R.id.tv_product_price, bean.getPrice());
        return row;
    }
}
