package com.telnovel.medialive.sdpclient.items;

import java.util.Date;

/**
 * All numeric fields except modifiedDate and creationDate are primitives and default to 0.
 */
public class Bookmark {
    public long accountUid;
    public long userUid;
    public long contentUid;
    public String contentType;
    public long position;
    public String originContentType;
    public long uid;
    public Long modifiedDate;
    public Long creationDate;
    public String originKey;
    public long serviceProviderID;
    public int originID;
    public int exportID;

    public Bookmark() {
    }

    @Override
    public String toString() {
        // uid is labelled bookmarkUID here. The two dates are epoch milliseconds shown through
        // Date.toString in the JVM's default time zone, or "null" when unset.
        return String.format("accountUID:%d, userUID:%d, contentUID:%d, contentType:%s, position:%d, originContentType:%s, bookmarkUID:%d, modifiedDate:%s, creationDate:%s, exportID:%d, originID:%s, originKey:%s, serviceProviderID:%d",
                accountUid, userUid, contentUid, contentType, position, originContentType, uid, modifiedDate == null ? null : new Date(modifiedDate).toString(), creationDate == null ? null : new Date(creationDate).toString(), exportID, originID, originKey, serviceProviderID);
    }
}
