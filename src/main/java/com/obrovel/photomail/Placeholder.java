/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.obrovel.photomail;

class Placeholder {
}
