/*
 * Lists the broadcast services that the signed-on account subscribes to. The view holds a list
 * bound to an empty service adapter. Each onResume builds a new client and requests services, with
 * a filter made from the origin keys of the account's packages, taken from the sign-on singleton's
 * current init data. The reply goes to a receiver that switches to the UI thread before it touches
 * the adapter. Without init data or packages no request is sent, and the list keeps what it
 * already shows.
 */
package com.telnovel.medialive.medialive.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telnovel.medialive.basefilters.ComplexFilterList;
import com.telnovel.medialive.basefilters.InputListFilter;
import com.telnovel.medialive.basefilters.Receiver;
import com.telnovel.medialive.mdsclient.btv.MdsClientBtv;
import com.telnovel.medialive.mdsclient.btv.filters.ServiceFilter;
import com.telnovel.medialive.mdsclient.btv.items.Service;
import com.telnovel.medialive.mdsclient.btv.items.TechnicalBtv;
import com.telnovel.medialive.mdsclient.btv.items.responses.ServiceResponse;
import com.telnovel.medialive.medialive.R;
import com.telnovel.medialive.medialive.adapters.ServiceAdapter;
import com.telnovel.medialive.medialive.managers.SignonDataManager;
import com.telnovel.medialive.sdpclient.items.InitData;

import java.util.ArrayList;

public class BtvFragment extends BaseMdsFragment {

    private static final String LOG_TAG = "BtvFragment";

    /**
     * Created in createViewAction. The reply handler later replaces its items on the UI thread.
     */
    private ServiceAdapter serviceListAdapter;
    private MdsClientBtv mdsClientBtv;
    private SignonDataManager signonManager = null;

    public BtvFragment() {
        setFragmentName("BTV");
    }

    @Override
    protected View createViewAction(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(LOG_TAG, "Entered onCreateView...");

        m_fragmentView = inflater.inflate(R.layout.btv_fragment, container, false);

        serviceListAdapter = new ServiceAdapter(new ArrayList<Service>(), getActivity());
        ListView lView = (ListView) m_fragmentView.findViewById(R.id.listViewServices);
        lView.setAdapter(serviceListAdapter);
        serviceListAdapter.clear();
        serviceListAdapter.notifyDataSetChanged();

        return m_fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        signonManager = SignonDataManager.getInstance();
        // A fresh client is built on every resume from the static address that onCreateView
        // stored.
        mdsClientBtv = new MdsClientBtv(MDS_BASE_URL_ADDRESS, true);

        // A new, empty filter is passed in. The method below fills it from the account's packages.
        populateSubscribedServiceListView(new ServiceFilter());

        Log.v(LOG_TAG, "End of onResume...");
    }

    @Override
    protected boolean backPressAction() {
        // Returning false hands every back press to the base class's two-press exit.
        return false;
    }

    // Requests only the services belonging to the account's subscribed packages.
    private void populateSubscribedServiceListView(ServiceFilter serviceFilter) {
        InitData data = signonManager.getCurrentInitData();
        // If the filter is null, the init data is missing, or the package list is null or empty,
        // no request goes out.
        if (serviceFilter != null && data != null && data.accountPackages != null &&
                data.accountPackages.size() != 0) {
            serviceFilter.service = new Service();
            serviceFilter.service.technical = new TechnicalBtv();
            serviceFilter.service.technical.filterList = new ComplexFilterList();

            // Example: packages with origin keys "P1" and "P2" give productRefs ["P1", "P2"]. The
            // input-list filter is then built over the technical object and that same list and
            // added to its filter list.
            serviceFilter.service.technical.productRefs = new ArrayList<String>();
            for (com.telnovel.medialive.sdpclient.items.Package pack : data.accountPackages) {
                serviceFilter.service.technical.productRefs.add(pack.originKey);
            }

            InputListFilter inListFilter = new InputListFilter(serviceFilter.service.technical, (ArrayList) serviceFilter.service.technical.productRefs);
            serviceFilter.service.technical.filterList.addFilter(inListFilter);

            populateServiceListView(serviceFilter);
        }
    }

    private void populateServiceListView(ServiceFilter servicesFilter) {
        Receiver receiver = new Receiver<ServiceResponse>(ServiceResponse.class) {
            @Override
            public void onContentReceived(final int requestId, final ServiceResponse response) {
                // A fragment that left its activity before the reply has no list to fill.
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response != null) {
                            // A total_records of zero clears the list. A non-zero count with a
                            // null services list leaves the current items in place. The adapter is
                            // notified in both cases.
                            if(response.total_records != 0) {
                                if (response.services != null) {
                                    serviceListAdapter.setItemList(response.services);
                                }
                            } else {
                                serviceListAdapter.clear();
                            }

                            serviceListAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void onFailed(int requestId, int errorCode, String errorMessage) {
            }
        };
        // The request id is only logged. Results arrive only through the receiver.
        int requestId = mdsClientBtv.sendServicesRequest(servicesFilter, receiver);
        Log.v(LOG_TAG, "Sent service request with ID: " + requestId);
    }
}
