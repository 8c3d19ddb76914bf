/*
 * Runs one HTTP call on a new thread and reports the outcome to a listener. A caller builds it
 * with a listener, sets the method, headers and a RequestData holding the URL and optional body,
 * then calls execute. doInBackground opens the connection, sends headers and, for POST, the body,
 * then records the status in errorCode and stores the body in the RequestData on a status from 200
 * to 207, or the reason phrase in errorMessage otherwise. The same ServerRequest is handed to the
 * listener, so results are read from its fields and its RequestData.
 */
package com.telnovel.medialive.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class ServerRequest {

    private static final String LOG_TAG = "ServerRequest";
    /**
     * GET unless setRequestMethod is called; its toString() is the method name passed to the
     * connection.
     */
    private RequestMethod requestMethod = RequestMethod.GET;
    /**
     * Sent in insertion order; a repeated key calls setRequestProperty again, which replaces the
     * earlier value, so the last one added wins.
     */
    private ArrayList<Pair<String,String>> headers;
    private RequestData data;
    private ServerResponseListener requestCompletedListener;

    /**
     * Holds the HTTP status after a run, or 0 when an exception stopped the call; success statuses
     * land here too.
     */
    public int errorCode;
    public String errorMessage;

    /**
     * Sets no fields, so headers and the listener stay null for an instance made this way.
     */
    @SuppressWarnings("unused")
    protected ServerRequest() {}

    public ServerRequest(ServerResponseListener listener) {
        headers = new ArrayList<>();
        requestCompletedListener = listener;
    }

    public void setRequestMethod(RequestMethod method) {
        requestMethod = method;
    }

    /**
     * A null key or value is skipped without notice rather than stored.
     */
    public void addHeader(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        headers.add(new Pair<>(key, value));
    }

    /**
     * A null list is ignored; entries are appended after any headers already added.
     */
    public void addHeaderList(ArrayList<Pair<String,String>> headerList) {
        if (headerList != null) {
            headers.addAll(headerList);
        }
    }

    public void setRequestData(RequestData data) {
        this.data = data;
    }

    public RequestData getRequestData() {
        return data;
    }

    /**
     * Returns at once; the listener is called on the new thread, not the caller's, so anything it
     * touches is reached from that thread.
     */
    public void execute() {

        new Thread(new Runnable() {
            public void run() {

                ServerRequest retVal = doInBackground();
                // doInBackground returns this on every path, so retVal is not null here; with the
                // same 200..207 range as the body read, 204 counts as success while 301 or 404
                // goes to onRequestFailed.
                if (retVal != null && retVal.errorCode >= 200 && retVal.errorCode <= 207) {
                    requestCompletedListener.onRequestCompleted(retVal);
                } else {
                    requestCompletedListener.onRequestFailed(retVal);
                }
            }
        }).start();
    }

    /**
     * Runs synchronously on the calling thread and ignores its parameters. setRequestData must
     * come first: with null data, reading data.url throws, the catch below sets errorCode to 0 and
     * execute reports a failure.
     */
    protected ServerRequest doInBackground(Void... params) {
        HttpURLConnection urlConnection = null;
        String responseString = null;

        try {
            System.out.println("ServerRequest, URL: " + data.url);
            URL url = new URL(data.url);
            urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.setRequestMethod(requestMethod.toString());

            for (Pair<String,String> pair : headers) {
                urlConnection.setRequestProperty(pair.getLeft(), pair.getRight());
            }

            // The body is sent only for POST and is ignored for other methods; it has to be
            // written before getResponseCode, which sends the request.
            if (requestMethod == RequestMethod.POST && data.bodyString != null) {
                urlConnection.setDoOutput(true);
                writeStream(urlConnection.getOutputStream(), data.bodyString);
            }

            // getResponseCode sends the request if it has not gone yet and blocks until the status
            // line arrives.
            errorCode = urlConnection.getResponseCode();

            // Example: status 201 reads the body into rawResponseString; status 404 stores the
            // server's reason phrase and sets rawResponseString to null, so a body from an earlier
            // call isn't taken for this one.
            if (errorCode >= 200 && errorCode <= 207) {
                responseString = readStream(urlConnection.getInputStream());
                data.rawResponseString = responseString;
            }
            else {
                errorMessage = urlConnection.getResponseMessage();
                data.rawResponseString = null;

                System.out.println("ServerRequest, Response code:" + errorCode + " message:" + errorMessage);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            // The failure is only printed; the caller tells success from the status code, which
            // is reset so that an earlier run's success doesn't stand.
            errorCode = 0;
            return this;
        }
        finally {
            // Runs on both the normal and the exception path, after any body has been read in
            // full.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return this;
    }

    /**
     * Encodes the text as UTF-8; encoding and IO errors are only printed, so doInBackground goes
     * on to read a status.
     */
    private void writeStream(OutputStream out, String stream) {
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new OutputStreamWriter(out, "UTF-8"));
            writer.write(stream);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // flush pushes buffered text to the connection's stream before close, which also
            // closes that underlying stream.
            if (writer != null) {
                try {
                    writer.flush();
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * readLine drops line breaks, so "a\nb" comes back as "ab". The platform default charset is
     * used. An IO error is passed on, so a cut-off body never counts as the whole response.
     */
    private String readStream(InputStream in) throws IOException {
        BufferedReader reader = null;
        StringBuffer response = new StringBuffer();
        try {
            reader = new BufferedReader(new InputStreamReader(in));
            String line = "";
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Reaches doInBackground's catch, which sets errorCode to 0; rawResponseString is then
            // left as it was, since its assignment comes after this call.
            throw e;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return response.toString();
    }

    /**
     * Interface definition for a callback to be invoked when a server response is received from the server
     */
    public interface ServerResponseListener {

        /**
         * Called when server response has been completed
         */
        void onRequestCompleted(ServerRequest result);

        /**
         * Called when server response was not successful
         */
        void onRequestFailed(ServerRequest result);

    }

}
