/*
 * Shows EditorialItem titles in list rows. Count, item and id come from the adapter's own list
 * reference, so setItemList swaps the data that is shown, and a null list counts as empty.
 */
package com.telnovel.medialive.medialive.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telnovel.medialive.mdsclient.vod.items.EditorialItem;

import java.util.List;

public class EditorialAdapter extends ArrayAdapter<EditorialItem> {
    private List<EditorialItem> editorialList;
    private Context ctx;

    public EditorialAdapter(List<EditorialItem> editorialList, Context ctx) {
        super(ctx, android.R.layout.simple_list_item_1, editorialList);
        this.editorialList = editorialList;
        this.ctx = ctx;
    }

    @Override
    public int getCount() {
        if (this.editorialList != null) {
            return this.editorialList.size();
        } else {
            return 0;
        }
    }

    @Override
    public EditorialItem getItem(int position) {
        if (this.editorialList != null) {
            return this.editorialList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        if (this.editorialList != null) {
            // Ids are hashCode values widened to long, so items with equal hashes get equal ids.
            return this.editorialList.get(position).hashCode();
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        // Reuses a recycled row and otherwise inflates the two-line system layout. Only text1 is
        // set, so text2 keeps whatever the layout holds.
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater)
                    this.ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(android.R.layout.simple_list_item_2, null);
        }

        EditorialItem item = editorialList.get(position);
        TextView text1 = (TextView) v.findViewById(android.R.id.text1);
        text1.setText(item.Title);

        return v;
    }

    /**
     * Clears the held list in place, which empties the caller's list as well.
     */
    public void clear() {
        this.editorialList.clear();
    }

    public List<EditorialItem> getItemList() {
        return this.editorialList;
    }

    /**
     * Replaces only this adapter's reference; count, items and rows follow the new list from then
     * on.
     */
    public void setItemList(List<EditorialItem> itemList) {
        this.editorialList = itemList;
    }
}
