/*
 * Shows Service entries in custom service_list_row rows, each with a numbered editorial title and
 * a logo loaded from the first promo image. Count, item and id come from the adapter's own list
 * reference, so setItemList swaps the data that is shown, and a null list counts as empty.
 */
package com.telnovel.medialive.medialive.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovel.medialive.mdsclient.btv.items.Service;
import com.telnovel.medialive.medialive.R;
import com.telnovel.medialive.medialive.utils.ImageViewLoader;

import java.util.List;

public class ServiceAdapter extends ArrayAdapter<Service> {
    private List<Service> serviceList;
    private Context ctx;

    public ServiceAdapter(List<Service> serviceList, Context ctx) {
        super(ctx, R.layout.service_list_row, serviceList);
        this.serviceList = serviceList;
        this.ctx = ctx;
    }

    @Override
    public int getCount() {
        if (this.serviceList != null) {
            return this.serviceList.size();
        }
        else return 0;
    }

    @Override
    public Service getItem(int position) {
        if (this.serviceList != null) {
            return this.serviceList.get(position);
        }
        else return null;
    }

    @Override
    public long getItemId(int position) {
        if (this.serviceList != null) {
            // Ids are the service's hashCode widened to long, so equal hashes give equal ids.
            return this.serviceList.get(position).hashCode();
        }
        else return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        // service_list_row is inflated only when there is no recycled row to reuse, so the text
        // and logo below must be set on every bind.
        if(v == null) {
            LayoutInflater inflater = (LayoutInflater)
                    this.ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.service_list_row, null);
        }

        Service s = serviceList.get(position);

        TextView serviceName = (TextView) v.findViewById(R.id.serviceNameTextView);
        ImageView serviceLogo =(ImageView) v.findViewById(R.id.serviceListImageView);

        // Rows are numbered from 1: position 0 shows "1. " followed by the editorial title.
        serviceName.setText((position + 1) + ". " + s.editorial.Title);

        // The logo is loaded only when the first promo image exists and is non-null. Each bind
        // creates a new loader for the row's ImageView. Otherwise the row's image is cleared, as a
        // recycled row may still show another service's logo.
        if (s.editorial.PromoImages != null && !s.editorial.PromoImages.isEmpty() && s.editorial.PromoImages.get(0) != null) {
            ImageViewLoader imageLoader = new ImageViewLoader(serviceLogo);
            imageLoader.loadImage(s.editorial.PromoImages.get(0));
        } else {
            serviceLogo.setImageDrawable(null);
        }

        return v;
    }

    /**
     * Clears the held list in place, which empties the caller's list too.
     */
    public void clear() {
        this.serviceList.clear();
    }

    public List<Service> getItemList() {
        return this.serviceList;
    }

    /**
     * Swaps only the adapter's own reference; getCount, getItem and getView read the new list from
     * then on.
     */
    public void setItemList(List<Service> itemList) {
        this.serviceList = itemList;
    }
}
