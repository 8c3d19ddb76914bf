/*
 * Shows a list of Node items in two-line list rows: the node's title, and the number of its child
 * nodes when it has any. Count, item and id come from the adapter's own list reference, so
 * setItemList swaps the data that is shown, and a null list reads as empty.
 */
package com.telnovel.medialive.medialive.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telnovel.medialive.mdsclient.vod.items.Node;

import java.util.List;

public class CatalogueAdapter extends ArrayAdapter<Node> {
    private List<Node> nodeList;
    private Context ctx;

    public CatalogueAdapter(List<Node> nodeList, Context ctx) {
        super(ctx, android.R.layout.simple_list_item_1, nodeList);
        this.nodeList = nodeList;
        this.ctx = ctx;
    }

    @Override
    public int getCount() {
        if (this.nodeList != null) {
            return this.nodeList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Node getItem(int position) {
        if (this.nodeList != null) {
            return this.nodeList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        if (this.nodeList != null) {
            // The id is the node's hashCode widened to long, so two nodes with equal hashes share
            // an id.
            return this.nodeList.get(position).hashCode();
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        // A recycled row is reused as it is; only a missing row is inflated, from the two-line
        // system layout rather than the single-line one given to super.
        if(v == null) {
            LayoutInflater inflater = (LayoutInflater)
                    this.ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(android.R.layout.simple_list_item_2, null);
        }

        Node n = nodeList.get(position);
        TextView text1 = (TextView) v.findViewById(android.R.id.text1);
        text1.setText(n.Title);

        TextView text2 = (TextView) v.findViewById(android.R.id.text2);
        // text2 is set in both branches, so a recycled row never keeps the previous node's count;
        // for example, a node with 3 children shows "child nodes: 3".
        if (n.children.size() > 0) {
            text2.setText("child nodes: " + n.children.size());
        } else {
            text2.setText("");
        }

        return v;
    }

    /**
     * Empties the held list in place, so the list the caller passed in is emptied too.
     */
    public void clear() {
        this.nodeList.clear();
    }

    public List<Node> getItemList() {
        return this.nodeList;
    }

    public void setItemList(List<Node> itemList) {
        this.nodeList = itemList;
    }
}
