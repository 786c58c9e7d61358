/* Stand-in for the host's NotNull. */
package org.renranex.code;

public @interface NotNull {
}
