/*
 * Hosts the four main tabs. A ViewPager holds one fragment per tab, and the TabLayout is built
 * from that pager, taking each tab's label from tabTitles at the same index as in mFragmentList.
 */
package com.torleren.familyadmin.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torleren.familyadmin.R;
import com.torleren.familyadmin.fragment.CustomerFragment;
import com.torleren.familyadmin.fragment.DataCountFragment;
import com.torleren.familyadmin.fragment.MyFragment;
import com.torleren.familyadmin.fragment.work.WorkFragment;

import java.util.Arrays;
import java.util.List;

/**
 * The main screen after login: the work, customer, data and my tabs.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.view_page)
    ViewPager viewPage;
    @BindView(R.id.tablayout)
    TabLayout tablayout;

    /**
     * Labels by position: index i names the fragment at index i of mFragmentList, so the two must
     * keep the same length and order.
     */
    public static final String[] tabTitles = new String[]{"工作", "客户", "数据", "我的"};
    private List<Fragment> mFragmentList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setImmersionBar(R.color.theme_blue, false, true);
        mFragmentList = Arrays.asList(new WorkFragment(), new CustomerFragment(), new DataCountFragment(), new MyFragment());
        // All four tabs stay created, so each loads its data when the screen opens.
        viewPage.setOffscreenPageLimit(mFragmentList.size() - 1);
        // getItem hands back the fragment instances built above rather than new ones, so the pager
        // and mFragmentList share the same four objects.
        viewPage.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        // Runs after setAdapter so the tabs are created from the adapter's count and titles.
        tablayout.setupWithViewPager(viewPage);
    }
}
