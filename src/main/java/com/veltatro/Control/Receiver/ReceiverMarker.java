/*
 * Declares an empty package-private class with no members.
 */
package com.veltatro.Control.Receiver;

class ReceiverMarker {
}
