package com.telnovel.medialive.pvrclient;

import com.telnovel.medialive.basefilters.BaseFilter;
import com.telnovel.medialive.basefilters.Receiver;
import com.telnovel.medialive.pvrclient.filters.PvrRecordingFilter;
import com.telnovel.medialive.sdpclient.SdpClient;
import com.telnovel.medialive.utils.Pair;
import com.telnovel.medialive.utils.RequestData;
import com.telnovel.medialive.utils.RequestMethod;
import com.telnovel.medialive.utils.ServerRequest;

import java.net.HttpURLConnection;
import java.util.ArrayList;

public class PvrClient {
    private String  pvrBaseAddress = null;
    private String  providerId = null;

    private String  token = null;
    /**
     * Read at each request, so a new token applies only to requests sent afterwards.
     */
    public  void setToken(String token) { this.token = token; }

    //  Constructor -->
    public PvrClient(String pvrBaseAddress, String providerId) {
        this.pvrBaseAddress = pvrBaseAddress;
        this.providerId = providerId;
    }

    //  Callback function for updating token in case it is changed during runtime -->
    private SdpClient.TokenCallback tokenCallback = null;

    //  Registers internal callback to SdpClient, so when SdpClient updates token, PvrClient keeps him up to date -->
    private SdpClient sdpClient = null;
    /**
     * Only one callback at a time: returns false for a null client or while one is registered. The
     * fields stay set even if setTokenCallback returns false, so later calls are refused until
     * unregisterSdpTokenCallback runs.
     */
    public  boolean registerSdpTokenCallback(SdpClient sdpClient) {
        if (sdpClient == null || tokenCallback != null)
            return false;

        tokenCallback = new SdpClient.TokenCallback() {
            @Override
            public void updateToken(String token) {
                PvrClient.this.setToken(token);
            }
        };
        this.sdpClient = sdpClient;
        return sdpClient.setTokenCallback(tokenCallback);
    }

    public boolean unregisterSdpTokenCallback() {
        boolean result = false;

        // Clears both fields whatever unsetTokenCallback returns; gives false when nothing was
        // registered.
        if (sdpClient != null) {
            result = sdpClient.unsetTokenCallback(tokenCallback);
            tokenCallback = null;
            sdpClient = null;
        }

        return result;
    }

    //  Create recording event request, function should have filter with eventRecording object set -->
    public int sendRecordEventRequest(PvrRecordingFilter filter, Receiver receiver) {
        String pvrAPI = "recordingrequests/" + providerId + "?token=" + token;
        if (filter != null) {
            pvrAPI += "&";
        }

        ArrayList<Pair<String,String>> headers = new ArrayList<Pair<String,String>>();
        headers.add(new Pair<String, String>("Content-Type", "application/json"));
        return sendPVRRequest(pvrAPI, filter, receiver, RequestMethod.POST, headers);
    }

    //  Obtain list of recording events from server -->
    public int sendRecordEventListRequest(PvrRecordingFilter filter, Receiver receiver) {
        String pvrAPI = "recordingrequests/" + providerId + "?token=" + token;
        // The trailing '&' lets sendPVRRequest append "filter=" and the filter string; without a
        // filter nothing is appended.
        if (filter != null) {
            pvrAPI += "&";
        }

        return sendPVRRequest(pvrAPI, filter, receiver);
    }

    //  Delete eventRecording if there is one specified in filter.eventRecording object, or delete all recording events -->
    public int sendRecordEventDeleteRequest(PvrRecordingFilter filter, Receiver receiver) {
        String pvrAPI = "";
        if (filter != null && filter.eventRecording != null) {
            pvrAPI = "recordingrequests/" + providerId + "/" + filter.eventRecording.id + "?token=" + token;
        } else {
            pvrAPI = "recordingrequests/" + providerId + "?token=" + token;
        }

        if (filter != null) {
            pvrAPI += "&";
        }

        ArrayList<Pair<String,String>> headers = new ArrayList<Pair<String,String>>();
        headers.add(new Pair<String, String>("Content-Type", "application/json"));
        return sendPVRRequest(pvrAPI, filter, receiver, RequestMethod.DELETE, headers);
    }

