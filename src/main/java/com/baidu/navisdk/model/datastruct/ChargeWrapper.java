package com.baidu.navisdk.model.datastruct;

/**
 * 充电桩数据
 */
public class ChargeWrapper {
}
