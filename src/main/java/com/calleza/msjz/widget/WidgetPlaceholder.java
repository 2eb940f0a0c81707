/*
 * An empty package-private class holding no fields, methods or behavior.
 */
package com.calleza.msjz.widget;

class WidgetPlaceholder {
}
