/*
 * A static registry of MsgHandler objects; dispatchMessage hands each Message to them in
 * registration order.
 */
package com.baidu.navisdk.vi;

import android.os.Message;

import com.baidu.navisdk.comapi.base.MsgHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 引擎消息中心：把引擎发出的每条消息交给所有已注册的处理器
 */
public final class MessageCenter {

    private static final List<MsgHandler> HANDLERS = new CopyOnWriteArrayList<>();

    private MessageCenter() {
    }

    public static void registerHandler(MsgHandler handler) {
        // The same handler registered twice still gets each message once.
        if (handler != null && !HANDLERS.contains(handler)) {
            HANDLERS.add(handler);
        }
    }

    /**
     * No id filtering happens here: every handler gets every message and must check isSourceMatch
     * itself. Handlers added during dispatch first receive the next message.
     */
    public static void dispatchMessage(Message msg) {
        for (MsgHandler handler : HANDLERS) {
            handler.handleMsg(msg);
        }
    }
}
