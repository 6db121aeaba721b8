// Stand-in for the HN union SDK (com.hn.union): the signed-in user; login answers a guest.
package com.hn.union.hnu.spg.model;

public class UserInfo {
    private final String userId;

    public UserInfo(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "UserInfo{" + userId + "}";
    }
}
