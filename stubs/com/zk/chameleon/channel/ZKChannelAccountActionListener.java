package com.zk.chameleon.channel;

/** Stand-in for the ZK channel SDK, which can't be had here: the channel's account events. */
public interface ZKChannelAccountActionListener {

    void onAccountLogout();
}
