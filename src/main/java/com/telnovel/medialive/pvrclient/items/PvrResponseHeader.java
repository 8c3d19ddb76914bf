package com.telnovel.medialive.pvrclient.items;

import java.util.List;

/****************************************************************************
 * @brief Describes a PvrResponseHeader
 ***************************************************************************/
public class PvrResponseHeader {
    /**
     * @brief A list of all containing results
     */
    public List<Result> results;
}
