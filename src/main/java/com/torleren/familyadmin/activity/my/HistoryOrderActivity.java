/*
 * Shows the current user's history orders in a list and asks the server again whenever a filter
 * changes: on every resume, on a search by order number, on a picked date, on a status choice, or
 * when the amount sort is toggled. Each of these paths leads into requestHistoryOrder, which
 * builds a parameter map from only the non-empty arguments and sends it with request code 1. The
 * reply arrives in dataBack, which parses it and switches between the list and the error panel.
 * The status filter and sort direction live in mCurStatus and mMoneyOrder, so resume, status and
 * sort requests reuse each other's choices, while search and date requests send neither.
 */
package com.torleren.familyadmin.activity.my;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.torleren.familyadmin.R;
import com.torleren.familyadmin.activity.BaseActivity;
import com.torleren.familyadmin.adapter.my.HistoryOrderAdapter;
import com.torleren.familyadmin.bean.my.HistoryOrderBean;
import com.torleren.familyadmin.net.HttpRequest;
import com.torleren.familyadmin.user.UserInfoManger;
import com.torleren.familyadmin.util.DateUtils;
import com.torleren.familyadmin.util.DialogUtils;
import com.torleren.familyadmin.util.StringUtil;

import java.util.HashMap;

/**
 * 历史订单
 */

