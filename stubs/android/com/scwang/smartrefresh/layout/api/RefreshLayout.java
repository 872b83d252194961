/** Stand-in for SmartRefreshLayout 1.x (not served by any registry): the refresh layout type handed to listeners. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
