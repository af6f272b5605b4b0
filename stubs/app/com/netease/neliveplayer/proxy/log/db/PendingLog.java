/*
 * Stand-in for the NetEase live player SDK's pending log record: a log file waiting for upload.
 */
package com.netease.neliveplayer.proxy.log.db;

public class PendingLog {
    public int id;
    public String content;
    public String path;
}
