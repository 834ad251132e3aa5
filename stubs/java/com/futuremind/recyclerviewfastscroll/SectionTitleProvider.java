// Stand-in for RecyclerView FastScroll (com.futuremind.recyclerviewfastscroll), not served here:
// implemented by adapters that give the bubble text for a position.
package com.futuremind.recyclerviewfastscroll;

public interface SectionTitleProvider {
    String getSectionTitle(int position);
}
