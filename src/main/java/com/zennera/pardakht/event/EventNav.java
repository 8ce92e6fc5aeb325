/*
 * Event holding a path string; MainActivity logs it and toggles its drawer.
 */
package com.zennera.pardakht.event;

public class EventNav {
    public String nav;
    public EventNav(String path) {
        nav=path;

    }
    public String getPath() {
        return nav;

    }
    public void setPath(String path){
         nav=path;
    }
}
