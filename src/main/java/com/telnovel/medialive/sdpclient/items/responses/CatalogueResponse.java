/*
 * Carries a list of Catalogue items as result; the field is null, not empty, until assigned.
 */
package com.telnovel.medialive.sdpclient.items.responses;

import com.telnovel.medialive.sdpclient.Response;
import com.telnovel.medialive.sdpclient.items.Catalogue;

import java.util.List;

public class CatalogueResponse extends Response {

    public List<Catalogue> result;

    public CatalogueResponse () {
        super();
    }
}
