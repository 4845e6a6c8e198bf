/*
 * Supplies the rows of a category menu list, where each row is a single TextView showing its
 * entry's title, except row 0, which always shows a fixed literal label. The index field marks the
 * highlighted row. getView paints that row with white text on the selected background and every
 * other row with black text on the unselected one. setIndex does not refresh the list itself, so a
 * caller must also ask the list to redraw before the new highlight appears.
 */
package com.brilelor.wwd.redpag.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.model.home.Category;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    private Context context;
    private List<Category> data;
    /**
     * Position of the highlighted row; it starts at 0, so the first row is highlighted until
     * setIndex is called.
     */
    private int index;

    public CategoryAdapter(Context context, List<Category> data) {
        this.context = context;
        this.data = data;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The view is inflated with no parent, and its holder is stored as the tag so that
            // recycled views can skip findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.home_menu_item, null);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.home_menu_item_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Row 0 ignores its entry's title, but getCount still counts that entry, so data must hold
        // an item in slot 0 for the rows to line up.
        if (position == 0) {
            holder.title.setText("红猪推荐");
        } else {
            holder.title.setText(data.get(position).getTitle());
        }
        if (index == position) {
            holder.title.setTextColor(context.getResources().getColor(R.color.white));
            holder.title.setBackgroundResource(R.drawable.menu_selector);
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.black));
            holder.title.setBackgroundResource(R.drawable.menu_unselector);

        }
        return convertView;
    }

    class ViewHolder {
        TextView title;
    }
}
