package com.baidu.navisdk.ui.chargelist.data.beans;

/**
 * 充电站数据
 */
public class StationWrapper {
}
