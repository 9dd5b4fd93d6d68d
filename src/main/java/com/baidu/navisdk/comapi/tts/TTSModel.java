/*
 * Describes one speech request: its text, id, model, preempt flag, scene, insert type, tag and
 * enable-insert flag. Builder collects the same values plus an extra flag and an action JSON
 * string, usually made by setActionMode. build() copies them into a new TTSModel and then lets the
 * JSON's bIsJavirsCanInterrupt entry override the insert type. The extra flag and the JSON reach
 * only setters that store nothing, so the JSON affects the result only through insertType.
 */
package com.baidu.navisdk.comapi.tts;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All fields are public and mutable, so any holder can change a request after it is built.
 */
public final class TTSModel {
    public String speech;
    public String speechId;
    public int model;
    public boolean preempt;
    public String scene;
    public int insertType;
    public String tag;
    public boolean enableInsert;
    public boolean isPreempt() {
        return this.preempt;
    }
    public int getModel() {
        return this.model;
    }
    public String getTag() {
        return this.tag;
    }
    public String getSpeech() {
        return this.speech;
    }
    public String getSpeechId() {
        return this.speechId;
    }
    /**
     * Only enableInsert gets a non-default start value of true; the other fields start as zero,
     * false or null.
     */
    public TTSModel() {
        this.enableInsert = true;
    }
    @Override
    public String toString() {
        return "TTSModel{speechId='" + this.speechId + "', speech='" + this.speech + "', model=" + this.model + ", pstrTag='" + this.tag + "', bPreempt=" + this.preempt + ", scene='" + this.scene + "', insertType=" + this.insertType + ", isEnableInsert=" + this.enableInsert + '}';
    }

   public void setInsertType(int type) {
       this.insertType = type;
   }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setPreempt(boolean flag) {
        this.preempt = flag;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

   public void setSpeech(String speech) {
        this.speech = speech;
    }

    public void setSpeechId(String id) {
        this.speechId = id;
    }

    public void setEnableInsert(boolean enable) {
        this.enableInsert = enable;
    }

    // 空实现，不保存该值
    public void setExtraText(String text) {
    }

    // 空实现，不保存该值
    public void setExtraFlag(boolean flag) {
    }
    /**
     * speech is fixed at construction. extraFlag and enableInsert start true, and every other
     * field is zero, false or null until a setter is called.
     */
    public static final class Builder {
        public int model;
        public final String speech;
        public String tag;
        public String speechId;
        public boolean preempt;
        public String scene;
        public int insertType;
        public boolean enableInsert;
        public boolean extraFlag;
        public  String actionJson;
            public Builder(String speech) {
                this.speech = speech;
                this.extraFlag = true;
                this.enableInsert = true;
            }

        public final Builder setPreempt(boolean preempt) {
            this.preempt = preempt;
            return this;
        }

         public final Builder setEnableInsert(boolean enableInsert) {
             this.enableInsert = enableInsert;
             return this;
         }

        public final Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public final Builder setScene(String scene) {
            this.scene = scene;
            return this;
        }

        public final Builder setSpeechId(String speechId) {
            this.speechId = speechId;
            return this;
        }

        public final Builder setInsertType(int insertType) {
            this.insertType = insertType;
            return this;
        }

        public final Builder setExtraFlag(boolean extraFlag) {
            this.extraFlag = extraFlag;
            return this;
        }

        public final Builder setExtraText(String actionJson) {
            this.actionJson = actionJson;
            return this;
        }
        /**
         * mask picks which arguments take defaults. Bit 2 replaces text with "" and bit 4 replaces
         * isJavirsCanInterrupt with false. Other bits and the last argument are ignored.
         */
        public static  Builder setActionMode$default(Builder builder, String actionModeStr, String text, boolean isJavirsCanInterrupt, int mask, Object unused) {
            if ((mask & 2) != 0) {
                text = "";
            }

            if ((mask & 4) != 0) {
                isJavirsCanInterrupt = false;
            }

            return builder.setActionMode(actionModeStr, text, isJavirsCanInterrupt);
        }
        public final  Builder setActionMode(String actionModeStr, String text, boolean isJavirsCanInterrupt) {
            try {
                // nActionMode is written only for a non-empty actionModeStr. The display text and
                // the interrupt flag are always put, though a null text leaves its key out.
                JSONObject json = new JSONObject();
                if (!TextUtils.isEmpty(actionModeStr)) {
                    json.put("nActionMode", actionModeStr);
                }
                json.put("JavirsDisplayText", text);
                json.put("bIsJavirsCanInterrupt", isJavirsCanInterrupt);
                // Replaces any earlier action JSON, including one given through setExtraText.
                actionJson = json.toString();
                return this;
            } catch (Throwable thrown) {
                // Any failure from building the JSON propagates unchanged as the original
                // throwable, without a throws clause on this method.
                throw rethrow(thrown);
            }
        }
        public final TTSModel build() {
            TTSModel ttsModel = new TTSModel();
            ttsModel.setModel(model);
            ttsModel.setSpeech(speech);
            ttsModel.setTag(tag);
            ttsModel.setSpeechId(speechId);
            ttsModel.setPreempt(preempt);
            ttsModel.setScene(scene);
            // Neither this call nor setExtraText below keeps its value on the model.
            ttsModel.setExtraFlag(extraFlag);
            ttsModel.setInsertType(insertType);
            ttsModel.setEnableInsert(enableInsert);
            ttsModel.setExtraText(actionJson);
            // Must follow setInsertType above so that the JSON-derived value wins over the one set
            // directly.
            applyInterruptFlag(ttsModel);

            return ttsModel;
        }

        /**
         * When the action JSON holds bIsJavirsCanInterrupt, true maps to insert type 2 and false
         * to 0. The value is also written back to the builder. For example, setInsertType(5)
         * followed by setActionModeAndText("a", "hi") yields insertType 0. JSON that fails to
         * parse is ignored, keeping the directly set value.
         */
        private final void applyInterruptFlag(TTSModel ttsModel) {
            try {
                JSONObject json;
                json = actionJson != null ?  new JSONObject(actionJson) : null;
                if (json != null && json.has("bIsJavirsCanInterrupt")) {
                    int type;
                    if (json.optBoolean("bIsJavirsCanInterrupt",false)) {
                        type = 2;
                    } else {
                        type = 0;
                    }
                    insertType = type;
                    ttsModel.setInsertType(type);
                }
            } catch (JSONException e) {
            }
        }
        public final  Builder setActionModeAndText(String actionModeStr, String text) {
            // Mask 4 keeps the given text and forces the interrupt flag to false, so build() sets
            // insertType to 0.
            return setActionMode$default(this, actionModeStr, text, false, 4, null);
        }

        public final  Builder setActionModeOnly(String actionModeStr ) {
            // Mask 6 sets the text to "" and the interrupt flag to false.
            return setActionMode$default(this, actionModeStr, null, false, 6, null);
        }

        // 绕过受检异常声明，原样抛出
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The unchecked cast is erased, so this throws the original throwable itself. The
            // RuntimeException return type only lets callers write "throw rethrow(...)".
            throw (T) thrown;
        }
    }
}
