// Stand-in for AMap's navigation SDK (native, bound to AMap's servers): a type the listeners only name.
package com.amap.api.navi.model;

public class AimLessModeStat {
}
