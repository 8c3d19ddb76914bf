package com.telnovel.medialive.mdsclient.btv.items.responses;

import com.telnovel.medialive.mdsclient.Response;
import com.telnovel.medialive.mdsclient.btv.items.Service;

import java.util.List;

/**
 * Class which represents MDS server response for Service request
 */
public class ServiceResponse extends Response {
    /**
     * Stays null when the JSON has no services key, so check before iterating.
     */
    public List<Service> services;
}
