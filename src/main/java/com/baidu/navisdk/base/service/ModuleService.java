/*
 * A generic base for modules: each subclass names itself through getModuleName, and onCreate is an
 * empty hook it may override.
 */
package com.baidu.navisdk.base.service;

/**
 * 模块服务基类
 */
public abstract class ModuleService<C> {

    /**
     * getClass runs on the runtime object, so tag holds the concrete subclass's simple name; an
     * anonymous subclass gets an empty tag.
     */
    protected String tag = getClass().getSimpleName();

    public void onCreate() {
    }

    public abstract String getModuleName();
}
