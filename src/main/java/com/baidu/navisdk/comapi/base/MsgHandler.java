/*
 * A base for message handlers that keep a list of message ids. A subclass implements handleMsg,
 * and isSourceMatch compares a Message's what value against that list.
 */
package com.baidu.navisdk.comapi.base;

import android.os.Message;

/**
 * 消息处理基类，只关心构造时给出的消息 id
 */
public abstract class MsgHandler {

    private final int[] ids;

    public MsgHandler(int[] ids) {
        this.ids = ids;
    }

    public abstract void handleMsg(Message msg);

    /**
     * False for a null or empty array, meaning the handler declares no ids.
     */
    public boolean hasRequiredIds() {
        return ids != null && ids.length != 0;
    }

    /**
     * A linear scan over the ids: a null array matches nothing, and duplicate ids change nothing.
     */
    public boolean isSourceMatch(int what) {
        if (ids != null) {
            for (int id : ids) {
                if (id == what) {
                    return true;
                }
            }
        }
        return false;
    }
}
