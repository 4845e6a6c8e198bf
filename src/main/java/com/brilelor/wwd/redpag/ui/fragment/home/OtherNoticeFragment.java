/*
 * Supplies the fragment_other_notice layout to BaseFragment and does no setup in init, so it shows
 * only what that layout declares.
 */
package com.brilelor.wwd.redpag.ui.fragment.home;

import android.os.Bundle;

import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.ui.fragment.BaseFragment;

public class OtherNoticeFragment extends BaseFragment {


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_other_notice;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }
}
