package com.yuewan.sdkpubliclib.permission;

/** Replacement for the permission library, which can't be had here: a request's outcome. */
public interface PermissionCallBack {

    void accept(String permission);

    void reject(String permission);

    void alwaysReject(String permission);
}
