/*
 * Describes a fragment to show by its class name and argument Bundle, both taken from an existing
 * BaseFragment instance by the public create.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Bundle;

import com.brivivel.android.app.fragments.base.BaseFragment;
import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class BaseFragmentParams implements ContentParams {

  private static BaseFragmentParams create(String fragmentClassName, Bundle fragmentArgs) {
    return new AutoValue_BaseFragmentParams(fragmentClassName, fragmentArgs);
  }

  public static BaseFragmentParams create(BaseFragment fragment) {
    // getCanonicalName is null for anonymous and local classes, and AutoValue rejects null for
    // these non-@Nullable properties, so the fragment needs a named class and arguments that have
    // been set.
    return create(fragment.getClass().getCanonicalName(), fragment.getArguments());
  }

  public abstract String fragmentClassName();
  public abstract Bundle fragmentArgs();
}
