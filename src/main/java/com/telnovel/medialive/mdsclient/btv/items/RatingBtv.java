/*
 * Rating nested in channels, programmes and series, with a precedence number, a code and a title;
 * filterList stays outside Gson mapping.
 */
package com.telnovel.medialive.mdsclient.btv.items;

import com.google.gson.annotations.Expose;
import com.telnovel.medialive.basefilters.ComplexFilterList;

import java.io.Serializable;

public class RatingBtv implements Serializable {
    public Integer precedence;
    public String code;
    public String Title;

    @Expose(serialize=false,deserialize = false)
    public ComplexFilterList filterList;

}
