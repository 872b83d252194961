/*
 * Customer list screen that loads the user's customers from the server, lets the user narrow them
 * by a search keyword, a review status or a level, and sorts the rows by each customer's first
 * pinyin. Each request goes through HttpRequest with this fragment as callback and an order
 * number: 1 for the level list, 2 for the customer list and 3 for a review. dataBack then
 * dispatches each reply on that number. The keyword, status and level filters exclude one another,
 * so picking one resets the others. refreshData clears them all and runs on every resume, on a
 * swipe, on the all tab and after a review. onClickCall, onClickCheck and onClickAssign are public
 * entry points that take a row's phone number or bean.
 */
package com.torleren.familyadmin.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.torleren.familyadmin.R;
import com.torleren.familyadmin.activity.customer.CustomerAddActivity;
import com.torleren.familyadmin.activity.customer.CustomerDetailActivity;
import com.torleren.familyadmin.activity.work.StaffActivity;
import com.torleren.familyadmin.adapter.customer.CustomerListAdapter;
import com.torleren.familyadmin.bean.customer.CustomerLevelBean;
import com.torleren.familyadmin.bean.customer.CustomerListBean;
import com.torleren.familyadmin.bean.work.DialogListBean;
import com.torleren.familyadmin.net.HttpRequest;
import com.torleren.familyadmin.user.UserInfoManger;
import com.torleren.familyadmin.util.DialogUtils;
import com.torleren.familyadmin.util.StringUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;

