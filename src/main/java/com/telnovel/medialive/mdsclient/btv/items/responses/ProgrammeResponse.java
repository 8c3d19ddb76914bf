package com.telnovel.medialive.mdsclient.btv.items.responses;

import com.telnovel.medialive.mdsclient.Response;
import com.telnovel.medialive.mdsclient.btv.items.Programme;

import java.util.List;

/**
 * Class which represents MDS server response for Programme request
 */
public class ProgrammeResponse extends Response {

    /**
     * Stays null when the JSON has no programmes key, so check before iterating.
     */
    public List<Programme> programmes;

}
