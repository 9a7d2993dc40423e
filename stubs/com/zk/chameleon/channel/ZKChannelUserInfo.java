package com.zk.chameleon.channel;

/** Stand-in for the ZK channel SDK, which can't be had here: the logged-in user it is told of. */
public class ZKChannelUserInfo {

    private String userId;
    private String userAccount;
    private String accesstoken;
    private boolean vip;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    @Override
    public String toString() {
        return "ZKChannelUserInfo{userId=" + userId + ", userAccount=" + userAccount
                + ", accesstoken=" + accesstoken + ", vip=" + vip + "}";
    }
}
