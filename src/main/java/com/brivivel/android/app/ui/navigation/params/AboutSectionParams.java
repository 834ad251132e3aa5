package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.features.items.AboutSection;
import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

/**
 * Params for viewing {@link AboutSection}.
 */
@AutoValue
public abstract class AboutSectionParams implements ContentParams {
    public abstract AboutSection aboutSection();

    /**
     * Whether the about section is opened as a feature.
     */
    public abstract boolean openingAsFeature();

    /**
     * The instance returned writes the section and then the flag to a Parcel, and reads them back
     * in that order.
     */
    public static AboutSectionParams create(AboutSection aboutSection, boolean openingAsFeature) {
        return new AutoValue_AboutSectionParams(aboutSection, openingAsFeature);
    }
}
