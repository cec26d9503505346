package app.di3;

import od.b_2;

/**
 * Adds no members to b_2. Its Builder type exists only as a marker.
 */
public interface SubcomponentD extends b_2 {
  interface Builder extends b_2.a_2 {}
}
