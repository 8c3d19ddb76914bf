package com.telnovel.medialive.pvrclient.items;

/****************************************************************************
 * @brief Describes a recording metadata
 ***************************************************************************/
public class RecordingMetaData {
}
