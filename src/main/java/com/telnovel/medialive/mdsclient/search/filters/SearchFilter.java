/*
 * Builds the query string for a search or suggest request by concatenating three parts in fixed
 * order: MainFilter's "q=" clause, LuceneFilter's "&fq=" clauses, then the optional paging filter.
 * MainFilter always starts with "q=", so LuceneFilter's clauses, each beginning with '&', join
 * onto it correctly. MdsClientSearch appends this text right after "search?" or "suggest?".
 * MainFilter and LuceneFilter are inner classes created with the filter; the paging filter starts
 * null and is set by the caller.
 */
package com.telnovel.medialive.mdsclient.search.filters;

import com.telnovel.medialive.basefilters.BaseFilter;
import com.telnovel.medialive.basefilters.ResultStartRowsFilter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Class that represents SearchFilter
 */
public class SearchFilter implements BaseFilter {

    public MainFilter mainFilter = new MainFilter();
    public LuceneFilter luceneFilter = new LuceneFilter();
    /**
     * Left null unless set; filterString() then adds no paging parameters.
     */
    public ResultStartRowsFilter resultStartRowsFilter;

    @Override
    public String toString()
    {
        // Concatenates the rows filter itself, so an unset one shows as "null" here, unlike in
        // filterString().
        return mainFilter.toString() + luceneFilter.toString() + resultStartRowsFilter;
    }

    @Override
    public String filterString(){
    	String rowsF = "";
    	if(resultStartRowsFilter != null) {
    		rowsF = resultStartRowsFilter.filterString();
    	}
    	// The query text sent to the server; only the rows part differs from toString(), using the
    	// rows filter's own filterString() or nothing.
    	return mainFilter.toString() + luceneFilter.toString() + rowsF;
    }
    /**
     * Class that represents Main Filter
     */
    public class MainFilter {

        public String general;
        public List<String> title = new ArrayList<>();
        public List<String> description = new ArrayList<>();

        @Override
        public String toString() {

            String resultString = "";

            // general wins over the title and description lists. Only the value is encoded and the
            // quotes stay literal, e.g. "big cat" gives q="big+cat".
            if(general!=null){
                String value = general;
                try {
                    value = URLEncoder.encode(general, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                resultString = String.format("q=\"%s\"",value);
            }else {

                // Each title becomes title:"x" with a trailing space, then the whole clause is
                // encoded, quotes and colon included. For ["Up"], the clause title:"Up" plus a
                // space becomes q=title%3A%22Up%22+. A null entry is formatted as the text null.
                if(title!=null && title.size()!=0){
                    for(String tit:title){
                        resultString = resultString + String.format("title:\"%s\" ",tit);
                    }


                    try {
                        resultString = URLEncoder.encode(resultString, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }else if(description!=null && description.size()!=0){
                    for(String desc:description){
                        resultString = resultString + String.format("description:\"%s\" ",desc);
                    }


                    try {
                        resultString = URLEncoder.encode(resultString, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                // With general null and both lists empty, the result is just "q=".
                resultString = "q="+resultString;
            }


            return resultString;
        }
    }

    /**
     * Filter query parameters used by Lucene
     */
    public class LuceneFilter {

        public String actors;
        public String directors;
        public String category;
        public String scope;
        public String domain;
        public String descendantsOf;
        public String locale;

        @Override
        public String toString() {
            String resultString = "";
            // Each non-null field adds &fq=name:"value" in the fixed order actors, directors,
            // category, scope, domain, descendantsOf, locale. Only the value is encoded: category
            // "Kids TV" gives &fq=category:"Kids+TV". An empty string still adds a clause with
            // empty quotes.
            if(actors!=null){
                String value = actors;
                try {
                    value = URLEncoder.encode(actors, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                resultString += String.format("&fq=actors:\"%s\"",value);
            }


            if(directors!=null){
                String value = directors;
                try {
                    value = URLEncoder.encode(directors, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                resultString += String.format("&fq=directors:\"%s\"",value);
            }

            if(category!=null){
                String value = category;
                try {
                    value = URLEncoder.encode(category, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                resultString += String.format("&fq=category:\"%s\"",value);
            }


            if(scope!=null){
                String value = scope;
                try {
                    value = URLEncoder.encode(scope, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                resultString += String.format("&fq=scope:\"%s\"",value);
            }

            if(domain!=null){
                String value = domain;
                try {
                    value = URLEncoder.encode(domain, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                resultString += String.format("&fq=domain:\"%s\"",value);
            }

            if(descendantsOf!=null){
                String value = descendantsOf;
                try {
                    value = URLEncoder.encode(descendantsOf, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                resultString += String.format("&fq=descendantsOf:\"%s\"",value);
            }

            if(locale!=null){
                String value = locale;
                try {
                    value = URLEncoder.encode(locale, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                resultString += String.format("&fq=locale:\"%s\"",value);
            }


            // Returns an empty string when all fields are null, leaving only MainFilter's clause.
            return resultString;
        }
    }
}
