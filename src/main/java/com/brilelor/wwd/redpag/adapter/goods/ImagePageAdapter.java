/*
 * List adapter that shows one image per row from a list of URL strings and loads each one with
 * Glide into a view holder cached on the row. A null list counts as empty.
 */
package com.brilelor.wwd.redpag.adapter.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brilelor.wwd.redpag.R;

import java.util.List;

public class ImagePageAdapter extends BaseAdapter {
	
	Context context ;
	List<String> pages ;
	class ViewHolder {
		ImageView img ;
		
	}
	
	public ImagePageAdapter (Context mContext ,List<String> mInfos){
		this.context = mContext;
		this.pages = mInfos ;
	}

	@Override
	public int getCount() {
		return pages == null ? 0: pages.size() ;
	}

	@Override
	public Object getItem(int position) {
		return pages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row caches its ImageView in the view tag so that recycled rows skip findViewById.
		// Both paths then load the URL at this position into that view.
		ViewHolder holder = null ;
		if(convertView == null){
			 convertView  = LayoutInflater.from(context).inflate(R.layout.img_page, null);
			 holder = new ViewHolder();
			holder.img = convertView.findViewById(R.id.img_page_item);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		Glide.with(context).load(pages.get(position)).into(holder.img);
		return convertView;
	}

}
