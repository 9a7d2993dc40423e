package com.zk.chameleon.channel;

/** Stand-in for the ZK channel SDK, which can't be had here: a call's answer. */
public interface ZKChannelUnionCallBack {

    void onSuccess(Object o);

    void onFailure(int code, String message);
}
