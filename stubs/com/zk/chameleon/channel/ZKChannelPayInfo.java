package com.zk.chameleon.channel;

/** Stand-in for the ZK channel SDK, which can't be had here: one purchase's details. */
public class ZKChannelPayInfo {

    private String outTradeNo;
    private int totalCharge;
    private String asyncCallbackUrl;
    private String productId;
    private String productName;
    private int productAmount;
    private String productDesc;
    private String roleId;
    private String roleName;
    private String serverId;
    private String extend;

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setTotalCharge(int totalCharge) {
        this.totalCharge = totalCharge;
    }

    public void setAsyncCallbackUrl(String asyncCallbackUrl) {
        this.asyncCallbackUrl = asyncCallbackUrl;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductAmount(int productAmount) {
        this.productAmount = productAmount;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    @Override
    public String toString() {
        return "ZKChannelPayInfo{outTradeNo=" + outTradeNo + ", totalCharge=" + totalCharge
                + ", asyncCallbackUrl=" + asyncCallbackUrl + ", productId=" + productId
                + ", productName=" + productName + ", productAmount=" + productAmount
                + ", productDesc=" + productDesc + ", roleId=" + roleId + ", roleName=" + roleName
                + ", serverId=" + serverId + ", extend=" + extend + "}";
    }
}
