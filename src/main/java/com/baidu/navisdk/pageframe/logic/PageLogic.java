package com.baidu.navisdk.pageframe.logic;

/**
 * 页面逻辑基类
 */
public class PageLogic {
}
