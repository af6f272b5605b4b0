/*
 * Stand-in for the NetEase live player SDK's storage kinds: the folder each kind of file goes in.
 */
package com.netease.neliveplayer.util.storage;

public enum StorageType {
    TYPE_LOG("nelp/log");

    final String folder;

    StorageType(String folder) {
        this.folder = folder;
    }
}
