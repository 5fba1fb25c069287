package com.jh.integral.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.integral.R;
import com.jh.integral.entity.resp.StoreIntegralListRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows store names from StoreIntegralListRes.StoreList entries, one text row per entry. The
 * adapter owns its ArrayList, and the constructor and notifyDataChanged both clear it and copy the
 * given entries in, so the caller's list is never held and a null input gives an empty list.
 * notifyDataChanged then asks the attached view to rebind. Rows are recycled through a ViewHodler
 * kept in each row's tag.
 */
public class StoreIntegralListAdapter extends BaseAdapter {
    private List<StoreIntegralListRes.StoreList> applyList;
    private LayoutInflater inflater;

    /**
     * Replaces the whole contents rather than appending, then triggers a rebind.
     */
    public void notifyDataChanged(List<StoreIntegralListRes.StoreList> list) {
        addListData(list);
        notifyDataSetChanged();
    }

    /**
     * Creates the list on first use and treats null input as empty. Clearing before addAll leaves
     * exactly the new entries; for example, 3 old entries and 2 new ones leave 2.
     */
    private void addListData(List<StoreIntegralListRes.StoreList> list) {
  
        if (applyList == null) {
            applyList = new ArrayList<StoreIntegralListRes.StoreList>();
        }

        if (list == null) {
            list = new ArrayList<StoreIntegralListRes.StoreList>();
        }
        applyList.clear();

        applyList.addAll(list);
    }

    public StoreIntegralListAdapter(Context context, List<StoreIntegralListRes.StoreList> applyList) {
        addListData(applyList);
        // With a null context no inflater exists, so getView needs a non-null context whenever it
        // must inflate a new row.
        if(context!=null){
            this.inflater=LayoutInflater.from(context);
        }
    }

    @Override
    public int getCount() {
       return  applyList != null ? applyList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // An empty list gives null, but a position outside a non-empty list still throws from get.
        return applyList == null || applyList.size() == 0 ? null : applyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler vh;
        if (convertView == null) {
            vh = new ViewHodler();
            convertView = inflater.inflate(
                    R.layout.item_inte_store_integral_list, null);
            vh.apply_item_name = (TextView) convertView
                    .findViewById(R.id.edit_item_name);
            convertView.setTag(vh);
        } else {
            vh = (ViewHodler) convertView.getTag();
        }
        // applyList is never null here, because the constructor always creates it through
        // addListData.
        StoreIntegralListRes.StoreList info = applyList.get(position);
        vh.apply_item_name.setText(info.getStoreName());
       
        return convertView;
    }

    public class ViewHodler {
        TextView apply_item_name;

    }
}
