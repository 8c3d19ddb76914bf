package com.telnovel.medialive.mdsclient.btv.items.responses;

import com.telnovel.medialive.mdsclient.Response;
import com.telnovel.medialive.mdsclient.btv.items.ProductBtv;

import java.util.List;

/**
 * Class which represents MDS server response for Product request
 */
public class ProductBtvResponse extends Response {

    /**
     * Stays null when the JSON has no products key, so check before iterating.
     */
    public List<ProductBtv> products;
}
