/*
 * Subscribes a module service to the message center for the view ids a subclass returns from
 * getRequiredIds(), and hands each matching message to handleRouteGuideMsg. onCreate triggers the
 * registration, and with the default null ids nothing is registered. The handler is built once and
 * kept in listener. Both handler variants hold the service only weakly and differ only in how they
 * log. isUseCompatListener() picks which variant is built.
 */
package com.baidu.navisdk.base.service;

import android.os.Message;

import com.baidu.navisdk.comapi.base.MsgHandler;
import com.baidu.navisdk.util.common.LogModule;
import com.baidu.navisdk.vi.MessageCenter;

import java.lang.ref.WeakReference;

/**
 * 模块化基础类
 */
public class BNModuleBaseService<C extends com.baidu.navisdk.pageframe.logic.PageLogic> extends ModuleService<C> {

    /**
     * Built lazily on the first registration with non-empty ids and then reused, so a repeated
     * onCreate registers this same instance again rather than a new one.
     */
    public MsgHandler listener;

    /**
     * true builds CompatMsgHandler; a subclass returning false gets TaggedMsgHandler, which logs
     * under the service's tag instead of printing.
     */
    public boolean isUseCompatListener() {
        return true;
    }
    @Override
    public void onCreate() {
        if (LogModule.TRAFFIC_LIGHT_CRUISE.isLoggable()) {
            LogModule.TRAFFIC_LIGHT_CRUISE.log(tag, "onCreate");
        }
        registerListener(getRequiredIds());
    }

    /**
     * 子类可配置对哪些页面的消息进行监听
     */
    public int[] getRequiredIds() {
        // A null or empty array makes registerListener do nothing, so the service receives no
        // messages.
        return null;
    }

    @Override
    public String getModuleName() {
        return "BNModuleBaseService";
    }

    private void registerListener(int[] viewIds) {
        // Both creation and registration are skipped for null or empty ids.
        if (viewIds != null && viewIds.length != 0) {
            if (listener == null) {
                if (isUseCompatListener()) {
                    listener = new CompatMsgHandler(viewIds, this);
                } else {
                    listener = new TaggedMsgHandler(viewIds, this, tag);
                }
            }
            // Runs on every call, even when listener already existed from an earlier call.
            MessageCenter.registerHandler(listener);
        }
    }

    /**
     * The base body only logs what, arg1, arg2 and obj when logging is enabled.
     */
    public void handleRouteGuideMsg(Message msg) {
        if (LogModule.TRAFFIC_LIGHT_CRUISE.isLoggable()) {
            LogModule.TRAFFIC_LIGHT_CRUISE.log(tag, "handleRouteGuideMsg:" + msg.what + "," + msg.arg1 + "," + msg.arg2 + "," + msg.obj);
        }
    }

    /**
     * The weak reference lets the service be collected while the message center still holds the
     * handler; after that, messages are dropped with a log line.
     */
    private static class CompatMsgHandler extends MsgHandler {
        private WeakReference<BNModuleBaseService> weakReference;

        CompatMsgHandler(int[] viewIds, BNModuleBaseService service) {
            super(viewIds);
            weakReference = new WeakReference<>(service);
        }

        public void handleMsg(Message msg) {
            BNModuleBaseService service = weakReference.get();
            if (service != null) {
                if (LogModule.TRAFFIC_LIGHT_CRUISE.isLoggable()) {
                    LogModule.TRAFFIC_LIGHT_CRUISE.print("handleMsg:" + msg.what + "," + msg.arg1 + "," + msg.arg2 + "," + msg.obj);
                }
                // The message is forwarded unless hasRequiredIds() is true and isSourceMatch
                // rejects msg.what.
                if (!hasRequiredIds() || isSourceMatch(msg.what)) {
                    service.handleRouteGuideMsg(msg);
                }
            } else {
                LogModule.TRAFFIC_LIGHT_CRUISE.print("MY_W weakReference is null");
            }
        }
    }

    /**
     * Same delivery rule as CompatMsgHandler, but it logs through log(tag, ...) with the tag
     * passed in.
     */
    private static class TaggedMsgHandler extends MsgHandler {
        private WeakReference<BNModuleBaseService> weakReference;
        private String tag;

        TaggedMsgHandler(int[] viewIds, BNModuleBaseService service, String logTag) {
            super(viewIds);
            weakReference = new WeakReference<>(service);
            this.tag = logTag;
        }

        @Override
        public void handleMsg(Message msg) {
            BNModuleBaseService service = weakReference.get();
            if (service != null) {
                if (LogModule.TRAFFIC_LIGHT_CRUISE.isLoggable()) {
                    LogModule.TRAFFIC_LIGHT_CRUISE.log(tag, "handleMsg:" + msg.what + "," + msg.arg1 + "," + msg.arg2 + "," + msg.obj);
                }
                if (!hasRequiredIds() || isSourceMatch(msg.what)) {
                    service.handleRouteGuideMsg(msg);
                }
            } else {
                LogModule.TRAFFIC_LIGHT_CRUISE.log(tag, "MY_W weakReference is null");
            }
        }
    }
}
