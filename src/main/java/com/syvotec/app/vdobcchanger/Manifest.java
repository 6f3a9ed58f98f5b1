/*
 * Declares an empty Manifest class holding an empty nested permission class.
 */
package com.syvotec.app.vdobcchanger;

public final class Manifest {
    public static final class permission {
    }
}
