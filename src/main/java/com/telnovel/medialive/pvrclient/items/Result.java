package com.telnovel.medialive.pvrclient.items;

import java.util.List;

/****************************************************************************
 * @brief Describes a Result
 ***************************************************************************/
public class Result {
    /**
     * @brief A list of recordrequests
     */
    public List<PvrRecording> recordingrequests;
    /**
     * @brief Metadata for recordingrequests
     */
    public RecordingMetaData recordingrequests_metadata;
}
