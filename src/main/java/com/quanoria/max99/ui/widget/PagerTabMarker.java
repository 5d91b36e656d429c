/*
 * Declares no methods, so implementing it adds no behavior.
 */
package com.quanoria.max99.ui.widget;

public interface PagerTabMarker {
}
