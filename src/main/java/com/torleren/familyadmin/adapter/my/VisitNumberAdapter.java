/*
 * Binds customers with visit counts (VisitNumBean.DataBean) to item_visit_number rows. Each row
 * gets a head image loaded through GlideUtils from BaseUrl.IMAGE_URL plus the img path, then name,
 * phone and count. Its call button hands the row's phone to VisitNumberActivity.onClickCall.
 */
package com.torleren.familyadmin.adapter.my;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torleren.familyadmin.R;
import com.torleren.familyadmin.activity.my.VisitNumberActivity;
import com.torleren.familyadmin.adapter.BaseListAdapter;
import com.torleren.familyadmin.bean.my.VisitNumBean;
import com.torleren.familyadmin.net.BaseUrl;
import com.torleren.familyadmin.util.GlideUtils;

public class VisitNumberAdapter extends BaseListAdapter<VisitNumBean.DataBean> {

    /**
     * Kept as the concrete activity type, not just a Context, so the click handler can reach
     * onClickCall.
     */
    private final VisitNumberActivity mActivity;

    public VisitNumberAdapter(VisitNumberActivity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = inflate(R.layout.item_visit_number, convertView, parent);
        final VisitNumBean.DataBean bean = getItem(position);
        GlideUtils.LoadHeadImage(mContext, BaseUrl.IMAGE_URL + bean.getImg(), (ImageView) row.findViewById(R.id.im_photo));
        setText(row, R.id.tv_name, bean.getName());
        setText(row, R.id.tv_phone, bean.getPhone());
        setText(row, R.id.tv_visit_num, bean.getVisitNum());
        // The listener is set on each bind and replaces the old one, so a reused row calls the
        // phone of the customer now shown in it.
        row.findViewById(R.id.tv_call).setOnClickListener(view -> mActivity.onClickCall(bean.getPhone()));
        return row;
    }
}
