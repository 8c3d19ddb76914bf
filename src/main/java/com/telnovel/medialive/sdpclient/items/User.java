/*
 * Describes one user of an account: login, name, birth date, rating, default-user flag and
 * purchase ability, with origin and export ids; all fields are boxed, so any may be null.
 */
package com.telnovel.medialive.sdpclient.items;

public class User {
    public Long acctUID;
    public String loginID;
    public String name;
    public Integer exportID;
    public Integer originID;
    public Long creationDate;
    public Long serviceProviderID;
    public Long dob;
    public Boolean defaultUser;
    public String originKey;
    public Long ratingID;
    public String type;
    public Long modifiedDate;
    public Long uID;
    public String purchaseAbility;
    public String originIdAndKey;
}
