package com.baidu.navisdk.adapter;

/**
 * Stands in for Baidu's BNaviBaseCallback, the common type of the navigation callbacks.
 */
public interface BNaviBaseCallback {
}
