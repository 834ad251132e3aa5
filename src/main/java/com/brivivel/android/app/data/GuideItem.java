package com.brivivel.android.app.data;

/**
 * Item of a guide feature (session, speaker, sponsor, exhibitor, about section).
 */
public interface GuideItem extends Identifiable {

    String getType();

    String getFeatureId();

}
