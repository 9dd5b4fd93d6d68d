/*
 * Value holder for an appearance's ids, size, gender, image URL, name and type. Equality and
 * hashing cover all seven fields, and toString gives a readable form.
 */
package com.baidu.navisdk.comapi.digital;

import java.util.Objects;

public final class DigitalAppearanceInfo {
    public String appearanceId;//形象ID
    public String voiceId;//Voice ID
    public int size;
    public String gender;// 性别
    public String imageUrl;// 图片url
    public String name;// 形象名称
    public String type;// 类型

    /**
     * Arguments are stored as given, with no null checks.
     */
    public DigitalAppearanceInfo(String appearanceId, String voiceId, int size, String gender, String imageUrl, String name, String type) {
        this.appearanceId = appearanceId;
        this.voiceId = voiceId;
        this.size = size;
        this.gender = gender;
        this.imageUrl = imageUrl;
        this.name = name;
        this.type = type;
    }

    public DigitalAppearanceInfo() {
        // Every string field starts non-null and size starts at 0, so two instances made this way
        // are equal.
        this("", "", 0, "", "", "", "");
    }

    public String getAppearanceId() {
        return appearanceId;
    }

    public String getVoiceId() {
        return voiceId;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DigitalAppearanceInfo)) return false;
        DigitalAppearanceInfo that = (DigitalAppearanceInfo) other;
        // Objects.equals makes each comparison null-safe; a null field equals only a null field.
        if (!Objects.equals(this.appearanceId, that.appearanceId)) return false;
        if (!Objects.equals(this.voiceId, that.voiceId)) return false;
        if (this.size != that.size) return false;
        if (!Objects.equals(this.gender, that.gender)) return false;
        if (!Objects.equals(this.imageUrl, that.imageUrl)) return false;
        if (!Objects.equals(this.name, that.name)) return false;
        if (!Objects.equals(this.type, that.type)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the same seven fields as equals, multiplying by 31 and counting null as 0, so
        // equal objects hash alike; with all strings null and size 5 the steps give 0, 0, 5, 155,
        // 4805, 148955, and finally 4617605.
        int result = this.appearanceId != null ? this.appearanceId.hashCode() : 0;
        result = result * 31 + (this.voiceId != null ? this.voiceId.hashCode() : 0);
        result = result * 31 + this.size;
        result = result * 31 + (this.gender != null ? this.gender.hashCode() : 0);
        result = result * 31 + (this.imageUrl != null ? this.imageUrl.hashCode() : 0);
        result = result * 31 + (this.name != null ? this.name.hashCode() : 0);
        result = result * 31 + (this.type != null ? this.type.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The labels printed differ from the field names, for example appearanceId is shown as
        // mAppearanceID.
        return "BNDigitalAppearanceInfo(mAppearanceID=" + this.appearanceId
                + ", mVoiceId=" + this.voiceId
                + ", mSize=" + this.size
                + ", mGender=" + this.gender
                + ", mImageUrl=" + this.imageUrl
                + ", mName=" + this.name
                + ", mType=" + this.type
                + ")";
    }
}
