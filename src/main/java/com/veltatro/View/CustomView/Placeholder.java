/*
 * Declares an empty package-private class with no members.
 */
package com.veltatro.View.CustomView;

class Placeholder {}
