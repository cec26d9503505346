package app.di;

import rd.a_2;

/**
 * Adds no members to a_2.
 */
public interface ScopedFactory extends a_2 {
}
