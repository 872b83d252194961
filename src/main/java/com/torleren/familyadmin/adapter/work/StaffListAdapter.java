/*
 * Binds StaffListBean.DataBean staff to item_staff rows with a head image, name and phone, and
 * routes two buttons back to StaffActivity. The call button passes the phone to onClickCall, and
 * the post-task button passes the whole bean to onClickPostTask.
 */
package com.torleren.familyadmin.adapter.work;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torleren.familyadmin.R;
import com.torleren.familyadmin.activity.work.StaffActivity;
import com.torleren.familyadmin.adapter.BaseListAdapter;
import com.torleren.familyadmin.bean.work.StaffListBean;
import com.torleren.familyadmin.net.BaseUrl;
import com.torleren.familyadmin.util.GlideUtils;

/**
 * Staff rows with a call button and, when isShowPost, a button that sets the yearly task.
 */
public class StaffListAdapter extends BaseListAdapter<StaffListBean.DataBean> {

    private final StaffActivity mActivity;
    /**
     * Fixed at construction for every row; the adapter must be rebuilt to change it.
     */
    private final boolean mIsShowPost;

    public StaffListAdapter(StaffActivity activity, boolean isShowPost) {
        super(activity);
        mActivity = activity;
        mIsShowPost = isShowPost;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = inflate(R.layout.item_staff, convertView, parent);
        final StaffListBean.DataBean bean = getItem(position);
        GlideUtils.LoadHeadImage(mContext, BaseUrl.IMAGE_URL + bean.getImg(), (ImageView) row.findViewById(R.id.im_photo));
        setText(row, R.id.tv_name, bean.getName());
        setText(row, R.id.tv_phone, bean.getPhone());
        row.findViewById(R.id.tv_call).setOnClickListener(view -> mActivity.onClickCall(bean.getPhone()));
        View postTask = row.findViewById(R.id.tv_post_task);
        // Visibility is set on each bind in both cases, so a reused row never keeps a state from
        // another row; GONE also frees the button's space in the row.
        postTask.setVisibility(mIsShowPost ? View.VISIBLE : View.GONE);
        postTask.setOnClickListener(view -> mActivity.onClickPostTask(bean));
        return row;
    }
}
