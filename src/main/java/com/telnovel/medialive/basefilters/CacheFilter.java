/*
 * Declares a setter and getter for one boolean override-cache flag.
 */
package com.telnovel.medialive.basefilters;

public interface CacheFilter {
	void setOverrideCacheFlag(boolean overrCache);
    boolean getOverrideCacheFlag();
}
