/*
 * Shows one customer's visits in two tabs, browsing and add-to-cart, and each tab is backed by a
 * VisitDetailFragment. The caller passes the title and customer id as extras. initView reads them
 * before it builds the tabs, so every fragment gets the id before it is shown. A page listener
 * keeps mCurViewPagerPos in step with the visible tab, and a date chosen from the base class's
 * dialog goes only to the fragment on that tab.
 */
package com.torleren.familyadmin.activity.my;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torleren.familyadmin.R;
import com.torleren.familyadmin.activity.BaseActivity;
import com.torleren.familyadmin.fragment.VisitDetailFragment;
import com.torleren.familyadmin.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类功能：访问量明细
 */
public class VisitDetailActivity extends BaseActivity {

    /**
     * Extra keys that initView reads; VisitNumberActivity fills them when a record row is tapped.
     */
    public static final String VISIT_TITLE = "visit_title";
    public static final String VISIT_CUSTOMER_ID = "visit_customer_id";

    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_search)
    ImageView imSearch;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.view_page)
    ViewPager viewPage;
    @BindView(R.id.im_calendar)
    ImageView imCalendar;

    /**
     * One fragment is made for each title, and the title's index becomes that fragment's use type:
     * 0 for browsing, 1 for add-to-cart.
     */
    public static final String[] tabTitles = new String[]{"浏览","加入购物车"};
    private List<Fragment> mFragmentList = null;
    /**
     * Index of the visible tab. It starts at 0, the page listener updates it, and
     * onSelectDateComplete uses it to pick the fragment that gets the date.
     */
    private int mCurViewPagerPos = 0;
    /**
     * Stays empty when no extras are passed, and becomes null if the extras lack the key, because
     * Bundle.getString returns null for a missing key.
     */
    private String mCustomerId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_detail);
        ButterKnife.bind(this);
        setImmersionBar(R.color.theme_blue, false , true);

        initView();
        initEvent();
    }

    private void initView(){
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            String visitTitle = bundle.getString(VISIT_TITLE);
            mCustomerId = bundle.getString(VISIT_CUSTOMER_ID);
            bundle.remove(VISIT_TITLE);
            bundle.remove(VISIT_CUSTOMER_ID);
            // A missing or empty title falls back to the default caption.
            if(TextUtils.isEmpty(visitTitle)){
                tvTitle.setText("访问量");
            } else {
                tvTitle.setText(visitTitle);
            }
        }
        // Runs even without extras, in which case every fragment gets the empty customer id.
        initTab();
    }

    private void initEvent(){
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                mCurViewPagerPos = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * 初始化tab
     */
    private void initTab(){
        // The tabs take their labels from getPageTitle once the adapter below is set.
        tablayout.setupWithViewPager(viewPage);
        mFragmentList = new ArrayList<>();

        for(int i=0; i<tabTitles.length;i++){
            VisitDetailFragment fragment = new VisitDetailFragment();
            mFragmentList.add(fragment);
            // Each fragment's use type is its tab index, and its customer id is the one read from
            // the extras above.
            fragment.setUseType(i);
            fragment.setCustomerId(mCustomerId);
        }

        viewPage.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            // When the activity is recreated, the pager shows the fragments that the fragment
            // manager restored, not the ones built above; the list follows the shown ones.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                mFragmentList.set(position, fragment);
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        // On first creation this selects tab 0, because nothing has changed the field yet.
        viewPage.setCurrentItem(mCurViewPagerPos);
    }

    @OnClick(R.id.btn_back)
    public void onClickBack(){
        this.finish();
    }

    @OnClick(R.id.im_search)
    public void onClickSearch(){
        //搜索
    }

    @OnClick(R.id.im_calendar)
    public void onClickCalendar(){
        //日期选择
        mDateSelect.showDateDialog(null, DateUtils.getCurrentDate("yyyy-MM-dd"));
    }

    /**
     * Casts the fragment at the current index. Because instantiateItem keeps the list pointing at
     * the fragments actually shown, the date reaches the visible page even after the activity is
     * recreated.
     */
    @Override
    public void onSelectDateComplete(String dateResult) {
        ((VisitDetailFragment)mFragmentList.get(mCurViewPagerPos)).onSelectDate(dateResult);
    }

}
