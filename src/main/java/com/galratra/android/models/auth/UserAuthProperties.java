/*
 * Mutable pair of a user ID string and a saved flag; the no-argument constructor leaves userID
 * null and savedFlag false, while the two-argument one sets both.
 */
package com.galratra.android.models.auth;

public class UserAuthProperties {
    private String userID;
    private boolean savedFlag = false;

    public UserAuthProperties(){

    }

    public UserAuthProperties(String id, boolean flag) {
        userID = id;
        savedFlag = flag;
    }

    public String getUserID() {
        return this.userID;
    }

    public boolean isSavedFlag() {
        return savedFlag;
    }

    public void setSavedFlag(boolean flag) {
        this.savedFlag = flag;
    }

    public void setUserID(String uuid) {
        this.userID = uuid;
    }
}
