/*
 * A static registry of playback listeners plus a play call. play reads the model's speechId and
 * reports it to every listener, first onPlayStart to all and then onPlayEnd to all, with no wait
 * in between. A null model is ignored.
 */
package com.baidu.navisdk.comapi.tts;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 语音播报控制：播放 TTSModel，并把开始与结束按 speechId 通知所有播放状态监听
 */
public final class TTSPlayerControl {

    /**
     * CopyOnWriteArrayList iterates over a snapshot, so a listener added during play is first
     * called on the next play.
     */
    private static final List<TTSPlayStateListener> LISTENERS = new CopyOnWriteArrayList<>();

    private TTSPlayerControl() {
    }

    public static void addTTSPlayStateListener(TTSPlayStateListener listener) {
        // The same listener added twice is still called once per event.
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    /**
     * The speech device is a stand-in: nothing is spoken, start and then end are reported at once.
     */
    public static void play(TTSModel model) {
        if (model == null) {
            return;
        }
        // Every listener receives the same speechId, and all start calls come before any end call.
        String speechId = model.getSpeechId();
        for (TTSPlayStateListener listener : LISTENERS) {
            listener.onPlayStart(speechId);
        }
        for (TTSPlayStateListener listener : LISTENERS) {
            listener.onPlayEnd(speechId);
        }
    }

    public interface TTSPlayStateListener {
        void onPlayStart(String speechId);

        void onPlayEnd(String speechId);
    }
}
