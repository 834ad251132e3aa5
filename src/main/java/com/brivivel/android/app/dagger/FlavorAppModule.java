/*
 * Declares an empty Dagger module that adds no bindings to any component that includes it.
 */
package com.brivivel.android.app.dagger;

import dagger.Module;

@Module
public class FlavorAppModule {
}
