// Stand-in for com.baidu.location's Poi (not served by any registry; Baidu's location SDK is not
// rebuilt): a named place near a fix. The stand-in client reports no places, so none is made yet.
package com.baidu.location;

public class Poi {
    private final String name;

    public Poi(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
