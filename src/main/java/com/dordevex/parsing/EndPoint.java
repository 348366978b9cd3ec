/*
 * A named base url: each implementation supplies the url and a name for it.
 */
package com.dordevex.parsing;

public interface EndPoint {

    String getUrl();
    String getName();

}
