/*
 * Empty package-private class with no fields or methods.
 */
package com.quanoria.max99.ui.widget;

class PlaceholderWidget {
}
