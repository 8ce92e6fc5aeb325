/*
 * Event object holding a SupportFragment passed in through its constructor.
 */
package com.zennera.pardakht.event;

import me.yokeyword.fragmentation.SupportFragment;

public  class EventGoToFragment {

    public SupportFragment targetFragment;

    public EventGoToFragment(SupportFragment fragment) {
        targetFragment = fragment;
    }
}
