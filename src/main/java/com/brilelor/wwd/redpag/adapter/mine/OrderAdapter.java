/*
 * Shows the user's orders in a RecyclerView with two row kinds. Orders of type "0" use the
 * unfilled layout with the price hidden. Every other type uses the full layout with a settlement
 * status badge. getItemViewType maps the type to view type 1 or 2, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder dispatches on the same mapping. Clicks on any
 * row reach this adapter, which finds the row's position through the RecyclerView captured in
 * onAttachedToRecyclerView and passes it to the listener from setOnItemClickListener.
 */
package com.brilelor.wwd.redpag.adapter.mine;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.model.mine.OrderInfo;
import com.ypk.ykplib.common.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<OrderInfo> mData;
    private CommonAdapter.OnItemClickListener mOnItemClickListener;
    private RecyclerView mRecyclerView;

    public OrderAdapter(Context context, List<OrderInfo> data) {
        // A null list is replaced by an empty ArrayList so that mData is never null. A given list
        // is kept rather than copied, so update and addAll also change the caller's list.
        if (data == null) {
            mData = new ArrayList<>();
        } else {
            mData = data;
        }
        this.mContext = context;
    }

    public void update(List<OrderInfo> data) {
        // The list is cleared before the new items are added, so passing the adapter's own list
        // here leaves it empty.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addAll(List<OrderInfo> data) {
        // Items are appended without clearing, and a refresh happens only when a list was passed;
        // null is ignored.
        if (data != null) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public OrderInfo get(int position) {
        return mData.get(position);
    }

    public void setOnItemClickListener(CommonAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View itemView;

        // Only view types 1 and 2 are handled, matching the two values getItemViewType returns.
        switch (viewType) {
            case 1:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_order_unfilled, parent, false);
                holder = new UnfilledViewHolder(itemView);
                break;
            case 2:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_order, parent, false);
                holder = new OrderViewHolder(itemView);
                break;
        }
        // The adapter itself is the click listener of every row, so onClick has to work out the
        // position from the clicked view.
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                bindUnfilledOrderItem((UnfilledViewHolder) holder, mData.get(position), position);
                break;
            case 2:
                bindOrderItem((OrderViewHolder) holder, mData.get(position), position);
                break;
        }
    }

    private void bindOrderItem(OrderViewHolder holder, OrderInfo info, int position) {
        // Team earnings take precedence over the user's own return_money whenever they are
        // present.
        if (!TextUtils.isEmpty(info.getMyteam_return_money())) {
            holder.mGoodsPriceTv.setText("+  ¥" + info.getMyteam_return_money());
        } else {
            holder.mGoodsPriceTv.setText("+  ¥" + info.getReturn_money());
        }
        holder.mConsumeMoneyTv.setText("消费金额 ¥" + info.getPay_price());
        holder.mGoodsNameTv.setText(info.getGoods_title());
        holder.mCreateTimeTv.setText(info.getCreate_at());
        holder.mOrderNumTv.setText("订单号:" + info.getTb_order_code());
        Glide.with(mContext).load(info.getGoods_thumb()).into(holder.mPreviewImg);

        String orderType = info.getType();// 1待结算2已结算3已失效
        holder.mGoodsPriceTv.setVisibility(View.VISIBLE);
        if ("1".equals(orderType)) {
            holder.mOrderTypeImg.setText("待结算");
            holder.mOrderTypeImg.setBackgroundResource(R.drawable.ordertype1_shape);
            holder.mGoodsPriceTv.setTextColor(Color.parseColor("#0e932e"));
        } else if ("2".equals(orderType)) {
            holder.mOrderTypeImg.setText("已结算");
            holder.mOrderTypeImg.setBackgroundResource(R.drawable.ordertype2_shape);
            holder.mGoodsPriceTv.setTextColor(Color.parseColor("#d81e06"));
        } else if ("3".equals(orderType)) {
            holder.mOrderTypeImg.setText("已失效");
            holder.mOrderTypeImg.setBackgroundResource(R.drawable.ordertype3_shape);
            holder.mGoodsPriceTv.setTextColor(mContext.getResources().getColor(R.color.mine_text));

            holder.mGoodsPriceTv.setText("-   ");
            holder.mConsumeMoneyTv.setText("消费金额 -");
        }

        Glide.with(mContext).load(info.getGoods_thumb()).into(holder.mPreviewImg);
    }

    private void bindUnfilledOrderItem(UnfilledViewHolder holder, OrderInfo info, int position) {
        holder.mConsumeMoneyTv.setText("消费金额 ¥" + info.getPay_price());
        holder.mGoodsNameTv.setText(info.getGoods_title());
        holder.mCreateTimeTv.setText(info.getCreate_at());
        holder.mOrderNumTv.setText("订单号:" + info.getTb_order_code());

        // INVISIBLE rather than GONE keeps the price's space in the row, so the layout does not
        // shift.
        holder.mGoodsPriceTv.setVisibility(View.INVISIBLE);
        Glide.with(mContext).load(info.getGoods_thumb()).into(holder.mPreviewImg);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so that onClick can map a row view back to its adapter position.
        mRecyclerView = recyclerView;
    }

    @Override
    public int getItemViewType(int position) {
        // Type "0" gives view type 1 and anything else gives 2; a null type throws here.
        return mData.get(position).getType().equals("0") ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onClick(View v) {
        v.getId();
        // getChildAdapterPosition returns NO_POSITION (-1) for a row that is being removed, and
        // the range check below filters that out.
        int position = mRecyclerView.getChildAdapterPosition(v);
        if (position >= 0 && position < mData.size() && mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, position);
        }
    }

    /**
     * The fields are package-private so that the generated binding class can assign them directly.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv_order_num)
        TextView mOrderNumTv;
        @BindView(R.id.item_img_preview)
        ImageView mPreviewImg;
        @BindView(R.id.item_tv_goods_name)
        TextView mGoodsNameTv;
        @BindView(R.id.item_tv_goods_price)
        TextView mGoodsPriceTv;
        @BindView(R.id.item_tv_consume_money)
        TextView mConsumeMoneyTv;
        @BindView(R.id.item_tv_create_time)
        TextView mCreateTimeTv;
        @BindView(R.id.item_img_order_type)
        TextView mOrderTypeImg;

        public OrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the same views as OrderViewHolder except the status badge, matching the unfilled order
     * layout.
     */
    public class UnfilledViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv_order_num)
        TextView mOrderNumTv;
        @BindView(R.id.item_img_preview)
        ImageView mPreviewImg;
        @BindView(R.id.item_tv_goods_name)
        TextView mGoodsNameTv;
        @BindView(R.id.item_tv_goods_price)
        TextView mGoodsPriceTv;
        @BindView(R.id.item_tv_consume_money)
        TextView mConsumeMoneyTv;
        @BindView(R.id.item_tv_create_time)
        TextView mCreateTimeTv;

        public UnfilledViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
