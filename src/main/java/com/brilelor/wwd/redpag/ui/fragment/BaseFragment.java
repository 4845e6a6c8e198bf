/*
 * Inflates the layout a subclass names once, binds it with ButterKnife and runs the subclass's
 * init only on that first inflation. Later view recreations reuse the same root. Each onCreateView
 * registers the fragment on the default EventBus, and each onDestroyView unregisters it and
 * detaches the cached root from its old parent so the root can be added to a new container.
 */
package com.brilelor.wwd.redpag.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.model.EventType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends Fragment {

    public static final String TAG = "BaseFragment";

    /**
     * Cached across view recreation; while it is non-null, onCreateView skips inflating, binding
     * and init.
     */
    protected View mRootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutResId(), container, false);
            ButterKnife.bind(this, mRootView);
            init(savedInstanceState);
        }
        EventBus.getDefault().register(this);
        return mRootView;
    }
    // 设置title背景布局的高度--沉浸式状态栏
    public void setTitleHeight(View view){
        // 对Fragment设置透明状态栏，第二个参数为透明的深度，层层叠加；
        // 图片是顶部布局时 设为0即可
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, view);
        StatusBarUtil.setColorNoTranslucent(getActivity(),getResources().getColor(R.color.colorAccent));
    }
    public abstract int getLayoutResId();

    public abstract void init(Bundle savedInstanceState);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        System.out.println("");
        if (mRootView != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
    }

    @Subscribe
    public void event(EventType event) {
    }
}
