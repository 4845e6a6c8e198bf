/*
 * Displays the team members passed in through update in a RecyclerView. The TeamMemberAdapter
 * behind it is created empty in init, and the list uses a LinearLayoutManager with vertical
 * scrolling turned off. Nothing is shown until a caller hands over a list.
 */
package com.brilelor.wwd.redpag.ui.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.adapter.mine.TeamMemberAdapter;
import com.brilelor.wwd.redpag.model.mine.MemberInfo;
import com.brilelor.wwd.redpag.ui.fragment.BaseFragment;

import java.util.List;

/**
 * Description:个人中心 我的团队 间接粉丝
 */
public class IndirectVipFragment extends BaseFragment {

    @BindView(R.id.rv_indirect_vip)
    RecyclerView mRecyclerView;

    private TeamMemberAdapter mAdapter;


    @Override
    public void init(Bundle savedInstanceState) {
        // The adapter begins with a null list, and rows appear only once update is called.
        mAdapter = new TeamMemberAdapter(getContext(), null);
        mRecyclerView.setAdapter(mAdapter);
        // Overriding canScrollVertically to return false keeps this list from scrolling vertically
        // on its own.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    /**
     * Calling this before init would reach a null mAdapter.
     */
    public void update(List<MemberInfo> list) {
        mAdapter.update(list);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_indirect_vip;
    }

}
