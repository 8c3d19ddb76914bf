package com.telnovel.medialive.sdpclient;

import com.telnovel.medialive.basefilters.BaseFilter;
import com.telnovel.medialive.basefilters.Receiver;
import com.telnovel.medialive.sdpclient.filters.AccessPointFilter;
import com.telnovel.medialive.sdpclient.filters.AccountFilter;
import com.telnovel.medialive.sdpclient.filters.AcquiredContentListFilter;
import com.telnovel.medialive.sdpclient.filters.CatalogueFilter;
import com.telnovel.medialive.sdpclient.filters.DeleteBookmarkForContentFilter;
import com.telnovel.medialive.sdpclient.filters.FavouriteServiceCreateFilter;
import com.telnovel.medialive.sdpclient.filters.FavouriteServiceDeleteFilter;
import com.telnovel.medialive.sdpclient.filters.FavouriteServiceUpdateFilter;
import com.telnovel.medialive.sdpclient.filters.GetBookmarkForContentFilter;
import com.telnovel.medialive.sdpclient.filters.GetInitDataByMACFilter;
import com.telnovel.medialive.sdpclient.filters.GetPagedChannelListWithPPVEventsFilter;
import com.telnovel.medialive.sdpclient.filters.PurchasePolicyFilter;
import com.telnovel.medialive.sdpclient.filters.ScheduledItemsFilter;
import com.telnovel.medialive.sdpclient.filters.SetBookmarkForContentFilter;
import com.telnovel.medialive.sdpclient.filters.SignOnByMACFilter;
import com.telnovel.medialive.sdpclient.filters.SignOnByUserFilter;
import com.telnovel.medialive.sdpclient.filters.TrailerItemFilter;
import com.telnovel.medialive.sdpclient.items.AccessPoint;
import com.telnovel.medialive.utils.RequestData;
import com.telnovel.medialive.utils.ServerRequest;

/**
 * Sdp client implements and abstracts SDP interface.
 * Caller need to have a dependency to Receiver object and BaseFilter for each specific request.
 * Receiver object will receive data when request is successfully completed.
 *
 */
public class SdpClient {

    private static final String LOG_TAG = "SdpClient";

    private AccessPoint accessPoint = null;
    private String token = null;
    TokenCallback tokenCallback = null;
    private String sdpBaseAddress = null;

    /**
     * A null address is only reported through a printed stack trace. The client is still built,
     * with sdpBaseAddress left null.
     */
    public SdpClient(String sdpBaseAddress){
        try {
            setSdpBaseAddress(sdpBaseAddress);
        } catch (SdpException e) {
            e.printStackTrace();
        }
    }
    public void setSdpBaseAddress(String sdpBaseAddress) throws SdpException {
        // The address is stored before the check, so a null is kept even when the exception is
        // thrown.
        this.sdpBaseAddress = sdpBaseAddress;
        checkSdpAddress();
    }

    private void checkSdpAddress() throws SdpException {
        if(sdpBaseAddress==null){
            throw new SdpException("SDP server base address is not valid (null)");
        }
    }

