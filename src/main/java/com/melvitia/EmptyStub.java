/*
 * Declares an empty package-private class with no members.
 */
package com.melvitia;

class EmptyStub {
}
