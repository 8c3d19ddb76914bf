package com.telnovel.medialive.cdgclient;

import com.telnovel.medialive.basefilters.BaseFilter;
import com.telnovel.medialive.basefilters.Receiver;
import com.telnovel.medialive.cdgclient.filters.RecommendationFilter;
import com.telnovel.medialive.utils.RequestData;
import com.telnovel.medialive.utils.ServerRequest;

/**
 * The CdgClient class provides the user with a way to use the CDG functionalities via method calls
 * under the provided interface.
 *
 */


public class CdgClient
{
    /** Initialization of constants and local variables **/

    private static final String LOG_TAG = "CdgClient";

    /**
     * Set from every completed response, but tokenParam adds nothing to requests.
     */
    private String token = null;

    private String cdgAccount = null;
    private String cdgUser = null;
    private String cdgBaseAddress = null;


    /**
     * The constructor method sets the cdgBaseAddress to a desired address
     */

    public CdgClient(String baseAddress)
    {
        // A null address is only reported through the stack trace. The client is still created,
        // with a null base address.
        try {
            setCdgBaseAddress(baseAddress);
        } catch (CdgException e) {
            e.printStackTrace();
        }
    }

    /** Setter methods for cdg access **/

    public void setCdgBaseAddress(String baseAddress) throws CdgException {
        // The value is assigned before the check, so a rejected null stays stored.
        cdgBaseAddress = baseAddress;
        checkCdgAddress();
    }

    public void setCdgAccount(String account) throws CdgException {
        cdgAccount = account;
        checkCdgAccount();
    }

    public void setCdgUser(String user) throws CdgException {
        cdgUser = user;
        checkCdgUser();
    }


    /** Methods used internally to check the validity of CDG credentials **/

    private void checkCdgAddress() throws CdgException {
        if(cdgBaseAddress == null)
            throw new CdgException("CDG server base address is not valid (null)");
    }

    private void checkCdgAccount() throws CdgException {
        if(cdgAccount == null)
            throw new CdgException("CDG account is not valid (null)");
    }

    /**
     * Unlike the address and account, a null user is only printed and does not throw.
     */
    private void checkCdgUser() throws CdgException {
        if(cdgUser == null)
            System.out.print("CDG user is null");
    }

    /** Methods used for executing the specific methods offered by the CDG client, using the
     *  sendCdgRequest method
     **/

    public int sendCdgRecommendationRequest(RecommendationFilter recommendationFilter, final Receiver receiver) {
        // This is appended directly to the base address, which must therefore end with a
        // separator.
        final String cdgAPI = "recommendations/";
        return sendCdgRequest(cdgAPI, recommendationFilter, receiver);
    }


    /** Primarly used method for making calls to the CDG via its REST interface **/

    private int sendCdgRequest(final String cdgAPI, BaseFilter filter, final Receiver receiver)
    {
        // The filter encodes its JSON; only spaces left in the path are percent-encoded here.
        // Account and user are not checked here.
        RequestData requestData = new CdgRequestData(cdgBaseAddress, cdgAPI + filter.filterString().replace(" ","%20") + tokenParam());

        ServerRequest.ServerResponseListener response = new ServerRequest.ServerResponseListener() {

            @Override
            public void onRequestCompleted(ServerRequest request)
            {
                // Every CDG response is parsed as a Response so that its token can be kept
                Response response = (Response)receiver.parseResponse(request.getRequestData().rawResponseString);

                // setter method for tokens
                setToken(response.token);

                // The response is passed on even when hasError is true, so the receiver must check
                // it. parseResponse must return a Response subtype, or the cast above fails.
                receiver.onContentReceived(request.getRequestData().getDataId(), response);

            }

            @Override
            public void onRequestFailed(ServerRequest request)
            {
                receiver.onFailed(request.getRequestData().getDataId(), request.errorCode, request.errorMessage);
            }
        };

        ServerRequest request = new ServerRequest(response);
        request.setRequestData(requestData);
        request.execute();

        // The same id reaches the receiver's callbacks, so callers can match results to requests.
        return requestData.getDataId();
    }

    private String tokenParam() {
        return "";
    }

    private void setToken(String token) {
        this.token = token;
    }
}
