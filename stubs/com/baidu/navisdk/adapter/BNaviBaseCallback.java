/*
 * Stands in for Baidu's BNaviBaseCallback, the common type of the navigation callbacks.
 */
package com.baidu.navisdk.adapter;

public interface BNaviBaseCallback {
}
