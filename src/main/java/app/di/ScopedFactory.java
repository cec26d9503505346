package app.di;

import javax.inject.Provider;

/**
 * Adds no members to Provider.
 */
public interface ScopedFactory extends Provider {
}
