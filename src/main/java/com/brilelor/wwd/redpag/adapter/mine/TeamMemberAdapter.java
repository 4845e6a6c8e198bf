/*
 * Binds each MemberInfo to one row of item_team_member. The row shows an avatar that Glide loads
 * from Url.BASE_URL plus the member's avatar path, the nickname, a referral count and a badge icon
 * picked from the level string.
 */
package com.brilelor.wwd.redpag.adapter.mine;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.common.Url;
import com.brilelor.wwd.redpag.model.mine.MemberInfo;
import com.ypk.ykplib.common.CommonAdapter;

import java.util.List;

public class TeamMemberAdapter extends CommonAdapter<MemberInfo> {
    public TeamMemberAdapter(Context context, List<MemberInfo> dataList) {
        super(context, dataList);
    }

    @Override
    protected void onBindDataToView(CommonViewHolder holder, MemberInfo memberInfo, int position) {
        ImageView photo = (ImageView) holder.getView(R.id.item_img_member_photo);
        ImageView type = (ImageView) holder.getView(R.id.item_img_member_type);
        TextView nickname = (TextView) holder.getView(R.id.item_tv_member_nickname);
        TextView recommendCount = (TextView) holder.getView(R.id.item_tv_member_rec);

        // An all_num of "0" clears the count rather than showing zero. A value such as "12"
        // becomes "已推荐12人".
        if(memberInfo.getAll_num().equals("0")){
            recommendCount.setText("");
        }else{
            recommendCount.setText("已推荐"+memberInfo.getAll_num()+"人");
        }

        // The avatar value is joined straight onto BASE_URL, with no separator added.
        String imgUrl = Url.BASE_URL+memberInfo.getAvatar();

        Glide.with(photo.getContext())
                .load(imgUrl)
                .error(R.mipmap.touxiang)
                .into(photo);

        nickname.setText(memberInfo.getNickname());

        // Only a level of exactly "4" gets zhizun_lb; every other value gets member_lb.
        if(memberInfo.getLevel().equals("4")){
            type.setImageResource(R.mipmap.zhizun_lb);
        }else{
            type.setImageResource(R.mipmap.member_lb);
        }

    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_team_member;
    }
}
