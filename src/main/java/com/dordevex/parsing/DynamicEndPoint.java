/*
 * An EndPoint whose url can be replaced at runtime while its name stays "default".
 */
package com.dordevex.parsing;

public class DynamicEndPoint implements EndPoint {

    String url;

    public DynamicEndPoint(String url) {
        this.url = url;
    }

    /**
     * Later getUrl calls return the new url.
     */
    public void changeEndPoint(String url) {
        this.url = url;
    }


    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getName() {
        return "default";
    }
}
