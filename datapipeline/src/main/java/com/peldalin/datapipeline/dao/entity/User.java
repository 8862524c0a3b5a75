package com.peldalin.datapipeline.dao.entity;

/**
 * The signed-in user, handed to the controllers in request attribute session.user.
 */
public class User {
    private String id;
    private String userName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