    /**
     * @brief Registers a token callback and passes it the current token
     * @param receiver
     * @return true if the callback was registered, else false
     */
    public boolean setTokenCallback(TokenCallback receiver){
        // A callback is accepted only after a token has been received. Before the first response
        // that carries a token, this returns false and nothing is stored. Passing the same
        // receiver again returns false and does not repeat the notification. A different receiver
        // replaces the current one.
        boolean result = false;
        if(this.token!=null){
            if(receiver!=null){
                if(this.tokenCallback!=receiver){
                    this.tokenCallback = receiver;
                    // The new callback gets the current token right away, so it does not wait for
                    // the next response.
                    this.tokenCallback.updateToken(this.token);
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * @brief Unregisters the token callback if it is the registered one
     * @param receiver
     * @return true if the callback was unregistered, else false
     */
    public boolean unsetTokenCallback(TokenCallback receiver){
        boolean result = false;
        // Passing null while no callback is registered also returns true.
        if(this.tokenCallback == receiver){
            this.tokenCallback = null;
            result = true;
        }

        return result;
    }

    /**
     * @brief Sends a sign on by MAC address request
     * @param filter
     * @param receiver
     * @return the request id for the specified filter
     */
    public int sendSignOnByMACRequest(SignOnByMACFilter filter, Receiver receiver){
        // Every API path ends with "?", so the filter string becomes the query directly.
        String sdpAPI = "signonService/signonByMACAddress?";
        return sendSDPRequest(sdpAPI, filter, receiver);

    }
    /**
     * @brief Sends a sign on by user request
     * @param filter
     * @param receiver
     * @return the request id for the specified filter
     */
    public int sendSignOnByUser(SignOnByUserFilter filter, Receiver receiver){
        String sdpAPI = "signonService/signonByUser?";
        return sendSDPRequest(sdpAPI, filter, receiver);
    }

    /**
     * @brief Sends a get init data by MAC address request
     * @param filter
     * @param receiver
     * @return the request id for the specified filter
     */
    public int sendGetInitDataByMACRequest(GetInitDataByMACFilter filter, Receiver receiver){
        String sdpAPI = "initialisationService/getInitDataByMacAddress?";
        return sendSDPRequest(sdpAPI, filter, receiver);
    }

    /**
     * @brief Sends a current context request
     * @return the request id
     */
    public int sendContextRequest(Receiver receiver){
        String sdpAPI = "contextService/getCurrentContext?";
        // This request has no parameters. Its query holds only the token, as
        // "getCurrentContext?&token=...".
        BaseFilter filter = new BaseFilter(){
            @Override
            public String filterString() {
                return "";
            }
        };
        return sendSDPRequest(sdpAPI, filter, receiver);
    }

    /**
     * @brief Sends an access point request
     * @param filter
     * @param receiver
     * @return the request id for the specified filter
     */
    public int sendAccessPointRequest(AccessPointFilter filter, Receiver receiver){
        String sdpAPI = "accessPointService/getByUID?";
        return sendSDPRequest(sdpAPI, filter, receiver);
    }

    /**
     * @brief Sends an account request
     * @param filter
     * @param receiver
     * @return the request id for the specified filter
     */
    public int sendAccountRequest(AccountFilter filter, Receiver receiver){
        String sdpAPI = "accountService/getByUID?";
        return sendSDPRequest(sdpAPI, filter, receiver);
    }

    /**
     * @brief Sends a base catalogues request
     * @param filter
     * @param receiver
     * @return the request id for the specified filter
     */
    public int sendBaseCataloguesRequest(CatalogueFilter filter, Receiver receiver){
        String sdpAPI = "catalogueService/getBaseCataloguesByAccptUid?";
        return sendSDPRequest(sdpAPI, filter, receiver);
    }

    /**
     * @brief Sends a child catalogues request
     * @param filter
     * @param receiver
     * @return the request id for the specified filter
     */
    public int sendChildCataloguesRequest(CatalogueFilter filter, Receiver receiver){
        String sdpAPI = "catalogueService/getCatalogueChildCatalogueNodes?";
        return sendSDPRequest(sdpAPI, filter, receiver);
    }

    /**
     * @brief Sends a scheduled items request
     * @param filter
     * @param receiver
     * @return the request id for the specified filter
     */
    public int sendScheduledItemsRequest(ScheduledItemsFilter filter, Receiver receiver){
        String sdpAPI = "codBrowsingService/getScheduledItems?";
        return sendSDPRequest(sdpAPI, filter, receiver);
    }
    /**
     * @brief Sends a trailer items request
     * @param filter
     * @param receiver
     * @return the request id for the specified filter
     */
    public int sendTrailerItemRequest(TrailerItemFilter filter, Receiver receiver){
        String sdpAPI = "codBrowsingService/getTrailerItems?";
        return sendSDPRequest(sdpAPI, filter, receiver);
    }

    /**
     * @brief Sends a purchase policy request
     * @param filter
     * @param receiver
     * @return the request id for the specified filter
     */
    public int sendPurchasePolicyRequest(PurchasePolicyFilter filter, Receiver receiver){
        String sdpAPI = "bocPurchaseService/purchasePolicy?";
        return sendSDPRequest(sdpAPI, filter, receiver);
    }

    /**
     * @brief Sends an acquired content list request
     * @param filter
     * @param receiver
     * @return the request id for the specified filter
     */
    public int sendACLRequest(AcquiredContentListFilter filter, Receiver receiver){
        String sdpAPI = "acquiredContentListService/getByAccountUIDAndItemType?";
        return sendSDPRequest(sdpAPI, filter, receiver);
    }

    /**
     * @brief Sends a set bookmark for content request
     * @param filter
     * @param receiver
     * @return the request id for the specified filter
     */
    public int sendSetBookmarkForContentRequest(SetBookmarkForContentFilter filter, Receiver receiver) {
        String sdpAPI = "bookmarkService/setBookmarkForContent?";
        return sendSDPRequest(sdpAPI, filter, receiver);
    }

    /**
     * @brief Sends a get bookmark for content request
     * @param filter
     * @param receiver
     * @return the request id for the specified filter
     */
    public int sendGetBookmarkForContentRequest(GetBookmarkForContentFilter filter, Receiver receiver) {
        String sdpAPI = "bookmarkService/getBookmarkForContent?";
        return sendSDPRequest(sdpAPI, filter, receiver);
    }

    /**
     * @brief Sends a delete bookmark request
     * @param filter
     * @param receiver
     * @return the request id for the specified filter
     */
    public int sendDeleteBookmarkForContentRequest(DeleteBookmarkForContentFilter filter, Receiver receiver) {
        String sdpAPI = "bookmarkService/deleteBookmarkByUid?";
        return sendSDPRequest(sdpAPI, filter, receiver);
    }

    /**
     * @brief Sends a create favourite request
     * @param filter
     * @param receiver
     * @return the request id for the specified filter
     */
    public int sendFavouriteServiceCreateRequest(FavouriteServiceCreateFilter filter, Receiver receiver){
        String sdpAPI = "favouriteService/create?";
        return sendSDPRequest(sdpAPI, filter, receiver);
    }

    /**
     * @brief Sends a delete favourite request
     * @param filter
     * @param receiver
     * @return the request id for the specified filter
     */
    public int sendFavouriteServiceDeleteRequest(FavouriteServiceDeleteFilter filter, Receiver receiver){
        String sdpAPI = "favouriteService/delete?";
        return sendSDPRequest(sdpAPI, filter, receiver);
    }

    /**
     * @brief Sends an update favourite request
     * @param filter
     * @param receiver
     * @return the request id for the specified filter
     */
    public int sendFavouriteServiceUpdateRequest(FavouriteServiceUpdateFilter filter, Receiver receiver){
        String sdpAPI = "favouriteService/update?";
        return sendSDPRequest(sdpAPI, filter, receiver);
    }

    /**
     * @brief Sends a paged channel list with PPV events request
     * @param filter
     * @param receiver
     * @return the request id for the specified filter
     */
    public int sendPagedChannelListWithPPVEventsRequest(GetPagedChannelListWithPPVEventsFilter filter, Receiver receiver){
        String sdpAPI = "PPVService/getPagedChannelListWithPPVEvents?";
        return sendSDPRequest(sdpAPI, filter, receiver);
    }

    private int sendSDPRequest(String sdpAPI, BaseFilter filter, final Receiver receiver){
        // Only spaces are escaped; every other character in the filter string is sent as is. The
        // token is always appended. For example, with no token yet, "signonService/signonByUser?"
        // and filter "a b" give "signonService/signonByUser?a%20b&token=null".
        RequestData requestData = new SdpRequestData(sdpBaseAddress, sdpAPI+filter.filterString().replace(" ","%20")+tokenParam());
        ServerRequest.ServerResponseListener response = new ServerRequest.ServerResponseListener() {
            @Override
            public void onRequestCompleted(ServerRequest request) {
                // The receiver's parseResponse must return a non-null sdpclient Response or a
                // subclass of it. Anything else fails on this cast or on the next line.
                Response response  = (Response)receiver.parseResponse(request.getRequestData().rawResponseString);
                // The token is stored before the receiver is notified, so a request sent from
                // onContentReceived already carries the new token.
                SdpClient.this.setToken(response.token);
                receiver.onContentReceived(request.getRequestData().getDataId(), response);
            }

            @Override
            public void onRequestFailed(ServerRequest request) {
                // A failed request leaves the stored token unchanged.
                receiver.onFailed(request.getRequestData().getDataId(), request.errorCode, request.errorMessage);
            }
        };
        ServerRequest request = new ServerRequest(response);
        request.setRequestData(requestData);
        request.execute();
        // This is the same id that is later passed to the receiver's callbacks, so callers can
        // match replies to requests.
        return requestData.getDataId();
    }

    private void setToken(String token) {
        // A response without a token keeps the previous one. The callback is notified on every
        // non-null token, even when it has not changed.
        if(token!=null){
            this.token = token;
            if(this.tokenCallback!=null){
                this.tokenCallback.updateToken(token);
            }
        }
    }

    private String tokenParam(){
        // The token is not URL-encoded, and it reads "null" before any token has been received.
        return "&token="+this.token;
    }


    /**
     * Called when the callback is registered and again for each non-null token in a response.
     */
    public interface TokenCallback {
        void updateToken(String token);
    }
}
