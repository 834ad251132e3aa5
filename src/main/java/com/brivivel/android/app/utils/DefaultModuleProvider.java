/*
 * A concrete, package-private provider that uses the inherited module list unchanged.
 */
package com.brivivel.android.app.utils;

class DefaultModuleProvider extends AbstractModuleProvider {

}
