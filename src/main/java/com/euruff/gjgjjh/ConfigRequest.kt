/*
 * Request and response shapes for a config lookup. ConfigRequest carries the app source, channel
 * name and config key, each null until set, and ConfigData and UpdateInfo hold what comes back.
 */
package com.euruff.gjgjjh

class ConfigRequest {
    var appSource: String? = null
    var channelName: String? = null
    var configKey: String? = null
}

/**
 * status 1: the config is on; configValue is its JSON text.
 */
class ConfigData(val status: Int, val configValue: String?)

/**
 * The JSON in version_message_info's configValue.
 */
class UpdateInfo(val versionId: String?, val versionBody: String?, val downloadUrl: String?, val mustUpdate: Boolean?)
