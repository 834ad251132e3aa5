/*
 * Holds parsed stage details with their status and hash; postParseValidate requires data to be
 * non-null.
 */
package com.brivivel.android.app.model.config;

public class AppStageConfig {

    public ConfigDetails data;
    public String status;
    public long hash;

    public void postParseValidate() {
        data.postParseValidate();
    }
}
