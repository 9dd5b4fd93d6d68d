/*
 * Process-wide singleton that tracks pending TTS play items by speech id and relays player start
 * and end callbacks for them to one registered listener. addPlayItem stores an item under its
 * speech id. registerPlayStateListener must be called for the player to deliver callbacks. A start
 * callback forwards the matching item and leaves it stored, while an end callback forwards it and
 * then removes it. With no listener set, callbacks are dropped, but an end still removes the item.
 */
package com.baidu.navisdk.comapi.tts;

import android.text.TextUtils;

import com.baidu.navisdk.util.common.LogModule;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class TtsManager {
    public static final TtsManager.Companion COMPANION = new TtsManager.Companion();
    /**
     * COMPANION.getInstance(), getInstance() and this field all yield the same object, created in
     * SingletonHolder.
     */
    public static final TtsManager INSTANCE = SingletonHolder.holderInstance.getInstance();

    /**
     * The concurrent map allows entries to be removed during iteration and rejects null keys.
     */
    public final Map<String, TtsPlayItem> pendingItems = new ConcurrentHashMap<>();
    public TtsManager.TtsPlayListener listener;
    public TTSPlayerControl.TTSPlayStateListener playStateListener = new TTSPlayerControl.TTSPlayStateListener() {
        @Override
        public void onPlayEnd(String speechId) {
            // A linear scan using TextUtils.equals; a null speechId matches nothing, since keys
            // can't be null.
            for (Map.Entry<String, TtsPlayItem> entry : pendingItems.entrySet()) {
                String key = entry.getKey();
                TtsManager.TtsPlayItem item = entry.getValue();
                if (TextUtils.equals(speechId, key)) {
                    // Reading the field once means a listener cleared between the check and the
                    // call can't cause a NullPointerException here.
                    TtsManager.TtsPlayListener playListener = listener;
                    if (playListener != null) {
                        playListener.onPlayEnd(item);
                    }
                    // Items are removed only on end; an item whose end never arrives stays in the
                    // map.
                    pendingItems.remove(key);
                    break;
                }
            }
        }

        @Override
        public void onPlayStart(String speechId) {
            for (Map.Entry<String, TtsPlayItem> entry : pendingItems.entrySet()) {
                String key = entry.getKey();
                TtsManager.TtsPlayItem item = entry.getValue();
                if (TextUtils.equals(speechId, key)) {
                    TtsManager.TtsPlayListener playListener = listener;
                    if (playListener != null) {
                        playListener.onPlayStart(item);
                    }
                    break;
                }
            }
        }
    };

    public static final TtsManager getInstance() {
        return INSTANCE;
    }

    public final void addPlayItem(TtsManager.TtsPlayItem ttsPlayItem) {
        if (ttsPlayItem == null) {
            return;
        }
        // A second item with the same speech id replaces the first. A null speech id makes the map
        // throw NullPointerException.
        pendingItems.put(ttsPlayItem.getSpeechId(), ttsPlayItem);
    }

    public final void registerPlayStateListener() {
        TTSPlayerControl.addTTSPlayStateListener(playStateListener);
    }

    public final void setPlayListener(TtsPlayListener ttsPlayListener) {
        // Only one listener is held; setting another replaces it, and null silences callbacks.
        listener = ttsPlayListener;
    }

    public static final class SingletonHolder {
        public final TtsManager getInstance() {
            return managerInstance;
        }

        /**
         * Created when SingletonHolder is first used, which happens while TtsManager's INSTANCE is
         * initialized.
         */
        public static final TtsManager managerInstance = new TtsManager();
        public static final SingletonHolder holderInstance = new SingletonHolder();

    }

    public static final class TtsPlayItem {
        public String actionJson;
        public String speechId;

        /**
         * Returns the nActionMode string from actionJson. It returns null when actionJson is null,
         * lacks the key, or fails to parse; a parse failure is also logged.
         */
        public final String getActionMode() {
            if (actionJson != null) {
                try {
                    JSONObject jSONObject = new JSONObject(actionJson);
                    return  jSONObject.optString( "nActionMode", null);
                } catch (Exception e) {
                    LogModule.TTS.print( "getAction err: " + e.getLocalizedMessage());
                    return null;
                }
            }
            return null;

        }

        public final String getSpeechId() {
            return speechId;
        }

        /**
         * Only actionJson and speechId are stored; actionMode and insertType are not kept.
         */
        public TtsPlayItem(String actionMode, String actionJson, int insertType, String speechId) {
            this.actionJson = actionJson;
            this.speechId = speechId;
        }



        @Override
        public boolean equals(Object other) {
            // Identity rests on speechId alone and needs the exact same class. Two items with null
            // ids are equal.
            if (this == other) {
                return true;
            } else if (other != null && Objects.equals(TtsPlayItem.class, other.getClass())) {
                TtsPlayItem item = (TtsPlayItem) other;
                boolean result;
                if (speechId != null) {
                    result = Objects.equals(speechId, item.speechId);
                } else if (item.speechId != null) {
                    result = false;
                } else {
                    result = true;
                }

                return result;
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // Matches equals by hashing only speechId, with null giving 0.
            return speechId != null ? speechId.hashCode() : 0;
        }
    }

    public interface TtsPlayListener{
    void onPlayStart(TtsManager.TtsPlayItem playItem);
    void onPlayEnd(TtsManager.TtsPlayItem playItem);
}

    public static final class Companion {
        public Companion() {
        }

        /**
         * Forwards to TtsManager.getInstance(), so it returns the same singleton.
         */
        public final TtsManager getInstance() {
            return TtsManager.getInstance();
        }
    }
}
