// Stand-in for the maker's platform library (not served by any registry).
package com.peldalin.platform.basic.vo.user;

public class BasicUserVO {
    private String userId;
    private String userName;

    public BasicUserVO() {
    }

    public BasicUserVO(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
