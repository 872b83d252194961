/*
 * Hosts a two-page pager of statistics, with the money page at index 0 and the customer page at
 * index 1, above a summary line that shows the selected page's figure. Switching tabs changes the
 * description and reads the figure from that page's getter. Pages push fresh figures through
 * setCurMoney, which shows a figure only when it comes from the selected page.
 * onSelectDateComplete forwards a non-empty date to the selected page's onDateSelect, and the
 * chart icon opens DataDetailActivity. mCurViewPagerPos is the index all of these share, and
 * mFragmentList must keep the money and customer pages in that order because each use casts by
 * index.
 */
package com.torleren.familyadmin.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torleren.familyadmin.R;
import com.torleren.familyadmin.activity.data.DataDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class DataCountFragment extends BaseFragment {
    private View mRootView;
    Unbinder unbinder;
    @BindView(R.id.im_calendar)
    ImageView imCalendar;
    @BindView(R.id.tv_sum_money)
    TextView tvSumMoney;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.im_chart)
    ImageView imChart;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.view_page)
    ViewPager viewPage;

    /**
     * getPageTitle indexes this by pager position, so its length must match the number of pages in
     * mFragmentList.
     */
    public static final String[] tabTitles = new String[]{"业绩","客户"};
    private List<Fragment> mFragmentList = null;
    /**
     * This lives in the fragment, not the view, so a recreated view reopens the same tab through
     * setCurrentItem in initTab.
     */
    private int mCurViewPagerPos = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_data_count, null);
        }
        unbinder = ButterKnife.bind(this, mRootView);
        // initView runs before initEvent, so the page-change listener is added only after
        // initTab's setCurrentItem. That first selection therefore fires no onPageSelected, and
        // the summary waits for the selected page's own setCurMoney call.
        initView();
        initEvent();
        return mRootView;
    }

    private void initView() {
        initTab();
    }

    private void initEvent() {
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                mCurViewPagerPos = position;
                // Only positions 0 and 1 are handled; any other position changes nothing.
                if (mCurViewPagerPos == 0){
                    tvDesc.setText("总业绩(元)");
                    tvSumMoney.setText(((DataCountMoneyFragment)mFragmentList.get(mCurViewPagerPos)).getCurMonthMoney());
                }else if (mCurViewPagerPos == 1){
                    tvDesc.setText("新增客户(位)");
                    tvSumMoney.setText(((DataCountCustomerFragment)mFragmentList.get(mCurViewPagerPos)).getCurMonthNewCustomer());
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Called by each page with its summary figure after each of its responses. The figure is shown
     * only while that page is the selected one, so the summary updates without switching tabs.
     */
    public void setCurMoney(Fragment page, String money){
        // The check compares object identity. For example, with tab 1 selected, a money-page reply
        // leaves the new-customer figure on screen.
        if (mFragmentList.get(mCurViewPagerPos) == page) {
            tvSumMoney.setText(money);
        }
    }

    private void initTab(){
        tablayout.setupWithViewPager(viewPage);
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // A new list and a new adapter are built on every onCreateView.
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new DataCountMoneyFragment());
        mFragmentList.add(new DataCountCustomerFragment());
        viewPage.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }
            @Override
            public int getCount() {
                return mFragmentList.size();
            }
            // When the view or the screen is recreated, the pager may show the pages that the
            // child fragment manager kept, not the ones built above; the list follows the shown ones.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                mFragmentList.set(position, fragment);
                return fragment;
            }
            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        viewPage.setCurrentItem(mCurViewPagerPos);
    }

    @OnClick(R.id.im_calendar)
    public void onClickCalendar(){
        mDateSelect.showDateDialog();
    }

    @OnClick(R.id.im_chart)
    public void onClickChartPhoto(){
        openActivity(DataDetailActivity.class);
    }

    @Override
    public void onSelectDateComplete(String dateResult) {
        // An empty result is ignored, and only the selected page reloads; the other page keeps the
        // month it last showed.
        if (!TextUtils.isEmpty(dateResult)){
            if (mCurViewPagerPos == 0){
                ((DataCountMoneyFragment)mFragmentList.get(mCurViewPagerPos)).onDateSelect(dateResult);
            }else if (mCurViewPagerPos == 1){
                ((DataCountCustomerFragment)mFragmentList.get(mCurViewPagerPos)).onDateSelect(dateResult);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