public class HistoryOrderActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.im_search)
    ImageView imSearch;
    @BindView(R.id.im_calendar)
    ImageView imCalendar;
    @BindView(R.id.tv_be_class)
    TextView tvBeClass;
    @BindView(R.id.im_arrows_be_class)
    ImageView imArrowsBeClass;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.im_arrows_balance)
    ImageView imArrowsBalance;
    @BindView(R.id.lv_history_order)
    ListView lvHistoryOrder;
    @BindView(R.id.tv_data_error)
    TextView tvDataError;
    @BindView(R.id.lin_error)
    LinearLayout linError;

    /**
     * Direction of the sort arrow. It starts true to match the initial "DESC" in mMoneyOrder, and
     * each tap on the amount header flips it.
     */
    private boolean mIsBalanceDown = true;
    private HistoryOrderAdapter mAdapter;
    /**
     * Empty means all statuses, so requestHistoryOrder leaves the status key out; otherwise it
     * holds one of "0" to "5", set by the status picker.
     */
    private String mCurStatus = ""; //当前订单类型
    /**
     * Either "DESC" or "ASC", kept in step with mIsBalanceDown by onClickBalance.
     */
    private String mMoneyOrder = "DESC";    //订单金额类型

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_order);
        ButterKnife.bind(this);
        setImmersionBar(R.color.theme_blue, false, true);
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, not only the first, using the kept status and
        // sort. An earlier search or date result is replaced by this list.
        requestHistoryOrder(mMoneyOrder, "", "", mCurStatus);
    }

    private void initView() {
        mAdapter = new HistoryOrderAdapter(this);
        lvHistoryOrder.setAdapter(mAdapter);
    }


    @OnClick(R.id.btn_back)
    public void onClickBack() {
        finish();
    }


    @OnClick(R.id.im_search)
    public void onClickSearch() {
        // Input is limited to 20 characters with a numeric keyboard. On submit only the number is
        // sent, with empty sort, date and status, so the kept status and sort do not apply to a
        // search.
        DialogUtils.showInputDialog(this, "搜索", "请输入订单编号", InputType.TYPE_CLASS_NUMBER, 20, new MaterialDialog.InputCallback() {
            @Override
            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                requestHistoryOrder("", input.toString(), "", "");

            }
        });
    }


    @OnClick(R.id.im_calendar)
    public void onClickCalendar() {
        // mDateSelect is inherited from BaseActivity, and the chosen date comes back through
        // onSelectDateComplete below.
        mDateSelect.showDateDialog(null, DateUtils.getCurrentDate("yyyy-MM-dd"));
    }


    @Override
    public void onSelectDateComplete(String dateResult) {
        super.onSelectDateComplete(dateResult);
        // An empty result sends nothing. A non-empty date queries by date alone, without the kept
        // status or sort.
        if (!TextUtils.isEmpty(dateResult))
            requestHistoryOrder("", "", dateResult, "");
    }


    @OnClick(R.id.tv_be_class)
    public void onClickBeClass() {
        DialogUtils.showListNoTitle(this, R.array.order_status, new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                tvBeClass.setText(text.toString());
                // Matches on the displayed text from R.array.order_status, so these cases must
                // stay identical to that array's strings. A string with no case still changes the
                // label but leaves mCurStatus at its previous value.
                switch (text.toString()) {
                    case "全部分类":    //0待付款,1待确认,2待客户收货,3待客户评价,4取消/退款,5已完成
                        mCurStatus = "";
                        break;
                    case "待付款":
                        mCurStatus = "0";
                        break;
                    case "待确认":
                        mCurStatus = "1";
                        break;
                    case "待客户收货":
                        mCurStatus = "2";
                        break;
                    case "待客户评价":
                        mCurStatus = "3";
                        break;
                    case "取消/退款":
                        mCurStatus = "4";
                        break;
                    case "已完成":
                        mCurStatus = "5";
                        break;
                }
                //获取对应类别订单
                requestHistoryOrder(mMoneyOrder, "", "", mCurStatus);
            }
        });

    }


    @OnClick(R.id.tv_balance)
    public void onClickBalance() {
        // Flip first, then set the arrow and the order. Starting from true, the first tap gives
        // false, the up arrow and "ASC"; a second tap returns to "DESC".
        mIsBalanceDown = !mIsBalanceDown;
        if (mIsBalanceDown) {
            imArrowsBalance.setImageResource(R.mipmap.history_down);
            mMoneyOrder = "DESC";
        } else {
            imArrowsBalance.setImageResource(R.mipmap.history_up);
            mMoneyOrder = "ASC";
        }

        requestHistoryOrder(mMoneyOrder, "", "", mCurStatus);
    }


    public void requestHistoryOrder(String moneyOrder, String number, String timeStr, String status) {
        showLoading();
        // Only userId is always sent; every other key appears only when its argument is non-empty.
        // For example, ("DESC", "", "", "2") yields userId, moneyOrder=DESC and status=2.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", UserInfoManger.getUserInfo(this).getId() + "");
        if (!TextUtils.isEmpty(moneyOrder))
            paramsMap.put("moneyOrder", moneyOrder);
        if (!TextUtils.isEmpty(number))
            paramsMap.put("number", number);
        if (!TextUtils.isEmpty(status))
            paramsMap.put("status", status);
        if (!TextUtils.isEmpty(timeStr))
            paramsMap.put("timeStr", timeStr);
        // Request code 1 tags this reply for dataBack, and the activity itself receives the
        // callback.
        HttpRequest.getInstance(getApplicationContext()).historyOrder(this, paramsMap, 1);
    }


    @Override
    public void dataBack(String str, int order) {
        super.dataBack(str, order);
        // Empty or non-JSON replies return without touching the views, so whatever list or error
        // panel was showing stays.
        if (TextUtils.isEmpty(str)) return;
        if (order == 1) {
            if (!StringUtil.isJson(str))
                return;
            HistoryOrderBean bean = JSONObject.parseObject(str, HistoryOrderBean.class);
            // A null bean, null data or an empty list all hide the list and show the error panel.
            // The adapter keeps its old data in that case, but it is not visible.
            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                lvHistoryOrder.setVisibility(View.VISIBLE);
                linError.setVisibility(View.GONE);
                mAdapter.setListData(bean.getData());
                mAdapter.notifyDataSetChanged();
            } else {
                lvHistoryOrder.setVisibility(View.GONE);
                linError.setVisibility(View.VISIBLE);
            }
        }
    }

}
