/*
 * Holds one search hit as public fields, with no behaviour of its own; SearchResponseItem keeps a
 * list of these. The boxed Boolean and Long fields stay null when unset, so a missing value
 * differs from false or zero.
 */
package com.telnovel.medialive.mdsclient.search.items;

import java.util.List;

public class Document {
    public List<String> domain;
    public String definition;
    public String title_o;
    public String uid;
    public List<String> category;
    public String eventStart;
    public String year;
    public String title;
    public String description;
    public List<String> actors;
    public String locale;
    public String service;
    public String provider;
    public String scope;
    public String synopsis;
    public Boolean isSeason;
    public Long eventEnd;
    public List<String> descendantsOf;
    public String id;
    public Long _version_;
    public Boolean isAvailable;
    public String entity;
    public List<String> directors;
    public String suggestion;
    public Boolean isEpisode;
}
