package com.telnovel.medialive.mdsclient.btv.items.responses;

import com.telnovel.medialive.mdsclient.Response;
import com.telnovel.medialive.mdsclient.btv.items.SeriesBtv;

import java.util.List;

/**
 * Class which represents MDS server response for Series request
 */
public class SeriesBtvResponse extends Response {

    /**
     * Stays null when the JSON has no series key, so check before iterating.
     */
    public List<SeriesBtv> series;

}
