/*
 * Callback interface with one no-argument method, onLoad, for implementers to react to.
 */
package com.quanoria.max99.util;

public interface LoadListener
{
    void onLoad();
}
