// Stand-in for AMap's navigation SDK: which screen the page opens on.
package com.amap.api.navi;

public enum AmapPageType {
    NAVI
}
