/*
 * Shows a team member list in a RecyclerView, and the rows are supplied from outside through
 * update, which passes the list to a TeamMemberAdapter. init creates that adapter with no data and
 * attaches a LinearLayoutManager that refuses vertical scrolling. The fragment also registers as a
 * pull listener for a refresh layout.
 */
package com.brilelor.wwd.redpag.ui.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.appsdream.nestrefresh.base.AbsRefreshLayout;
import cn.appsdream.nestrefresh.base.OnPullListener;
import cn.appsdream.nestrefresh.normalstyle.NestRefreshLayout;

import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.adapter.mine.TeamMemberAdapter;
import com.brilelor.wwd.redpag.model.mine.MemberInfo;
import com.brilelor.wwd.redpag.ui.fragment.BaseFragment;

import java.util.List;

/**
 * Description:个人中心 我的团队 直属粉丝
 */
public class DirectVipFragment extends BaseFragment implements OnPullListener {
    public static final String TAG = "DirectVipFragment";

    /**
     * Assigned by DirectVipFragment_ViewBinding from the rv_direct_vip view in the fragment's
     * layout.
     */
    @BindView(R.id.rv_direct_vip)
    RecyclerView mRecyclerView;

    private NestRefreshLayout mRefreshLayout;

    private TeamMemberAdapter mAdapter;

    @Override
    public void onRefresh(AbsRefreshLayout absRefreshLayout) {
        System.out.print("");
    }

    @Override
    public void onLoading(AbsRefreshLayout absRefreshLayout) {
        System.out.print("");
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The adapter starts with a null list, so nothing is shown until update supplies rows.
        mAdapter = new TeamMemberAdapter(getContext(), null);
        mRecyclerView.setAdapter(mAdapter);
        // canScrollVertically returning false stops this RecyclerView from scrolling vertically by
        // itself.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    /**
     * Needs init to have run first, because mAdapter stays null until then.
     */
    public void update(List<MemberInfo> list) {
        mAdapter.update(list);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_direct_vip;
    }


}
