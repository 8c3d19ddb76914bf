/*
 * Base class for fragments that read server addresses from their arguments and build their view
 * through a subclass hook, with a shared back-key rule. onCreateView copies four argument strings
 * into static fields, so every instance of every subclass sees the values written by whichever
 * fragment last created its view. It then calls createViewAction. onBackPressed asks
 * backPressAction first and runs the two-press exit logic only when that returns false.
 */
package com.telnovel.medialive.medialive.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

public abstract class BaseMdsFragment extends Fragment {
    public final String LOG_TAG = "BaseMdsFragment";
    protected static String MDS_BASE_URL_ADDRESS;
    protected static String VOD_IMG_BASE_URL_ADDRESS;
    protected static String SDP_BASE_URL_ADDRESS;
    protected View m_fragmentView;
    protected static String MAC;

    protected abstract View createViewAction(LayoutInflater inflater, ViewGroup container,
                                             Bundle savedInstanceState);

    protected abstract boolean backPressAction();

    protected String fragmentName = "";
    protected void setFragmentName(String name) {
        fragmentName = name;
    }
    public String getFragmentName() {
        return fragmentName;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // getArguments() must be non-null here. These fields are filled before createViewAction
        // runs, so subclasses can read them from then on.
        MDS_BASE_URL_ADDRESS = getArguments().getString("MDS_BASE_URL_ADDRESS");
        VOD_IMG_BASE_URL_ADDRESS = getArguments().getString("VOD_IMG_BASE_URL_ADDRESS");
        SDP_BASE_URL_ADDRESS = getArguments().getString("SDP_BASE_URL_ADDRESS");
        MAC = getArguments().getString("MAC");

        m_fragmentView = createViewAction(inflater, container, savedInstanceState);
        return m_fragmentView;
    }

    protected Boolean exit = false;
    public void onBackPressed() {
        if (!backPressAction()) {
            // A second unhandled press within three seconds of the first finishes the activity.
            // The first press only shows the toast and arms the flag.
            if (exit) {
                getActivity().finish(); // finish activity
            } else {
                Toast.makeText(getActivity(), "Press Back again to Exit.",
                        Toast.LENGTH_SHORT).show();
                exit = true;
                // The Handler uses the calling thread's looper and clears the flag after 3000 ms,
                // so a later press starts the count again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exit = false;
                    }
                }, 3 * 1000);
            }
        }
    }
}
