/*
 * Holds one shared SdpClient and the results of signing on (a token and init data), and turns two
 * asynchronous SDP requests into blocking calls that return a success flag. setSdpAddress must run
 * before signOnByMacAddress, which reads the static client directly. Each request method sends its
 * request through the client, then waits up to 5 seconds on a ConditionVariable that the
 * receiver's callbacks open. It reports success only if content arrived in that time. Results land
 * in instance fields that getCurrentToken and getCurrentInitData return.
 */
package com.telnovel.medialive.medialive.managers;

import android.os.ConditionVariable;
import android.util.Log;

import com.telnovel.medialive.basefilters.Receiver;
import com.telnovel.medialive.sdpclient.SdpClient;
import com.telnovel.medialive.sdpclient.filters.GetInitDataByMACFilter;
import com.telnovel.medialive.sdpclient.filters.SignOnByMACFilter;
import com.telnovel.medialive.sdpclient.items.InitData;
import com.telnovel.medialive.sdpclient.items.responses.GetInitDataByMACResponse;
import com.telnovel.medialive.sdpclient.items.responses.SignOnResponse;

/**
 * Singleton pattern class that holds instance of SdpClient used for its communication and SignOn data received from server
 *
 */
public class SignonDataManager {
    private final String    LOG_TAG = "SignonDataManager";

    private static SignonDataManager instance = null;

    protected SignonDataManager() {
        super();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    /**
     * Static, so every caller of getSdpClient shares the client built by the latest setSdpAddress
     * call.
     */
    private static SdpClient    sdpClient = null;
    public static void setSdpAddress(String sdpBaseAddress) {
        sdpClient = new SdpClient(sdpBaseAddress);
    }
    public static SdpClient getSdpClient() {
        return sdpClient;
    }
    public static SignonDataManager getInstance() {
        if (instance == null) {
            instance = new SignonDataManager();
        }

        return instance;
    }

    private String  token = null;
    private InitData    initData = null;
    public String getCurrentToken() {
        return token;
    }
    public InitData getCurrentInitData() {
        return initData;
    }

    /**
     * Returns true once onContentReceived runs within 5000 ms. A null response still counts as
     * success but leaves the previous token in place.
     */
    public boolean signOnByMacAddress(String MAC) {
        SignOnByMACFilter signOnByMACFilter = new SignOnByMACFilter();
        signOnByMACFilter.MACAddress = MAC;

        final ConditionVariable initCondition = new ConditionVariable();
        // A one-element array lets the anonymous receiver set a flag that this waiting thread
        // reads afterwards, since captured locals must be final.
        final boolean   contentReceived[] = {false};

        Receiver signOnReceiver = new Receiver<SignOnResponse>(SignOnResponse.class) {
            @Override
            public void onContentReceived(int dataId, SignOnResponse responseContent) {
                if (responseContent != null) {
                    SignonDataManager.this.token = responseContent.token;
                }

                contentReceived[0] = true;
                initCondition.open();
            }

            @Override
            public void onFailed(int dataId, int errorCode, String errorMessage) {
                // Opens the condition without setting the flag, so a failure returns false at once
                // instead of after the full timeout.
                initCondition.open();
            }
        };
        sdpClient.sendSignOnByMACRequest(signOnByMACFilter, signOnReceiver);
        Log.d(LOG_TAG, "Called signOnByMacAddress with MAC address: " + MAC);
        // block returns false on timeout; the flag separates a real response from a wake-up caused
        // by onFailed.
        if (initCondition.block(5000) && contentReceived[0]) {
            Log.d(LOG_TAG, "signOnByMacAddress call success!");
        } else {
            Log.d(LOG_TAG, "signOnByMacAddress call failed!");
            return false;
        }

        return true;
    }

    public boolean requestInitData(String MAC) {
        GetInitDataByMACFilter initDataFilter = new GetInitDataByMACFilter();
        initDataFilter.MACAddress = MAC;

        final ConditionVariable initCondition = new ConditionVariable();
        final boolean   contentReceived[] = {false};
        Receiver initDataReceiver = new Receiver<GetInitDataByMACResponse>(GetInitDataByMACResponse.class) {
            @Override
            public void onContentReceived(int dataId, GetInitDataByMACResponse responseContent) {
                // Unlike sign-on, a null response opens nothing, so the caller waits the full 5
                // seconds and gets false. A response with a null result still counts as success
                // and keeps the old initData.
                if (responseContent != null) {
                    if (responseContent.result != null)
                        SignonDataManager.this.initData = responseContent.result;
                    contentReceived[0] = true;
                    initCondition.open();
                }

            }

            @Override
            public void onFailed(int dataId, int errorCode, String errorMessage) {
                initCondition.open();
            }
        };
        getSdpClient().sendGetInitDataByMACRequest(initDataFilter, initDataReceiver);
        Log.d(LOG_TAG, "Called getInitData");
        if (initCondition.block(5000) && contentReceived[0]) {
            Log.d(LOG_TAG, "getInitData call success!");
        } else {
            Log.d(LOG_TAG, "getInitData call failed!");
            return false;
        }

        return true;
    }

}
