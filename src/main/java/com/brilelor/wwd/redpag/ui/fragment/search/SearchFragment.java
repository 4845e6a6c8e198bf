/*
 * Shows the user's past search keywords and a server-supplied list of hot keywords as two tag
 * flows, and starts a goods search when any tag is tapped. History is read from SpUtil as a JSON
 * list of strings on every resume. Hot keywords are fetched once in init through OkHttpUtil. Every
 * tag tap goes through searchGoods, which moves the keyword to the front of the history, removes
 * duplicates, saves the list back as JSON and opens SearchResultActivity. The clear-all button
 * empties the same list, removes the stored entry and posts an EventType with code 1 on the
 * default EventBus.
 */
package com.brilelor.wwd.redpag.ui.fragment.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.callback.ResultCallback;
import com.brilelor.wwd.redpag.common.Constant;
import com.brilelor.wwd.redpag.common.Url;
import com.brilelor.wwd.redpag.model.DataWrapper;
import com.brilelor.wwd.redpag.model.EventType;
import com.brilelor.wwd.redpag.model.home.KeywordsModel;
import com.brilelor.wwd.redpag.ui.activity.home.SearchResultActivity;
import com.brilelor.wwd.redpag.ui.fragment.BaseFragment;
import com.brilelor.wwd.redpag.utils.OkHttpUtil;
import com.ypk.ykplib.utils.SpUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class SearchFragment extends BaseFragment {
    public static final String TAG = "SearchFragment";
    /**
     * Backing list of mAdapter: searchGoods and onClick change this exact object in place and then
     * call notifyDataChanged, so it must not be swapped without also rebuilding mAdapter.
     */
    private List<String> mHistoryData;
    private TagAdapter mAdapter;
    /**
     * Set only when the hot keyword reply holds at least one keyword; the hot tag click listener
     * reads its items from here.
     */
    private TagAdapter hotAdater;
    @BindView(R.id.tag_history)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.tag_hothistory)
    TagFlowLayout hotFlowLayout;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Hot keywords load once per init, while the history is reloaded from storage on every
        // resume.
        getHot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on each resume over the fresh list from getData, so mAdapter and mHistoryData
        // refer to the same list afterwards; each tag inflates item_history and shows the item at
        // its position.
        mAdapter = new TagAdapter<String>(getData()) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_history, null);
                TextView textView = inflate.findViewById(R.id.item_tv_history);
                textView.setText(getItem(position).toString());
                return inflate;
            }
        };
        mFlowLayout.setAdapter(mAdapter);
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                searchGoods(mAdapter.getItem(position).toString());
                return false;
            }
        });
    }

    private List<String> getData() {
        // Gson returns null when nothing is stored, so an empty ArrayList is put in its place and
        // callers can add or clear without null checks.
        String search_history = SpUtil.getString(Constant.SEARCH_HISTORY);
        Gson gson = new Gson();
        mHistoryData = gson.fromJson(search_history, new TypeToken<List<String>>() {
        }.getType());
        if (mHistoryData == null) {
            mHistoryData = new ArrayList<>();
        }
        return mHistoryData;
    }
    void getHot(){

        // The access token goes in the query string; the hot flow only gets an adapter when data
        // is non-null and its keyword list is non-empty, otherwise it stays empty.
        OkHttpUtil.get(Url.KEYWORDS + "?access_token=" + SpUtil.getString(Constant.ACCESS_TOKEN), new ResultCallback<DataWrapper<KeywordsModel>>() {
            @Override
            public void success(DataWrapper<KeywordsModel> wrapper) {
                KeywordsModel data = wrapper.getData();
                if (data!=null&&data.getHot_goods_keywords()!=null&&data.getHot_goods_keywords().size()>0){
                    hotAdater = new TagAdapter<String>(data.getHot_goods_keywords()) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_history, null);
                            TextView textView = inflate.findViewById(R.id.item_tv_history);
                            textView.setText(getItem(position).toString());
                            return inflate;
                        }
                    };
                    hotFlowLayout.setAdapter(hotAdater);
                    hotFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                            searchGoods(hotAdater.getItem(position).toString());
                            return false;
                        }
                    });
                }
            }

            @Override
            public void finish() {

            }
        });
    }
    @OnClick({R.id.tv_clear_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_clear_all:
                // Relies on onResume having run, since mHistoryData and mAdapter are only set
                // there.
                mHistoryData.clear();
                mAdapter.notifyDataChanged();
                SpUtil.remove(Constant.SEARCH_HISTORY);
                // Posted after the list and stored entry are cleared, so subscribers to EventType
                // code 1 see the history already empty.
                EventBus.getDefault().post(new EventType(1, null));
                break;
        }
    }

    /**
     * 搜索记录的缓存及搜索结果展示
     *
     * @param key
     */
    private void searchGoods(String key) {
        // Example: history [a, b, c] and key "b" gives [b, a, b, c]; the LinkedHashSet keeps the
        // first occurrence of each in order, giving [b, a, c].
        mHistoryData.add(0, key);
        Set<String> keySet = new LinkedHashSet<>(mHistoryData);
        // Changed in place, as the adapter shows this same list.
        mHistoryData.clear();
        mHistoryData.addAll(keySet);
        mAdapter.notifyDataChanged();
        Gson gson = new Gson();
        String jsons = gson.toJson(mHistoryData);
        // Saved before the result screen opens, so the new order is already stored when the
        // fragment next resumes and reloads it.
        SpUtil.put(Constant.SEARCH_HISTORY, jsons);
        SearchResultActivity.start(getActivity(), key, 0,false);
    }


}