    public int sendQuotaUsageRequest(PvrRecordingFilter filter, Receiver receiver) {
        String pvrAPI = "";
        if (filter != null && filter.eventRecording != null) {
            pvrAPI = "quotausage/" + providerId + "?token=" + token + "&accountNumber=" + filter.eventRecording.accountNumber;
        } else {
            pvrAPI = "quotausage/" + providerId + "?token=" + token;
        }

        if (filter != null) {
            pvrAPI += "&";
        }

        return sendPVRRequest(pvrAPI, filter, receiver);
    }

    //  Prepare PVR url request, requestMethod should be set to POST, PUT or DELETE -->
    private int sendPVRRequest(String pvrAPI, BaseFilter filter, final Receiver receiver, RequestMethod requestMethod, ArrayList<Pair<String,String>> headers) {
        RequestData requestData;
        // GET sends the filter in the query; every other method sends it as the request body.
        // Without a filter, as when deleting all recordings, neither is sent.
        if (requestMethod == RequestMethod.GET) {
            requestData = new PvrRequestData(pvrBaseAddress, pvrAPI + (filter != null ? "filter=" + filter.filterString() : ""));
        } else {
            requestData = new PvrRequestData(pvrBaseAddress, pvrAPI);
            requestData.bodyString = filter != null ? filter.filterString() : null;
        }

        ServerRequest.ServerResponseListener response = new ServerRequest.ServerResponseListener() {
            @Override
            public void onRequestCompleted(ServerRequest request) {
                System.out.println("REQUEST CODE: " + request.errorCode);

                // Only 201 and 204 count as success, delivered with null content; any other
                // completed status, even one with a body, goes to onFailed with error code 0.
                if(request.errorCode == HttpURLConnection.HTTP_CREATED || request.errorCode == HttpURLConnection.HTTP_NO_CONTENT) {
                    //  NO CONTENT in response -->
                    receiver.onContentReceived(request.getRequestData().getDataId(), null);
                } else {
                    //  There is some response. First check if it is HTTP error -->
                    if (request.getRequestData().rawResponseString != null) {
                        System.out.println(request.getRequestData().rawResponseString);
                        // The receiver's parsed type must be Response or a subclass, otherwise
                        // this cast throws ClassCastException.
                        Response response = (Response) receiver.parseResponse(request.getRequestData().rawResponseString);

                        //  If we did parse response object, in our response object we have fields for error codes -->
                        if (response != null) {
                            // The server's result text becomes the error message.
                            receiver.onFailed(request.getRequestData().getDataId(), 0, response.result );
                        } else {
                            //  Can not parse the response, trigger error -->
                            receiver.onFailed(request.getRequestData().getDataId(), 0, "");
                        }
                    } else {
                        //  HTTP ERROR here, obviously no response as well -->
                        receiver.onFailed(request.getRequestData().getDataId(), 0, "");
                    }
                }

            }

            @Override
            public void onRequestFailed(ServerRequest request) {
                receiver.onFailed(request.getRequestData().getDataId(), request.errorCode, request.errorMessage);
            }
        };

        ServerRequest request = new ServerRequest(response);
        request.setRequestData(requestData);
        request.setRequestMethod(requestMethod);

        // Headers are optional; a null or empty list adds nothing.
        if (headers != null && headers.size() > 0) {
            request.addHeaderList(headers);
        }

        request.execute();

        // The returned id matches the dataId passed to the receiver's callbacks, so callers can
        // pair replies with requests.
        return requestData.getDataId();
    }

    //  Prepare PVR url request for GET method -->
    private int sendPVRRequest(String pvrAPI, BaseFilter filter, final Receiver receiver) {
        // No request method is set here, so ServerRequest's default applies.
        RequestData requestData = new PvrRequestData(pvrBaseAddress, pvrAPI + (filter != null ? "filter=" + filter.filterString() : ""));
        ServerRequest.ServerResponseListener response = new ServerRequest.ServerResponseListener() {
            @Override
            public void onRequestCompleted(ServerRequest request) {

                // Every completed request is parsed and passed on as content, whatever its status
                // code; the same Response cast rule applies.
                Response response = (Response) receiver.parseResponse(request.getRequestData().rawResponseString);
                receiver.onContentReceived(request.getRequestData().getDataId(), response);
            }

            @Override
            public void onRequestFailed(ServerRequest request) {
                receiver.onFailed(request.getRequestData().getDataId(), request.errorCode, request.errorMessage);
            }
        };

        ServerRequest request = new ServerRequest(response);
        request.setRequestData(requestData);
        request.execute();

        return requestData.getDataId();
    }
}
