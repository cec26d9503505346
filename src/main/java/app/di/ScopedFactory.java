package app.di;

import javax.inject.Provider;

/**
 * Adds no members to a_2.
 */
public interface ScopedFactory extends Provider {
}