public class CustomerFragment extends BaseFragment{

    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.im_search)
    ImageView imSearch;
    @BindView(R.id.tv_up_date)
    TextView tvUpDate;
    @BindView(R.id.tv_total_sort)
    TextView tvTotalSort;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.im_arrows_status)
    ImageView imArrowsStatus;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.im_arrows_level)
    ImageView imArrowsLevel;
    @BindView(R.id.lv_contacts)
    ListView lvContacts;
    @BindView(R.id.tv_data_error)
    TextView tvDataError;
    @BindView(R.id.lin_error)
    LinearLayout linError;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    Unbinder unbinder;

    private CustomerListAdapter mListAdapter;

    private View mRootView;  //父布局

    private Context mContext;

    private PinyinComparator pinyinComparator;

    /**
     * Active status code, "" when unset; requestDataList leaves empty values out of the request,
     * so "" means no status filter.
     */
    private String mCurStatus="";
    /**
     * Active level filter, the level text exactly as the server returned it, "" when unset.
     */
    private String mCurLevel="";
    /**
     * Level names offered by the level picker, filled from the order 1 reply and empty until that
     * reply arrives.
     */
    private ArrayList<DialogListBean> mLevelList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated only on the first call; later view creations reuse the same tree
        // kept in mRootView.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_customer, null);
        }
        // Binding runs on every view creation and is paired with the unbind in onDestroyView.
        unbinder = ButterKnife.bind(this, mRootView);
        initView();
        initEvent();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    /**
     * Runs on each view creation: it replaces the level list and adapter and fetches the levels
     * again as order 1, so levels from an earlier view are not carried over.
     */
    private void initView(){
        mLevelList=new ArrayList<>();
        mContext=getActivity();
        pinyinComparator=new PinyinComparator();
        // The adapter receives this fragment and the logged-in user's role id.
        mListAdapter=new CustomerListAdapter(this, UserInfoManger.getUserInfo(getContext()).getRole_id());
        lvContacts.setAdapter(mListAdapter);
        tvTotalSort.setSelected(true);
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", UserInfoManger.getUserInfo(getContext()).getId() + "");
        showLoading();
        HttpRequest.getInstance(getContext()).getLevelList(this, paramsMap, 1);
    }

    private void initEvent(){
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    /**
     * The user id is always sent, and the keyword, status and level only when non-empty. For
     * example, ("", "2", "") sends id and status=2 only. The reply comes back as order 2.
     */
    private void requestDataList(String nameOrPhone,String status,String level){
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", UserInfoManger.getUserInfo(getContext()).getId() + "");
        if (!TextUtils.isEmpty(nameOrPhone)){
            paramsMap.put("nameOrPhone", nameOrPhone);
        }
        if (!TextUtils.isEmpty(status)){
            paramsMap.put("status", status);
        }
        if (!TextUtils.isEmpty(level)){
            paramsMap.put("level", level);
        }
        showLoading();
        HttpRequest.getInstance(getContext()).myCustomer(this, paramsMap, 2);
    }

    @OnClick(R.id.tv_up_date)
    public void onClickAddCustomer() {
        openActivity(CustomerAddActivity.class);
    }

    @OnClick(R.id.im_search)
    public void onClickSearch() {
        // The keyword is trimmed, so input of only spaces counts as empty and is refused with a
        // toast.
        String keyword=edtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)){
            showToast("请输入电话/客户姓名");
            return;
        }
        // A keyword search drops the status and level filters and the all-tab selection, and sends
        // both filters empty.
        tvTotalSort.setSelected(false);
        tvStatus.setSelected(false);
        tvStatus.setText("");
        tvLevel.setSelected(false);
        tvLevel.setText("");
        imArrowsStatus.setImageResource(R.mipmap.arrows_down_gray);
        imArrowsLevel.setImageResource(R.mipmap.arrows_down_gray);
        mCurStatus="";
        mCurLevel="";
        requestDataList(keyword,mCurStatus,mCurLevel);
    }

    @OnClick(R.id.tv_total_sort)
    public void onClickTotalSort(){
        refreshData();
    }

    /**
     * Resets the tabs to "all", clears both filters and reloads the full list with no keyword.
     */
    private void refreshData() {
        tvTotalSort.setSelected(true);
        tvStatus.setSelected(false);
        tvStatus.setText("");
        tvLevel.setSelected(false);
        tvLevel.setText("");
        imArrowsStatus.setImageResource(R.mipmap.arrows_down_gray);
        imArrowsLevel.setImageResource(R.mipmap.arrows_down_gray);
        mCurStatus="";
        mCurLevel="";
        requestDataList("",mCurStatus,mCurLevel);
    }

    @OnClick(R.id.tv_status)
    public void onClickStatus(){
        DialogUtils.showListNoTitle(getContext(),R.array.customer_status, new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                tvStatus.setText(text.toString());
                // Maps the chosen label to the server's status code: 待审核 gives "1", 通过 gives "2"
                // and 审核失败 gives "3". A label matching none of these leaves mCurStatus unchanged.
                if (text.toString().equals("待审核")){
                    mCurStatus="1";
                }else if(text.toString().equals("通过")){
                    mCurStatus="2";
                }else if(text.toString().equals("审核失败")){
                    mCurStatus="3";
                }
                // Status and level filters exclude each other, so the level filter is cleared
                // before this request.
                tvTotalSort.setSelected(false);
                tvStatus.setSelected(true);
                tvLevel.setSelected(false);
                imArrowsLevel.setImageResource(R.mipmap.arrows_down_gray);
                mCurLevel="";
                imArrowsStatus.setImageResource(R.mipmap.arrows_down_blue);
                requestDataList("",mCurStatus,mCurLevel);
            }

        });
    }

    @OnClick(R.id.tv_level)
    public void onClickLevel(){
        // The list stays empty until the order 1 reply has added at least one non-blank level;
        // until then a toast replaces the picker.
        if (mLevelList.size()>0){
            DialogUtils.showList(getContext(), mLevelList, new DialogUtils.OnItemClickListener() {
                @Override
                public void onItem(DialogListBean bean, int position) {
                    tvLevel.setText(bean.getStr1());
                    // The level text itself is the value sent as the level filter.
                    mCurLevel=bean.getStr1();
                    tvTotalSort.setSelected(false);
                    tvStatus.setSelected(false);
                    tvLevel.setSelected(true);
                    imArrowsStatus.setImageResource(R.mipmap.arrows_down_gray);
                    mCurStatus="";
                    imArrowsLevel.setImageResource(R.mipmap.arrows_down_blue);
                    requestDataList("",mCurStatus,mCurLevel);
                }
            });
        }else {
            showToast("暂未获得分级");
        }
    }

    @OnItemClick(R.id.lv_contacts)
    public void onItemClick(int position) {
        // The row's id goes to the detail screen as a string extra.
        CustomerListBean.DataBean bean=mListAdapter.getItem(position);
        Bundle bundle=new Bundle();
        bundle.putString(CustomerDetailActivity.CUSTOMER_ID,""+bean.getId());
        openActivity(CustomerDetailActivity.class,bundle);
    }

    /**
     * 打电话
     *
     * @param number
     */
    public void onClickCall(String number) {
        showCallPhone(number);
    }

    /**
     * 审核
     */
    public void onClickCheck(final CustomerListBean.DataBean bean) {
        DialogUtils.showSingleChoice(getContext(), new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                // Maps the review choice to a status code, 通过 to 2 and 审核驳回 to 3, and sends it
                // through masterCheckCustomer.
                int status=-1;
                if (text.toString().equals("通过")){
                    status=2;
                }else if(text.toString().equals("审核驳回")){
                    status=3;
                }
                masterCheckCustomer(bean.getId()+"",status+"");
                return true;
            }
        });
    }

    /**
     * 客户审核
     * @param customerId
     * @param status
     */
    private void masterCheckCustomer(String customerId,String status){
        HashMap<String, String> paramsMap = new HashMap<>();
        // Here "id" carries the customer's id, not the user id that the other requests send. The
        // reply comes back as order 3.
        paramsMap.put("id", customerId);
        paramsMap.put("status", status);
        showLoading();
        HttpRequest.getInstance(getContext()).masterCheckCustomer(this, paramsMap, 3);
    }

    /**
     * 指派客户
     */
    public void onClickAssign(final CustomerListBean.DataBean bean) {
        Bundle bundle=new Bundle();
        // Unlike onItemClick, the id is passed as an int extra under StaffActivity's key.
        bundle.putInt(StaffActivity.CUSTOMER_ID,bean.getId());
        openActivity(StaffActivity.class,bundle);
    }

    /**
     * 返回数据
     *
     * @param data
     * @param order
     */
    @Override
    public void dataBack(String data, int order) {
        super.dataBack(data, order);
        // Null or non-JSON replies, and replies that arrive after onDestroyView has unbound the
        // views, are dropped with no change to the UI. Closing the loading dialog is left to
        // finishBack.
        if (data == null||!StringUtil.isJson(data)||lvContacts == null) {
            return;
        }
        switch (order) {
            case 1: //等级列表
                CustomerLevelBean levelBean = JSONObject.parseObject(data, CustomerLevelBean.class);
                if (levelBean != null && levelBean.getData() != null
                        && levelBean.getData().size() > 0) {
                    // Levels are appended and blank ones are skipped; mLevelList starts empty for
                    // each view because initView replaces it.
                    for (CustomerLevelBean.DataBean tempBean:levelBean.getData()){
                        if (!TextUtils.isEmpty(tempBean.getLevel())){
                            DialogListBean bean=new DialogListBean();
                            bean.setStr1(tempBean.getLevel());
                            mLevelList.add(bean);
                        }
                    }
                }
                break;

            case 2: //客户信息
                CustomerListBean customerListBean = JSONObject.parseObject(data, CustomerListBean.class);
                if (customerListBean != null && customerListBean.getData() != null
                        && customerListBean.getData().size() > 0) {
                    // The new rows replace the adapter's data, and the adapter's own list is then
                    // sorted in place before the change is announced, so rows appear in collator
                    // order.
                    mListAdapter.setListData(customerListBean.getData());
                    Collections.sort(mListAdapter.getListData(), pinyinComparator);
                    mListAdapter.notifyDataSetChanged();
                    lvContacts.setVisibility(View.VISIBLE);
                    linError.setVisibility(View.GONE);
                } else {
                    // An empty or missing data list hides the list and shows the error panel; the
                    // adapter keeps its previous rows, but they are not visible.
                    lvContacts.setVisibility(View.GONE);
                    linError.setVisibility(View.VISIBLE);
                    tvDataError.setText("没有获取到数据哦");
                }
                break;

            case 3: //审核
                showToast("操作成功");
                // After a successful review the list is reloaded with all filters cleared, so the
                // changed status shows.
                refreshData();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; replies arriving later find lvContacts null and dataBack
        // drops them.
        unbinder.unbind();
    }

    @Override
    public void finishBack() {
        super.finishBack();
        // Stops the swipe spinner after every request ends; the views may already be unbound,
        // hence the null check.
        if (swipeRefresh!=null){
            swipeRefresh.setRefreshing(false);
        }
    }

    private void showCallPhone(final String phoneNum) {
        DialogUtils.showNoTitleYesOrNo(getContext(), phoneNum, "拨号", "取消", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // Without CALL_PHONE the call is not placed. The user gets a permission request
                // with code 6, after a toast when a rationale should be shown.
                if (ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.CALL_PHONE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                        showToast("请授权");
                    }
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 6);
                } else {
                    callPhone(phoneNum);
                }
            }
        });
    }

    /**
     * intent打电话
     */
    private void callPhone(String phoneNum) {
        // ACTION_CALL dials at once without a dialer confirmation step, and the number is appended
        // to "tel:" unchanged.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum)));
    }

    /**
     * Orders customers by getFirstPY with a Chinese-locale Collator instead of by character codes.
     * With String.compareTo, "C" (67) sorts before "b" (98); the collator compares letters before
     * case, so "b" comes first.
     */
    public class PinyinComparator implements Comparator<CustomerListBean.DataBean> {

        @Override
        public int compare(CustomerListBean.DataBean o1, CustomerListBean.DataBean o2) {
            // A collator instance is fetched for each comparison the sort makes.
            return Collator.getInstance(Locale.CHINESE).compare(o1.getFirstPY(),o2.getFirstPY());
        }

    }
}
