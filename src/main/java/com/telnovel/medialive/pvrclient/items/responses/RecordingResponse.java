/*
 * Adds a single Result to the pvrclient Response base; its recordingrequests list holds the
 * PvrRecording entries.
 */
package com.telnovel.medialive.pvrclient.items.responses;

import com.telnovel.medialive.pvrclient.Response;
import com.telnovel.medialive.pvrclient.items.Result;

/****************************************************************************
 * @brief Get RecordingResponse
 ***************************************************************************/
public class RecordingResponse extends Response {
    public Result results;
}
