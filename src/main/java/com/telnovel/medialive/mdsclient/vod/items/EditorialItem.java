/*
 * Holds one editorial entry as public fields, used both as a result item and as a template inside
 * EditorialFilter. Fields that differ only in case, such as title and Title, are separate JSON
 * keys.
 */
package com.telnovel.medialive.mdsclient.vod.items;

import com.google.gson.annotations.Expose;
import com.telnovel.medialive.basefilters.ComplexFilterList;
import com.telnovel.medialive.mdsclient.vod.items.technical.RatingItem;
import com.telnovel.medialive.mdsclient.vod.items.technical.TechnicalEditorial;

import java.util.List;

public class EditorialItem {
		public String id;
		public String title;
		public String _id;
		public String locale;
        public String companyId;
        public String provider;
        public Integer duration;
        public Boolean IsRecordable;
        public String AudioMode;
        public String Aspect;
        public String Title;
        public String ShortTitle;
        public String Definition;
        public String Description;
        public String Copyright;
        public String Synopsis;
        public List<TechnicalEditorial> technicals;
        public RatingItem Rating;
        public List<String> Categories;
        public List<String> PromoImages;
        public List<String> Directors;
        public List<String> Actors;
        public List<String> Producers;
        public Boolean isVisible;
        public String Language;
        public Integer Year;
        public List<String> deviceType;
        public String ProgramId;
        
        
        @Expose(serialize=false, deserialize=false) 
        public ComplexFilterList filterList;
        
        /**
         * No-argument constructor that leaves every field null, the state a template starts from.
         */
        public EditorialItem()
        {
        }
}
