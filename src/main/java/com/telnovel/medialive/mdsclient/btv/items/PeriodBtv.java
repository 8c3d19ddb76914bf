/*
 * Airing window of a programme, nested in Programme.period, with start, end, duration and
 * provider; the Expose flags keep filterList out of Gson mapping.
 */
package com.telnovel.medialive.mdsclient.btv.items;

import com.google.gson.annotations.Expose;
import com.telnovel.medialive.basefilters.ComplexFilterList;

import java.io.Serializable;

public class PeriodBtv implements Serializable {
    public Long start;
    public Long end;
    public Integer duration;
    public String provider;

    @Expose(serialize=false,deserialize = false)
    public ComplexFilterList filterList;


}
