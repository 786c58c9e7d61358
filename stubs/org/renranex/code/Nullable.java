/* Stand-in for the host's Nullable. */
package org.renranex.code;

public @interface Nullable {
}
