/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.quanoria.max99.ui.adapter;

class EmptyPlaceholder {
}
