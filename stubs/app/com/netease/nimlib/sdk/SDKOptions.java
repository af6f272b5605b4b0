/*
 * Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.SDKOptions: where the SDK keeps its files.
 */
package com.netease.nimlib.sdk;

public class SDKOptions {
    public String sdkStorageRootPath;
}
