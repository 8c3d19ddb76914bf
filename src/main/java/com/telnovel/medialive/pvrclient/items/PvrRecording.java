/*
 * Holds the fields of one PVR recording. Result gathers these in its recordingrequests list, and
 * PvrRecordingFilter serializes one as the recording part of its filter string. Every field is a
 * reference or boxed type, so an unset field stays null rather than zero or false.
 */
package com.telnovel.medialive.pvrclient.items;

import com.google.gson.annotations.Expose;
import com.telnovel.medialive.basefilters.ComplexFilterList;
import com.telnovel.medialive.mdsclient.btv.items.Programme;
import com.telnovel.medialive.mdsclient.btv.items.SeriesBtv;
import com.telnovel.medialive.pvrclient.Enums.RecordingStatus;

import java.util.List;

/****************************************************************************
 * @brief Describes a pvr recording
 ***************************************************************************/
public class PvrRecording {
    @Expose(deserialize = false, serialize = false)
    public ComplexFilterList filterList;
    public String id;
    /**
     * @brief Object id
     */
    public Object _id;
    public String accountNumber;
    public String seriesId;
    public String contentId;
    public String programmeId;
    public Long duration;
    public List<String> deviceType;
    public String workflowVersion;
    public String channelId;
    public String created;
    public String modified;
    public String serviceProviderPublicId;
    /**
     * Each constant's name equals its string, so the enum name and toString() give the same text.
     */
    public RecordingStatus status;
    public Boolean isProtected;
    public String availabilityStartDate;
    public String availabilityEndDate;
    public String uri;
    public Programme programmeMetaData;
    public SeriesBtv seriesMetaData;
}
