// Stand-in for RecyclerView FastScroll (com.futuremind.recyclerviewfastscroll), not served here:
// how a handle or bubble view reacts to the fast scroller's events.
package com.futuremind.recyclerviewfastscroll.viewprovider;

public interface ViewBehavior {
    void onHandleGrabbed();

    void onHandleReleased();

    void onScrollStarted();

    void onScrollFinished();
}
