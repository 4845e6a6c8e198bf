/*
 * Shows search results for a keyword on two pages, a SearchResultFragment and a
 * SearchResultSuperFragment, held in a ViewPager driven by a tab layout. start packs the keyword,
 * the starting tab index and a capacity flag into the intent; init reads them back, builds both
 * fragments, selects the starting tab and posts an EventType with the index and keyword. After
 * that, a new search from the keyboard's search action or the cancel view goes to the fragment of
 * the selected tab. toSuper switches to the second page after a short delay.
 */
package com.brilelor.wwd.redpag.ui.activity.home;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.adapter.home.ListPagerAdapter;
import com.brilelor.wwd.redpag.common.State;
import com.brilelor.wwd.redpag.model.EventType;
import com.brilelor.wwd.redpag.ui.activity.BaseActivity;
import com.brilelor.wwd.redpag.ui.fragment.search.SearchResultFragment;
import com.brilelor.wwd.redpag.ui.fragment.search.SearchResultSuperFragment;
import com.brilelor.wwd.redpag.utils.DialogUtil;
import com.brilelor.wwd.redpag.utils.DisplayUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchResultActivity extends BaseActivity implements TextView.OnEditorActionListener {

    @BindView(R.id.searchResultTitle)
    View mTitleView;
    @BindView(R.id.et_search)
    EditText mTitleTxtView;
    @BindView(R.id.searchactivity_tablayout)
    XTabLayout tabLayout;
    @BindView(R.id.search_result_viewpager) ViewPager mViewPager;
    @BindView(R.id.search_delete)
    ImageView delete;

    String[] titles = new String[]{"嘟嘟搜","超级搜"};
    SearchResultFragment searchResultFragment;
    SearchResultSuperFragment searchResultSuperFragment;
    List<Fragment> pages;
    ListPagerAdapter pagerAdapter;
    String mKeyWord;
    /**
     * Starting tab index from the intent, 0 by default; it also decides whether the super page is
     * marked loaded.
     */
    int code;
    boolean isCapacity;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_search_result;
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Runs on every resume, and also each time the search box gains focus (see init).
        DialogUtil.showCopy(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    public void init(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorAccent), 0);
        mKeyWord = getIntent().getStringExtra("search");
        // The text watcher is added later in init, so the setText below does not trigger it; this
        // check sets the delete icon's starting visibility instead.
        if (!TextUtils.isEmpty(mKeyWord)){
            delete.setVisibility(View.VISIBLE);
        }
        mTitleTxtView.setText(mKeyWord);
        mTitleTxtView.setHint("请输入商品名称");
        tabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.colorAccent));
        tabLayout.addTab(tabLayout.newTab().setText("嘟嘟搜"));
        tabLayout.addTab(tabLayout.newTab().setText("超级搜"));
        mTitleTxtView.setOnEditorActionListener(this);
        code = getIntent().getIntExtra("code",0);
        isCapacity = getIntent().getBooleanExtra("isCapacity",false);
        pages = new ArrayList<>();
        searchResultFragment = new SearchResultFragment();
        searchResultFragment.setCapacity(isCapacity);
        searchResultSuperFragment = new SearchResultSuperFragment();

        pages.add(searchResultFragment);
        pages.add(searchResultSuperFragment);
        // When starting on the super tab, marks it loaded so the tab listener below skips
        // getData(State.IN) for it.
        if (code == 1){
            searchResultSuperFragment.setLoad(true);
        }
        pagerAdapter = new ListPagerAdapter(getSupportFragmentManager(),pages,false,titles);
        mViewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(mViewPager);
        // code doubles as the tab index, and only 0 and 1 name a tab here.
        tabLayout.getTabAt(code).select();
        tabLayout.setSelectedTabIndicatorHeight(DisplayUtil.px2dip(this,20));
        // Keeps the pager on the chosen tab, and calls getData(State.IN) each time tab 1 is
        // selected while isLoad() reports false.
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
                if(tab.getPosition() == 1){
                    if (!searchResultSuperFragment.isLoad()) {
                        searchResultSuperFragment.getData(State.IN);
                    }
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });
        // A plain post, not a sticky one, so the EventType reaches only subscribers registered at
        // this moment.
        EventBus.getDefault().post(new EventType(code,mKeyWord));


        mTitleTxtView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the delete icon whenever the box holds text and hides it when empty,
                // including after search_delete clears the text.
                if(!TextUtils.isEmpty(s)){
                    delete.setVisibility(View.VISIBLE);
                }else{
                    delete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mTitleTxtView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    DialogUtil.showCopy(SearchResultActivity.this);
                }
            }
        });
    }


    @OnClick({R.id.img_back,R.id.search_delete,  R.id.tv_cancel})
    public void onClick(View view){
        // Each bound click fades the tapped view from transparent to opaque over 300 ms while the
        // action runs.
        ObjectAnimator.ofFloat(view,View.ALPHA, 0.0F,1F).setDuration(300).start();
        switch (view.getId()) {
            case R.id.img_back: {
                finish();
            }
            break;
            case R.id.search_delete: {
                // Clearing the text fires the text watcher, which hides this delete icon.
                mTitleTxtView.setText("");
            }
            break;
            // Same work as the keyboard search action in onEditorAction: hide the keyboard, save
            // the box text as mKeyWord and send it to the selected tab's fragment (0 is the first
            // page, anything else the super page).
            case R.id.tv_cancel:{
                InputMethodManager imm = (InputMethodManager) mTitleTxtView.getContext().getSystemService (INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                mKeyWord = mTitleTxtView.getText().toString();
                if (tabLayout.getSelectedTabPosition() == 0){
                    searchResultFragment.loadData(mKeyWord);
                }else {
                    searchResultSuperFragment.loadData(mKeyWord);
                }

            }break;
        }
    }



    /**
     * The extra keys must match the ones init reads: search, code and isCapacity.
     */
    public static void start(Context context,String query,int code,boolean isCapacity){
        Intent intent = new Intent(context,SearchResultActivity.class);
        intent.putExtra("search",query);
        intent.putExtra("code",code);
        intent.putExtra("isCapacity",isCapacity);
        context.startActivity(intent);
    }


    public void toSuper(){
        if (mViewPager!=null){
            // Waits 300 ms before switching to page 1 and checks mViewPager again inside the task,
            // because the binding's unbind may null it during the delay.
            mViewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mViewPager!=null){
                        mViewPager.setCurrentItem(1);
                        tabLayout.getTabAt(1).select();
                    }
                }
            },300);

        }
    }



    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled, and returning true consumes it; any other
        // action returns false so the editor's default handling applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) mTitleTxtView.getContext().getSystemService (INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
            mKeyWord = mTitleTxtView.getText().toString();
            if (tabLayout.getSelectedTabPosition() == 0){
                searchResultFragment.loadData(mKeyWord);
            }else {
                searchResultSuperFragment.loadData(mKeyWord);
            }

            return  true;
        }
        return  false;
    }
}
